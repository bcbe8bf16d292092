/*
 * Lets a signed-in officer change their password. onCreate binds the form, styles the header and
 * submit button, and hooks the button to performUpdate. performUpdate checks the fields in order
 * and stops with a toast at the first failure, then sends the officer id with the old and new
 * passwords. On success the new password is stored through ProfileUtils and the form is cleared;
 * on either outcome the progress dialog closes and the button is enabled again.
 */
package bridetix.technology.rru.pages;

import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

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

public class UpdatePasswordActivity extends BaseActivity {

    @BindView(R.id.header)
    HeaderView headerView;

    @BindView(R.id.etOldPassword)
    EditText etOldPassword;

    @BindView(R.id.etNewPassword)
    EditText etNewPassword;

    @BindView(R.id.etConfirmNewPassword)
    EditText etConfirmNewPassword;

    @BindView(R.id.btnSubmit)
    Button btnSubmit;

    /**
     * Passing the clicked view lets performUpdate disable that same button while the request runs.
     */
    private View.OnClickListener onSubmitListener = view -> performUpdate(view);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_password);
        setWhiteStatusBar();
        // This runs after setContentView because binding looks up the views in the window's
        // content.
        ButterKnife.bind(this);
        headerView.setLeft(view -> finish());
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Bold.ttf");
        btnSubmit.setTypeface(font);
        headerView.setBackgroundResource(R.color.white);

        headerView.setTitle_Main_Color("Update Password");
        btnSubmit.setOnClickListener(onSubmitListener);
    }

    /**
     * view may be null, in which case only the steps that disable and re-enable the button are
     * skipped.
     */
    private void performUpdate(View view) {
        if (TextUtils.isEmpty(this.etOldPassword.getText())) {
            ToastUtils.showShort("Old Password must not be empty");
            return;
        }
        if (TextUtils.isEmpty(this.etNewPassword.getText())) {
            ToastUtils.showShort("New Password must not be empty");
            return;
        }
        // A six-character password passes this check; a five-character one stops here.
        if (this.etNewPassword.getText().toString().length() < 6) {
            ToastUtils.showShort("New Password length must be greater than 6");
            return;
        }
        if (TextUtils.isEmpty(this.etConfirmNewPassword.getText())) {
            ToastUtils.showShort("Confirm New Password must not be empty");
            return;
        }
        if (this.etConfirmNewPassword.getText().toString().length() < 6) {
            ToastUtils.showShort("Confirm New Password length must be greater than 6");
            return;
        }
        // This comparison runs only after both fields pass the empty and length checks, so the
        // mismatch toast appears only for two well-formed entries.
        if (!this.etNewPassword.getText().toString().equals(this.etConfirmNewPassword.getText().toString())) {
            ToastUtils.showShort("New&Confirm password are inconsistent");
            return;
        }
        // The button is disabled before the request so repeated taps cannot send several updates;
        // both result handlers enable it again.
        if (view != null) {
            view.setEnabled(false);
        }
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Processing... Please wait.");
        progressDialog.show();
        Map<String,Object>data = App.getMetaRequestData();
        data.put("officer_id", ProfileUtils.getOfficerId());
        data.put("officer_password", this.etOldPassword.getText().toString());
        data.put("officer_new_password", this.etNewPassword.getText().toString());
        RECDTSApi.getAppDAService().updatePassword(data).compose(new NetTransformer<>(LoginBean.class)).subscribe(new NetSubscriber<LoginBean>(
                bean->{
                    if (view != null) {
                        view.setEnabled(true);
                    }
                    progressDialog.dismiss();
                    // Stores the text still in the new-password field, which is read before the
                    // fields are cleared below.
                    ProfileUtils.saveIdAndPassword(ProfileUtils.getOfficerId(), etNewPassword.getText().toString());
                    ToastUtils.showShort("Successfully change password");
                    etOldPassword.setText("");
                    etNewPassword.setText("");
                    etConfirmNewPassword.setText("");
                },e->{
                    progressDialog.dismiss();
                    ToastUtils.showShort(e.getMessage());
                    if (view != null) {
                        view.setEnabled(true);
                    }
                }
        ));
    }

    /**
     * This override and onDestroy only call the superclass.
     */
    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
