/*
 * Holds a customer-list reply: total count, message code and text, success flag, and ModeCustomer
 * entries, with Lombok accessors.
 */
package com.example.msfx;

import com.example.model.ModeCustomer;
import lombok.Data;

import java.util.List;

/**
 * 获取所属客户列表信息
 * 返回 ModeCustomer
 */
@Data
public class ModeGetMsfxCustomerList {

    private String total_num;           //json返回总的客户数量
    private String msg_code;            //json返回代码
    private String msg_info;            //json返回信息
    /**
     * As a primitive boolean, Lombok names its getter isResponse_success rather than
     * getResponse_success.
     */
    private boolean response_success; //json返回是否成功
    private List<ModeCustomer> p_ent_par_dto;   //json返回客户列表信息
}
