/*
 * Turns one-byte clock, serial-number and platform error codes into system exceptions whose
 * message is looked up from the code. The byte constructor stores the code and uses its text. The
 * string constructor picks between the "RPC I/O error" and "Not Support for this device" texts
 * using the inherited isNoSupportMessage check.
 */
package com.pax.api;

public class BaseSystemException extends BaseException {
    private static final long serialVersionUID = 1L;
    
 // 自定义系统异常
    public byte exceptionCode = 99;
    
    public static final byte ERROR_CLOCK_CHIP = -1;
    // 无效的年份
    public static final byte ERROR_YEAR = 1;
    // 无效的月份
    public static final byte ERROR_MONTH = 2;
    // 无效的日期
    public static final byte ERROR_DAY = 3;
    // 无效的小时
    public static final byte ERROR_HOUR = 4;
    // 无效的分钟
    public static final byte ERROR_MIN = 5;
    // 无效的秒数
    public static final byte ERROR_SECOND = 6;
    public static final byte ERROR_TIME_LENGTH = 7;
    public static final byte ERROR_WRITE_CSN = 16;
    
    public static final byte ERROR_UNSUPPORTED_ENCODING = 97;
    
    public BaseSystemException(byte msg) {
        super(searchMessage(msg));
        this.exceptionCode = msg;
    }

    /**
     * Uses the caller's text as given, with no lookup, while still recording the code, for example
     * code 98 with a custom message.
     */
    public BaseSystemException(byte errorCode, String msg) {
         super(msg);
         this.exceptionCode = errorCode;
    }
    
    public BaseSystemException(String msg) {
        super(searchMessageStr(msg) );
        if (isNoSupportMessage(msg)) this.exceptionCode = 100;
    }
    
    private static String searchMessage(byte errorCode) {
        // Unknown codes match no case and yield their decimal form, so code 42 gives the message
        // "42".
        String msg = errorCode + "";
        switch (errorCode)
        {
        case ERROR_CLOCK_CHIP:
             msg = "failure occured when read/write clock chip";
            break;
        case ERROR_YEAR:
            msg = "Invalid year";
            break;
        case ERROR_MONTH:
            msg = "Invalid month";
            break;
        case ERROR_DAY:
            msg = "Invalid day";
            break;
        case ERROR_HOUR:
            msg = "Invalid hour";
            break;
        case ERROR_MIN:
            msg = "Invalid minute";
            break;
        case ERROR_SECOND:
            msg = "Invalid second";
            break;
        case ERROR_TIME_LENGTH:
            msg = "Invalid time length";
            break;
        case ERROR_WRITE_CSN:
            msg = "write csn error";
            break;
        case ERROR_UNSUPPORTED_ENCODING:
            msg = "unsupported encoding";
            break;
        case 100:
            msg = "Not Support for this device";
            break;
        case 98:
            msg = "parameter invalid";
            break;
        case 99:
            msg = "RPC I/O error";
            break;
        }
        return msg;
    }
    
    private static String searchMessageStr(String msg) {
        // 0x63 is 99 and 0x64 is 100, so the result is "RPC I/O error" unless the text is a
        // not-supported message.
        byte errorCode = 0x63;
        if(isNoSupportMessage(msg))errorCode = 0x64;
        return searchMessage(errorCode );
    }
}
