/*
 * Shows dialogs tied to one Activity: a single tracked progress dialog, an error alert that can be
 * requested from any thread, and a date picker that writes its result into a TextView.
 */
package com.example.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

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
        // Closing any previous dialog first keeps at most one loading dialog open and referenced.
        // Call this on the main thread.
        dismissLoadingDialog();
        loadingDialog = ProgressDialog.show(activity, "提示", message);
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            // Clearing the field makes repeated dismiss calls harmless.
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

    /**
     * 选择日期写入 textView（yyyy-MM-dd），然后执行 onPicked
     */
    public void pickDate(final TextView textView, final Runnable onPicked) {
        // The picker opens on today's date.
        Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(activity, (view, year, month, dayOfMonth) -> {
            // DatePickerDialog months start at 0, so month 2 with day 7 is written as year-03-07.
            // onPicked is run unconditionally and must not be null.
            textView.setText(String.format(Locale.CHINA, "%d-%02d-%02d", year, month + 1, dayOfMonth));
            onPicked.run();
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }
}
