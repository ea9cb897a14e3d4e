/*
 * Compares dotted version strings and downloads either an installer package or the DrugCode.db
 * file. Both download entry points resolve a target file through SaveFilePath and hand it to
 * download. download shows a progress dialog, fetches with GET on a worker thread, then returns to
 * the main thread to dismiss the dialog and run the success step or show a failure toast.
 * downLoadApk's success step opens the system installer, and downLoadDrugInfo's shows a completion
 * toast.
 */
package com.example.helper;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.example.varinfo.SaveFilePath;

import java.io.File;

/**
 * 软件及基础药品库的版本比较与下载
 */
public class AppInfoUpdate {

    public static String getLocalVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // A missing package yields "0", which compareVersion treats as older than any version
            // that has a non-zero part.
            return "0";
        }
    }

    /**
     * @return -1 version1 较旧，0 相同，1 version1 较新
     */
    public static int compareVersion(String version1, String version2) {
        // Parts are compared as integers, and missing trailing parts count as 0. A part that is
        // not an integer makes Integer.parseInt throw NumberFormatException. Example: "1.2" vs
        // "1.10" compares 1=1, then 2<10, giving -1, while "1.0" vs "1" gives 0.
        String[] v1 = version1.split("\\.");
        String[] v2 = version2.split("\\.");
        for (int i = 0; i < Math.max(v1.length, v2.length); i++) {
            int n1 = i < v1.length ? Integer.parseInt(v1[i].trim()) : 0;
            int n2 = i < v2.length ? Integer.parseInt(v2[i].trim()) : 0;
            if (n1 != n2) {
                return n1 < n2 ? -1 : 1;
            }
        }
        return 0;
    }

    /**
     * 下载安装包到 MSFX/Apk 后请求安装
     */
    public static void downLoadApk(final Context context, String url) {
        final File file = new SaveFilePath().getDrugFileName("Apk", Uri.parse(url).getLastPathSegment());
        download(context, url, file, new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The authority must match a FileProvider declared in the manifest whose paths
                // cover this file; otherwise getUriForFile throws.
                intent.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file),
                        "application/vnd.android.package-archive");
                // The read grant lets the installer open the content URI, and NEW_TASK is required
                // when context is not an Activity.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }

    /**
     * 下载基础药品库 DrugCode.db 到 MSFX/DownFile/DataBase
     */
    public static void downLoadDrugInfo(final Context context, String url) {
        download(context, url, new SaveFilePath().getDrugFileName("DB_Info", "DrugCode.db"), new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, "基础药品信息更新完成！", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private static void download(final Context context, final String url, final File file, final Runnable onSuccess) {
        // ProgressDialog.show creates a dialog, so download must be called on the main thread.
        final ProgressDialog dialog = ProgressDialog.show(context, "提示", "正在下载中...");
        // The network request runs off the main thread, where Android rejects network calls. The
        // Handler on the main looper brings the result back for the dialog and toast work.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean result = HttpConnectionUtil.download(url, "GET", file);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                        if (result) {
                            onSuccess.run();
                        } else {
                            Toast.makeText(context, "下载失败，请确认网络连接！", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }).start();
    }
}
