// Stand-in for PAX ScanResult (outside SDK, not served): a decoded code as text and its format.
package com.pax.api.scanner;

public class ScanResult {
    private String content;
    private String format;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFormat(String format) {
        this.format = format;
    }
}
