/*
 * Bean for one barcode row shown by BarInfoAdapter; Lombok generates its accessors, and slideView
 * stays null after construction.
 */
package com.example.adapter;

import com.example.viewControl.SlideView;

import lombok.Data;

@Data
public class BarInfoHolder {

    private String drugCode;
    private String drugPkgRatio;
    private String drugBarLevel;

    public SlideView slideView;

    public BarInfoHolder(String drugCode, String drugPkgRatio, String drugBarLevel) {
        this.drugCode = drugCode;
        this.drugPkgRatio = drugPkgRatio;
        this.drugBarLevel = drugBarLevel;
    }
}
