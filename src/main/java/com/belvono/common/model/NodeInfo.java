/*
 * Holds one enterprise's code, name and sequence number as Strings behind plain accessors; it
 * implements Serializable and extends no model base.
 */
package com.belvono.common.model;

import java.io.Serializable;

public class NodeInfo implements Serializable{

	private String EID; //企业编码
    private String enterpriseName; //企业名
    private String enterpriseNum; //序号
    
    
    
	public String getEID() {
		return EID;
	}
	/**
	 * The parameter starts lowercase, so the bare assignment writes the EID field.
	 */
	public void setEID(String eID) {
		EID = eID;
	}
	public String getEnterpriseName() {
		return enterpriseName;
	}
	public void setEnterpriseName(String enterpriseName) {
		this.enterpriseName = enterpriseName;
	}
	public String getEnterpriseNum() {
		return enterpriseNum;
	}
	public void setEnterpriseNum(String enterpriseNum) {
		this.enterpriseNum = enterpriseNum;
	}
    
    
}
