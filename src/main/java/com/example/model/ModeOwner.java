/*
 * Plain data holder for a company's id, full name and short name, with Lombok-generated accessors.
 */
package com.example.model;

import lombok.Data;

@Data
public class ModeOwner {
	
	private String OwnerId;//	企业编号
	private String OwnerName;//	企业名称
	private String OwnerSpell;//	企业简称
	
	


}
