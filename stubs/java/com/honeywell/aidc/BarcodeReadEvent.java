// Stand-in for Honeywell AIDC BarcodeReadEvent (outside SDK, not served): carries the decoded text.
package com.honeywell.aidc;

public class BarcodeReadEvent {
    private final String barcodeData;

    public BarcodeReadEvent(String barcodeData) {
        this.barcodeData = barcodeData;
    }

    public String getBarcodeData() {
        return barcodeData;
    }
}
