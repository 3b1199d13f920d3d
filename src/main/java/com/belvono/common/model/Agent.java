/*
 * Holds an enterprise's id, name and number as strings, with plain accessors and a toString that
 * prints all three; it is Serializable through BaseModel.
 */
package com.belvono.common.model;

public class Agent extends BaseModel {

    /**
     * EID : 100017
     * enterpriseNum : 100017
     */

    private String EID;
    private String enterpriseName;
    private String enterpriseNum;

    public String getEID() {
        return EID;
    }

    public void setEID(String EID) {
        this.EID = EID;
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

    @Override
    public String toString() {
        // A null field prints as the quoted text null, for example eId='null', and the EID value
        // carries the label eId.
        return "Agent{" +
                "eId='" + EID + '\'' +
                ", enterpriseName='" + enterpriseName + '\'' +
                ", enterpriseNum='" + enterpriseNum + '\'' +
                '}';
    }
}
