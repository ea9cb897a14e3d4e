/*
 * Exception for update, install, service and file errors whose text is looked up from a one-byte
 * code. Negative codes cover update and file failures, and small positive ones cover service,
 * install, timeout and read problems. The string constructor treats numeric text as a code, so
 * "-21" yields both code -21 and the file message.
 */
package com.pax.api;

public class MiscException extends BaseException {
    /**
     * SUID
     */
    private static final long serialVersionUID = 1L;
    
 // 自定义系统异常
    public byte exceptionCode = 100;
    
    /**
     * Codes -1 to -8 belong to the update flow, and searchMessage maps each to its own text.
     */
    public static final byte UPDATE_PACKAGE_ERR    = -1;
    public static final byte UPDATE_UNZIP_ERR      = -2;
    public static final byte UPDATE_VERIFY_ERR     = -3;
    public static final byte UPDATE_RPC_OPEN_ERR   = -4;
    public static final byte UPDATE_WRITE_SP_IMG_ERR = -5;
    public static final byte UPDATE_WRITE_PUK_ERR    = -6;
    public static final byte UPDATE_CUSTOMER_ERR     = -7;
    public static final byte UPDATE_MODEM_ERR        = -8;

    public static final byte GET_SUBID_ERROR = -11;
    
    //服务不可用
    public static final byte SERVICE_NOT_AVAILABLE = 1;
    
    //安装失败
    public static final byte INSTALL_FAIL = 2;
    
    //超时
    public static final byte TIMEOUT_ERR = 3;
    
    //读取的数据失败（异常数据）
    public static final byte READ_DATA_FAIL = 4;
    
    // 未知的更新错误
    public static final byte UPDATE_UNKNOWN_ERR    = -101;
    
    // 没有权限进行更新
    public static final byte UPDATE_PERMISSION_ERROR = -99;
 // 文件不存在或不可读
    public static final byte FILE_NOT_READ_EXIST = -21;
    // 包名或类名错误
    public static final byte PKG_OR_CLASS_NAME_ERROR = -22;
    
    /**
     * MiscException
     * @param msg 错误码
     */
    public MiscException(byte msg) {
        super(searchMessage(msg));
        this.exceptionCode = msg;
    }

    public MiscException(String msg) {
        super(searchMessageStr(msg));
        // Parsing runs after the not-supported check, so numeric text overrides it. The cast keeps
        // only the low 8 bits, so "300" becomes 44, and non-numeric text leaves the earlier value
        // in place.
        if (isNoSupportMessage(msg)) this.exceptionCode = 100;
        try {
            this.exceptionCode = (byte)Integer.parseInt(msg);
        }catch(NumberFormatException e){}
    }
    
    public MiscException(String msg, int e){
        // Only the text carries the number: ("install", 5) gives "install, execptionCode: 5" while
        // exceptionCode stays 100.
        super(msg + ", execptionCode: " + e);
    }
    
    private static String searchMessage(byte rspCode) {
        // Codes without a case fall back to their decimal text, so 7 gives "7".
        String msg = rspCode + "";
        switch (rspCode) {
            case 100:
                msg = "Not Support for this device";
                break;
            case 98:
                msg = "Parameter invalid";
                break;
            case SERVICE_NOT_AVAILABLE:
                msg = "Service not available";
                break;
            case INSTALL_FAIL:
                msg = "Install failed";
                break;
            case TIMEOUT_ERR:
                msg = "Timeout error";
                break;
            case READ_DATA_FAIL:
                msg = "Read data error";
                break;
            case UPDATE_PACKAGE_ERR: 
                msg = "Update package error";
                break;
            case UPDATE_UNZIP_ERR:   
                msg = "Unzip error";
                break;
            case UPDATE_VERIFY_ERR:  
                msg = "Update verify error";
                break;
            case UPDATE_RPC_OPEN_ERR: 
                msg = "Rpc open error";
                break;
            case UPDATE_WRITE_SP_IMG_ERR:
                msg = "Write SP image error";
                break;
            case UPDATE_WRITE_PUK_ERR: 
                msg = "Write PUK error";
                break;
            case UPDATE_CUSTOMER_ERR:  
                msg = "Update customer error";
                break;
            case UPDATE_MODEM_ERR: 
                msg = "Update modem error";
                break;
            case GET_SUBID_ERROR: 
                msg = "Get subId error";
                break;
            case UPDATE_PERMISSION_ERROR:
                msg = "Not Permission for update";
                break;
            case UPDATE_UNKNOWN_ERR:
                msg = "Update unknown error";
                break;
            case FILE_NOT_READ_EXIST:
                msg = "File is not readable or does not exist";
                break;
            case PKG_OR_CLASS_NAME_ERROR:
                msg = "Package name or class name error";
                break;
        }

        return msg;
    }
    
    private static String searchMessageStr(String msg) {
        // Same precedence as the constructor: non-numeric text gives "Service not available", or
        // "Not Support for this device" when isNoSupportMessage matches, while numeric text is
        // looked up as a code.
        byte errorCode = MiscException.SERVICE_NOT_AVAILABLE;
        if(isNoSupportMessage(msg))errorCode = 100;
        try{
            errorCode = (byte)Integer.parseInt(msg);
        }catch(NumberFormatException e){}
        return searchMessage(errorCode);
    }
    
}
