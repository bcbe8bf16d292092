package bridetix.technology.rru.pages;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import bridetix.technology.rru.R;
import bridetix.technology.rru.base.BaseActivity;
import bridetix.technology.rru.base.EncodingUtils;
import bridetix.technology.rru.base.utils.ChannelUtil;
import bridetix.technology.rru.base.utils.HeaderView;
import bridetix.technology.rru.base.utils.Utils;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Shows the test certificate from the extras put by CPQRCodeFragment and DependentQRCodeActivity.
 */
public class CheckCertificateActivity extends BaseActivity {

    @BindView(R.id.header)
    HeaderView headerView;

    @BindView(R.id.content1)
    TextView content1;
    @BindView(R.id.resultLayout)
    View resultLayout;
    @BindView(R.id.certificate)
    TextView certificate;
    @BindView(R.id.localTitle)
    TextView localTitle;
    @BindView(R.id.localBand)
    TextView localBand;
    @BindView(R.id.content2)
    TextView content2;
    @BindView(R.id.content3)
    TextView content3;
    @BindView(R.id.stampDate)
    TextView stampDate;
    @BindView(R.id.doctor_name)
    TextView doctor_name;
    @BindView(R.id.localHeadTitle)
    LinearLayout localHeadTitle;
    @BindView(R.id.certificateTitle)
    TextView certificateTitle;
    @BindView(R.id.certificateQRCode)
    ImageView certificateQRCode;
    @BindView(R.id.covid_flag)
    ImageView covid_flag;
    @BindView(R.id.validDate)
    TextView validDate;

    @BindView(R.id._patientName)
    TextView _patientName;
    @BindView(R.id._clinicName)
    TextView _clinicName;
    @BindView(R.id._gender)
    TextView _gender;
    @BindView(R.id._passport)
    TextView _passport;
    @BindView(R.id._collectionDate)
    TextView _collectionDate;
    @BindView(R.id._testResult)
    TextView _testResult;
    @BindView(R.id._testRecordedDate)
    TextView _testRecordedDate;
    @BindView(R.id._testRecordedDate1)
    TextView _testRecordedDate1;
    @BindView(R.id._testType)
    TextView _testType;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_certificate);
        setWhiteStatusBar();
        ButterKnife.bind(this);

        headerView.setLeft(view -> finish());
        headerView.setBackgroundResource(R.color.white);
        headerView.setTitle_Main_Color("Test Certificate");

        Typeface font_b = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Bold.ttf");
        certificate.setTypeface(font_b);
        validDate.setTypeface(font_b);
        _testResult.setTypeface(font_b);

        Intent intent = getIntent();
        String fullName = intent.getStringExtra("fullName");
        String c_people_rid = intent.getStringExtra("c_people_rid");
        String bookId = intent.getStringExtra("bookId");
        String testResult = intent.getStringExtra("testResult");
        String testCollectedDate = intent.getStringExtra("testCollectedDate");

        _patientName.setText(fullName);
        _gender.setText(intent.getStringExtra("gender"));
        _passport.setText(intent.getStringExtra("passport"));
        _clinicName.setText(intent.getStringExtra("clinicName"));
        _testType.setText(intent.getStringExtra("testType"));
        _testResult.setText(testResult);
        _collectionDate.setText(Utils.parseDT(intent.getStringExtra("posted_at")));
        _testRecordedDate.setText(Utils.parseDT(testCollectedDate));
        _testRecordedDate1.setText(Utils.parseDT(testCollectedDate));

        certificate.setText(bookId);
        localTitle.setText(intent.getStringExtra("v_country_name"));
        localBand.setText(intent.getStringExtra("people_type"));
        content1.setText(intent.getStringExtra("provider_name"));
        content2.setText(c_people_rid);
        content3.setText(intent.getStringExtra("reason"));
        doctor_name.setText(intent.getStringExtra("v_hospital"));
        // "2021-06-01 10:20:30" gives "2021-06-01".
        stampDate.setText(TextUtils.isEmpty(testCollectedDate) ? "" : testCollectedDate.split("[ T]")[0]);

        boolean valid = "valid".equals(intent.getStringExtra("flag"));
        validDate.setText(valid ? "VALID" : "NOT VALID");
        covid_flag.setImageResource(valid ? R.drawable.ic_flag_valid : R.drawable.ic_flag_invalid);

        int d = Utils.dp2px(this, 160);
        certificateQRCode.setImageBitmap(EncodingUtils.createQRCode(
                ChannelUtil.channel_eacpass + bookId + "|" + c_people_rid + ";" + fullName + ";" + testResult + ";",
                d, d, Color.BLACK));
    }
}
