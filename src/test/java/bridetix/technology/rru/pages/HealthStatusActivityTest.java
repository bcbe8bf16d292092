/*
 * Checks HealthStatusActivity opened with a job id in the "beanId" extra. It draws a QR from the
 * job's hidden comment and saves that text under "health_status" in the "date" preferences.
 * Without a comment, or on a server error, it draws only the case part and stores nothing. qrFor
 * waits for the drawable because the code is drawn only after the server call.
 */
package bridetix.technology.rru.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.Intent;

import bridetix.technology.rru.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class HealthStatusActivityTest extends AppTestBase {

    /** Opens the screen for a job and returns the text of the QR code it draws. */
    private static String qrFor(String beanId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HealthStatusActivity.class).putExtra("beanId", beanId);
        HealthStatusActivity activity = Robolectric.buildActivity(HealthStatusActivity.class, intent).setup().get();
        waitFor(() -> activity.barCode.getDrawable() != null);
        return Ui.qrText(activity.barCode);
    }

    private static String storedStatus() {
        // This file is "date", a different file from the "data" preferences that ProfileUtils
        // uses.
        return RuntimeEnvironment.getApplication().getSharedPreferences("date", Context.MODE_PRIVATE).getString("health_status", null);
    }

    @Test
    public void drawsTheJobsHiddenCommentAndStoresIt() throws Exception {
        signIn("RRU1001");
        String comment = ">>>;301|RRU1001|KE2024000117|11;Import;Amani Wekesa;AK4821937;";
        assertEquals(comment, qrFor("301"));
        assertEquals(comment, storedStatus());
    }

    @Test
    public void withoutHiddenCommentOrOnServerErrorDrawsTheCaseInfoButNoPassword() throws Exception {
        signIn("RRU1001");
        // Job 303 has no hidden comment: the QR is only the case part, with its third field empty.
        assertEquals(">>>;303|RRU1001||11;", qrFor("303"));
        assertNull(storedStatus());

        // For an unknown id, the server's message follows "Server Error:" in a toast, and the same
        // case-only QR is drawn.
        assertEquals(">>>;999|RRU1001||11;", qrFor("999"));
        assertEquals("Server Error:No job with id 999", latestToast());
    }
}
