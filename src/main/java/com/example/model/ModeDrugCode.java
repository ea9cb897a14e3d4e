package com.example.model;

import lombok.Data;

/**
 * Lombok generates accessors, equals and hashCode over every field; counts such as pkgRatio stay
 * text, so nothing is parsed or checked here.
 */
@Data
public class ModeDrugCode {
	private String comment;//	药品比对库ID
	private String productName;//	标准产品名称
	private String productCode;//	药品内部代码
	private String typeNo;//	注册证号
	private String authorizedNo;//	上市许可持有人代码(8)+证产品编号(6)
	private String type;//	厂牌名称型号
	private String spec;//	药品规格
	private String packageSpec;//	最小包装规格
	private String packUnit;//	最小包装单位
    private String codeLevel;//	药品码级别
    private String pkgRatio;//	最小包装内含药品数量
    private String resCode;//	标准阶梯码
    private String codeVersion;//	标准版本号
    private String drugCode;//	药品电子监管码
    private String physicDetailType;//	药品赋码交易类型
    private String manufacturer;//	生产厂家
	

}
