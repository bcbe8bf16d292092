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

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Shows the vaccination certificate from the extras put by CPQRCodeFragment and
 * DependentQRCodeActivity. The doses come in the "vaccines" extra as {"vaccines":[...]}.
 */
public class CheckVaccinationActivity extends BaseActivity {

    @BindView(R.id.header)
    HeaderView headerView;

    @BindView(R.id.content1)
    TextView content1;
    @BindView(R.id.vaccient_content)
    TextView vaccient_content;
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
    @BindView(R.id.wholeHome)
    LinearLayout wholeHome;
    @BindView(R.id.certificateTitle)
    TextView certificateTitle;
    @BindView(R.id.certificateQRCode)
    ImageView certificateQRCode;
    @BindView(R.id.covid_flag)
    ImageView covid_flag;
    @BindView(R.id.validDate)
    TextView validDate;

    @BindView(R.id.does1_title)
    TextView does1_title;
    @BindView(R.id.does1_v2_type)
    TextView does1_v2_type;
    @BindView(R.id.does1_v2_lot)
    TextView does1_v2_lot;
    @BindView(R.id.does2_title)
    TextView does2_title;
    @BindView(R.id.does2_v2_type)
    TextView does2_v2_type;
    @BindView(R.id.does2_v2_lot)
    TextView does2_v2_lot;
    @BindView(R.id.does2_content_zone)
    LinearLayout does2_content_zone;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_vaccination);
        setWhiteStatusBar();
        ButterKnife.bind(this);

        headerView.setLeft(view -> finish());
        headerView.setBackgroundResource(R.color.white);
        headerView.setTitle_Main_Color("Vaccination Certificate");

        Typeface font_b = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Bold.ttf");
        certificate.setTypeface(font_b);
        validDate.setTypeface(font_b);
        does1_title.setTypeface(font_b);
        does2_title.setTypeface(font_b);

        Intent intent = getIntent();
        String fullName = intent.getStringExtra("fullName");
        String c_people_rid = intent.getStringExtra("c_people_rid");
        String bookId = intent.getStringExtra("bookId");
        String postedAt = intent.getStringExtra("posted_at");

        certificate.setText(bookId);
        localTitle.setText(intent.getStringExtra("v_country_name"));
        localBand.setText(intent.getStringExtra("people_type"));
        content1.setText(intent.getStringExtra("provider_name"));
        content2.setText(c_people_rid);
        content3.setText(intent.getStringExtra("reason"));
        doctor_name.setText(intent.getStringExtra("v_hospital"));
        // "2021-06-01 10:20:30" gives "2021-06-01".
        stampDate.setText(TextUtils.isEmpty(postedAt) ? "" : postedAt.split("[ T]")[0]);

        boolean valid = "valid".equals(intent.getStringExtra("flag"));
        validDate.setText(valid ? "VALID" : "NOT VALID");
        covid_flag.setImageResource(valid ? R.drawable.ic_flag_valid : R.drawable.ic_flag_invalid);

        // No test result comes with a vaccination, so the code stops after the name.
        int d = Utils.dp2px(this, 160);
        certificateQRCode.setImageBitmap(EncodingUtils.createQRCode(
                ChannelUtil.channel_eacpass + bookId + "|" + c_people_rid + ";" + fullName + ";",
                d, d, Color.BLACK));

        String vaccinesJson = intent.getStringExtra("vaccines");
        JsonArray vaccines = TextUtils.isEmpty(vaccinesJson) ? new JsonArray()
                : JsonParser.parseString(vaccinesJson).getAsJsonObject().getAsJsonArray("vaccines");

        does1_title.setText("Dose 1");
        if (vaccines.size() > 0) {
            JsonObject dose = vaccines.get(0).getAsJsonObject();
            does1_v2_type.setText(text(dose, "v_covid_vaccine_type"));
            does1_v2_lot.setText(text(dose, "v_covid_vaccine_lot_number"));
        }
        if (vaccines.size() > 1) {
            JsonObject dose = vaccines.get(1).getAsJsonObject();
            does2_title.setText("Dose 2");
            does2_v2_type.setText(text(dose, "v_covid_vaccine_type"));
            does2_v2_lot.setText(text(dose, "v_covid_vaccine_lot_number"));
            does2_content_zone.setVisibility(View.VISIBLE);
        } else {
            does2_content_zone.setVisibility(View.GONE);
        }
        vaccient_content.setText(vaccines.size() + (vaccines.size() == 1 ? " dose" : " doses") + " of COVID-19 vaccine recorded");
    }

    /**
     * The member as a string, or "" when it is missing or JSON null.
     */
    private String text(JsonObject object, String key) {
        JsonElement element = object.get(key);
        return element == null || element.isJsonNull() ? "" : element.getAsString();
    }
}
