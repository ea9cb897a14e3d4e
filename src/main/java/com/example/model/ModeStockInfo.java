/*
 * Carries drug stock query fields as plain strings; Lombok @Data generates getters, setters,
 * equals, hashCode and toString, and the explicit no-argument constructor allows default
 * construction.
 */
package com.example.model;

import lombok.Data;

/**
 * 模式三查询库存的请求数据
 */
@Data
public class ModeStockInfo {

    private String drugId;                       //药品id
    private String drugNo;                       //药品编码
    private String drugName;                     //药品名称
    private String drugJwh;                      //绝味号
    private String drugHuoW;                     //货位
    private String packageSpec;                  //规格
    /**
     * Kept as a String, so any numeric parsing or range check is left to the caller.
     */
    private String drugNum;                      //码要新订的数量,
    private String packUnit;                     //药品包装单位
    private String productBatchNo;               //批号
    private String productExpDate;               //有效期
    private String manufacturer;                 //生产厂家
    public ModeStockInfo(){
        super();
    }

}
