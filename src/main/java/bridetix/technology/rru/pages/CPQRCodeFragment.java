/*
 * Shows a person's pass screen: it reads the stored profile, asks the server for health and
 * incident details, builds a pipe- and semicolon-separated text from them and draws it as a QR
 * code with a logo, in the pass color when the health record is flagged valid and black otherwise.
 * showQRCodeView runs when the view is created, when the header's refresh button is tapped and on
 * a five-minute timer. The timer posts a message from its executor thread to mHandler, so the view
 * work happens on the handler's thread. Each refresh also fetches the account health detail and
 * stores it as a local cache. The test and vaccination buttons read that cache first, else fetch
 * it behind a progress dialog, then pass its account fields to a certificate screen as intent
 * extras.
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
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import bridetix.technology.rru.R;
import bridetix.technology.rru.base.App;
import bridetix.technology.rru.base.BaseFragment;
import bridetix.technology.rru.base.EncodingUtils;
import bridetix.technology.rru.base.api.Api;
import bridetix.technology.rru.base.api.NetSubscriber;
import bridetix.technology.rru.base.api.NetTransformer;
import bridetix.technology.rru.base.api.RECDTSApi;
import bridetix.technology.rru.base.api.bean.ProfileBean;
import bridetix.technology.rru.base.utils.BrideTixUtil;
import bridetix.technology.rru.base.utils.ChannelUtil;
import bridetix.technology.rru.base.utils.HeaderView;
import bridetix.technology.rru.base.utils.HealthUtil;
import bridetix.technology.rru.base.utils.ProfileUtils;
import bridetix.technology.rru.base.utils.Utils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Bound views exist only between onCreateView and onDestroyView, so network callbacks check
 * llProgress or getActivity for null before touching the screen, because answers can arrive after
 * the view is gone.
 */
public class CPQRCodeFragment extends BaseFragment {
    @BindView(R.id.header)
    HeaderView headerView;
    @BindView(R.id.llMain)
    LinearLayout llMain;
    @BindView(R.id.llProgress)
    LinearLayout llProgress;
    private View rootView;
    @BindView(R.id.qrCodeDigit)
    TextView qrCodeDigit;
    @BindView(R.id.qrCodeUpdate)
    TextView qrCodeUpdate;
    @BindView(R.id.barCode)
    ImageView barCode;
    @BindView(R.id.goCertificate)
    TextView goCertificate;
    @BindView(R.id.goVaccine)
    TextView goVaccine;
    @BindView(R.id.goCertificateZone)
    LinearLayout goCertificateZone;
    @BindView(R.id.goVaccineZone)
    LinearLayout goVaccineZone;
    @BindView(R.id.tx_collect_date)
    TextView tx_collect_date;
    /**
     * Holds the binding made in onCreateView; unbinding in onDestroyView sets the bound view
     * fields back to null, which is what the llProgress checks detect.
     */
    Unbinder unbinder;
    @BindView(R.id.booking_covid)
    TextView booking_covid;
    /**
     * Created with the fragment, not with the view, so a recreated view schedules on the same
     * single thread until onDestroy shuts it down; that thread only posts messages and never
     * touches views.
     */
    private final ScheduledExecutorService thread = Executors.newSingleThreadScheduledExecutor();
    /**
     * The timed refresh of the current view; onDestroyView cancels it.
     */
    private ScheduledFuture<?> refreshTask;
    /**
     * Dose count from the last showQRCodeView answer, reset to 0 when the record has no dose
     * number; it decides the vaccine button's background and whether the goVaccine label is
     * clickable.
     */
    private Integer m_covid_vaccine_dose_number = 0;

    /**
     * Runs on the executor thread, so it only sends message 0 to mHandler and leaves all view work
     * to the handler.
     */
    private final Runnable netWorker = () -> {
        Message message = new Message();
        message.what = 0;
        this.mHandler.sendMessage(message);
    };


    /**
     * The no-argument Handler binds to the looper of the thread that builds the fragment, and
     * handleMessage runs there; only message 0 triggers a reload, any other message is ignored.
     */
    @SuppressLint("HandlerLeak")
    public Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what==0){
                showQRCodeView();
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.activity_caqrcode, container, false);
        // Binding must come before any @BindView field is used below, or those fields are still
        // null.
        unbinder = ButterKnife.bind(this, rootView);
        headerView.setTitle(getResources().getString(R.string.title_eac_pass));
        // The refresh button is a separate small layout placed in the header's right slot; a tap
        // reloads the pass at once, independent of the timer.
        View refreshView = LayoutInflater.from(getContext()).inflate(R.layout.action_refresh, null);
        refreshView.findViewById(R.id.flRefresh).setOnClickListener(view -> showQRCodeView());
        headerView.setRightCustomView(refreshView);
        // One bold font from assets is shared by the rid digits, the collection date and the two
        // certificate labels.
        Typeface roboto = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Bold.ttf");

        qrCodeDigit.setTypeface(roboto);
        tx_collect_date.setTypeface(roboto);
        // Refresh the QR code every five minutes
        refreshTask = thread.scheduleAtFixedRate(netWorker, 30, 5 * 60, TimeUnit.SECONDS);
        // onDestroyView cancels this view's refresh and onDestroy shuts the executor down.
        App.setThread(thread);
        // Loads immediately; with the schedule above, the first timed reload follows 30 seconds
        // later and then one every 300 seconds.
        showQRCodeView();

        // Builds the booking address from Api.HOST_ENDPOINT plus the rid currently shown, e.g. rid
        // R3 gives HOST_ENDPOINT + booking/mobile/covid19/R3, and opens it in WebViewActivity with
        // the title Booking.
        booking_covid.setOnClickListener(v -> {
            Intent intent =new Intent(getContext(), WebViewActivity.class);
            intent.putExtra(WebViewActivity.TITLE,"Booking");
            intent.putExtra(WebViewActivity.URL, Api.HOST_ENDPOINT+"booking/mobile/covid19/"+qrCodeDigit.getText().toString());
            startActivity(intent);
        });

        goCertificate.setTypeface(roboto);
        // Cache first: a stored health detail opens the certificate with no network call;
        // otherwise one accountHealthDetail request is made, and the dialog is dismissed on both
        // success and failure so it cannot stay on screen.
        goCertificateZone.setOnClickListener(v -> {
            String c_people_rid = qrCodeDigit.getText().toString();
            JsonObject jsonObject = localHealthData();
            if (jsonObject != null) {
                nav_test_certificate(jsonObject, c_people_rid);
                return;
            }
            ProgressDialog dialog = new ProgressDialog(getContext());
            dialog.setMessage("Checking... Please wait.");
            dialog.show();

            Map<String, Object> params = new HashMap<>();
            params.put("c_people_rid", c_people_rid);
            RECDTSApi.getAppDAService().accountHealthDetail(params)
                    .compose(new NetTransformer<>(JsonObject.class))
                    .subscribe(new NetSubscriber<>(object -> {
                        dialog.dismiss();
                        nav_test_certificate(object, c_people_rid);
                    }, e -> {
                        dialog.dismiss();
                        ToastUtils.showShort("Failed,please check network");
                    }));
        });
        goVaccine.setTypeface(roboto);
        // The zone and the label below call the same method; showQRCodeView changes only the
        // label's clickability, so a tap on goVaccineZone reaches navVaccineCertificate whatever
        // the dose count.
        goVaccineZone.setOnClickListener(v -> {
            navVaccineCertificate();

        });

        goVaccine.setOnClickListener(v -> {
            navVaccineCertificate();
        });
        return rootView;
    }

    /**
     * Same cache-then-network path as the test certificate button, ending in
     * nav_vaccination_certificate; the rid is taken from qrCodeDigit, which showQRCodeView fills
     * from the profile.
     */
    private void navVaccineCertificate() {

        String c_people_rid = qrCodeDigit.getText().toString();
        JsonObject jsonObject = localHealthData();
        if (jsonObject != null) {
            nav_vaccination_certificate(jsonObject, c_people_rid);
            return;
        }
        ProgressDialog dialog = new ProgressDialog(getContext());
        dialog.setMessage("Checking... Please wait.");
        dialog.show();

        Map<String, Object> params = new HashMap<>();
        params.put("c_people_rid", c_people_rid);
        RECDTSApi.getAppDAService().accountHealthDetail(params)
                .compose(new NetTransformer<>(JsonObject.class))
                .subscribe(new NetSubscriber<>(object -> {
                    dialog.dismiss();
                    nav_vaccination_certificate(object, c_people_rid);
                }, e -> {
                    dialog.dismiss();
                    ToastUtils.showShort("Failed,please check network");
                }));
    }


    @SuppressLint("ResourceAsColor")
    private void showQRCodeView() {
        // A null llProgress means the view has been unbound, e.g. a timer message handled after
        // onDestroyView, so nothing is shown or requested.
        if(llProgress==null)
            return;

        // The spinner replaces the pass until the HealthDetail answer or error swaps them back.
        llProgress.setVisibility(View.VISIBLE);
        llMain.setVisibility(View.GONE);

        qrCodeUpdate.setText("Updated at: " + BrideTixUtil.format(new Date()));
        // The rid comes from the stored profile, not from the server, so it is on screen before
        // the request finishes.
        ProfileBean profile = ProfileUtils.getProfile();
        qrCodeDigit.setText(profile.c_people_rid);
        String incidentId = ProfileUtils.getCurrentJobId();
        // Starts from App's meta request map and adds the person's rid and the current job id as
        // incident_id.
        Map<String, Object> params = App.getMetaRequestData();
        params.put("c_people_rid", profile.c_people_rid);
        params.put("incident_id", incidentId);
        RECDTSApi.getAppDAService()
                .HealthDetail(params)
                .compose(new NetTransformer<>(JsonObject.class))
                .subscribe(new NetSubscriber<>(data -> {
                    // The answer can come after onDestroyView, which nulls the views.
                    if (llProgress == null)
                        return;

                    // Either part may be absent or JSON null; a missing incident keeps the Local
                    // default for the shipment type.
                    JsonElement healthElement = data.get("health");
                    JsonElement incidentElement = data.get("incident");

                    String shipment_type = "Local";
                    if (incidentElement != null && !incidentElement.isJsonNull()) {
                        JsonObject incident = incidentElement.getAsJsonObject();
                        // Code mapping: 1 Import, 2 Export, 3 Transit, any other value stays
                        // Local; e.g. i_shipment_type 2 makes the vaccine segment start with
                        // Export|.
                        Integer i_shipment_type = incident.get("i_shipment_type").getAsInt();
                        if (i_shipment_type == 3) {
                            shipment_type = "Transit";
                        } else if (i_shipment_type == 1) {
                            shipment_type = "Import";
                        } else if (i_shipment_type == 2) {
                            shipment_type = "Export";
                        }
                    }

                    if (healthElement != null && !healthElement.isJsonNull()) {
                        JsonObject caseObject = healthElement.getAsJsonObject();
                        // A record without a test (vaccinated only) has no collection date.
                        if (!caseObject.get("d_covid_specimen_collect").isJsonNull()) {
                            String d_covid_specimen_collect = caseObject.get("d_covid_specimen_collect").getAsString();
                            d_covid_specimen_collect = BrideTixUtil.formatYYYYMMDDHHMM(d_covid_specimen_collect);
                            tx_collect_date.setText("GENERATED " + d_covid_specimen_collect);
                        }
                        // The health text from HealthUtil is appended after the case info when the
                        // QR text is built below.
                        String healthStr = HealthUtil.getHealthData(caseObject);
                        String vaccine = "";
                        // The vaccine segment is shipment|id|doses, where id prefers v_ibutton,
                        // then the lot number, then a dash. Example: Transit, no ibutton, lot L7,
                        // dose 2 gives Transit|L7|2; with no dose number it is Transit|0|0 and the
                        // stored dose count resets to 0.
                        if (caseObject.get("i_covid_vaccine_dose_number") != null && !caseObject.get("i_covid_vaccine_dose_number").isJsonNull()) {
                            m_covid_vaccine_dose_number = caseObject.get("i_covid_vaccine_dose_number").getAsInt();
                            if (caseObject.get("v_ibutton") != null && !caseObject.get("v_ibutton").isJsonNull()) {
                                vaccine = shipment_type + "|" + caseObject.get("v_ibutton").getAsString() + "|" + caseObject.get("i_covid_vaccine_dose_number").getAsInt();
                            } else {
                                if (caseObject.get("v_covid_vaccine_lot_number") != null && !caseObject.get("v_covid_vaccine_lot_number").isJsonNull()) {
                                    vaccine = shipment_type + "|" + caseObject.get("v_covid_vaccine_lot_number").getAsString() + "|" + caseObject.get("i_covid_vaccine_dose_number").getAsInt();
                                } else {
                                    vaccine = shipment_type + "|-|" + caseObject.get("i_covid_vaccine_dose_number").getAsInt();
                                }
                            }
                        }else{
                            vaccine = shipment_type + "|0|0";
                            m_covid_vaccine_dose_number = 0;
                        }
                        // The full QR text is the case info, which ends in a semicolon, followed
                        // directly by the health text.
                        String qrCodeStr = getCaseInfoStr(incidentId, vaccine) + healthStr;
                        JsonElement jsonElement = caseObject.get("flag");
                        // Only a flag string equal to valid draws the code in the pass color; a
                        // missing, null or other flag draws it black.
                        if (jsonElement != null && !jsonElement.isJsonNull() && "valid".equals(jsonElement.getAsString())) {
                            updateQRCode(barCode, qrCodeStr, true);
                        } else {
                            updateQRCode(barCode, qrCodeStr, false);
                        }

                    } else {
                        // No health record: the QR holds only the case info with a zero vaccine
                        // segment and is drawn black, while m_covid_vaccine_dose_number keeps its
                        // earlier value.
                        String vaccine = shipment_type + "|0|0";
                        updateQRCode(barCode, getCaseInfoStr(incidentId, vaccine), false);
                    }

                    llProgress.setVisibility(View.GONE);
                    llMain.setVisibility(View.VISIBLE);

                    // Under 2 doses the zone gets colorBtnGreen and the label is not clickable; 2
                    // or more gives colorGreen and a clickable label.
                    if (m_covid_vaccine_dose_number<2) {
                        goVaccineZone.setBackgroundResource(R.color.colorBtnGreen);
                        goVaccine.setClickable(false);
                    }else{
                        goVaccineZone.setBackgroundResource(R.color.colorGreen);
                        goVaccine.setClickable(true);
                    }

                }, t -> {
                    if (llProgress == null)
                        return;
                    ToastUtils.showShort("Server Error:" + t.getMessage());
                    // On failure a black code is still drawn from profile data, with the fixed
                    // vaccine segment Local||, so the screen never stays empty.
                    updateQRCode(barCode, getCaseInfoStr(incidentId, "Local||"), false);
                    llProgress.setVisibility(View.GONE);
                    llMain.setVisibility(View.VISIBLE);
                }));
        // Runs as soon as the request is sent, not after it answers, so every refresh also starts
        // a separate cache fetch in parallel.
        saveLocalHealthData();
    }

    /**
     * Alternative load that puts the whole HealthQRCode response into the QR code instead of
     * building the text locally, and sets the vaccine button from the response's v array instead
     * of a dose count.
     */
    private  void showQRCodeJsonView(){
        llProgress.setVisibility(View.VISIBLE);
        llMain.setVisibility(View.GONE);

        qrCodeUpdate.setText("Updated at: " + BrideTixUtil.format(new Date()));
        ProfileBean profile = ProfileUtils.getProfile();
        String c_people_rid = profile.c_people_rid;
        qrCodeDigit.setText(c_people_rid);
        Log.e("showQRCodeJsonView",c_people_rid);

        String incidentId = ProfileUtils.getCurrentJobId();
        Map<String, Object> params = App.getMetaRequestData();
        params.put("c_people_rid", profile.c_people_rid);
        params.put("incident_id", incidentId);
        RECDTSApi.getAppDAService()
                .HealthQRCode(params)
                .compose(new NetTransformer<>(JsonObject.class))
                .subscribe(new NetSubscriber<>(data -> {

                    // The literal text EAC is encoded when the response has no data.msg; only when
                    // msg exists does the QR carry data.toString().
                    String qrCodeStr="EAC";
                    if(data.has("data")&&!data.get("data").isJsonNull()){
                        JsonObject dataObject = data.get("data").getAsJsonObject();
                        if(dataObject.has("msg")&&!dataObject.get("msg").isJsonNull()){
                            JsonObject msgObject = dataObject.get("msg").getAsJsonObject();
                            if(msgObject.has("t")&&!msgObject.get("t").isJsonNull()){
                                JsonObject tObject = msgObject.get("t").getAsJsonObject();
                                // The path data.msg.t.dat.sc holds the collection time, shown
                                // formatted after GENERATED AT.
                                if(tObject.has("dat")&&!tObject.get("dat").isJsonNull()){
                                    JsonObject datObject = tObject.get("dat").getAsJsonObject();
                                    String d_covid_specimen_collect = datObject.get("sc").getAsString();
                                    if(d_covid_specimen_collect!=null){
                                        d_covid_specimen_collect = BrideTixUtil.formatYYYYMMDDHHMM(d_covid_specimen_collect);
                                        tx_collect_date.setText("GENERATED AT "+ d_covid_specimen_collect);
                                    }
                                }
                            }
                            if(msgObject.has("v")&&!msgObject.get("v").isJsonNull()){
                                // ispvg turns true at the first v entry whose vt is 2, and the
                                // loop stops there. Example: vt values 1 then 2 give a green,
                                // clickable button; 1 and 1, or an empty array, give grey and not
                                // clickable.
                                boolean ispvg=false;
                                JsonArray msgVArray = msgObject.get("v").getAsJsonArray();
                                if (msgVArray != null&&msgVArray.size()>0) {
                                    for (int i = 0; i < msgVArray.size(); i++) {
                                        JsonElement jsonElement = msgVArray.get(i);
                                        JsonObject jsonObject =jsonElement.getAsJsonObject();
                                        if(jsonObject.has("vt")&&!jsonObject.get("vt").isJsonNull()){
                                            Integer vt =jsonObject.get("vt").getAsInt();
                                            if(vt==2) {
                                                ispvg = true;
                                                break;
                                            }
                                        }
                                    }
                                }
                                if(ispvg){
                                    goVaccineZone.setBackgroundResource(R.color.colorGreen);
                                    goVaccine.setClickable(true);
                                }else{
                                    goVaccineZone.setBackgroundResource(R.color.colorGrey);
                                    goVaccine.setClickable(false);
                                }
                            }else{
                                goVaccineZone.setBackgroundResource(R.color.colorGrey);
                                goVaccine.setClickable(false);
                            }

                            qrCodeStr=data.toString();
                        }
                    }

                    // pass is false here, so this path always draws the code in black.
                    updateQRCode(barCode,qrCodeStr, false);

                    llProgress.setVisibility(View.GONE);
                    llMain.setVisibility(View.VISIBLE);

                }, t -> {
                    ToastUtils.showShort("Server Error:" + t.getMessage());
                    updateQRCode(barCode, getCaseInfoStr(incidentId, "Local||"), false);
                    llProgress.setVisibility(View.GONE);
                    llMain.setVisibility(View.VISIBLE);
                }));
        saveLocalHealthData();
    }

    private void updateQRCode(ImageView barCode, String caseStr, boolean pass) {
        // Width and height are both 240 dp converted to pixels; EncodingUtils.addLogo then
        // overlays the commonpass drawable on the generated code.
        int d = Utils.dp2px(getContext(), 240);
        Bitmap qrCode = EncodingUtils.createQRCode(caseStr, d, d, getColor(pass));
        barCode.setImageBitmap(EncodingUtils.addLogo(qrCode, BitmapFactory.decodeResource(getResources(), R.drawable.commonpass)));
    }

    /**
     * true gives a fixed opaque ARGB color for a valid pass, false gives plain black.
     */
    private int getColor(boolean pass) {
        return pass ? 0xFF294FE9 : Color.BLACK;
    }

    /**
     * Layout: channel prefix, then incidentId|officerId|rid|profileId; then vaccine; name;
     * passport; with each field closed by its separator. Example: job J1, officer O2, rid R3, id
     * 4, vaccine Local|0|0, name N, passport P gives prefix J1|O2|R3|4;Local|0|0;N;P; and an empty
     * officer id leaves J1||R3|4;.
     */
    private String getCaseInfoStr(String incidentId, String vaccine) {
        StringBuffer qrCodeBuffer = new StringBuffer(ChannelUtil.channel_eacpass);
        qrCodeBuffer.append(incidentId);
        qrCodeBuffer.append("|");

        String officerId = ProfileUtils.getOfficerId();
        if (!TextUtils.isEmpty(officerId)) {
            qrCodeBuffer.append(officerId);
        }
        qrCodeBuffer.append("|");
        ProfileBean profile = ProfileUtils.getProfile();

        qrCodeBuffer.append(profile.c_people_rid);
        qrCodeBuffer.append("|");
        if (profile != null) {
            qrCodeBuffer.append(profile.id);
        }
        qrCodeBuffer.append(";");

        if (profile != null) {
            qrCodeBuffer.append(vaccine+";");
            qrCodeBuffer.append(profile.v_smartdriver_name);
            qrCodeBuffer.append(";");
            String p_passport = profile.v_people_passport;
            // The passport falls back to passport_no when v_people_passport is empty.
            qrCodeBuffer.append(TextUtils.isEmpty(p_passport) ? profile.passport_no : p_passport);
            qrCodeBuffer.append(";");
        }
        return qrCodeBuffer.toString();
    }

    /**
     * Unbinding nulls the views so pending callbacks and handler messages return early;
     * cancel(false) lets a running netWorker finish but stops further runs, while the executor
     * stays alive for a recreated view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        refreshTask.cancel(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        thread.shutdownNow();
    }

    /**
     * Returns whatever saveLocalHealthData last stored through ProfileUtils; a null result sends
     * the certificate buttons to the network.
     */
    private JsonObject localHealthData() {
        return ProfileUtils.getHealthCache();
    }

    /**
     * The rid is read from qrCodeDigit, which showQRCodeView sets just before calling this; a
     * non-null answer replaces the cache, and errors are dropped, keeping the old cache.
     */
    private void saveLocalHealthData() {
        Map<String, Object> params = new HashMap<>();
        params.put("c_people_rid", qrCodeDigit.getText().toString());
        RECDTSApi.getAppDAService().accountHealthDetail(params)
                .compose(new NetTransformer<>(JsonObject.class))
                .subscribe(new NetSubscriber<>(object -> {
                    if (object != null) {
                        ProfileUtils.saveHealthCache(object);
                    }
                }, e -> {
                }));
    }

    /**
     * Maps the account object to CheckCertificateActivity extras; fields read with getAsString or
     * getAsInt and no check must be present and non-null for the screen to open.
     */
    private void nav_test_certificate(JsonObject jsonObject, String c_people_rid) {
        // An answer that comes after the screen is left has no activity to start from.
        if (getActivity() == null)
            return;

        // A JSON null account means no record for this rid, so the user is told and nothing opens.
        if(jsonObject.get("account").isJsonNull()){

            ToastUtils.showShort("No test results found");

            return;
        }

        JsonObject account = jsonObject.get("account").getAsJsonObject();

        if (account != null) {

            Intent intent = new Intent(getActivity(), CheckCertificateActivity.class);

            intent.putExtra("fullName", account.get("v_smartdriver_name").getAsString());
            intent.putExtra("i_people_nationality", account.get("i_people_nationality").getAsString());

            intent.putExtra("c_people_rid", c_people_rid);
            intent.putExtra("v_country_name", (account.has("v_country_name") && !account.get("v_country_name").isJsonNull()) ? account.get("v_country_name").getAsString() : "");

            // A missing flag key defaults to valid for the certificate screen.
            if (account.get("flag") != null) {
                intent.putExtra("flag", account.get("flag").getAsString());
            } else {
                intent.putExtra("flag", "valid");
            }

            String nationalid = "";
            if (!account.get("v_people_nationalid").isJsonNull()) {
                nationalid = account.get("v_people_nationalid").getAsString();
            }
            intent.putExtra("v_people_nationalid", nationalid);

            Integer i_people_type = account.get("i_people_type").getAsInt();

            // 1 maps to Driver, 2 to Co-Driver, any other value to Turn-Boy.
            String people_type = (i_people_type == 1) ? "Driver" : ((i_people_type == 2) ? "Co-Driver" : "Turn-Boy");

            intent.putExtra("people_type", people_type);

            // The passport extra carries the national id, empty when it is null; reason is always
            // transit here.
            intent.putExtra("passport", nationalid);
            intent.putExtra("reason", "transit");
            intent.putExtra("bookId", account.get("i_mco_id").getAsString());
            intent.putExtra("provider_name", account.get("v_provider_name").getAsString());
            if(!account.get("v_hospital").isJsonNull()){
                intent.putExtra("v_hospital", account.get("v_hospital").getAsString());
            }else{
                intent.putExtra("v_hospital","");
            }

            // Without a specimen collection time the certificate is not opened: a toast explains
            // and the method returns before startActivity.
            if(!account.get("d_covid_specimen_collect").isJsonNull()) {
                System.out.println(">>>" + account.get("d_covid_specimen_collect").getAsString());
                intent.putExtra("posted_at", account.get("d_covid_specimen_collect").getAsString());
            }else{
                intent.putExtra("posted_at","");
                ToastUtils.showShort("No COVID-19 test results were detected, and the certificate cannot be viewed.");

                return;
            }
            if(!account.get("i_gender").isJsonNull()) {
                // i_gender 0 maps to MALE, any other number to FEMALE, and a JSON null to an empty
                // string.
                if(account.get("i_gender").getAsInt() == 0){
                    intent.putExtra("gender", "MALE");
                }else{
                    intent.putExtra("gender", "FEMALE");
                }
            }else{
                intent.putExtra("gender", "");
            }
            intent.putExtra("testType", account.get("str_covid_test_type").getAsString());
            intent.putExtra("testCollectedDate", account.get("d_covid_test").getAsString());
            // The result text is only set when d_update_time is present: 0 gives NEGATIVE, 1
            // POSITIVE, any other value an empty string.
            if(!account.get("d_update_time").isJsonNull()) {
                String testResult = "";
                if (account.get("i_covid_result").getAsInt() == 0) {
                    testResult = "NEGATIVE";
                } else if (account.get("i_covid_result").getAsInt() == 1) {
                    testResult = "POSITIVE";
                }
                intent.putExtra("testResult", testResult);
            }else{
                intent.putExtra("testResult", "");
            }

            intent.putExtra("clinicName", account.get("v_clinic_name").getAsString());

            getActivity().startActivity(intent);
        }else{
            ToastUtils.showShort("No test results found");
        }
    }

    /**
     * Same account mapping as the test certificate, but it opens CheckVaccinationActivity, does
     * not require a collection time and adds the vaccines list.
     */
    private void nav_vaccination_certificate(JsonObject jsonObject, String c_people_rid) {
        if (getActivity() == null)
            return;

        if(jsonObject.get("account").isJsonNull()){

            ToastUtils.showShort("No test results found");

            return;
        }

        JsonObject account = jsonObject.get("account").getAsJsonObject();

        if (account != null) {

            Intent intent = new Intent(getActivity(), CheckVaccinationActivity.class);

            intent.putExtra("fullName", account.get("v_smartdriver_name").getAsString());
            intent.putExtra("i_people_nationality", account.get("i_people_nationality").getAsString());

            intent.putExtra("c_people_rid", c_people_rid);
            intent.putExtra("v_country_name", (account.has("v_country_name") && !account.get("v_country_name").isJsonNull()) ? account.get("v_country_name").getAsString() : "");

            if (account.get("flag") != null) {
                intent.putExtra("flag", account.get("flag").getAsString());
            } else {
                intent.putExtra("flag", "valid");
            }

            String nationalid = "";
            if (!account.get("v_people_nationalid").isJsonNull()) {
                nationalid = account.get("v_people_nationalid").getAsString();
            }
            intent.putExtra("v_people_nationalid", nationalid);

            Integer i_people_type = account.get("i_people_type").getAsInt();

            String people_type = (i_people_type == 1) ? "Driver" : ((i_people_type == 2) ? "Co-Driver" : "Turn-Boy");

            intent.putExtra("people_type", people_type);

            intent.putExtra("passport", nationalid);
            intent.putExtra("reason", "transit");
            intent.putExtra("bookId", account.get("i_mco_id").getAsString());
            intent.putExtra("provider_name", account.get("v_provider_name").getAsString());
            if(!account.get("v_hospital").isJsonNull()){
                intent.putExtra("v_hospital", account.get("v_hospital").getAsString());
            }else{
                intent.putExtra("v_hospital","");
            }

            // posted_at is written twice; the second write, from d_covid_test or the zero
            // timestamp, is the value the intent carries.
            if(!account.get("d_covid_specimen_collect").isJsonNull()) {
                System.out.println(">>>" + account.get("d_covid_specimen_collect").getAsString());
                intent.putExtra("posted_at", account.get("d_covid_specimen_collect").getAsString());
            }else{
                intent.putExtra("posted_at","0000-00-00 00:00:00");
            }

            if(!account.get("d_covid_test").isJsonNull()) {
                intent.putExtra("posted_at", account.get("d_covid_test").getAsString());
            }else{
                intent.putExtra("posted_at","0000-00-00 00:00:00");
            }

            account.get("vaccines").getAsJsonArray();

            // The vaccines array is wrapped as an object with one key, vaccines, and passed as a
            // JSON string extra, so the receiving screen has to parse it.
            JsonObject vaccines = new JsonObject();
            vaccines.add("vaccines",account.get("vaccines").getAsJsonArray());
            Log.i("json",vaccines.toString());
            intent.putExtra("vaccines", vaccines.toString());

            getActivity().startActivity(intent);
        }else{
            ToastUtils.showShort("No test results found");
        }
    }
}
