/*
 * Holds one record of string fields, including replaceCode and corpOrderState; Lombok generates
 * its accessors, equals, hashCode and toString.
 */
package com.example.model;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class ModeBarDataReplace {

    private String corpOrderId;
    private String sourceCode;
    private String replaceCode;
    private String actDate;
    private String actor;
    private String codeStatic;
    private String memo1;
    private String memo2;
    private String memo3;
    private String drugCode;
    private String corpOrderState;
}
