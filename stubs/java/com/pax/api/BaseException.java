// Stand-in for PAX BaseException (outside SDK, not served): base of the API's exceptions and their message helpers.
package com.pax.api;

public class BaseException extends Exception {
    public BaseException(String message) {
        super(message);
    }

    protected static boolean isNoSupportMessage(String message) {
        return message != null && message.toLowerCase().contains("not support");
    }

    /** An I/O message as an error code: its number, 100 when it says "not support", else 99. */
    protected static int searchMessage(String message) {
        if (isNoSupportMessage(message)) {
            return 100;
        }
        try {
            return Integer.parseInt(message);
        } catch (NumberFormatException e) {
            return 99;
        }
    }
}
