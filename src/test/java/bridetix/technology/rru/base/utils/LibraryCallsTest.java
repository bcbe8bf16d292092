/*
 * Checks three helpers under Robolectric: DownloadUtil against the shadow DownloadManager,
 * PositionReportUtil's map against the app's own SQLite table, and MCCUtil's country lookup.
 */
package bridetix.technology.rru.base.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import bridetix.technology.rru.base.db.MySQLiteOpenHelper;
import bridetix.technology.rru.base.utils.download.DownloadUtil;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;

@RunWith(RobolectricTestRunner.class)
public class LibraryCallsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void downloadIsEnqueuedThenRemoved() {
        DownloadUtil util = new DownloadUtil(app);
        // download returns the DownloadManager id, which the test uses both to read the request
        // back and to remove it.
        long id = util.download("http://127.0.0.1:18080/app.apk", "Update", "New version", "/sdcard/app.apk");
        DownloadManager manager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(manager).getRequest(id));
        assertEquals("Update", request.getTitle().toString());
        assertEquals("application/vnd.android.package-archive", request.getMimeType().toString());
        assertEquals(1, shadowOf(manager).getRequestCount());

        util.clearCurrentTask(id);
        // Removing by that id brings the count from 1 back to 0.
        assertEquals(0, shadowOf(manager).getRequestCount());
    }

    @Test
    public void positionReportIsStoredInTheDatabaseTable() {
        Map<String, Object> report = PositionReportUtil.reportPositionMetaData(9, "B1", -1.28, 36.82, 1700,
                0L, 1.5f, 0f, 90f, 12, 3, 80, 0.9f, 7, "356938035643809", "KDA 123A");
        // A GPS timestamp of 0L is expected to come back as the start of 1970 in text form.
        assertEquals("1970-01-01 00:00:00", report.get("d_gps_time_stamp"));
        assertEquals(4, report.get("i_mode"));
        assertEquals(80, report.get("n_ext_power"));

        SQLiteDatabase db = MySQLiteOpenHelper.getInstance(app).getWritableDatabase();
        ContentValues row = new ContentValues();
        // Each value is stored as text; getInt later parses "7" back into 7.
        for (Map.Entry<String, Object> e : report.entrySet()) {
            row.put(e.getKey(), String.valueOf(e.getValue()));
        }
        // insertOrThrow throws if any map key has no matching column, so the insert also checks
        // the map's keys against the table.
        db.insertOrThrow("position_report", null, row);
        try (Cursor c = db.query("position_report", new String[]{"v_reg_no", "i_event_id"}, null, null, null, null, null)) {
            c.moveToFirst();
            assertEquals("KDA 123A", c.getString(0));
            assertEquals(7, c.getInt(1));
        }
    }

    @Test
    public void mccLookupIsExact() {
        assertEquals("639", MCCUtil.getMCCByISO("KE"));
        assertEquals("340", MCCUtil.getMCCByISO("GP"));
        // The lookup is exact: lowercase codes and null both give null.
        assertNull(MCCUtil.getMCCByISO("ke"));
        assertNull(MCCUtil.getMCCByISO(null));
    }
}
