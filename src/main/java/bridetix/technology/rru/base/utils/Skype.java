/*
 * Places a Skype video call to one of seven preset contacts, picked by the index that ProfileUtils
 * stores, or opens the store page for Skype when it is not installed. makeCall checks installation
 * first and returns after the store redirect, so a call is started only when the client exists.
 * isClientInstalled and goToMarket work through the Context given to the constructor, while the
 * call itself is started through App.ctx.
 */
package bridetix.technology.rru.base.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import bridetix.technology.rru.base.App;

public class Skype implements IThirdCall {
    private static final Uri _skypeUri = Uri.parse("skype:live:sample.user?call&video=true");

    /**
     * Seven call targets, one for each stored index from 0 to 6, and each URI asks for a video
     * call.
     */
    private static final Uri _cmcURA1 = Uri.parse("skype:live:sample.desk.1?call&video=true");
    private static final Uri _cmcURA2 = Uri.parse("skype:live:sample.desk.2?call&video=true");
    private static final Uri _cmcURA3 = Uri.parse("skype:live:sample.desk.3?call&video=true");
    private static final Uri _cmcURA4 = Uri.parse("skype:live:sample.desk.4?call&video=true");
    private static final Uri _cmcURA5 = Uri.parse("skype:live:sample.desk.5?call&video=true");
    private static final Uri _cmcURA6 = Uri.parse("skype:live:sample.desk.6?call&video=true");
    private static final Uri _cmcURA7 = Uri.parse("skype:live:sample.desk.7?call&video=true");

    private Context mContext = null;

    public Skype(Context context) {
        this.mContext = context;
    }

    @Override
    public void makeCall() {
        int cmc = ProfileUtils.getCmcToCall();
        if (!isClientInstalled()) {
            goToMarket();
            return;
        }

        Uri uri;
        // Maps the stored index 0..6 to its target, and any other value, such as 7 or -1, falls
        // back to the first target, so uri is always set before the intent is built.
        switch (cmc){
            case 0:
                uri = _cmcURA1;
                break;
            case 1:
                uri = _cmcURA2;
                break;
            case 2:
                uri = _cmcURA3;
                break;
            case 3:
                uri = _cmcURA4;
                break;
            case 4:
                uri = _cmcURA5;
                break;
            case 5:
                uri = _cmcURA6;
                break;
            case 6:
                uri = _cmcURA7;
                break;
            default:
                uri = _cmcURA1;
                break;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // The explicit component sends the intent straight to the Skype main activity instead of
        // letting the system pick a handler for the skype: scheme.
        intent.setComponent(new ComponentName("com.skype.raider", "com.skype.raider.Main"));
        // NEW_TASK lets the activity start from a context that is not itself an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.ctx.startActivity(intent);
    }

    //检查Skype客户端是否存在
    @Override
    public boolean isClientInstalled() {
        final PackageManager packageManager = mContext.getPackageManager();// 获取packagemanager
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, and that
            // becomes false; the returned info is not used.
            packageManager.getPackageInfo("com.skype.raider", PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public void goToMarket() {
        // A market: URI opens the store listing for the Skype package id.
        Uri uri = Uri.parse("market://details?id=com.skype.raider");
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(it);
    }
}
