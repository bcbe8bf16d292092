package bridetix.technology.rru.base.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.blankj.utilcode.util.ToastUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Utils {

    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * Shows a server time "yyyy-MM-dd hh:mm:ss" as "EEE, d MMM, yyyy, hh:mm", e.g.
     * "2021-03-05 09:30:00" gives "Fri, 5 Mar, 2021, 09:30". Null gives "", and text that does not
     * parse is returned unchanged.
     */
    public static String parseDT(String dt) {
        if (dt == null) {
            return "";
        }
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.ENGLISH).parse(dt);
            return new SimpleDateFormat("EEE, d MMM, yyyy, hh:mm", Locale.ENGLISH).format(date);
        } catch (ParseException e) {
            return dt;
        }
    }

    /**
     * Opens the point lat,lng in the device's maps app. Without one, a toast says so.
     */
    public static void navTo2(Activity activity, String lat, String lng) {
        Uri uri = Uri.parse("geo:" + lat + "," + lng + "?q=" + lat + "," + lng);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showShort("No map app found");
        }
    }
}
