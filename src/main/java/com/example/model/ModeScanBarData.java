package com.example.model;

import lombok.Data;

/**
 * 模式iii的扫码数据
 */
@Data
public class ModeScanBarData {
    private String corpOrderId;						    //订单id
    private String code;								//商品码
    private String mainAction;					        //业务动作
    private String actor;								//操作人
    private String wrongCode;		    				//码反馈
    private String actDate; 						    //动作时间
    private String customersCode;						//客户企业
    private String sourceCode; 						    //被关联码
    private String replaceCode; 						//被替换码
    private String corpProductId; 					    //产品id
    private String corpBatchNo; 						//企业产品批号
    private String produceDate; 						//生产日期
    private String drugName; 						    //药品名称
    private String manufacturer; 					    //生产厂家
    /**
     * The ratio is kept as raw text; callers split or convert it themselves.
     */
    private String pkgRatio; 						    //多级码转换比例
    private String codeLevel; 						    //码层级
    private String packageSpec; 						//药品规格
    private String codeStatic; 						    //二维码类型
    private String codeNum; 						    //预生码量
    private String typeNo; 							    //物流动作
    private String drugCode; 						    //药品编码
    private String drugPackage; 						//药品包装级别
    private String drugId; 							    //药品id
    private String ownerId; 						    //持有人id
    private String senderId; 						    //发货方id
    private String senderChecker; 					    //发货方校验值
    /**
     * Every field is a String, including dates, counts and ratios, so this class never parses or
     * validates them; an unset field stays null. The public no-arg constructor keeps the type
     * creatable by reflection before the Lombok setters fill it.
     */
    public ModeScanBarData() {
        super();
    }
}
