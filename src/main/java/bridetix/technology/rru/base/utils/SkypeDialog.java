/*
 * Shows a seven-item picker preselected with the stored index, saving each tap through
 * ProfileUtils and starting the app's third-party call when Accept is pressed.
 */
package bridetix.technology.rru.base.utils;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import bridetix.technology.rru.base.App;

public class SkypeDialog {

    /**
     * Static helper only, so it has no instances.
     */
    private SkypeDialog() {}

    /**
     * 显示选择拨打电话的对话框
     *
     * @param context
     */
    public static void show(Context context) {
        // Each tap saves its index at once, so a choice stays stored even if the user then presses
        // Cancel.
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle("Choose CMC")
                .setSingleChoiceItems(new String[]{"CMC 1", "CMC 2", "CMC 3",
                                "CMC 4", "CMC 5", "CMC 6", "CMC 7"},
                        ProfileUtils.getCmcToCall(), (dialog, which) ->
                                ProfileUtils.saveCmcToCall(which))
                .setNegativeButton("Cancel", null)
                .setPositiveButton("Accept", (dialog, which) ->
                        // 拨打电话
                        App.getApp().getThirdCall().makeCall());

        builder.create().show();
    }
}
