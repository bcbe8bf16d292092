/*
 * Shows a QR code for one dependent and offers two buttons that open certificate and vaccination
 * screens. onCreate reads the dependent's identity from intent extras into fields, fills the
 * labels, and then calls showQRCodeView, which requests health and incident data and encodes a
 * payload built by getCaseInfoStr from those same fields. The vaccine dose number from that
 * response is stored in a field and decides whether goVaccine is clickable. Each button sends its
 * own accountHealthDetail request for c_people_rid and copies selected account fields into extras
 * for the next screen.
 */
package bridetix.technology.rru.pages;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import bridetix.technology.rru.R;
import bridetix.technology.rru.base.App;
import bridetix.technology.rru.base.BaseActivity;
import bridetix.technology.rru.base.EncodingUtils;
import bridetix.technology.rru.base.api.NetSubscriber;
import bridetix.technology.rru.base.api.NetTransformer;
import bridetix.technology.rru.base.api.RECDTSApi;
import bridetix.technology.rru.base.utils.BrideTixUtil;
import bridetix.technology.rru.base.utils.ChannelUtil;
import bridetix.technology.rru.base.utils.HeaderView;
import bridetix.technology.rru.base.utils.HealthUtil;
import bridetix.technology.rru.base.utils.Utils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class DependentQRCodeActivity extends BaseActivity {

    @BindView(R.id.header)
    HeaderView headerView;

    @BindView(R.id.barCode)
    ImageView barCode;
    @BindView(R.id.qrCodeDigit)
    TextView qrCodeDigit;

    @BindView(R.id.tx_dependent_name)
    TextView tx_dependent_name;          //dependent name
    @BindView(R.id.tx_dependent_passport)
    TextView tx_dependent_passport;      //passport

    @BindView(R.id.qrCodeUpdate)
    TextView qrCodeUpdate;
    @BindView(R.id.tx_collect_date)
    TextView tx_collect_date;       //collect date

    @BindView(R.id.llProgress)
    LinearLayout llProgress;
    @BindView(R.id.llMain)
    LinearLayout llMain;

    @BindView(R.id.goVaccineZone)
    LinearLayout goVaccineZone;
    @BindView(R.id.goCertificate)
    TextView goCertificate;

    @BindView(R.id.goVaccine)
    TextView goVaccine;

    private String c_people_rid;               //person rid
    private String dependent_passportNO;       //passport
    private String dependent_name;             //name
    private String dependent_smartdriver_id;   //smartdriver ID
    private Integer dependent_id;              //dependent ID
    /**
     * Written only by the health lookup in showQRCodeView and read at the end of that same
     * callback to enable or disable goVaccine; it stays 0 until a response carrying a dose number
     * arrives.
     */
    private Integer m_covid_vaccine_dose_number = 0;  //vaccine dose number covid

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dependent_qrcode);

        setWhiteStatusBar();

        ButterKnife.bind(this);

        headerView.setLeft(view -> finish());

        // The extras must be read before showQRCodeView runs, because its request and
        // getCaseInfoStr both use these fields. A missing string extra leaves its field null,
        // which shows up as the text null in the labels and the QR payload; a missing dependent_id
        // becomes 0.
        Intent intent = getIntent();
        c_people_rid = intent.getStringExtra("c_people_rid");
        dependent_passportNO = intent.getStringExtra("dependent_passportNO");
        dependent_name = intent.getStringExtra("dependent_name");
        dependent_smartdriver_id = intent.getStringExtra("dependent_smartdriver_id");
        dependent_id = intent.getIntExtra("dependent_id",0);

        // One typeface is loaded here and shared by the two labels and the two button texts.
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Bold.ttf");
        tx_dependent_name.setTypeface(tf);
        tx_dependent_name.setText("Name:" + dependent_name);

        tx_dependent_passport.setTypeface(tf);
        tx_dependent_passport.setText("Passport No:" + dependent_passportNO);

        headerView.setBackgroundResource(R.color.white);
        headerView.setTitle_Main_Color(getString(R.string.page_dependent_qrcode));

        // The lookup is asynchronous, so the listeners below are set before its response. Setting
        // a click listener makes goVaccine clickable at once, and only the response handler later
        // restricts it.
        showQRCodeView();

        goCertificate.setTypeface(tf);
        // Each tap sends a fresh account lookup for c_people_rid and maps the account fields into
        // extras for CheckCertificateActivity; the progress dialog is dismissed in both the
        // success and the error callback.
        goCertificate.setOnClickListener((v)->{

            ProgressDialog dialog = new ProgressDialog(DependentQRCodeActivity.this);
            dialog.setMessage("Checking... Please wait.");
            dialog.show();

            Map<String,Object> param = new HashMap<>();
            param.put("c_people_rid", c_people_rid);

            RECDTSApi.getAppDAService().accountHealthDetail(param)
                    .compose(new NetTransformer<>(JsonObject.class))
                    .subscribe(new NetSubscriber<>(bean -> {

                        dialog.dismiss();

                        // A JSON null account ends the flow here with a toast, before any field is
                        // read.
                        if (bean.get("account").isJsonNull()) {
                            ToastUtils.showShort("No test results found");
                            return;
                        }

                        JsonObject info = bean.get("account").getAsJsonObject();

                        if (info != null) {
                            Intent intentCertificate = new Intent(this, CheckCertificateActivity.class);
                            intentCertificate.putExtra("fullName", info.get("v_smartdriver_name").getAsString());
                            intentCertificate.putExtra("i_people_nationality", info.get("i_people_nationality").getAsString());
                            intentCertificate.putExtra("c_people_rid", c_people_rid);

                            // v_country_name may be absent or JSON null; both cases send an empty
                            // string.
                            String country = info.has("v_country_name")&&!info.get("v_country_name").isJsonNull() ? info.get("v_country_name").getAsString() : "";
                            intentCertificate.putExtra("v_country_name", country);

                            // flag falls back to valid only when the key is missing from the
                            // account object.
                            if(info.get("flag")!=null){
                                intentCertificate.putExtra("flag", info.get("flag").getAsString());
                            }else {
                                intentCertificate.putExtra("flag",  "valid");
                            }

                            String nationalID="";
                            // A null national id becomes an empty string, and that same value is
                            // sent again below under the passport key.
                            if(!info.get("v_people_nationalid").isJsonNull()) {
                                nationalID=info.get("v_people_nationalid").getAsString();
                            }
                            intentCertificate.putExtra("v_people_nationalid", nationalID);

                            //get people type
                            int i_people_type = info.get("i_people_type").getAsInt();
                            String people_type="";
                            // Type 1 maps to Driver and 2 to Co-Driver; every other value, 0
                            // included, maps to Turn-Boy.
                            if (i_people_type == 1) {
                                people_type = "Driver";
                            } else if (i_people_type == 2){
                                people_type = "Co-Driver";
                            } else {
                                people_type = "Turn-Boy";
                            }
                            intentCertificate.putExtra("people_type", people_type);

                            //get passport
                            intentCertificate.putExtra("passport", nationalID);

                            intentCertificate.putExtra("reason", "transit");

                            //get booking id
                            intentCertificate.putExtra("bookId", info.get("i_mco_id").getAsString());

                            //get provider name
                            intentCertificate.putExtra("provider_name", info.get("v_provider_name").getAsString());

                            //get clinic hospital
                            if(!info.get("v_hospital").isJsonNull()) {
                                intentCertificate.putExtra("v_hospital", info.get("v_hospital").getAsString());
                            }else {
                                intentCertificate.putExtra("v_hospital", "");
                            }

                            //get test collection date
                            if(!info.get("d_covid_specimen_collect").isJsonNull()) {
                                // Everything from here to startActivity runs only when a specimen
                                // collection date exists, so the certificate screen opens only for
                                // accounts that have one.
                                System.out.println(">>>"+info.get("d_covid_specimen_collect").getAsString());
                                intentCertificate.putExtra("posted_at", info.get("d_covid_specimen_collect").getAsString());

                                //get p_people_gender
                                if(!info.get("i_gender").isJsonNull()) {
                                    String gender="";
                                    // Gender code 0 gives MALE and any other number gives FEMALE;
                                    // a JSON null gives an empty string.
                                    if (info.get("i_gender").getAsInt()==0) {
                                        gender="MALE";
                                    }else {
                                        gender="FEMALE";
                                    }
                                    intentCertificate.putExtra("gender", gender);

                                }else {
                                    intentCertificate.putExtra("gender", "");
                                }

                                //get test type
                                intentCertificate.putExtra("testType", info.get("str_covid_test_type").getAsString());

                                //get result collection date
                                intentCertificate.putExtra("testCollectedDate", info.get("d_update_time").isJsonNull() ? "" : info.get("d_update_time").getAsString());

                                //get test result
                                if(!info.get("d_update_time").isJsonNull()) {

                                    // testResult is set only when d_update_time is present: result
                                    // 0 gives NEGATIVE, 1 gives POSITIVE, and any other code
                                    // leaves the string empty.
                                    String testResult="";

                                    if (info.get("i_covid_result").getAsInt()==0) {
                                        testResult="NEGATIVE";
                                    } else if(info.get("i_covid_result").getAsInt()==1) {
                                        testResult="POSITIVE";
                                    }

                                    intentCertificate.putExtra("testResult", testResult);

                                }else {
                                    intentCertificate.putExtra("testResult", "");
                                }

                                //get clinic name
                                String clinicName=info.get("v_clinic_name").getAsString();

                                intentCertificate.putExtra("clinicName", clinicName);

                                // This is the only place the certificate screen starts; without a
                                // collection date the else branch shows a toast, and the intent it
                                // filled is never used.
                                startActivity(intentCertificate);
                            }else {
                                intentCertificate.putExtra("posted_at", "");
                                ToastUtils.showShort("No COVID-19 test results were detected, and the certificate cannot be viewed.");
                            }

                        } else {
                            ToastUtils.showShort("No test results found");
                        }

                    }, e -> {
                        // Any request or parsing error lands here, and the dialog is closed before
                        // the toast is shown.
                        dialog.dismiss();
                        ToastUtils.showShort("Failed,please check network");
                    }));

        });

        goVaccine.setTypeface(tf);
        // Copies the same identity fields as the certificate handler, but always starts
        // CheckVaccinationActivity. When the collection date is missing it sends posted_at as
        // empty, and it also passes the vaccines list.
        goVaccine.setOnClickListener((v)->{

            ProgressDialog dialog = new ProgressDialog(DependentQRCodeActivity.this);
            dialog.setMessage("Checking... Please wait.");
            dialog.show();

            Map<String,Object> param = new HashMap<>();
            param.put("c_people_rid", c_people_rid);

            RECDTSApi.getAppDAService().accountHealthDetail(param)
                    .compose(new NetTransformer<>(JsonObject.class))
                    .subscribe(new NetSubscriber<>(bean -> {

                        dialog.dismiss();

                        if (bean.get("account").isJsonNull()) {
                            ToastUtils.showShort("No test results found");
                            return;
                        }

                        JsonObject info = bean.get("account").getAsJsonObject();

                        if (info != null) {
                            Intent intentVaccine = new Intent(this, CheckVaccinationActivity.class);
                            intentVaccine.putExtra("fullName", info.get("v_smartdriver_name").getAsString());
                            intentVaccine.putExtra("i_people_nationality", info.get("i_people_nationality").getAsString());
                            intentVaccine.putExtra("c_people_rid", c_people_rid);

                            String country = info.has("v_country_name")&&!info.get("v_country_name").isJsonNull() ? info.get("v_country_name").getAsString() : "";
                            intentVaccine.putExtra("v_country_name", country);

                            if(info.get("flag")!=null){
                                intentVaccine.putExtra("flag", info.get("flag").getAsString());
                            }else {
                                intentVaccine.putExtra("flag",  "valid");
                            }

                            String nationalID="";
                            if(!info.get("v_people_nationalid").isJsonNull()) {
                                nationalID=info.get("v_people_nationalid").getAsString();
                            }
                            intentVaccine.putExtra("v_people_nationalid", nationalID);

                            //get people type
                            int i_people_type = info.get("i_people_type").getAsInt();
                            String people_type="";
                            if (i_people_type == 1) {
                                people_type = "Driver";
                            } else if (i_people_type == 2){
                                people_type = "Co-Driver";
                            } else {
                                people_type = "Turn-Boy";
                            }
                            intentVaccine.putExtra("people_type", people_type);

                            //get passport
                            intentVaccine.putExtra("passport", nationalID);

                            intentVaccine.putExtra("reason", "transit");

                            //get booking id
                            intentVaccine.putExtra("bookId", info.get("i_mco_id").getAsString());

                            //get provider name
                            intentVaccine.putExtra("provider_name", info.get("v_provider_name").getAsString());

                            //get clinic hospital
                            if(!info.get("v_hospital").isJsonNull()) {
                                intentVaccine.putExtra("v_hospital", info.get("v_hospital").getAsString());
                            }else {
                                intentVaccine.putExtra("v_hospital", "");
                            }

                            //get test collection date
                            if(!info.get("d_covid_specimen_collect").isJsonNull()) {
                                System.out.println(">>>"+info.get("d_covid_specimen_collect").getAsString());
                                intentVaccine.putExtra("posted_at", info.get("d_covid_specimen_collect").getAsString());
                            }else {
                                intentVaccine.putExtra("posted_at", "");
                            }

                            //check that vaccines is an array
                            info.get("vaccines").getAsJsonArray();

                            //MAKE JSON Object
                            JsonObject jsonObject = new JsonObject();
                            // getAsJsonArray throws if vaccines is not a JSON array, so such a
                            // response never reaches startActivity. The array is wrapped as an
                            // object with a single vaccines key and passed as its JSON text.
                            jsonObject.add("vaccines",info.get("vaccines").getAsJsonArray());

                            //print test data
                            Log.i("json",jsonObject.toString());

                            //Put Data
                            intentVaccine.putExtra("vaccines",jsonObject.toString());

                            //start check vaccination
                            startActivity(intentVaccine);

                        } else {
                            ToastUtils.showShort("No test results found");

                        }

                    }, e -> {
                        dialog.dismiss();
                        ToastUtils.showShort("Failed,please check network");
                    }));

        });

    }

    /**
     * Hides the content behind the progress view, then requests health and incident data and
     * encodes the result. Both the success and the error callback show the content again once the
     * request completes.
     */
    @SuppressLint("ResourceAsColor")
    private void showQRCodeView() {

        llProgress.setVisibility(View.VISIBLE);
        llMain.setVisibility(View.GONE);

        qrCodeUpdate.setText("Updated at: " + BrideTixUtil.format(new Date()));
        // The time stamp and the rid digits are set at once, independently of the request's
        // outcome.
        qrCodeDigit.setText(c_people_rid);

        Map<String,Object> param = App.getMetaRequestData();

        // incident_id is always sent as "0", matching the "0" later passed to getCaseInfoStr.
        param.put("c_people_rid", c_people_rid);
        param.put("incident_id", "0");

        RECDTSApi.getAppDAService().HealthDetail(param)
                .compose(new NetTransformer<>(JsonObject.class))
                .subscribe(new NetSubscriber<>(bean -> {

                    JsonElement healthInfo = bean.get("health");
                    JsonElement incidentInfo = bean.get("incident");

                    // Local is kept when the incident is missing or JSON null, and for any
                    // shipment code other than 1, 2 or 3.
                    String shipmentType="Local";

                    if (incidentInfo != null && !incidentInfo.isJsonNull()) {

                        JsonObject obj = incidentInfo.getAsJsonObject();
                        Integer i_shipment_type = obj.get("i_shipment_type").getAsInt();
                        // Code 3 gives Transit, 1 gives Import and 2 gives Export.
                        if (i_shipment_type == 3) {
                            shipmentType = "Transit";
                        } else {
                            if (i_shipment_type == 1) {
                                shipmentType = "Import";
                            } else if (i_shipment_type == 2) {
                                shipmentType = "Export";
                            }
                        }
                    }

                    if (healthInfo != null && !healthInfo.isJsonNull()) {

                        JsonObject obj = healthInfo.getAsJsonObject();

                        // If the reformatted collection date comes back empty, the label is
                        // cleared instead of showing the GENERATED prefix.
                        String testDate = obj.get("d_covid_specimen_collect").getAsString();
                        testDate = BrideTixUtil.formatYYYYMMDDHHMM(testDate);
                        if(!TextUtils.isEmpty(testDate)) {
                            tx_collect_date.setText("GENERATED " + testDate);
                        } else {
                            tx_collect_date.setText("");
                        }

                        String healthData = HealthUtil.getHealthData(obj);
                        String ibuttonInfo = "";

                        //get vaccine info
                        if(obj.get("i_covid_vaccine_dose_number")!=null && !obj.get("i_covid_vaccine_dose_number").isJsonNull()) {
                            // The middle field is v_ibutton if present, else the vaccine lot
                            // number, else a dash. For example, shipment Transit with no ibutton,
                            // lot L1 and dose 2 gives Transit|L1|2.
                            m_covid_vaccine_dose_number = obj.get("i_covid_vaccine_dose_number").getAsInt();
                            if(obj.get("v_ibutton")!=null && !obj.get("v_ibutton").isJsonNull()) {
                                //有ibutton信息
                                ibuttonInfo = shipmentType + "|" + obj.get("v_ibutton").getAsString() + "|" + obj.get("i_covid_vaccine_dose_number").getAsInt();
                            } else {
                                //无ibutton信息
                                if (obj.get("v_covid_vaccine_lot_number")!=null && !obj.get("v_covid_vaccine_lot_number").isJsonNull()) {
                                    ibuttonInfo = shipmentType + "|" + obj.get("v_covid_vaccine_lot_number").getAsString() + "|" + obj.get("i_covid_vaccine_dose_number").getAsInt();
                                } else {
                                    ibuttonInfo = shipmentType + "|-|" + obj.get("i_covid_vaccine_dose_number").getAsInt();
                                }
                            }
                        } else {
                            // A missing dose number resets the field to 0, so goVaccine is made
                            // unclickable below; the info becomes, for example, Local|-|0.
                            m_covid_vaccine_dose_number = 0;
                            ibuttonInfo = shipmentType + "|-|0";
                        }

                        // getCaseInfoStr already ends with ';', so healthData follows the passport
                        // field directly. With the case string ending in P7; and healthData X, the
                        // payload ends in P7;X.
                        String healthStatus = getCaseInfoStr("0", ibuttonInfo) + healthData;

                        //get health info
                        JsonElement elementFlag = obj.get("flag");
                        // Only a flag string exactly equal to valid draws the code in the valid
                        // colour; an absent flag or any other value draws it in black.
                        if ( elementFlag!= null && "valid".equals(elementFlag.getAsString())) {
                            updateQRCode(barCode, healthStatus, true);
                        } else {
                            updateQRCode(barCode, healthStatus, false);
                        }
                    } else {
                        // With no health record the info is the shipment type followed by two
                        // empty fields, for example Transit||. The code is drawn in black, and the
                        // dose field keeps whatever value it already had.
                        String ibuttonInfo = shipmentType + "||" ;
                        String healthStatus = getCaseInfoStr("0", ibuttonInfo);
                        updateQRCode(barCode, healthStatus, false);
                    }

                    //show goVaccine zone
                    llProgress.setVisibility(View.GONE);
                    llMain.setVisibility(View.VISIBLE);

                    // Two or more doses make goVaccine clickable on a colorGreen zone; fewer make
                    // it unclickable on colorBtnGreen. The value read here is the one the health
                    // branch last stored, or the initial 0.
                    if (m_covid_vaccine_dose_number < 2) {
                        goVaccineZone.setBackgroundResource(R.color.colorBtnGreen);
                        //disable btn
                        goVaccine.setClickable(false);

                    } else {
                        goVaccineZone.setBackgroundResource(R.color.colorGreen);
                        //enable btn
                        goVaccine.setClickable(true);
                    }

                }, e -> {
                    //show QR code
                    ToastUtils.showShort("Server Error:" + e.getMessage());
                    // The error path encodes a fixed Local shipment with empty fields in black,
                    // and leaves goVaccine's clickable state and background as they were.
                    String ibuttonInfo = "Local||";
                    updateQRCode(barCode, getCaseInfoStr("0", ibuttonInfo), false);

                    //show goVaccine zone
                    llProgress.setVisibility(View.GONE);
                    llMain.setVisibility(View.VISIBLE);

                }));

    }

    /**
     * Converts 200dp to pixels for a square code, picks its colour from valid, and overlays the
     * commonpass drawable as a logo before showing the bitmap.
     */
    private void updateQRCode(ImageView imageView, String msg, boolean valid) {
        int dimen = Utils.dp2px(this, 200);
        Bitmap bitmap = EncodingUtils.createQRCode(msg, dimen, dimen, getColor(valid));
        bitmap = EncodingUtils.addLogo(bitmap, BitmapFactory.decodeResource(getResources(), R.drawable.commonpass));
        imageView.setImageBitmap(bitmap);
    }

    /**
     * Builds the channel prefix, then incidentId, smartdriver id, rid and dependent id separated
     * by '|', then ';'-separated health status, name and passport. For example "0", S1, R9, 4,
     * Transit|L1|2, Ann and P7 give the prefix followed by 0|S1|R9|4;Transit|L1|2;Ann;P7;.
     */
    private String getCaseInfoStr(String incidentId, String healthStatus) {
        StringBuffer buffer = new StringBuffer(ChannelUtil.channel_eacpass);
        buffer.append(incidentId);
        buffer.append("|");
        // An empty or null smartdriver id is skipped, leaving two adjacent bars, as in 0||R9.
        if (!TextUtils.isEmpty(dependent_smartdriver_id)) {
            buffer.append(dependent_smartdriver_id);
        }

        return buffer.append("|").append(c_people_rid).append("|").append(dependent_id).append(";").append(healthStatus + ";").append(dependent_name).append(";").append(dependent_passportNO).append(";").toString();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * valid selects the fixed opaque colour 0xFF294FE9; otherwise the code is black.
     */
    private int getColor(boolean valid) {
        return valid ? 0xFF294FE9 : Color.BLACK;
    }

}
