/*
 * Drives the job detail screen against the backend stub. The job's JSON goes in the
 * EXTRA_CASE_DETAIL extra, the next-action button opens a confirmation dialog, and confirming
 * sends the change to the server. job301 returns the live object inside the stub's "jobs" array,
 * so edits to it change what the server holds, and later reads see the server's own updates.
 */
package bridetix.technology.rru.cases;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import bridetix.technology.rru.AppTestBase;
import bridetix.technology.rru.R;
import bridetix.technology.rru.pages.HealthStatusActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class CaseDetailActivityTest extends AppTestBase {

    private JsonObject job301() {
        return server.db.getAsJsonArray("jobs").get(0).getAsJsonObject();
    }

    private CaseDetailActivity open(JsonObject job) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CaseDetailActivity.class)
                .putExtra(CaseDetailActivity.EXTRA_CASE_DETAIL, job.toString());
        // setup() drives the activity through create, start and resume, so its views are filled
        // before the test reads them.
        return Robolectric.buildActivity(CaseDetailActivity.class, intent).setup().get();
    }

    private static void confirmNextStatus(CaseDetailActivity detail) {
        // The first click only opens a MaterialDialog. The update is sent once its positive button
        // is pressed, taken here from the latest dialog shown.
        detail.tvNextAction.performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
    }

    @Test
    public void showsTheJobMovesItToEndAndOpensMapAndHealthStatus() {
        signIn("RRU1001");
        // Status 7 makes the screen read START and offer SET END, the same step from 7 to END that
        // CaseBeanRulesTest checks.
        job301().addProperty("status", 7);
        CaseDetailActivity detail = open(job301());
        assertEquals("Job no. RRU-2024-0301", detail.tvCaseNo.getText().toString());
        assertEquals("START", detail.tvCaseState.getText().toString());
        assertEquals("Otieno Kamau", detail.tvDriver.getText().toString());
        assertEquals("SET END", detail.tvNextAction.getText().toString());

        confirmNextStatus(detail);
        waitForToast("Update Success.");
        // The server now stores 2 for the job. waitFor is needed because the button is hidden and
        // END shown only after the answer has been handled.
        assertEquals(2, job301().get("status").getAsInt());
        waitFor(() -> detail.tvNextAction.getVisibility() == View.GONE);
        assertEquals("END", detail.tvCaseState.getText().toString());

        detail.header.findViewById(R.id.flNavTo).performClick();
        Intent map = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        // The map intent is a geo: URI that uses the job's latitude,longitude both as the point
        // and as the query.
        assertEquals("geo:0.6351,34.2722?q=0.6351,34.2722", map.getDataString());

        detail.healthStatusBtn.performClick();
        Intent health = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HealthStatusActivity.class.getName(), health.getComponent().getClassName());
        // The job id reaches HealthStatusActivity as the string extra "beanId", the same extra
        // HealthStatusActivityTest uses to open it directly.
        assertEquals("301", health.getStringExtra("beanId"));
    }

    @Test
    public void anotherOfficersJobIsNotMoved() {
        // Signed in as a different officer, the job at status 5 still offers SET ARRIVED. The
        // server refuses the change, "Something Wrong." is shown and the stored status stays 5.
        signIn("RRU1002");
        CaseDetailActivity detail = open(job301());
        assertEquals("SET ARRIVED", detail.tvNextAction.getText().toString());

        confirmNextStatus(detail);
        waitForToast("Something Wrong.");
        assertEquals(5, job301().get("status").getAsInt());
    }
}
