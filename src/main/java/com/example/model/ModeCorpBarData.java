/*
 * Plain string-valued record of one order's data, with Lombok @Data generating the getters,
 * setters, equals, hashCode and toString from every field below; no field is checked or converted.
 */
package com.example.model;

import lombok.Data;

@Data
public class ModeCorpBarData {
    private String corpOrderId;

    private String medicineStyle;

    private String mainAction;

    private String workStyle;

    private String preAction;

    private String afterAction;

    private String ownerCorpId;

    private String customersName;

    private String customerId;

    private String upperCorpOrderId;

    private String corpOrderFlag;

    private String drugFlag;

    private String actDate;

    private String customerRefId;

    /**
     * Lombok builds accessors by capitalizing the field name, so these upper-case fields give
     * getSenderID, getSenderName, getSender and getSenderAddress.
     */
    private String SenderID;

    private String SenderName;

    private String Sender;

    private String SenderAddress;

    private String CheckerAddress;

    private String orderNum;

    private String memo1;

    private String memo2;

}
