/*
 * Checks accepting a job from the new-jobs page. newJobList signs in, waits for the list and
 * checks the header count and first row; accept clicks that row and confirms the AlertDialog it
 * opens. The stub's database is then read to see who holds the job. job(id) maps a job number to
 * the stub's array by position, so the array must hold 301, 302 and so on in order from index 0.
 */
package bridetix.technology.rru.cases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import bridetix.technology.rru.AppTestBase;
import bridetix.technology.rru.R;
import bridetix.technology.rru.pages.MainActivity;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class NewCaseFragmentTest extends AppTestBase {

    /** Signs in RRU1001, opens the main screen and waits for the first available job's row. */
    private MyCurrentCaseFragment newJobList() {
        signIn("RRU1001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NewCaseFragment page = (NewCaseFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof NewCaseFragment).findFirst().get();
        MyCurrentCaseFragment list = (MyCurrentCaseFragment) page.getChildFragmentManager().getFragments().get(0);
        // The test waits for a laid-out child, not just adapter data, because accept clicks a real
        // row view.
        waitFor(() -> list.rvList.getChildCount() > 0);
        // Header child 1 is the title, which carries the number of available jobs in brackets.
        assertEquals("New Job(1)", ((TextView) page.header.getChildAt(1)).getText().toString());
        assertEquals("Job No. RRU-2024-0302", ((TextView) list.rvList.getChildAt(0).findViewById(R.id.tvCaseNo)).getText().toString());
        return list;
    }

    private static void accept(MyCurrentCaseFragment list) {
        list.rvList.getChildAt(0).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private JsonObject job(int id) {
        return server.db.getAsJsonArray("jobs").get(id - 301).getAsJsonObject();
    }

    @Test
    public void acceptingTheFirstAvailableJobOpensItsDetail() {
        accept(newJobList());

        // The detail screen starts only after the server answers, so the test waits for a started
        // activity before reading the toast.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals("Job RRU-2024-0302 accepted.", latestToast());
        CaseDetailActivity detail = startedActivity(CaseDetailActivity.class);
        assertEquals("New Job Detail", ((TextView) detail.header.getChildAt(1)).getText().toString());
        assertEquals("Job no. RRU-2024-0302", detail.tvCaseNo.getText().toString());
        // On the server, the accepted job now belongs to RRU1001 and has status 4, the step after
        // 3 (AVAILABLE).
        assertEquals("RRU1001", job(302).get("officer_id").getAsString());
        assertEquals(4, job(302).get("status").getAsInt());
    }

    @Test
    public void aJobTakenMeanwhileShowsTheServersError() {
        MyCurrentCaseFragment list = newJobList();
        // The job is taken by another officer after the list has loaded but before the click. The
        // app still shows it, so only the server can refuse.
        job(302).addProperty("status", 4);
        job(302).addProperty("officer_id", "RRU1002");

        accept(list);

        waitForToast("Job RRU-2024-0302 is no longer available.");
        // No detail screen opens, and the server keeps the other officer on the job.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("RRU1002", job(302).get("officer_id").getAsString());
    }
}
