/*
 * Checks the my-jobs page of the main screen. Its current and history child lists fill from the
 * backend stub after sign-in, the current list shows a QR bitmap with its digit text, and Refresh
 * reloads from the server. The second test binds one view holder to two jobs in turn. It checks
 * that details fetched for the first job never land in the row once it shows the second.
 */
package bridetix.technology.rru.cases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.graphics.drawable.BitmapDrawable;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bridetix.technology.rru.AppTestBase;
import bridetix.technology.rru.R;
import bridetix.technology.rru.base.App;
import bridetix.technology.rru.base.api.bean.CaseBean_V2;
import bridetix.technology.rru.pages.MainActivity;

import com.google.gson.JsonObject;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class MyCaseFragmentTest extends AppTestBase {

    private static String text(RecyclerView list, int row, int id) {
        // The row is a laid-out child view, so this works only for rows the RecyclerView has
        // attached, not for every adapter item.
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void listsComeFromTheSignInAnswerAndRefreshReloadsThem() {
        signIn("RRU1001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The page is found by type, but its child fragments are taken by position, current first
        // and history second. Changing that order breaks these casts.
        MyCaseFragment page = (MyCaseFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MyCaseFragment).findFirst().get();
        MyCurrentCaseFragment current = (MyCurrentCaseFragment) page.getChildFragmentManager().getFragments().get(0);
        MyHistoryCaseFragment history = (MyHistoryCaseFragment) page.getChildFragmentManager().getFragments().get(1);

        // getItemCount counts adapter data, while getChildCount counts laid-out rows. Waiting on
        // both, and on the QR drawable, makes sure every load has arrived before anything is
        // asserted.
        waitFor(() -> current.rvList.getAdapter().getItemCount() == 2 && history.rvList.getChildCount() == 1
                && current.barCode.getDrawable() != null);
        // No toast means none of the loads reported an error.
        assertNull(latestToast());
        assertEquals("Job No. RRU-2024-0302", text(current.rvList, 0, R.id.tvCaseNo));
        assertEquals("Job No. RRU-2024-0301", text(history.rvList, 0, R.id.tvCaseNo));
        assertEquals("ENGAGED", text(history.rvList, 0, R.id.tvStatus));
        assertNotNull(((BitmapDrawable) current.barCode.getDrawable()).getBitmap());
        assertEquals("KE2024000117", current.qrCodeDigit.getText().toString());

        // Setting status 4 on the stub's third job takes it out of the current list. After Refresh
        // only one row, 302, is left, which shows the list is read from the server again.
        server.db.getAsJsonArray("jobs").get(2).getAsJsonObject().addProperty("status", 4);
        page.header.findViewById(R.id.flRefresh).performClick();
        waitFor(() -> current.rvList.getAdapter().getItemCount() == 1);
        assertEquals("Job No. RRU-2024-0302", text(current.rvList, 0, R.id.tvCaseNo));
    }

    @Test
    public void aReusedRowShowsOnlyItsOwnJob() {
        signIn("RRU1001");
        JsonObject fetched = server.db.getAsJsonArray("jobs").get(0).getAsJsonObject().deepCopy();
        // Without "entry", the container number appears only after a wait. The row therefore gets
        // it from a later answer, not from the bean itself.
        fetched.remove("entry");
        MyCurrentCaseFragment.MyCurrentCaseAdapter adapter = new MyCurrentCaseFragment.MyCurrentCaseAdapter();
        adapter.setType(MyCurrentCaseFragment.TYPE_CURRENT_CASE);
        adapter.setDatas(Arrays.asList(App.gson.fromJson(fetched, CaseBean_V2.class),
                App.gson.fromJson(server.db.getAsJsonArray("jobs").get(1), CaseBean_V2.class)));
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        MyCurrentCaseFragment.MyCurrentCaseViewHolder row = adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(row, 0);
        waitFor(() -> row.tvContainerNumber.length() > 0);

        // Scrolled on to the second job while the first job's details are fetched again.
        synchronized (server) {
            // Both binds run while this thread holds the lock on server, so the row is rebound to
            // job 1 right after job 0's details are requested.
            adapter.onBindViewHolder(row, 0);
            adapter.onBindViewHolder(row, 1);
        }
        // settle(500) leaves time for any late answer to arrive. The row must then show the second
        // job's origin and empty container and vehicle numbers, so an answer for a job the row no
        // longer shows has to be dropped.
        settle(500);
        assertEquals("From: Dar es Salaam Port", row.tvFrom.getText().toString());
        assertEquals("", row.tvContainerNumber.getText().toString() + row.tvVehicleNumber.getText());
    }
}
