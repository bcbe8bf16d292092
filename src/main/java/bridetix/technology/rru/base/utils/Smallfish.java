/*
 * Joins a video meeting in the conferencing client whose package is PACKAGE, or opens that
 * package's store page when it is missing. makeCall fills a custom-scheme join link with the room
 * number, topic, password and display name, then sends it only to that package.
 */
package bridetix.technology.rru.base.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Base64;

public class Smallfish implements IThirdCall {
    private final String ROOM_ID = "YOUR_ROOM_NUMBER";
    private static final String PACKAGE = "com.ainemo.dragoon";

    private Context mContext = null;

    public Smallfish(Context context) {
        this.mContext = context;
    }

    @Override
    public boolean isClientInstalled() {
        // A missing package surfaces as NameNotFoundException and is reported as false.
        final PackageManager packageManager = mContext.getPackageManager();// 获取packagemanager
        try {
            packageManager.getPackageInfo(PACKAGE, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public void goToMarket() {
        Uri uri = Uri.parse("market://details?id=" + PACKAGE);
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(it);
    }

    @Override
    public void makeCall() {
        // Same gate as the other call helpers: without the client, the user goes to the store and
        // no join link is built.
        if (!isClientInstalled()) {
            goToMarket();
            return;
        }
        // The four %s slots are filled in order with room number, topic, password and display
        // name, and the fixed parameters ask for unmuted audio and video and for the client to
        // quit when the call finishes.
        final String url = "xylink://joinMeeting?number=%s&topic=%s&pwd=%s&displayName=%s&autoAudioMute=false&autoVideoMute=false&contentOnlyMode=false&quitWhenCallFinish=true";
        // The topic and display name are Base64 of "Temp" with no padding and no line break, and
        // the password is empty. The 4 bytes encode to "VGVtcA" once "==" is dropped.
        String combineUrl = String.format(url, ROOM_ID,
                Base64.encodeToString("Temp".getBytes(), Base64.NO_PADDING | Base64.NO_WRAP), "",
                Base64.encodeToString("Temp".getBytes(), Base64.NO_PADDING | Base64.NO_WRAP));
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(combineUrl));
        // setPackage limits resolution to this one client, so no other app registered for the
        // scheme receives the link.
        intent.setPackage(PACKAGE);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }
}
