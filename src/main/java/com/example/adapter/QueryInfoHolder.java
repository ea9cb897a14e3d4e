/*
 * Holds one scan record (order, customer name and date) as a Lombok @Data bean, plus a public
 * SlideView slot.
 */
package com.example.adapter;

import com.example.viewControl.SlideView;
import lombok.Data;

@Data
public class QueryInfoHolder {
    private String scanOrder;
    private String customerName;
    private String scanDate;
    /**
     * Not set by the constructor, so it is null until assigned.
     */
    public SlideView slideView;

    public QueryInfoHolder(String scanOrder,String customerName,String scanDate){
        this.scanOrder=scanOrder;
        this.customerName=customerName;
        this.scanDate=scanDate;
    }
}
