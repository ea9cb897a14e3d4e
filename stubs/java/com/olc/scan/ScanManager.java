// Stand-in for Cilico com.olc.scan.ScanManager (outside SDK, not served): settings are accepted; simulateRead broadcasts a code.
package com.olc.scan;

import android.content.Context;
import android.content.Intent;

public class ScanManager {
    public void setBarcodeReceiveModel(int model) {
    }

    public void setScanSwitchLeft(boolean enable) {
    }

    public void setScanSwitchRight(boolean enable) {
    }

    /** Test hook: the scan service's broadcast for one decoded code (receive model 2). */
    public static void simulateRead(Context context, String code) {
        context.sendBroadcast(new Intent("com.barcode.sendBroadcast").putExtra("BARCODE", code));
    }
}
