/*
 * Shows a form for registering a dependent under the logged-in profile. The birthday is picked
 * through a DatePicker dialog and written as zero-padded year-month-day text. Submitting checks
 * the four fields, disables the button, shows a progress dialog and sends dependentRegister. On
 * success the form is cleared and ProfileUtils' dependent flag is set, so DependentFragment
 * reloads on resume. On failure the error is shown, the fields are kept and the button is
 * re-enabled.
 */
package bridetix.technology.rru.pages;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import bridetix.technology.rru.R;
import bridetix.technology.rru.base.App;
import bridetix.technology.rru.base.BaseActivity;
import bridetix.technology.rru.base.api.NetSubscriber;
import bridetix.technology.rru.base.api.NetTransformer;
import bridetix.technology.rru.base.api.RECDTSApi;
import bridetix.technology.rru.base.api.bean.LoginBean;
import bridetix.technology.rru.base.utils.HeaderView;
import bridetix.technology.rru.base.utils.ProfileUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;

import java.util.Map;

public class DependentProfileActivity extends BaseActivity {

    @BindView(R.id.header)
    HeaderView headerView;
    @BindView(R.id.etFirstName)
    EditText etFirstName;
    @BindView(R.id.etLastName)
    EditText etLastName;
    @BindView(R.id.etPassportNo)
    EditText etPassportNo;
    @BindView(R.id.etBirthday)
    EditText etBirthday;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dependent_profile);
        setWhiteStatusBar();
        // Must follow setContentView, because the generated binding looks up views in the window's
        // decor view.
        ButterKnife.bind(this);

        headerView.setLeft(v -> {
            this.finish();
        });

        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Bold.ttf");
        btnSubmit.setTypeface(font);
        headerView.setBackgroundResource(R.color.white);
        headerView.setTitle_Main_Color(getString(R.string.page_dependent_add));
        btnSubmit.setOnClickListener(onAddDependentListener);

        // The birthday is set only through this dialog's OK button.
        etBirthday.setOnClickListener(v -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(DependentProfileActivity.this);
            LinearLayout calendarView = (LinearLayout) getLayoutInflater().inflate(R.layout.diaglog_date, null);

            final DatePicker picker = calendarView.findViewById(R.id.date_picker);
            // Hides the calendar so the picker shows only its spinners.
            picker.setCalendarViewShown(false);
            builder.setView(calendarView);

            builder.setTitle("Select Day Of Birth");
            builder.setPositiveButton("OK",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            int year = picker.getYear();
                            // DatePicker months are zero-based, so March arrives as 2 and becomes
                            // 3.
                            int monthOfYear = picker.getMonth();
                            monthOfYear = monthOfYear + 1;
                            int dayOfMonth = picker.getDayOfMonth();
                            String month = monthOfYear + "";
                            // Single digits get a leading zero, so 7 March 2001 becomes
                            // "2001-03-07".
                            if (monthOfYear < 10)
                                month = "0" + month;
                            String day = dayOfMonth + "";
                            if (dayOfMonth < 10)
                                day = "0" + day;
                            etBirthday.setText(year + "-" + month + "-" + day);
                            dialog.cancel();
                        }
                    });
            builder.setNegativeButton("Cancel",
                    new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
            builder.create().show();
        });
    }

    /**
     * A field so it exists before onCreate attaches it to btnSubmit. The view passed in is that
     * button.
     */
    private View.OnClickListener onAddDependentListener = view -> {
        // Fields are checked in this order, and the first empty one shows a toast and stops the
        // submit. Text made only of spaces counts as filled.
        if (TextUtils.isEmpty(etFirstName.getText())) {
            ToastUtils.showShort("first name can not be empty");
            return;
        }
        if (TextUtils.isEmpty(etLastName.getText())) {
            ToastUtils.showShort("last name can not be empty");
            return;
        }
        if (TextUtils.isEmpty(etPassportNo.getText())) {
            ToastUtils.showShort("passport NO can not be empty");
            return;
        }
        if (TextUtils.isEmpty(etBirthday.getText())) {
            ToastUtils.showShort("day of birth can not be empty");
            return;
        }
        // Blocks repeat taps until either callback re-enables the button.
        if (view != null)
            view.setEnabled(false);


        ProgressDialog progressDialog = new ProgressDialog(DependentProfileActivity.this);
        progressDialog.setMessage("Processing... Please wait.");
        progressDialog.show();

        // 处理个人登记逻辑
        Map<String, Object> map = App.getMetaRequestData();
        // Form fields are added to the map returned by App.getMetaRequestData. The owner rid comes
        // from ProfileUtils.getProfile.
        map.put("c_people_rid", ProfileUtils.getProfile().c_people_rid);
        map.put("v_people_passport", etPassportNo.getText().toString());
        map.put("v_people_first_name", etFirstName.getText().toString());
        map.put("v_people_last_name", etLastName.getText().toString());
        map.put("d_dob", etBirthday.getText().toString());
        // The response is mapped to LoginBean, but the success path does not read its contents.
        RECDTSApi.getAppDAService().dependentRegister(map)
                .compose(new NetTransformer<>(LoginBean.class))
                .subscribe(new NetSubscriber<>(userProfileResponseBean -> {
                    if (view != null)
                        view.setEnabled(true);
                    progressDialog.dismiss();
                    ToastUtils.showShort("Successfully add dependent");
                    etPassportNo.setText("");
                    etFirstName.setText("");
                    etLastName.setText("");
                    etBirthday.setText("");
                    // Read by DependentFragment.onResume to decide whether to reload its list.
                    ProfileUtils.setDependentFlag();
                }, error -> {
                    // The entered values stay in place so the user can submit again.
                    progressDialog.dismiss();
                    ToastUtils.showShort(error.getMessage());
                    if (view != null)
                        view.setEnabled(true);
                }));
    };

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
