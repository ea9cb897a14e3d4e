// Stand-in for PAX ScannerManagerHw (outside SDK, not served): scanRead waits for a code given to simulateRead.
package com.pax.api.scanner.hw;

import com.pax.api.scanner.ScanResult;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class ScannerManagerHw {
    private static final ScannerManagerHw instance = new ScannerManagerHw();
    private final BlockingQueue<String> codes = new LinkedBlockingQueue<>();

    public static ScannerManagerHw getInstance() {
        return instance;
    }

    public void scanOpen() throws ScannerHwException {
    }

    public void scanClose() throws ScannerHwException {
    }

    public void scanStop() throws ScannerHwException {
    }

    public ScanResult scanRead(int timeoutMs) throws ScannerHwException {
        String code;
        try {
            code = codes.poll(timeoutMs, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            throw new ScannerHwException("interrupted");
        }
        if (code == null) {
            throw new ScannerHwException("timeout");
        }
        ScanResult result = new ScanResult();
        result.setContent(code);
        return result;
    }

    /** Test hook: the scan head reads this code; the next scanRead returns it. */
    public void simulateRead(String code) {
        codes.add(code);
    }
}
