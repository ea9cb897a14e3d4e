/*
 * User record whose six string fields get Lombok-generated accessors, equals, hashCode and
 * toString.
 */
package com.example.model;

import lombok.Data;

/**
 * 用户信息表
 */
@Data
public class ModeUserInfo {
    private String userId;
    private String userName;
    private String userCode;
    private String userRule;
    private String userPwd;
    private String userRemark;
}
