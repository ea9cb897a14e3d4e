/*
 * Carries one bill row's values, with Lombok @Data generating accessors, equals, hashCode and
 * toString.
 */
package com.example.adapter;

import com.example.viewControl.SlideViewBill;

import lombok.Data;

@Data
public class BillListHolder {
    private String billOrder;
    private String billCustomer;
    private String billDate;
    private String billRemark;
    private String billType;
    private int billImg;
    /**
     * Public and left null by the constructor, so it must be assigned separately; it also takes
     * part in the generated equals and hashCode.
     */
    public SlideViewBill slideViewBill;

    public BillListHolder(String billOrder, String billCustomer, String billDate, String billRemark, String billType, int billImg) {
        this.billOrder = billOrder;
        this.billCustomer = billCustomer;
        this.billDate = billDate;
        this.billRemark = billRemark;
        this.billType = billType;
        this.billImg = billImg;
    }
}
