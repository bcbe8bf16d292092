/*
 * Opens a job's detail screen with the first job in the test server's data, taps the remarks entry
 * and checks that the timeline lists that job's two shown comments in order, leaving out the
 * hidden one. It then downloads a comment photo through the app's API service and checks that it
 * is a PNG that decodes to a bitmap.
 */
package bridetix.technology.rru.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.widget.TextView;

import bridetix.technology.rru.AppTestBase;
import bridetix.technology.rru.R;
import bridetix.technology.rru.base.api.Api;
import bridetix.technology.rru.cases.CaseDetailActivity;

import okhttp3.ResponseBody;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Response;

public class TimelineFragmentTest extends AppTestBase {

    @Test
    public void remarksShowTheJobsCommentsButNotTheHiddenOne() throws Exception {
        signIn("RRU1001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CaseDetailActivity.class)
                .putExtra(CaseDetailActivity.EXTRA_CASE_DETAIL, server.db.getAsJsonArray("jobs").get(0).toString());
        CaseDetailActivity detail = Robolectric.buildActivity(CaseDetailActivity.class, intent).setup().get();

        detail.findViewById(R.id.flRemarks).performClick();
        // The timeline fragment is added after the tap and its comments load asynchronously, so
        // the test waits for each in turn. A count of exactly 2 shows the hidden comment is left
        // out.
        waitFor(() -> detail.getSupportFragmentManager().findFragmentById(R.id.remarksContainer) != null);
        TimelineFragment timeline = (TimelineFragment) detail.getSupportFragmentManager().findFragmentById(R.id.remarksContainer);
        waitFor(() -> timeline.commentList.getChildCount() == 2);
        assertEquals("At the truck. Seal number does not match the manifest, photo attached.", comment(timeline, 0));
        assertEquals("Driver says the seal was replaced at Nairobi after a customs check.", comment(timeline, 1));

        // The photo of the first remark downloads whole.
        Response<ResponseBody> photo = Api.getRectsMCOService().downloadFile(Api.HOST_ENDPOINT + "media/comments/301/seal_check.png").execute();
        assertEquals("image/png", photo.body().contentType().toString());
        assertNotNull(BitmapFactory.decodeStream(photo.body().byteStream()));
    }

    private static String comment(TimelineFragment timeline, int row) {
        return ((TextView) timeline.commentList.getChildAt(row).findViewById(R.id.commentText)).getText().toString();
    }
}
