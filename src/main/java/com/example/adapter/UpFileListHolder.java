/*
 * Holds one document row's id, number, type and customer texts, an image resource id and a checked
 * flag; Lombok generates the accessors, and UpFileAdapter reads and writes the checked flag.
 */
package com.example.adapter;

import com.example.viewControl.SlideView;

import lombok.Data;

@Data
public class UpFileListHolder {
    
    private String tvDjId;
    private String tvDjNum;
    private String tvDjType;
    private String tvDjCustomer;
    private int djImg;
    private boolean djChecked;

    public  SlideView slideView;



    /**
     * Arguments come as id, number, customer, type, not in field order; slideView is not set here
     * and starts null.
     */
    public UpFileListHolder(String tvDjId, String tvDjNum,String tvDjCustomer, String tvDjType , int djImg,boolean djChecked) {
        this.tvDjId = tvDjId;
        this.tvDjType = tvDjType;
        this.tvDjNum = tvDjNum;
        this.tvDjCustomer=tvDjCustomer;
        this.djChecked=djChecked;
        this.djImg = djImg;
    }

}
