/*
 * Holds a list of status bill records in a single private field.
 */
package com.example.msfx;

import java.util.List;

public class MsfxModeSearchStatusResultList {
    private List<MsfxModeSearchStatusBill> bill_deal_status_search_do;
}
