/*
 * Requests CALL_PHONE and, once it is granted, shows a picker of five numbers and dials the chosen
 * one directly. The choice is the same stored index the seven-item Skype picker writes through
 * ProfileUtils, so it may hold a value with no matching number here. A denied permission produces
 * only a toast.
 */
package bridetix.technology.rru.base.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.ToastUtils;
import com.tbruyelle.rxpermissions.RxPermissions;

public class TelDialog {
    /**
     * Numbers indexed by the stored choice, so labels CMC 1 to CMC 5 map to positions 0 to 4.
     */
    public static String[] telList = new String[]{
            "+254111111111",
            "+254111111112",
            "+254111111113",
            "+254111111114",
            "+254111111115"
    };

    private TelDialog() {}

    /**
     * 显示选择拨打电话的对话框
     *
     * @param activity
     */
    public static void show(Activity activity) {
        // The dialog is built only inside the permission callback, so it never appears before the
        // user has answered the request.
        new RxPermissions(activity)
                .request(Manifest.permission.CALL_PHONE)
                .subscribe(granted -> {
                    if (granted) {
                        // Accept reads the stored index again and dials only if it is below
                        // telList.length; for example, index 6 saved by the seven-item picker
                        // shows a toast instead of reading past the array. ACTION_CALL dials with
                        // no confirmation screen, which is why the permission is requested first.
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                                .setTitle("Choose CMC")
                                .setSingleChoiceItems(new String[]{"CMC 1", "CMC 2", "CMC 3",
                                                "CMC 4", "CMC 5"},
                                        ProfileUtils.getCmcToCall(), (dialog, which) ->
                                                ProfileUtils.saveCmcToCall(which))
                                .setNegativeButton("Cancel", null)
                                .setPositiveButton("Accept", (dialog, which) -> {
                                    // 拨打电话
                                    if (ProfileUtils.getCmcToCall() < telList.length)
                                        activity.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + telList[ProfileUtils.getCmcToCall()]))
                                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                                    else
                                        ToastUtils.showShort("NO Telephone Selected!");
                                });
                        builder.create().show();
                    } else {
                        ToastUtils.showShort("Please allow the permission");
                    }
                });

    }
}
