/*
 * Checks the small helpers the screens use, with no server involved. It covers date text made from
 * server timestamps, the pipe-joined health segment, and the QR bitmap from EncodingUtils with and
 * without a logo. It also checks the current job id kept in the "data" shared preferences. The
 * tests share only the Robolectric application, whose preferences start empty in each test, so the
 * job id test can expect "" before anything is written.
 */
package bridetix.technology.rru.base.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import bridetix.technology.rru.base.EncodingUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules the jobs' screens rest on: times, the health segment, the QR bitmap, the job id. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void serverTimesAreShownOrLeftAsTheyAre() {
        // parseDT turns "yyyy-MM-dd HH:mm:ss" into weekday, day, month, year and hours:minutes. A
        // null argument gives "", and text that does not parse comes back unchanged, as "soon"
        // shows.
        assertEquals("Tue, 5 Mar, 2024, 09:07", Utils.parseDT("2024-03-05 09:07:00"));
        assertEquals("", Utils.parseDT(null));
        assertEquals("soon", Utils.parseDT("soon"));

        // formatYYYYMMDDHHMM only drops the seconds. Unlike parseDT, it returns "" for empty text,
        // for null and for any other date layout such as "05/03/2024".
        assertEquals("2024-03-05 21:07", BrideTixUtil.formatYYYYMMDDHHMM("2024-03-05 21:07:44"));
        assertEquals("", BrideTixUtil.formatYYYYMMDDHHMM(""));
        assertEquals("", BrideTixUtil.formatYYYYMMDDHHMM(null));
        assertEquals("", BrideTixUtil.formatYYYYMMDDHHMM("05/03/2024"));

        // The argument is read as milliseconds: 10,000,000 ms is 10,000 s, which is 2 h 46 min 40
        // s after the epoch. The expected text therefore assumes the formatter applies no zone
        // offset.
        assertEquals("1970-01-01 02:46:40", BrideTixUtil.getGPSTime(10_000_000L));
    }

    @Test
    public void healthSegmentWritesMissingFieldsEmpty() {
        JsonObject health = JsonParser.parseString("{\"i_covid_result\":0,\"str_covid_test_type\":\"PCR\","
                + "\"d_covid_specimen_collect\":null,\"d_update_time\":\"2024-03-06 10:00:00\"}").getAsJsonObject();
        // The fields come out in this order: result, test type, collection time, update time. The
        // JSON null prints as an empty field between pipes, and the segment ends with ';'.
        assertEquals("0|PCR||2024-03-06 10:00:00;", HealthUtil.getHealthData(health));
    }

    @Test
    public void qrCodeIsDrawnInItsColourAndReadsBack() throws Exception {
        // The code is drawn in the requested colour. The loop only proves that at least one pixel
        // has exactly 0xFF294FE9, and the corner at (0,0) must be white.
        Bitmap qr = EncodingUtils.createQRCode(">>>;301|RRU1001|KE2024000117|11;", 300, 300, 0xFF294FE9);
        int[] pixels = new int[300 * 300];
        qr.getPixels(pixels, 0, 300, 0, 0, 300, 300);
        boolean blue = false;
        for (int p : pixels) {
            blue |= p == 0xFF294FE9;
        }
        assertEquals(true, blue);
        assertEquals(Color.WHITE, qr.getPixel(0, 0));

        Bitmap logo = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        logo.eraseColor(Color.RED);
        // addLogo centres the logo, so pixel (150,150) of the 300x300 image is red. The logo must
        // stay small enough that ZXing still decodes the original text from the covered image.
        Bitmap withLogo = EncodingUtils.addLogo(qr, logo);
        assertEquals(Color.RED, withLogo.getPixel(150, 150));
        withLogo.getPixels(pixels, 0, 300, 0, 0, 300, 300);
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(300, 300, pixels)))).getText();
        assertEquals(">>>;301|RRU1001|KE2024000117|11;", text);
        // With a null logo, addLogo hands back the bitmap it was given.
        assertEquals(qr, EncodingUtils.addLogo(qr, null));
    }

    @Test
    public void currentJobIdIsOneValueUnderOneName() {
        Context app = RuntimeEnvironment.getApplication();
        // getCurrentJobId gives "" while no "jobId" is stored. It reads the same "data" file and
        // key that are written directly on the next line, and saveCurrentJobId writes to that key
        // too.
        assertEquals("", ProfileUtils.getCurrentJobId());
        app.getSharedPreferences("data", 0).edit().putString("jobId", "301").apply();
        assertEquals("301", ProfileUtils.getCurrentJobId());
        ProfileUtils.saveCurrentJobId("302");
        assertEquals("302", app.getSharedPreferences("data", 0).getString("jobId", null));
    }
}
