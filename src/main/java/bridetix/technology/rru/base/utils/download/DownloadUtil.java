/*
 * Wraps the system DownloadManager to queue an APK download to a given file path and to cancel a
 * queued download by its id. download returns the id that clearCurrentTask later takes, so callers
 * must keep it in order to cancel.
 */
package bridetix.technology.rru.base.utils.download;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;

import java.io.File;

public class DownloadUtil {

    private Context mContext;

    public DownloadUtil(Context context) {
        this.mContext = context;
    }

    /**
     * 下载新的apk
     *
     * @param url         新apk的下载地址
     * @param title       title
     * @param description description
     * @param destUrl     保存路径
     * @return 返回下载的ID
     */
    public long download(String url, String title, String description, String destUrl) {
        DownloadManager downloadManager = (DownloadManager) mContext
                .getSystemService(Context.DOWNLOAD_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(title);
        request.setDescription(description);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Both limits are turned off so the download runs whether or not the device is idle or
            // charging.
            request.setRequiresDeviceIdle(false);
            request.setRequiresCharging(false);
        }
        // Tags the file as an APK, and the notification stays visible after the download
        // completes.
        request.setMimeType("application/vnd.android.package-archive");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationUri(Uri.fromFile(new File(destUrl)));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            request.allowScanningByMediaScanner();
        }
        // enqueue returns the id at once while the system service runs the transfer in the
        // background.
        return downloadManager.enqueue(request);
    }

    /**
     * * 取消下载
     *  @param taskId 下载的ID
     */
    public void clearCurrentTask(long taskId) {
        DownloadManager downloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        // An IllegalArgumentException from remove is only printed, so a bad id does not crash the
        // caller.
        try {
            downloadManager.remove(taskId);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }
}
