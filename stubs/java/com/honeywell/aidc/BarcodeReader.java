// Stand-in for Honeywell AIDC BarcodeReader (outside SDK, not served): holds the listeners; simulateRead plays a decoded code.
package com.honeywell.aidc;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class BarcodeReader {
    public interface BarcodeListener {
        void onBarcodeEvent(BarcodeReadEvent event);

        void onFailureEvent(BarcodeFailureEvent event);
    }

    public interface TriggerListener {
        void onTriggerEvent(TriggerStateChangeEvent event);
    }

    private final List<BarcodeListener> barcodeListeners = new CopyOnWriteArrayList<>();

    public void addBarcodeListener(BarcodeListener listener) {
        barcodeListeners.add(listener);
    }

    public void removeBarcodeListener(BarcodeListener listener) {
        barcodeListeners.remove(listener);
    }

    /**
     * Listeners are dropped here, so no trigger event ever arrives; the real reader delivers
     * trigger presses to them.
     */
    public void addTriggerListener(TriggerListener listener) {
    }

    public void removeTriggerListener(TriggerListener listener) {
    }

    /**
     * Accepts and ignores any property; the real reader applies it to the scanner.
     */
    public void setProperty(String name, String value) throws UnsupportedPropertyException {
    }

    public void setProperties(Map<String, Object> properties) {
    }

    public void claim() throws ScannerUnavailableException {
    }

    public void release() {
    }

    public void aim(boolean on) throws ScannerNotClaimedException, ScannerUnavailableException {
    }

    public void light(boolean on) throws ScannerNotClaimedException, ScannerUnavailableException {
    }

    public void decode(boolean on) throws ScannerNotClaimedException, ScannerUnavailableException {
    }

    /** Test hook: the reader has decoded data; every barcode listener gets it. */
    public void simulateRead(String data) {
        for (BarcodeListener listener : barcodeListeners) {
            listener.onBarcodeEvent(new BarcodeReadEvent(data));
        }
    }
}
