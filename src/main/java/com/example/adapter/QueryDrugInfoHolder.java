/*
 * Holds one drug record's display values as a plain bean; Lombok's @Data adds getters, setters,
 * equals, hashCode and toString, and because a constructor is declared explicitly there is no
 * no-argument constructor.
 */
package com.example.adapter;

import lombok.Data;

@Data
public class QueryDrugInfoHolder {
    private String drugSpid;
    private String drugName;
    private String drugPackageSpec;
    private String drugNum;
    private String drugManufacturer;
    private int imgId;
    private String drugOtherInfo;
    private String drugOtherInfo1;
    private String drugOtherInfo2;
    private String drugOtherInfo3;
    private String drugOtherInfo4;
    private int showImg;

    /**
     * Parameter order differs from field order: manufacturer comes before drugNum and the two ints
     * come last, so positional calls must follow this list. drugPackageSpec is not a parameter and
     * stays null until its setter is called.
     */
    public QueryDrugInfoHolder(String drugSpid, String drugName, String drugManufacturer, String drugNum, String drugOtherInfo, String drugOtherInfo1, String drugOtherInfo2, String drugOtherInfo3, String drugOtherInfo4,int imgId,int showImg) {
        this.drugSpid = drugSpid;
        this.drugName = drugName;
        this.drugManufacturer = drugManufacturer;
        this.drugNum = drugNum;
        this.imgId = imgId;
        this.showImg = showImg;
        this.drugOtherInfo = drugOtherInfo;
        this.drugOtherInfo1 = drugOtherInfo1;
        this.drugOtherInfo2 = drugOtherInfo2;
        this.drugOtherInfo3 = drugOtherInfo3;
        this.drugOtherInfo4 = drugOtherInfo4;
    }
}
