/*
 * Pairs a customer with the letter used to sort it in lists.
 */
package com.example.drugbasic.Customer;

import com.example.model.ModeCustomer;

import lombok.Data;

/**
 * 按拼音首字母排序的往来单位
 */
@Data
public class SortModel {
    private ModeCustomer customer;
    private String sortLetters;//	拼音首字母
}
