// Stand-in for com.kongzue.update.UpdateHelper of the maker's update library (cannot be had): shows the
// update dialog; "shop" opens the app's store page, "download" hands the file to the system
// DownloadManager and shows a progress note that can cancel it or leave it running in the background.
package com.kongzue.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public class UpdateHelper {
    public static String downloadingText = "Downloading";
    public static String cancelText = "Cancel";
    public static String backgroundDownloadText = "Background";

    private final Activity activity;
    private final String packageName;

    public UpdateHelper(Activity activity, String packageName) {
        this.activity = activity;
        this.packageName = packageName;
    }

    public void showUpdateDialog(final UpdateInfo updateInfo, String title, String shopButton, String downloadButton, String dismissButton) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(updateInfo.getInfo())
                .setNeutralButton(shopButton, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        if (intent.resolveActivity(activity.getPackageManager()) != null) {
                            activity.startActivity(intent);
                        }
                    }
                })
                .setPositiveButton(downloadButton, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        download(updateInfo);
                    }
                })
                .setNegativeButton(dismissButton, null)
                .show();
    }

    private void download(UpdateInfo updateInfo) {
        final DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(updateInfo.getDownloadUrl()));
        request.setTitle(downloadingText);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        final long id = manager.enqueue(request);
        new AlertDialog.Builder(activity)
                .setMessage(downloadingText)
                .setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        manager.remove(id);
                    }
                })
                .setPositiveButton(backgroundDownloadText, null)
                .show();
    }
}
