/*
 * Holds one bill's header fields (number, date, supplier, remark), one line item's fields and an
 * image status, all as strings except the int status. Lombok's @Data generates the accessors,
 * equals, hashCode and toString. Because an explicit constructor is declared, no no-argument
 * constructor is generated.
 */
package com.example.adapter;

import lombok.Data;

//获取与药品相关的单据主要信息的实体类

@Data
public class DrugToBIllsHolder {

    /** 主表相关 */
    // 单据编号
    private String PDA_Djbh;
    // 单据日期
    private String PDA_Djrq;
    // 供货单位
    private String PDA_DjManufacturer;
    // 主表备注
    private String PDA_DjRemark;
    /**
     * Five free-form extra strings, filled by the constructor in this same 0 to 4 order.
     */
    private String drugOtherInfo;
    private String drugOtherInfo1;
    private String drugOtherInfo2;
    private String drugOtherInfo3;
    private String drugOtherInfo4;

    /** 子表信息 */
    private String PDA_Djmx_sn;

    // 商品单价
    private String PDA_Djmx_dj;
    // 商品总价
    private String PDA_Djmx_je;
    // 商品数量
    private String PDA_Djmx_shl;
    //商品名称
    private String PDA_Djmx_spmch;
    //商品规格
    private String PDA_Djmx_shpgg;
    //产地
    private String PDA_Djmx_shpchd;
    //商品编号
    private String PDA_Djmx_spbh;
    //商品单位
    private String PDA_Djmx_dw;
    //批准文号
    private String PDA_Djmx_pizhwh;
    //包装规格
    private String PDA_Djmx_bzgg;
    // 图片状态
    private int billImg;

    /**
     * Argument order is easy to mix up: quantity comes right after the remark, ahead of the five
     * extra strings, and the image status comes last.
     */
    public DrugToBIllsHolder(String PDA_Djbh, String PDA_Djrq, String PDA_DjManufacturer, String PDA_DjRemark,
                             String PDA_Djmx_shl, String  drugOtherInfo,String drugOtherInfo1,String drugOtherInfo2,
                             String drugOtherInfo3,String drugOtherInfo4,int billImg) {

        this.PDA_Djbh = PDA_Djbh;
        this.PDA_Djrq = PDA_Djrq;
        this.PDA_DjManufacturer = PDA_DjManufacturer;
        this.PDA_DjRemark = PDA_DjRemark;
        // Quantity is the only line-item field this constructor sets. Price, total, name and the
        // other item fields stay null until their setters are called.
        this.PDA_Djmx_shl = PDA_Djmx_shl;
        this.billImg = billImg;
        this.drugOtherInfo=drugOtherInfo;
        this.drugOtherInfo1=drugOtherInfo1;
        this.drugOtherInfo2=drugOtherInfo2;
        this.drugOtherInfo3=drugOtherInfo3;
        this.drugOtherInfo4=drugOtherInfo4;
    }
}
