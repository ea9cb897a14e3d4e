/*
 * Holds a sender name, image id and owner id as a Lombok @Data bean, filled through its only
 * constructor.
 */
package com.example.adapter;

import lombok.Data;

@Data
public class SenderInfoHolder {

    private String senderName;
    private int imgId;
    private String ownerId;

    public SenderInfoHolder(String senderName ,int imgId,String ownerId){
        this.senderName=senderName;
        this.imgId=imgId;
        this.ownerId=ownerId;
    }
}
