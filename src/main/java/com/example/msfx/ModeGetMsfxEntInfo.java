/*
 * Three-string customer-ID reply; Lombok @Data generates accessors such as getBasicRefEntId from
 * these fields.
 */
package com.example.msfx;

import lombok.Data;

/**
 * 获取指定客户ID或者所有客户ID信息
 */
@Data
public class ModeGetMsfxEntInfo {

    private String BasicRefEntId;   //关联客户ID
    private String BasicEntId;      //客户ID
    private String MsgInfo;         //返回信息

}
