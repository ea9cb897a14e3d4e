/*
 * Customer record whose accessors, equals, hashCode and toString come from Lombok @Data, while its
 * one explicit constructor is the only way to build an instance.
 */
package com.example.model;

import lombok.Data;

@Data
public class ModeCustomer {
    private String customerId ;

    private String customerName ;

    private String customerPartNerEntId ;

    private int customerNum ;

    private String customerSpell ;

    private String senderUnit;

    /**
     * The parameter order differs from the field order, with customerNum and customerSpell before
     * customerPartNerEntId, so callers must follow this signature.
     */
    public ModeCustomer(String customerId, String customerName, int customerNum, String customerSpell,
            String customerPartNerEntId, String senderUnit) {
        this.customerId = customerId;
        this.customerName = customerName;
        this.customerNum = customerNum;
        this.customerSpell = customerSpell;
        this.customerPartNerEntId = customerPartNerEntId;
        this.senderUnit = senderUnit;
    }

}
