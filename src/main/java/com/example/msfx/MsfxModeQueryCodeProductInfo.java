package com.example.msfx;

/**
 * Groups production date, expiry, batch number and package amount as strings.
 */
public class MsfxModeQueryCodeProductInfo {
    private String produce_date_str;
    private String expire_date;
    private String batch_no;
    private String pkg_amount;
}
