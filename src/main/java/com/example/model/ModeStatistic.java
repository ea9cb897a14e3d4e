/*
 * Holds counts of pending tasks, orders and scans for one task type; Lombok @Data generates its
 * accessors, equals, hashCode and toString.
 */
package com.example.model;

import lombok.Data;

/**
 * 模式三扫码统计实体类
 */
@Data
public class ModeStatistic {
    private String WorkStyle;                   //任务类型
    private int WorkNum;                        //待办任务数量
    private int OrderNum;                       //待办订单数量
    private int ScanNum;                        //待扫码数

}
