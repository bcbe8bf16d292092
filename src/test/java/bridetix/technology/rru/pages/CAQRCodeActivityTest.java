/*
 * Checks the standalone QR screen. With a signed-in profile it draws the full health QR text with
 * an empty job field; with only id and password stored it draws just the case part. It also checks
 * that logging out shuts down the executor set through App.setThread and opens LoginActivity, and
 * that destroying the screen stops its timer.
 */
package bridetix.technology.rru.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import bridetix.technology.rru.AppTestBase;
import bridetix.technology.rru.base.App;
import bridetix.technology.rru.base.utils.ProfileUtils;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class CAQRCodeActivityTest extends AppTestBase {

    @Test
    public void drawsHealthQrWithoutAJobAndLogsOut() throws Exception {
        signIn("RRU1001");
        CAQRCodeActivity page = Robolectric.buildActivity(CAQRCodeActivity.class).setup().get();
        waitFor(() -> page.llMain.getVisibility() == View.VISIBLE);
        // The job field before the first pipe is empty because no current job is set. After the
        // case part come a Local segment, the name, the passport number and the health segment.
        assertEquals(">>>;|RRU1001|KE2024000117|11;Local;Amani Wekesa;AK4821937;"
                + "0|PCR|2024-03-10 09:30:00|2024-03-11 14:12:00;", Ui.qrText(page.barCode));

        ScheduledExecutorService refresher = Executors.newSingleThreadScheduledExecutor();
        // Giving App a fresh executor lets the test observe that logout shuts it down.
        App.setThread(refresher);
        page.llLogOut.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the posted logout work before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        startedActivity(LoginActivity.class);
        assertTrue(page.isFinishing());
        assertTrue(refresher.isShutdown());
    }

    @Test
    public void withoutAStoredProfileDrawsTheCaseAndLeavingStopsTheTimer() throws Exception {
        // Only id and password are saved, with no profile, so the QR holds just the officer id
        // between empty fields.
        ProfileUtils.saveIdAndPassword("RRU1001", "amani2024");
        ActivityController<CAQRCodeActivity> screen = Robolectric.buildActivity(CAQRCodeActivity.class).setup();
        CAQRCodeActivity page = screen.get();
        waitFor(() -> page.llMain.getVisibility() == View.VISIBLE);
        assertEquals(">>>;|RRU1001||;", Ui.qrText(page.barCode));

        // Going through pause, stop and destroy must stop the refresh timer, which Ui.timerStopped
        // checks.
        screen.pause().stop().destroy();
        assertTrue(Ui.timerStopped(page));
    }
}
