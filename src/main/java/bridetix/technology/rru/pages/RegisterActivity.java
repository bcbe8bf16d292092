/*
 * Runs the registration screen, which collects name, email, passport, mobile number, date of
 * birth, gender and nationality, then sends them to the register service. Two listeners keep the
 * form state in fields: the gender spinner sets i_gender and the country picker sets
 * select_country_code. The button handler reads both fields when it builds the request. The button
 * first checks that no text field is empty, shows a progress dialog, posts the parameters, and on
 * success shows a dialog whose OK button closes the screen. Tapping the date field opens a date
 * picker that writes the date back as year-month-day.
 */
package bridetix.technology.rru.pages;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;

import bridetix.technology.rru.R;
import bridetix.technology.rru.base.BaseActivity;
import bridetix.technology.rru.base.api.Api;
import bridetix.technology.rru.base.api.NetSubscriber;
import bridetix.technology.rru.base.api.NetTransformer;
import bridetix.technology.rru.base.utils.HeaderView;
import bridetix.technology.rru.base.utils.MCCUtil;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonObject;
import com.rilixtech.widget.countrycodepicker.Country;
import com.rilixtech.widget.countrycodepicker.CountryCodePicker;

import java.util.HashMap;

public class RegisterActivity extends BaseActivity {

    @BindView(R.id.header)
    HeaderView headerView;

    @BindView(R.id.people_first_name)
    EditText people_first_name;

    @BindView(R.id.people_last_name)
    EditText people_last_name;

    @BindView(R.id.people_email)
    EditText people_email;

    @BindView(R.id.people_passport)
    EditText people_passport;

    @BindView(R.id.mobile_no)
    EditText mobile_no;

    @BindView(R.id.dob)
    EditText dob;

    @BindView(R.id.btnLogin)
    Button btnLogin;

    @BindView(R.id.people_gender)
    Spinner people_gender;

    @BindView(R.id.ccp)
    CountryCodePicker ccp;

    /**
     * Gender code sent as i_gender; it starts as "0" and is changed only by the spinner listener.
     */
    private String i_gender = "0";
    /**
     * Nationality code sent as i_people_nationality; it keeps this default until a country is
     * picked, and is then replaced by the MCCUtil lookup for that country's ISO code.
     */
    private String select_country_code = "310";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_register);

        setWhiteStatusBar();

        // Binding must follow setContentView, because the annotated fields are looked up in the
        // layout it inflates and every line below uses them.
        ButterKnife.bind(this);

        // The header's left action simply closes this screen.
        headerView.setLeft((View v) -> {
            finish();
        });

        Typeface font_b = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Bold.ttf");
        Typeface font_l = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");

        btnLogin.setTypeface(font_b);
        ccp.setTypeFace(font_l);

        headerView.setBackgroundResource(R.color.white);
        headerView.setTitle_Main_Color(getResources().getString(R.string.page_login_btn_login));

        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.gender_code, android.R.layout.simple_spinner_dropdown_item);
        people_gender.setAdapter(adapter);
        people_gender.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                // Position 0 maps to "0" and position 1 to "1"; any other position leaves the
                // previous value in place.
                if(position==0){
                    i_gender = "0";
                }else if(position==1){
                    i_gender = "1";
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        btnLogin.setOnClickListener((View v) -> {

            // Keeps the nationality parameter from being sent empty by falling back to "0".
            if(TextUtils.isEmpty(select_country_code)){
                select_country_code = "0";
            }

            // Checks run in form order, and the first empty field shows a toast and aborts the
            // click; only emptiness is checked, not the format of the text.
            if(TextUtils.isEmpty(people_first_name.getText())){
                ToastUtils.showShort("First Name must not be empty");
                return;
            }

            if(TextUtils.isEmpty(people_last_name.getText())){
                ToastUtils.showShort("Last Name must not be empty");
                return;
            }

            if(TextUtils.isEmpty(people_email.getText())){
                ToastUtils.showShort("Email must not be empty");
                return;
            }

            if(TextUtils.isEmpty(people_passport.getText())){
                ToastUtils.showShort("Passport must not be empty");
                return;
            }

            if(TextUtils.isEmpty(mobile_no.getText())){
                ToastUtils.showShort("Mobile must not be empty");
                return;
            }

            if(TextUtils.isEmpty(dob.getText())){
                ToastUtils.showShort("Date of Birth must not be empty");
                return;
            }

            // The dialog is captured by both callbacks below, and each of them dismisses it.
            final ProgressDialog mProgDialog = new ProgressDialog(this);
            mProgDialog.setMessage(getString(R.string.progress_register));
            mProgDialog.show();

            // Each entry pairs a request field name with the raw text of its input, plus the two
            // codes held in fields.
            HashMap<String, String> params = new HashMap<>();
            params.put("v_people_first_name", people_first_name.getText().toString());
            params.put("v_people_last_name", people_last_name.getText().toString());
            params.put("v_people_email", people_email.getText().toString());
            params.put("v_people_passport", people_passport.getText().toString());
            params.put("i_people_nationality", select_country_code);
            params.put("v_mobile_no", mobile_no.getText().toString());
            params.put("d_dob", dob.getText().toString());
            params.put("i_gender", i_gender);

            // NetTransformer maps the reply to a JsonObject, and NetSubscriber routes it to the
            // first lambda on success or to the second on error.
            Api.getRectsMCOService().register(
                    params
            ).compose(new NetTransformer<>(JsonObject.class))
                    .subscribe(new NetSubscriber<JsonObject>(
                            (response) -> {
                                // v is the tapped button; it is re-enabled so that the form can be
                                // submitted again.
                                if(v!=null){
                                    v.setEnabled(true);
                                }

                                mProgDialog.dismiss();

                                // The success path does not read the response; it only echoes the
                                // entered email, and OK finishes this activity.
                                new AlertDialog.Builder(this)
                                        .setTitle("Information")
                                        .setIcon(R.drawable.eac)
                                        .setMessage("Thank you for registering with EACPass, your credentials password will be email to "+people_email.getText().toString())
                                        .setPositiveButton("OK", (dialogInterface, i) -> {
                                            finish();
                                        }).create().show();

                            }
                            ,(e)->{
                                mProgDialog.dismiss();
                                // The error path shows the exception's message and leaves the form
                                // filled in so the user can retry.
                                ToastUtils.showShort(
                                        e.getMessage()
                                );

                                if(v!=null){
                                    v.setEnabled(true);
                                }
                            }
                    ))
            ;

        });

        ccp.setOnCountryChangeListener(new CountryCodePicker.OnCountryChangeListener() {
            @Override
            public void onCountrySelected(Country selectedCountry) {
                // A null ISO keeps the previous code; the ISO is upper-cased before the MCCUtil
                // lookup.
                if(selectedCountry.getIso()!=null){
                    select_country_code = MCCUtil.getMCCByISO(selectedCountry.getIso().toUpperCase());
                }
            }
        });

        // Tapping the date field opens a dialog instead of taking typed input.
        dob.setOnClickListener((View v) -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            LayoutInflater inflater = getLayoutInflater();
            LinearLayout dateDialogView = (LinearLayout) inflater.inflate(R.layout.diaglog_date, null);

            final DatePicker picker = dateDialogView.findViewById(R.id.date_picker);
            // Hides the calendar so only the picker's own controls remain.
            picker.setCalendarViewShown(false);

            builder.setView(dateDialogView);
            builder.setTitle("Select Day Of Birth");
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    int year = picker.getYear();
                    // DatePicker months are zero-based, so one is added to get the calendar month.
                    int month = picker.getMonth()+1;
                    int day = picker.getDayOfMonth();

                    String newm = ""+month;
                    String newd = ""+day;

                    // Single digits get a leading zero, so 5 March 1990 comes out as month 2+1=3
                    // and day 5, which gives "1990-03-05".
                    if (month < 10) {
                        newm = "0"+month;
                    }

                    if (day < 10) {
                        newd = "0"+day;
                    }

                    dob.setText(year + "-" + newm + "-" + newd);
                    dialog.cancel();
                }
            });
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int id)
                {
                    dialog.cancel();
                }
            });
            builder.create().show();
        });
    }

    /**
     * Fills the given spinner with a fixed country list whose last entry, "Nationality", acts as a
     * hint instead of a choice.
     */
    private void initSpinner(Activity activity, Spinner spinner){
        // The last item is hidden from the list and shown as the hint
        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_dropdown_item) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                // This branch targets the hint position and shows its text as a hint instead of as
                // the item text.
                if (position == getCount()) {
                    ((TextView)v.findViewById(android.R.id.text1)).setText("");
                    ((TextView)v.findViewById(android.R.id.text1)).setHint(getItem(getCount()));
                }
                return v;
            }
            @Override
            public int getCount() {
                // Reporting one fewer item hides the last entry from the list: with 7 added items
                // the spinner sees 6.
                return super.getCount()-1;
            }
        };
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        adapter.add("Rwanda");
        adapter.add("Kenya");
        adapter.add("Tanzania");
        adapter.add("Uganda");
        adapter.add("Burundi");
        adapter.add("DRC");
        adapter.add("Nationality");
        spinner.setAdapter(adapter);
        // getCount returns 6 here, so index 6, the hidden "Nationality" entry, is selected as the
        // initial hint.
        spinner.setSelection(adapter.getCount());
    }
}
