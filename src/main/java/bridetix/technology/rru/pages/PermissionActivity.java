/*
 * Shows a start screen with three radio buttons whose labels are built from string resources as
 * HTML, plus a start button. Pressing start calls requestPermissions, which only calls openLogin;
 * that opens LoginActivity and then calls ProfileUtils.setUsed. The header's left action finishes
 * the activity, and ButterKnife fills the bound fields once the layout is set.
 */
package bridetix.technology.rru.pages;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.Nullable;

import bridetix.technology.rru.R;
import bridetix.technology.rru.base.BaseActivity;
import bridetix.technology.rru.base.utils.HeaderView;
import bridetix.technology.rru.base.utils.ProfileUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

public class PermissionActivity extends BaseActivity {

    @BindView(R.id.header)HeaderView headerView;

    @BindView(R.id.btnStart) ImageView btnStart;

    @BindView(R.id.rb_btn1) RadioButton rb_btn1;
    @BindView(R.id.rb_btn2)RadioButton rb_btn2;
    @BindView(R.id.rb_btn3)RadioButton rb_btn3;

    @BindView(R.id.permission_title)TextView permission_title;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission);
        // Binding must come after setContentView, because the views are looked up in the window's
        // view tree; before this line every bound field is null.
        ButterKnife.bind(this);
        headerView.setLeft(v->finish());
        headerView.setBackgroundResource(R.color.white);
        btnStart.setOnClickListener(v->requestPermissions());

        // Each label is made of three resource strings: the first in bold, the second in grey on
        // the same line, and the third in grey after a line break. Html.fromHtml turns this markup
        // into styled text for the RadioButton.
        String htmlText = "<strong>"+getResources().getString(R.string.page_permission_radio1_text1)+"</strong> <font color='grey'>"+getResources().getString(R.string.page_permission_radio1_text2)+"</font>" +
                " <br>  <font color='grey' size='9px'>"+getResources().getString(R.string.page_permission_radio1_text3)+"</font>";
        rb_btn1.setText(Html.fromHtml(htmlText));

       htmlText = "<strong>"+getResources().getString(R.string.page_permission_radio2_text1)+"</strong> <font color='grey'>"+getResources().getString(R.string.page_permission_radio2_text2)+"</font>" +
                " <br>  <font color='grey' size='9px'>"+getResources().getString(R.string.page_permission_radio2_text3)+"</font>";
        rb_btn2.setText(Html.fromHtml(htmlText));

        htmlText =  "<strong>"+getResources().getString(R.string.page_permission_radio3_text1)+"</strong> <font color='grey'>"+getResources().getString(R.string.page_permission_radio3_text2)+"</font>" +
                " <br>  <font color='grey' size='9px'>"+getResources().getString(R.string.page_permission_radio3_text3)+"</font>";
        rb_btn3.setText(Html.fromHtml(htmlText));

        setWhiteStatusBar();

        // createFromAsset reads the font from the APK assets and throws if the file is missing.
        Typeface face = Typeface.createFromAsset(getAssets(),"fonts/Roboto-Bold.ttf");
        permission_title.setTypeface(face);
    }

    protected void openLogin(){
        startActivity(new Intent(this,LoginActivity.class));
        ProfileUtils.setUsed();
    }

    /**
     * No runtime permission is requested here; the method only forwards to openLogin.
     */
    public void requestPermissions() {
        openLogin();
    }

}
