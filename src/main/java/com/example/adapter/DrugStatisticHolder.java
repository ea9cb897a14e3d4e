/*
 * Holds one drug's detail values as strings plus an int image id; Lombok @Data adds accessors,
 * equals, hashCode and toString, and the nine-argument constructor sets every field.
 */
package com.example.adapter;

import lombok.Data;

/**
 * 药品信息详情holder
 */
@Data
public class DrugStatisticHolder {

    private String drugName;
    private String drugPackageSpec;
    /**
     * Counts such as drugScanNum and drugNum are kept as strings, so any arithmetic on them needs
     * parsing first.
     */
    private String drugScanNum;
    private String drugManufacturer;
    private String drugBatchNo;
    private String drugProduceDate;
    private String drugPkgRatio;
    private String drugNum;
    private int imgId;

    public DrugStatisticHolder(String drugName, String drugPackageSpec, String drugScanNum, String drugManufacturer, String drugBatchNo, String drugProduceDate, String drugPkgRatio, String drugNum, int imgId) {
        this.drugName = drugName;
        this.drugPackageSpec = drugPackageSpec;
        this.drugScanNum = drugScanNum;
        this.drugManufacturer = drugManufacturer;
        this.drugBatchNo = drugBatchNo;
        this.drugProduceDate = drugProduceDate;
        this.drugPkgRatio = drugPkgRatio;
        this.drugNum = drugNum;
        this.imgId = imgId;
    }
}
