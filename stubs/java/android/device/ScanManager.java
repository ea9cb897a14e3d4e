// Stand-in for Urovo android.device.ScanManager (outside SDK, not served): settings are accepted; simulateRead broadcasts a code.
package android.device;

import android.content.Context;
import android.content.Intent;
import android.device.scanner.configuration.Triggering;

public class ScanManager {
    /**
     * These do nothing here, unlike the real scanner. Codes come only from simulateRead.
     */
    public void openScanner() {
    }

    public void switchOutputMode(int mode) {
    }

    public void setPropertyInts(int[] propertyIds, int[] propertyValues) {
    }

    public void setTriggerMode(Triggering mode) {
    }

    public void startDecode() {
    }

    public void stopDecode() {
    }

    /** Test hook: the scan service's broadcast for one decoded code (output mode 0). */
    public static void simulateRead(Context context, String code) {
        byte[] barcode = code.getBytes();
        context.sendBroadcast(new Intent("android.intent.ACTION_DECODE_DATA")
                .putExtra("barcode", barcode)
                .putExtra("length", barcode.length)
                .putExtra("barcodeType", (byte) 0));
    }
}
