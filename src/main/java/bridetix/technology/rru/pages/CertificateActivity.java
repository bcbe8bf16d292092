/*
 * Fills the parts both certificate screens share: a subclass calls showCertificate from onCreate,
 * which sets the layout, binds every view, fills the header text from intent extras, sets the
 * valid mark and draws the QR code. The bound fields stay null until that call, so a subclass must
 * make it before it touches any of them, its own included. The QR payload is the channel prefix,
 * then bookId, "|", c_people_rid, ";", fullName, ";" and the tail the subclass passes.
 */
package bridetix.technology.rru.pages;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bridetix.technology.rru.R;
import bridetix.technology.rru.base.BaseActivity;
import bridetix.technology.rru.base.EncodingUtils;
import bridetix.technology.rru.base.utils.ChannelUtil;
import bridetix.technology.rru.base.utils.HeaderView;
import bridetix.technology.rru.base.utils.Utils;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * What the test and the vaccination certificate share: the header fields, the valid mark and the
 * QR code, from the extras CPQRCodeFragment and DependentQRCodeActivity put.
 */
abstract class CertificateActivity extends BaseActivity {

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

    /**
     * Sets the layout and fills the shared fields; the stamp shows the date part of stampTime
     * ("2021-06-01 10:20:30" gives "2021-06-01") and the QR code ends with qrTail.
     */
    protected void showCertificate(int layout, String title, String stampTime, String qrTail) {
        // The layout must be set before ButterKnife.bind, because bind looks the views up in it;
        // binding first would fail to find them.
        setContentView(layout);
        setWhiteStatusBar();
        ButterKnife.bind(this);

        headerView.setLeft(view -> finish());
        headerView.setBackgroundResource(R.color.white);
        headerView.setTitle_Main_Color(title);

        // The font is read from the assets on each call; subclasses reuse it by copying
        // validDate's typeface instead of loading it again.
        Typeface font_b = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Bold.ttf");
        certificate.setTypeface(font_b);
        validDate.setTypeface(font_b);

        Intent intent = getIntent();
        String c_people_rid = intent.getStringExtra("c_people_rid");
        String bookId = intent.getStringExtra("bookId");
        certificate.setText(bookId);
        localTitle.setText(intent.getStringExtra("v_country_name"));
        localBand.setText(intent.getStringExtra("people_type"));
        content1.setText(intent.getStringExtra("provider_name"));
        content2.setText(c_people_rid);
        content3.setText(intent.getStringExtra("reason"));
        doctor_name.setText(intent.getStringExtra("v_hospital"));
        // The split takes the text before the first space or "T", so "2021-06-01T10:20:30" also
        // gives "2021-06-01", and text with neither is shown whole.
        stampDate.setText(TextUtils.isEmpty(stampTime) ? "" : stampTime.split("[ T]")[0]);

        // Only the exact lowercase "valid" counts; a missing flag, "Valid" or any other text shows
        // NOT VALID, and calling equals on the literal keeps a null extra from throwing.
        boolean valid = "valid".equals(intent.getStringExtra("flag"));
        validDate.setText(valid ? "VALID" : "NOT VALID");
        covid_flag.setImageResource(valid ? R.drawable.ic_flag_valid : R.drawable.ic_flag_invalid);

        // The side in pixels: 160 dp at density 2 gives 160 * 2 + 0.5 = 320.5, cut to 320.
        int d = Utils.dp2px(this, 160);
        // With bookId "B1", c_people_rid "R9", fullName "Ann" and tail "Positive;", the payload is
        // the channel prefix followed by "B1|R9;Ann;Positive;"; a missing extra enters as the text
        // "null".
        certificateQRCode.setImageBitmap(EncodingUtils.createQRCode(ChannelUtil.channel_eacpass + bookId + "|"
                + c_people_rid + ";" + intent.getStringExtra("fullName") + ";" + qrTail, d, d, Color.BLACK));
    }
}
