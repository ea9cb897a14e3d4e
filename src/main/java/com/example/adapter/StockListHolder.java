/*
 * Holds one drug stock line as a Lombok @Data bean. It carries thirteen text values, including
 * batch number, expiry date and manufacturer, along with an image id and a public SlideViewBill
 * slot. The constructor fills everything except that slot.
 */
package com.example.adapter;

import com.example.viewControl.SlideViewBill;
import lombok.Data;

@Data
public class StockListHolder {
    private String drugId;
    private String drugNo;
    private String drugName;
    private String drugJwh;
    private String drugHuoW;
    private String packageSpec;
    /**
     * Quantities such as drugNum and packageNum are kept as strings, so any arithmetic or numeric
     * sorting needs the caller to parse them first.
     */
    private String drugNum;
    private String packUnit;
    private String productBatchNo;
    private String productExpDate;
    private String manufacturer;
    private String packageNum;
    private String basicInfo;
    private int imgId;
    /**
     * Not a constructor parameter, so it is null until assigned.
     */
    public SlideViewBill slideViewBill;

    /**
     * Arguments map one-to-one onto the fields in declaration order: all thirteen strings, then
     * imgId. Because this constructor is declared, Lombok adds no no-argument one.
     */
    public StockListHolder(String drugId
            ,String drugNo
            ,String drugName
            ,String drugJwh
            ,String drugHuoW
            ,String packageSpec
            ,String drugNum
            ,String packUnit
            ,String productBatchNo
            ,String productExpDate
            ,String manufacturer
            ,String packageNum
            ,String basicInfo
            ,int imgId) {
        this.drugId = drugId;
        this.drugNo = drugNo;
        this.drugName = drugName;
        this.drugJwh = drugJwh;
        this.drugHuoW = drugHuoW;
        this.packageSpec = packageSpec;
        this.drugNum = drugNum;
        this.packUnit = packUnit;
        this.productBatchNo = productBatchNo;
        this.productExpDate = productExpDate;
        this.manufacturer = manufacturer;
        this.packageNum = packageNum;
        this.basicInfo = basicInfo;
        this.imgId = imgId;
    }
}
