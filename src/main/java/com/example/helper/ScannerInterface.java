/*
 * Sends control commands to the scan service as broadcasts. Each public method builds one intent
 * whose action is the shared prefix plus a command name, puts the setting in the extra "value" and
 * sends it from the given context. Nothing is returned and no reply is awaited.
 */
package com.example.helper;

import android.content.Context;
import android.content.Intent;

/**
 * iData 扫描头控制：向扫描服务发送广播，扫码结果由 android.intent.action.SCANRESULT 广播的 value 返回
 */
public class ScannerInterface {
    private static final String ACTION_PREFIX = "android.intent.action.SCANNER_";
    private final Context context;

    public ScannerInterface(Context context) {
        this.context = context;
    }

    public void open() {
        send(new Intent(ACTION_PREFIX + "OPEN"));
    }

    public void setOutputMode(int mode) {
        // The int mode is passed through unchanged; the scan service interprets it.
        send(new Intent(ACTION_PREFIX + "OUTPUT_MODE").putExtra("value", mode));
    }

    public void enablePlayBeep(boolean enable) {
        send(new Intent(ACTION_PREFIX + "BEEP").putExtra("value", enable));
    }

    public void enablePlayVibrate(boolean enable) {
        send(new Intent(ACTION_PREFIX + "VIBRATE").putExtra("value", enable));
    }

    public void continceScan(boolean enable) {
        send(new Intent(ACTION_PREFIX + "CONTINUOUS_SCAN").putExtra("value", enable));
    }

    public void intervalSet(int interval) {
        send(new Intent(ACTION_PREFIX + "INTERVAL").putExtra("value", interval));
    }

    private void send(Intent intent) {
        context.sendBroadcast(intent);
    }
}
