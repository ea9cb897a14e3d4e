/*
 * Holds one list row's title text and image resource id; Lombok's @Data generates the getters the
 * row view reads.
 */
package com.example.adapter;

import lombok.Data;

@Data
public class SysListViewHolder {
    private String tvTitle;
    private int imImg;
    public SysListViewHolder(String tvTitle, int imImg) {
        this.tvTitle = tvTitle;
        this.imImg = imImg;
    }
}
