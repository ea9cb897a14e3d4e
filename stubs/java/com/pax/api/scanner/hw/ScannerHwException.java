// Stand-in for PAX ScannerHwException (outside SDK, not served): a failed or timed-out scanner call.
package com.pax.api.scanner.hw;

public class ScannerHwException extends Exception {
    public ScannerHwException(String message) {
        super(message);
    }
}
