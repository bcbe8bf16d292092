/*
 * Signs an officer in from two starting points: the button, after checking both fields are filled,
 * and the fingerprint icon, which reuses the stored pair. Both go through login, which disables
 * the tapped view, shows a progress dialog and sends the id and password added to the app's meta
 * request data. On success it saves the pair and profile, opens MainActivity and finishes this
 * screen; on failure it toasts the error and enables the view again.
 */
package bridetix.technology.rru.pages;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;

import bridetix.technology.rru.R;
import bridetix.technology.rru.base.App;
import bridetix.technology.rru.base.BaseActivity;
import bridetix.technology.rru.base.api.NetSubscriber;
import bridetix.technology.rru.base.api.NetTransformer;
import bridetix.technology.rru.base.api.RECDTSApi;
import bridetix.technology.rru.base.api.bean.LoginBean;
import bridetix.technology.rru.base.utils.ProfileUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;

import java.util.Map;

/**
 * Sign-in with officer id and password. A successful sign-in stores the pair and the profile and
 * opens MainActivity.
 */
public class LoginActivity extends BaseActivity {

    @BindView(R.id.etUsername)
    EditText etUsername;

    @BindView(R.id.etPassword)
    EditText etPassword;

    @BindView(R.id.btnLogin)
    Button btnLogin;

    @BindView(R.id.countryCode)
    Spinner countryCode;

    @BindView(R.id.etPhoneNumber)
    EditText etPhoneNumber;

    @BindView(R.id.ivFinger)
    ImageView ivFinger;

    @BindView(R.id.ca_title)
    TextView ca_title;

    @BindView(R.id.toRegister)
    TextView goRegister;

    @BindView(R.id.toResetPassword)
    TextView toResetPassword;

    @BindView(R.id.passwordAgainZone)
    LinearLayout passwordAgainZone;

    @BindView(R.id.etPhoneNumber2)
    EditText etPhoneNumber2;

    @BindView(R.id.loginLayout)
    LinearLayout loginLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setWhiteStatusBar();
        ButterKnife.bind(this);

        Typeface font_b = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Bold.ttf");
        Typeface font_l = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
        btnLogin.setTypeface(font_b);
        ca_title.setTypeface(font_l);
        etUsername.setTypeface(font_l);
        etPassword.setTypeface(font_l);

        LoginActivity self = this;
        btnLogin.setOnClickListener(view -> {
            // TextUtils.isEmpty treats null or zero-length text as empty; text of only spaces
            // passes, as nothing is trimmed.
            if (TextUtils.isEmpty(self.etUsername.getText())) {
                ToastUtils.showShort("Username must not be empty");
                return;
            }
            if (TextUtils.isEmpty(self.etPassword.getText())) {
                ToastUtils.showShort("Password must not be empty");
                return;
            }
            // The button is passed as the view, so it stays disabled while the request runs and a
            // second tap cannot send a second sign-in.
            self.login(self.etUsername.getText().toString(), self.etPassword.getText().toString(), view);
        });

        // Register opens without finishing this screen, so Back returns here.
        goRegister.setOnClickListener(view -> startActivity(new Intent(self, RegisterActivity.class)));
    }

    /**
     * Signs in again with the id and password stored by the last successful sign-in.
     */
    @OnClick(R.id.ivFinger)
    public void onViewClicked(View view) {
        // The pair read here is the one login saves after a successful answer.
        String officerId = ProfileUtils.getOfficerId();
        String officerPassword = ProfileUtils.getOfficerPassword();
        // If either part is missing, no request is sent.
        if (TextUtils.isEmpty(officerId) || TextUtils.isEmpty(officerPassword)) {
            ToastUtils.showShort("No saved account, please sign in with your username and password first");
            return;
        }
        login(officerId, officerPassword, view);
    }

    /**
     * view may be null; then nothing is disabled or enabled again, and the rest of the sign-in
     * runs as usual.
     */
    private void login(String officerId, String officerPassword, View view) {
        if (view != null) {
            view.setEnabled(false);
        }
        LoginActivity self = this;
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Signing in... Please wait.");
        progressDialog.show();

        // The officer fields are put into the map App returns, next to whatever meta fields it
        // already holds.
        Map<String, String> data = App.getMetaRequestData();
        data.put("officer_id", officerId);
        data.put("officer_password", officerPassword);
        RECDTSApi.getAppDAService().login(data)
                .compose(new NetTransformer<>(LoginBean.class))
                .subscribe(new NetSubscriber<LoginBean>(bean -> {
                    // Both answers dismiss the dialog and enable the view first, so neither path
                    // leaves the screen blocked.
                    progressDialog.dismiss();
                    if (view != null) {
                        view.setEnabled(true);
                    }
                    // Saved before MainActivity starts, so the fingerprint sign-in and the next
                    // screens find the officer and profile.
                    ProfileUtils.saveIdAndPassword(officerId, officerPassword);
                    ProfileUtils.saveProfile(bean.profile);
                    self.startActivity(new Intent(self, MainActivity.class));
                    // Finishing drops this screen from the back stack, so Back from MainActivity
                    // does not return to sign-in.
                    self.finish();
                }, e -> {
                    progressDialog.dismiss();
                    if (view != null) {
                        view.setEnabled(true);
                    }
                    // The toast shows the error's own message text.
                    ToastUtils.showShort(e.getMessage());
                }));
    }
}
