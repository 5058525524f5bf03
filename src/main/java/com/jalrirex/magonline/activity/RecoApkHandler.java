/*
 * Handles the messages posted to RecoApkActivity on the looper of the thread that built it. what 1
 * and 2 end the list load; 101 and 102 carry the total and current sizes for the download dialog.
 * 103 ends a download with the saved path in obj, and 104 ends one with an error text. The sizes
 * are kept on the activity so that 103 can compare the file against totalSize.
 */
package com.jalrirex.magonline.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.io.File;

class RecoApkHandler extends Handler {
    final RecoApkActivity activity;

    RecoApkHandler(RecoApkActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        String toastTxt;
        switch (msg.what) {
            case 1:
                this.activity.dismissProgress();
                this.activity.showList();
                return;
            case 2:
                this.activity.dismissProgress();
                // The list failure shows a fixed text and ignores the message RecoApkLoadRunnable
                // put in obj.
                Toast.makeText(this.activity.context, "无推荐杂志信息!", 0).show();
                return;
            case 101:
                this.activity.totalSize = ((Integer) msg.obj).intValue();
                this.activity.downloadDialog.setTotalSize(this.activity.totalSize);
                return;
            case 102:
                // currentSize is replaced, not added to, so each 102 message must carry the
                // running total.
                this.activity.currentSize = ((Integer) msg.obj).intValue();
                this.activity.downloadDialog.setDownloadedSize(this.activity.currentSize);
                return;
            case 103:
                this.activity.dismissDownloadDialog();
                String savePath = msg.obj.toString();
                File file = new File(savePath);
                // A missing file, or one shorter than the size from message 101, counts as failed.
                // For example, with totalSize 5000 a 4800-byte file is rejected, while a file of
                // 5000 or more goes on to install.
                if (!file.exists() || file.length() < ((long) this.activity.totalSize)) {
                    Toast.makeText(this.activity.context, "文件下载失败[大小不一致]", 0).show();
                    return;
                }
                // Hand the downloaded APK to the system installer
                Intent intent = new Intent();
                intent.addFlags(268435456);
                intent.setAction("android.intent.action.VIEW");
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                this.activity.startActivity(intent);
                return;
            case 104:
                toastTxt = msg.obj.toString();
                this.activity.dismissDownloadDialog();
                Toast.makeText(this.activity.context, "文件下载失败[" + toastTxt + "]", 0).show();
                return;
            default:
                return;
        }
    }
}
