/*
 * Shows the opening screen, where the user must tick an agreement checkbox before continuing.
 * onCreate binds the views, sets the fonts and hooks the start button to openLogin. openLogin
 * opens the login screen and records through ProfileUtils that the app has been used, but only
 * when the box is ticked; otherwise it shows a long toast.
 */
package bridetix.technology.rru.pages;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.Nullable;

import bridetix.technology.rru.R;
import bridetix.technology.rru.base.BaseActivity;
import bridetix.technology.rru.base.utils.ProfileUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;

public class StartActivity extends BaseActivity {

    @BindView(R.id.btnStart)
    Button btnStart;

    @BindView(R.id.ca_title)
    TextView ca_title;

    @BindView(R.id.item0)
    TextView item0;

    @BindView(R.id.item1)
    TextView item1;

    @BindView(R.id.item2)
    TextView item2;

    @BindView(R.id.item3)
    TextView item3;

    @BindView(R.id.checkbox_agreement)
    CheckBox checkbox_agreement;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_start);

        ButterKnife.bind(this);

        // The fonts are loaded from bundled assets, so these paths must match files in the assets
        // folder.
        Typeface font_l = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
        checkbox_agreement.setTypeface(font_l);
        ca_title.setTypeface(font_l);

        Typeface font_b = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Bold.ttf");
        btnStart.setTypeface(font_b);

        btnStart.setOnClickListener((View v) -> {
            openLogin();
        });

        setWhiteStatusBar();
    }

    protected void openLogin(){
        // The checkbox state is read at tap time, so nothing needs to track it.
        if(checkbox_agreement.isChecked()){
            Intent mainIntent = new Intent(this, LoginActivity.class);
            this.startActivity(mainIntent);

            // The used flag is recorded only on the path that opens the login screen.
            ProfileUtils.setUsed();
        }else{
            // An unticked box blocks the user, and this message is the only feedback.
            ToastUtils.showLong("Please accept to use EACPass for COVID-19 information sharing to proceed with EACPass registration");
        }
    }
}
