package com.example.msfx;

import lombok.Data;

/**
 * 获取指定客户指定商品的销售商品信息
 */
@Data
public class ModeGetMsfxDrugInfo {

    private String productName;    //销售商品名称
    private String authorizedNo;   //国药准字
    private String packageSpec;    //包装规格
    private String codeLevel;      //码级
    private String pkgRatio;       //包装比
    private String manufacturer;   //生产企业
    /**
     * Barcode values are kept as raw strings. Parse the expiry date and package amount before
     * comparing or doing arithmetic.
     */
    private String batchInfo;      //条码信息-批次
    private String expireDate;     //条码信息-有效期
    private String pkgAmount;      //条码信息-包装数量

}
