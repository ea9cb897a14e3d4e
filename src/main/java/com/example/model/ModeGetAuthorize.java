/*
 * Plain data holder; Lombok's @Data generates accessors, equality and toString for these two
 * strings.
 */
package com.example.model;

import lombok.Data;

@Data
public class ModeGetAuthorize {
	
	private String CompanyName;//	企业名称
	private String authorizedNo;//证产品编号
	
	

}
