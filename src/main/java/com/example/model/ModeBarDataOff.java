/*
 * Holds one record of string fields; Lombok's @Data and @ToString generate its getters, setters,
 * equals, hashCode and toString.
 */
package com.example.model;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class ModeBarDataOff {

    private String corpOrderId;
    private String sourceCode;
    private String actDate;
    private String actor;
    private String codeStatic;
    private String memo1;
    private String memo2;
    private String memo3;
    private String drugCode;
}
