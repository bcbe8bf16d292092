package bridetix.technology.rru.cases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.graphics.drawable.BitmapDrawable;
import android.widget.TextView;

import bridetix.technology.rru.AppTestBase;
import bridetix.technology.rru.R;
import bridetix.technology.rru.pages.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MyCaseFragmentTest extends AppTestBase {

    private static String text(androidx.recyclerview.widget.RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void listsComeFromTheSignInAnswerAndRefreshReloadsThem() {
        signIn("RRU1001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MyCaseFragment page = (MyCaseFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MyCaseFragment).findFirst().get();
        MyCurrentCaseFragment current = (MyCurrentCaseFragment) page.getChildFragmentManager().getFragments().get(0);
        MyHistoryCaseFragment history = (MyHistoryCaseFragment) page.getChildFragmentManager().getFragments().get(1);

        waitFor(() -> current.rvList.getAdapter().getItemCount() == 2 && history.rvList.getChildCount() == 1
                && current.barCode.getDrawable() != null);
        assertNull(latestToast());
        assertEquals("Job No. RRU-2024-0302", text(current.rvList, 0, R.id.tvCaseNo));
        assertEquals("Job No. RRU-2024-0301", text(history.rvList, 0, R.id.tvCaseNo));
        assertEquals("ENGAGED", text(history.rvList, 0, R.id.tvStatus));
        assertNotNull(((BitmapDrawable) current.barCode.getDrawable()).getBitmap());
        assertEquals("KE2024000117", current.qrCodeDigit.getText().toString());

        server.db.getAsJsonArray("jobs").get(2).getAsJsonObject().addProperty("status", 4);
        page.header.findViewById(R.id.flRefresh).performClick();
        waitFor(() -> current.rvList.getAdapter().getItemCount() == 1);
        assertEquals("Job No. RRU-2024-0302", text(current.rvList, 0, R.id.tvCaseNo));
    }
}
