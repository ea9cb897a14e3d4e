package com.example.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;

/**
 * 载入提示框与错误提示框
 */
public class UIHelper {
    private final Activity activity;
    private ProgressDialog loadingDialog;

    public UIHelper(Activity activity) {
        this.activity = activity;
    }

    public void showLoadingDialog(String message) {
        dismissLoadingDialog();
        loadingDialog = ProgressDialog.show(activity, "提示", message);
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    public void showErrorDialogOnGuiThread(final String message) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new AlertDialog.Builder(activity).setTitle("错误").setMessage(message)
                        .setPositiveButton("确定", null).show();
            }
        });
    }
}
