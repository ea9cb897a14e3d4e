// Stand-in for PAX ScanResultRaw (outside SDK, not served): a decoded code as bytes and its format.
package com.pax.api.scanner;

public class ScanResultRaw {
    private byte[] content;
    private String format;

    public void setContent(byte[] content) {
        this.content = content;
    }

    public void setFormat(String format) {
        this.format = format;
    }
}
