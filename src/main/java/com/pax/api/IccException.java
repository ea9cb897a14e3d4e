/*
 * Exception for IC card reader failures whose text is chosen from a one-byte response code. It
 * covers card-level errors 1 to 7, 0xFF for no communication or power, and the shared codes 98 to
 * 101. getIccException builds one from an IOException message by first mapping the text to a code.
 */
package com.pax.api;

public class IccException extends BaseException {

    private static final long serialVersionUID = 1L;
    /**
     * As a byte this is -1, the value IccManager.iccDetect treats as "no card" rather than as an
     * error.
     */
    public static final byte NOT_CALL = (byte) 0xFF;

	// 超时
	public static final byte TIMEOUT = 1;
	// 中途卡被拔出
	public static final byte PULLOUT_CARD = 2;
	// 数据奇偶校验错
	public static final byte PARITY_ERR = 3;
	// 卡座选择错误
	public static final byte CHANNEL_ERR = 4;
	// 发送数据过长
	public static final byte DATA_LEN_OUT = 5;
	// 卡协议错误
	public static final byte PROTOCOL_ERR = 6;
	// IC卡复位失败
	public static final byte NO_RESET_CARD = 7;

	// 自定义系统异常
    public byte exceptionCode = 99;

	/**
	 * IccException
	 * 
	 * @param msg 错误码
	 */
	public IccException(byte msg) {
		super(searchMessage(msg));
        this.exceptionCode = msg;
	}
	
	/**
	 * Leaves exceptionCode at 99; getIccException, its caller in this class, sets the real code
	 * right after construction.
	 */
	private IccException(String msg) {
		super(msg);
	}
	
	public IccException(byte errorCode, String msg) {
        super(msg);
        this.exceptionCode = errorCode;
    }
	
	public static IccException getIccException(String msg) {
		// Uses the inherited searchMessage(String) overload, narrows its result to a byte, then
		// looks up this class's text for that code.
		byte errorCode = (byte) searchMessage(msg);
		String message = searchMessage(errorCode);
		IccException ie = new IccException(message);
        ie.exceptionCode = errorCode;
		return ie;
	}

    private static String searchMessage(byte rspCode) {
        // Codes without a case, such as 50, come back as their decimal text "50".
        String msg = rspCode + "";

        switch (rspCode)
        {
        case NOT_CALL:
            msg = "Cannot establish communication or no power";
            break;

        case TIMEOUT:
            msg = "Communication timeout";
            break;
            
        case PULLOUT_CARD:
            msg = "Card removed during transaction";
            break;
            
        case PARITY_ERR:
            msg = "Parity error";
            break;
            
        case CHANNEL_ERR:
            msg = "Slot selection error";
            break;
            
        case DATA_LEN_OUT:
            msg = "Data sent too long";
            break;
            
        case PROTOCOL_ERR:
            msg = "Card protocol error";
            break;
            
        case NO_RESET_CARD:
            msg = "Card reset failure";
            break;
            
        case 99:
            msg = "RPC I/O error";
            break;
            
        case 98:
            msg = "parameter invalid";
            break;
            
        case 100:
            msg = "Not Support for this device";
            break;
        case 101:
        	msg = "Not Permission for icc";
            break;
        }
        
        return msg;
    }
}
