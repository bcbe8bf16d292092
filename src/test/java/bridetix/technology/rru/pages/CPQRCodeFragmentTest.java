/*
 * Checks the pass on tab 2 of the main screen: the QR text and colour it draws from profile, job
 * and health record, and the screens its buttons open. The QR is 0xFF294FE9 while the stub's
 * health record is as seeded. It is black when the server is down or the record's flag is
 * "expired". The certificate and vaccination buttons use the health record cached by the pass's
 * last load, and ask the server only when nothing is cached.
 */
package bridetix.technology.rru.pages;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import backendstub.BackendStub;
import bridetix.technology.rru.AppTestBase;
import bridetix.technology.rru.R;
import bridetix.technology.rru.base.api.Api;
import bridetix.technology.rru.base.utils.ProfileUtils;

import com.google.gson.JsonNull;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class CPQRCodeFragmentTest extends AppTestBase {

    private CPQRCodeFragment openPass(String officer, String jobId) {
        signIn(officer);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CPQRCodeFragment pass = Ui.tab(main, 2, CPQRCodeFragment.class);
        waitFor(() -> pass.llMain.getVisibility() == View.VISIBLE);
        if (jobId != null) {
            // The my-jobs tab marks the rows it lists as current; then the job is picked there,
            // and the pass takes it on its Refresh.
            waitFor(() -> !ProfileUtils.getCurrentJobId().isEmpty());
            // The chosen id is saved only after the my-jobs tab has written its own, so this write
            // is the one the pass reads on Refresh.
            ProfileUtils.saveCurrentJobId(jobId);
            pass.headerView.findViewById(R.id.flRefresh).performClick();
            waitFor(() -> pass.llMain.getVisibility() == View.VISIBLE);
        }
        return pass;
    }

    private static <T extends Activity> T opened(Class<T> type) {
        // These screens start only after a server answer, hence the wait before the started intent
        // is taken.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return startedActivity(type);
    }

    @Test
    public void passShowsHealthQrAndOpensBookingAndCertificates() throws Exception {
        CPQRCodeFragment pass = openPass("RRU1001", "301");
        // With job 301 current, the case part starts with 301. The second segment carries Import
        // plus the latest lot and dose count, which match the vaccination screen checked below.
        assertEquals(">>>;301|RRU1001|KE2024000117|11;Import|FH8023|2;Amani Wekesa;AK4821937;"
                + "0|PCR|2024-03-10 09:30:00|2024-03-11 14:12:00;", Ui.qrText(pass.barCode));
        assertEquals(0xFF294FE9, Ui.qrColour(pass.barCode));

        pass.booking_covid.performClick();
        // Booking opens WebViewActivity with HOST_ENDPOINT plus a path ending in the account's KE
        // number, passed in the URL extra. No wait is used, so the screen starts at once.
        assertEquals(Api.HOST_ENDPOINT + "booking/mobile/covid19/KE2024000117",
                startedActivity(WebViewActivity.class).getIntent().getStringExtra(WebViewActivity.URL));

        pass.goCertificateZone.performClick();
        CheckCertificateActivity test = opened(CheckCertificateActivity.class);
        // The expected text lists the views' texts in the order they are passed, separated by '|'.
        assertEquals("Amani Wekesa|MALE|28817364|PCR|NEGATIVE|52071|Kenya|Driver|KE2024000117|2024-03-10|VALID",
                Ui.texts(test._patientName, test._gender, test._passport, test._testType, test._testResult,
                        test.certificate, test.localTitle, test.localBand, test.content2, test.stampDate, test.validDate));
        // The certificate screen draws its own QR from the certificate number, KE number, name and
        // result.
        assertEquals(">>>;52071|KE2024000117;Amani Wekesa;NEGATIVE;", Ui.qrText(test.certificateQRCode));

        pass.goVaccine.performClick();
        CheckVaccinationActivity vaccination = opened(CheckVaccinationActivity.class);
        assertEquals("2 doses of COVID-19 vaccine recorded|AstraZeneca|FH8011|AstraZeneca|FH8023|52071|VALID",
                Ui.texts(vaccination.vaccient_content, vaccination.does1_v2_type, vaccination.does1_v2_lot,
                        vaccination.does2_v2_type, vaccination.does2_v2_lot, vaccination.certificate, vaccination.validDate));
        assertEquals(View.VISIBLE, vaccination.does2_content_zone.getVisibility());
    }

    @Test
    public void noJobAndServerDownDrawCaseOnlyThenMissingRecordsShowNoResults() throws Exception {
        // With the server stopped, the pass has no job and no health record. The QR loses its
        // health segment and is black, and the certificate button can only report the network
        // failure.
        server.stop();
        CPQRCodeFragment pass = openPass("RRU1001", null);
        assertEquals(">>>;|RRU1001|KE2024000117|11;Local||;Amani Wekesa;AK4821937;", Ui.qrText(pass.barCode));
        assertEquals(Color.BLACK, Ui.qrColour(pass.barCode));
        pass.goCertificateZone.performClick();
        waitForToast("Failed,please check network");

        // A new stub starts on the backend.port system property or the default port. Removing the
        // first account_health entry and expiring the first health record changes what the next
        // calls return.
        server = BackendStub.start(Integer.getInteger("backend.port", BackendStub.DEFAULT_PORT));
        server.db.getAsJsonArray("account_health").remove(0);
        server.db.getAsJsonArray("health").get(0).getAsJsonObject().addProperty("flag", "expired");
        pass.goVaccineZone.performClick(); // nothing cached while the server was down: asks it
        waitForToast("No test results found");

        pass.headerView.findViewById(R.id.flRefresh).performClick();
        waitFor(() -> pass.llMain.getVisibility() == View.VISIBLE);
        // After Refresh the health segment is back, but the QR stays black because the record is
        // now flagged "expired".
        assertEquals(">>>;|RRU1001|KE2024000117|11;Local|FH8023|2;Amani Wekesa;AK4821937;"
                + "0|PCR|2024-03-10 09:30:00|2024-03-11 14:12:00;", Ui.qrText(pass.barCode));
        assertEquals(Color.BLACK, Ui.qrColour(pass.barCode));

        // Now the refresh has cached the server's "account": null.
        waitFor(() -> ProfileUtils.getHealthCache() != null);
        // Resetting clears earlier toasts. No waitFor follows the click, so the answer must come
        // from the cached null without a server call.
        ShadowToast.reset();
        pass.goCertificateZone.performClick();
        assertEquals("No test results found", latestToast());
        ShadowToast.reset();
        pass.goVaccineZone.performClick();
        assertEquals("No test results found", latestToast());
    }

    @Test
    public void cachedRecordKeepsItsNullsForTheCertificates() {
        // RRU1002's record holds null fields. The certificate screen shows them as empty text, and
        // the screens open without a wait once the cache is filled.
        CPQRCodeFragment pass = openPass("RRU1002", null);
        waitFor(() -> ProfileUtils.getHealthCache() != null);
        pass.goCertificateZone.performClick();
        CheckCertificateActivity test = startedActivity(CheckCertificateActivity.class);
        assertEquals("Baraka Ssemwogerere||Antigen", Ui.texts(test._patientName, test._passport, test._testType));
        pass.goVaccineZone.performClick();
        CheckVaccinationActivity vaccination = startedActivity(CheckVaccinationActivity.class);
        assertEquals("Johnson & Johnson|JJ2207", Ui.texts(vaccination.does1_v2_type, vaccination.does1_v2_lot));
    }

    @Test
    public void recordWithoutATestStillDrawsItsQr() throws Exception {
        // A null collection time leaves the health segment's third field empty, yet the QR is
        // still drawn in 0xFF294FE9.
        server.db.getAsJsonArray("health").get(0).getAsJsonObject().add("d_covid_specimen_collect", JsonNull.INSTANCE);
        CPQRCodeFragment pass = openPass("RRU1001", null);
        assertEquals(">>>;|RRU1001|KE2024000117|11;Local|FH8023|2;Amani Wekesa;AK4821937;0|PCR||2024-03-11 14:12:00;",
                Ui.qrText(pass.barCode));
        assertEquals(0xFF294FE9, Ui.qrColour(pass.barCode));
    }
}
