/*
 * Checks the dependents tab, tab 3. Adding a dependent goes through DependentProfileActivity: a
 * check on the device first, then the server's duplicate-passport answer, then a reload when the
 * main screen resumes. Each dependent's QR screen is checked along with the certificate and
 * vaccination screens it opens. main is kept as a controller so the test can pause and resume the
 * main screen around the add screen.
 */
package bridetix.technology.rru.pages;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.DatePicker;

import bridetix.technology.rru.AppTestBase;
import bridetix.technology.rru.R;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class DependentTest extends AppTestBase {

    private ActivityController<MainActivity> main;

    private DependentFragment openDependents() {
        signIn("RRU1001");
        main = Robolectric.buildActivity(MainActivity.class).setup();
        DependentFragment list = Ui.tab(main.get(), 3, DependentFragment.class);
        // RRU1001 has two dependents in the stub, so the list is ready once the adapter holds two.
        waitFor(() -> list.mAdapter.getItemCount() == 2);
        return list;
    }

    private static <T extends Activity> T opened(Class<T> type) {
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return startedActivity(type);
    }

    @Test
    public void addedDependentReachesServerAndListReloadsOnReturn() {
        DependentFragment list = openDependents();
        list.headerView.findViewById(R.id.flAdd).performClick();
        // Pausing main while the add screen opens lets the later resume follow the path of
        // returning from it, and that path reloads the list.
        main.pause();
        DependentProfileActivity add = startedActivity(DependentProfileActivity.class);
        add.btnSubmit.performClick();
        // Empty fields are caught on the device: the toast names the first name and appears
        // without any wait.
        assertEquals("first name can not be empty", latestToast());

        add.etFirstName.setText("Neema");
        add.etLastName.setText("Wekesa");
        add.etPassportNo.setText("AK5530218"); // Zawadi's
        add.etBirthday.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((DatePicker) dialog.findViewById(R.id.date_picker)).updateDate(2015, 2, 7);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the looper applies the picked date before the next submit.
        shadowOf(Looper.getMainLooper()).idle();
        add.btnSubmit.performClick();
        // The server refuses a passport that a dependent already holds, and its message is shown
        // unchanged.
        waitForToast("A dependent with passport AK5530218 is already registered");

        add.etPassportNo.setText("AK5530220");
        add.btnSubmit.performClick();
        waitForToast("Successfully add dependent");
        // The new dependent is the third entry and is tied to the officer's KE number through
        // owner_rid.
        JsonObject added = server.db.getAsJsonArray("dependents").get(2).getAsJsonObject();
        assertEquals("KE2024000117", added.get("owner_rid").getAsString());
        assertEquals("2015-03-07", added.get("d_dob").getAsString());

        // Resuming main reloads the list, which now has three rows.
        main.resume();
        waitFor(() -> list.mAdapter.getItemCount() == 3);
    }

    @Test
    public void dependentQrOpensCertificatesOrSaysNoResults() throws Exception {
        DependentFragment list = openDependents();
        list.dependentList.findViewHolderForAdapterPosition(0).itemView.performClick();
        DependentQRCodeActivity zawadi = startedActivity(DependentQRCodeActivity.class);
        waitFor(() -> zawadi.llMain.getVisibility() == View.VISIBLE);
        // A dependent's case part starts with 0 and its own SD and KE numbers. The same segments
        // as the officer's pass follow.
        assertEquals(">>>;0|SD-501|KE2024000561|501;Local|EW0195|2;Zawadi Wekesa;AK5530218;"
                + "0|PCR|2024-03-09 11:00:00|2024-03-10 10:20:00;", Ui.qrText(zawadi.barCode));
        assertEquals(0xFF294FE9, Ui.qrColour(zawadi.barCode));

        zawadi.goCertificate.performClick();
        CheckCertificateActivity test = opened(CheckCertificateActivity.class);
        assertEquals("Zawadi Wekesa|FEMALE|39104452|NEGATIVE|Turn-Boy|KE2024000561",
                Ui.texts(test._patientName, test._gender, test._passport, test._testResult, test.localBand, test.content2));
        zawadi.goVaccine.performClick();
        CheckVaccinationActivity vaccination = opened(CheckVaccinationActivity.class);
        assertEquals("Pfizer|EW0170|Pfizer|EW0195|52075", Ui.texts(vaccination.does1_v2_type,
                vaccination.does1_v2_lot, vaccination.does2_v2_type, vaccination.does2_v2_lot, vaccination.certificate));
        // Taken, but no result posted yet.
        server.db.getAsJsonArray("account_health").get(2).getAsJsonObject().add("d_update_time", JsonNull.INSTANCE);
        zawadi.goCertificate.performClick();
        test = opened(CheckCertificateActivity.class);
        assertEquals("Zawadi Wekesa||", Ui.texts(test._patientName, test._testResult, test._testRecordedDate));

        list.dependentList.findViewHolderForAdapterPosition(1).itemView.performClick();
        DependentQRCodeActivity imani = startedActivity(DependentQRCodeActivity.class);
        waitFor(() -> imani.llMain.getVisibility() == View.VISIBLE);
        // Imani has no health record, so there is no health segment, the QR is black and the
        // certificate button only shows a toast.
        assertEquals(">>>;0|SD-502|KE2024000562|502;Local||;Imani Wekesa;AK5530219;", Ui.qrText(imani.barCode));
        assertEquals(Color.BLACK, Ui.qrColour(imani.barCode));
        imani.goCertificate.performClick();
        waitForToast("No test results found");
    }
}
