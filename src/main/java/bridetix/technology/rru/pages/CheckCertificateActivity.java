/*
 * Shows a test certificate: it reads the result and collection time, passes them to
 * showCertificate as the stamp time and the QR tail, and then fills the test fields, which exist
 * only once that call has bound the views.
 */
package bridetix.technology.rru.pages;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import bridetix.technology.rru.R;
import bridetix.technology.rru.base.utils.Utils;

import butterknife.BindView;

/**
 * Shows the test certificate from the extras put by CPQRCodeFragment and DependentQRCodeActivity.
 */
public class CheckCertificateActivity extends CertificateActivity {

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
        Intent intent = getIntent();
        String testResult = intent.getStringExtra("testResult");
        String testCollectedDate = intent.getStringExtra("testCollectedDate");
        // The tail is the result plus ";", so the QR text ends "...;Ann;Positive;"; a missing
        // result gives "null;".
        showCertificate(R.layout.activity_check_certificate, "Test Certificate", testCollectedDate, testResult + ";");

        // Copies the bold font showCertificate set on validDate, so this line must come after that
        // call.
        _testResult.setTypeface(validDate.getTypeface());
        _patientName.setText(intent.getStringExtra("fullName"));
        _gender.setText(intent.getStringExtra("gender"));
        _passport.setText(intent.getStringExtra("passport"));
        _clinicName.setText(intent.getStringExtra("clinicName"));
        _testType.setText(intent.getStringExtra("testType"));
        _testResult.setText(testResult);
        // The collection date comes from posted_at, while both recorded-date fields show the same
        // parsed testCollectedDate.
        _collectionDate.setText(Utils.parseDT(intent.getStringExtra("posted_at")));
        _testRecordedDate.setText(Utils.parseDT(testCollectedDate));
        _testRecordedDate1.setText(Utils.parseDT(testCollectedDate));
    }
}
