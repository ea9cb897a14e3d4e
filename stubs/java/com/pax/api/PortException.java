// Stand-in for PAX PortException (outside SDK, not served): a port error, by code or message.
package com.pax.api;

public class PortException extends BaseException {
    public PortException(int errorCode) {
        super(String.valueOf(errorCode));
    }

    public PortException(int errorCode, String message) {
        super(message);
    }

    public PortException(String message) {
        super(message);
    }
}
