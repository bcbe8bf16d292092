/*
 * Turns dates into text: a Date in local time, a server timestamp cut to minutes, and epoch
 * milliseconds in UTC. Each call creates its own SimpleDateFormat because that class is not
 * thread-safe, and Locale.US keeps ASCII digits whatever the device locale.
 */
package bridetix.technology.rru.base.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class BrideTixUtil {

    /**
     * "yyyy-MM-dd HH:mm:ss" in the device's time zone.
     */
    public static String format(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(date);
    }

    /**
     * "2021-03-05 14:30:00" gives "2021-03-05 14:30". Null, empty or unparsable text gives "".
     */
    public static String formatYYYYMMDDHHMM(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        // Strict parsing rejects out-of-range fields such as "2021-13-40 10:00:00" instead of
        // rolling them into a later date.
        parser.setLenient(false);
        try {
            Date date = parser.parse(time);
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(date);
        } catch (ParseException e) {
            return "";
        }
    }

    /**
     * Epoch milliseconds as "yyyy-MM-dd HH:mm:ss" in UTC, e.g. 0 gives "1970-01-01 00:00:00".
     * Null stays null.
     */
    public static String getGPSTime(Long millis) {
        if (millis == null) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        // Without this the device's zone would be used, so one millis value would print
        // differently on different devices.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis));
    }
}
