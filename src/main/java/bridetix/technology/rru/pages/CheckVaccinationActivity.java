/*
 * Shows a vaccination certificate: showCertificate gets posted_at as the stamp time and an empty
 * QR tail, then the "vaccines" JSON is parsed into an array whose first two entries fill the two
 * dose rows. A summary line counts every entry in the array, including those past the second.
 */
package bridetix.technology.rru.pages;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import bridetix.technology.rru.R;

import butterknife.BindView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Shows the vaccination certificate from the extras put by CPQRCodeFragment and
 * DependentQRCodeActivity. The doses come in the "vaccines" extra as {"vaccines":[...]}.
 */
public class CheckVaccinationActivity extends CertificateActivity {

    @BindView(R.id.vaccient_content)
    TextView vaccient_content;
    @BindView(R.id.wholeHome)
    LinearLayout wholeHome;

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
        Intent intent = getIntent();
        // No test result comes with a vaccination, so the code stops after the name.
        showCertificate(R.layout.activity_check_vaccination, "Vaccination Certificate", intent.getStringExtra("posted_at"), "");
        // Both dose titles reuse the bold font from validDate, which only exists after
        // showCertificate.
        does1_title.setTypeface(validDate.getTypeface());
        does2_title.setTypeface(validDate.getTypeface());

        String vaccinesJson = intent.getStringExtra("vaccines");
        // A null or empty extra becomes an empty array, so the screen shows zero doses rather than
        // failing to parse.
        JsonArray vaccines = TextUtils.isEmpty(vaccinesJson) ? new JsonArray()
                : JsonParser.parseString(vaccinesJson).getAsJsonObject().getAsJsonArray("vaccines");

        // The Dose 1 title is set even with no doses; its type and lot then keep whatever the
        // layout holds.
        does1_title.setText("Dose 1");
        if (vaccines.size() > 0) {
            JsonObject dose = vaccines.get(0).getAsJsonObject();
            does1_v2_type.setText(text(dose, "v_covid_vaccine_type"));
            does1_v2_lot.setText(text(dose, "v_covid_vaccine_lot_number"));
        }
        // The second dose row is shown only with two or more entries and hidden otherwise, so one
        // dose leaves no empty row.
        if (vaccines.size() > 1) {
            JsonObject dose = vaccines.get(1).getAsJsonObject();
            does2_title.setText("Dose 2");
            does2_v2_type.setText(text(dose, "v_covid_vaccine_type"));
            does2_v2_lot.setText(text(dose, "v_covid_vaccine_lot_number"));
            does2_content_zone.setVisibility(View.VISIBLE);
        } else {
            does2_content_zone.setVisibility(View.GONE);
        }
        // Gives "1 dose of COVID-19 vaccine recorded" for one entry, and "0 doses" or "3 doses"
        // for zero or three.
        vaccient_content.setText(vaccines.size() + (vaccines.size() == 1 ? " dose" : " doses") + " of COVID-19 vaccine recorded");
    }

    /**
     * The member as a string, or "" when it is missing or JSON null.
     */
    private String text(JsonObject object, String key) {
        JsonElement element = object.get(key);
        // A number member comes back as its text, so 4711 gives "4711".
        return element == null || element.isJsonNull() ? "" : element.getAsString();
    }
}
