/*
 * Names the scanner service's broadcast action and the extra key holding the scanned barcode.
 */
package com.example.helper;

/**
 *
 * <p>描述 扫码</p>
 */
public class SystemBroadCast {
    public static final String SCN_CUST_ACTION_SCODE = "com.android.server.scannerservice.broadcast";//扫码广播
    public static final String SCN_CUST_EX_SCODE = "scannerdata";//返回条码key

}
