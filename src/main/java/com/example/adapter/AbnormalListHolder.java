/*
 * Holds one row of drug change data as strings plus an int image resource id; Lombok's @Data
 * generates getters, setters, equals, hashCode and toString for the private fields.
 */
package com.example.adapter;

import com.example.viewControl.SlideViewBill;

import lombok.Data;

@Data
public class AbnormalListHolder {
    private String AID;
    private String drugName;
    private String drugID;
    private String drugBH;
    private String fromJWH;
    private String changeType;
    private String oldValue;
    private String newValue;
    private String drugNum;
    private String productBatchNo;
    private String productExpDate;
    private String manufacturer;
    private String drugSpec;
    private int billImg;

    /**
     * Public and not set by the constructor, so it stays null until other code assigns a slide
     * view to this row.
     */
    public SlideViewBill slideViewBill;

    /**
     * Copies each argument into the field of the same name; billImg is the only non-string value.
     */
    public AbnormalListHolder(String AID, String drugName, String drugID, String drugBH, String fromJWH, String changeType, String oldValue, String newValue, String drugNum, String productBatchNo, String productExpDate, String manufacturer, String drugSpec, int billImg) {
        this.AID = AID;
        this.drugName = drugName;
        this.drugID = drugID;
        this.drugBH = drugBH;
        this.fromJWH = fromJWH;
        this.changeType = changeType;
        this.oldValue = oldValue;
        this.newValue = newValue;
        this.drugNum = drugNum;
        this.productBatchNo = productBatchNo;
        this.productExpDate = productExpDate;
        this.manufacturer = manufacturer;
        this.drugSpec = drugSpec;
        this.billImg = billImg;
    }
}
