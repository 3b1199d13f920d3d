/*
 * Holds one car type record: ids, number, name, line number, remark, stop flag, creator, modifier
 * and times, each a String with a plain getter and setter. The class neither extends BaseModel nor
 * implements Serializable.
 */
package com.belvono.common.model;

/**
 * 描述：车型信息
 */
public class CarType {

    /**
     * FCarTypeNum : 01
     * createtime : 2015-05-20 16:47:51
     * EID : 1
     * modifyTime : 2015-05-20 16:47:51
     * FCarTypeID : 1
     * FCarTypeName : 平板 1米89x 5米67
     */

    private String creator;
    private String FLineNO;
    /**
     * FCarTypeNum is text, so a code such as the sample's 01 keeps its leading zero.
     */
    private String FCarTypeNum;
    /**
     * createtime and modifyTime are stored as given, in the sample's year-month-day
     * hour:minute:second form, and nothing here parses or checks them.
     */
    private String createtime;
    /**
     * EID is a String here but an int in AssignDriver, so comparing the two needs a conversion.
     */
    private String EID;
    private String modifyTime;
    private String modifiedBy;
    private String FCarTypeID;
    private String FCarTypeName;
    private String FRemark;
    /**
     * FStop is text, so a stop check must compare the string rather than test a boolean.
     */
    private String FStop;

    public String getEID() {
        return EID;
    }

    public void setEID(String EID) {
        this.EID = EID;
    }

    public String getFCarTypeID() {
        return FCarTypeID;
    }

    public void setFCarTypeID(String FCarTypeID) {
        this.FCarTypeID = FCarTypeID;
    }

    public String getFCarTypeName() {
        return FCarTypeName;
    }

    public void setFCarTypeName(String FCarTypeName) {
        this.FCarTypeName = FCarTypeName;
    }

    public String getFCarTypeNum() {
        return FCarTypeNum;
    }

    public void setFCarTypeNum(String FCarTypeNum) {
        this.FCarTypeNum = FCarTypeNum;
    }

    public String getFLineNO() {
        return FLineNO;
    }

    public void setFLineNO(String FLineNO) {
        this.FLineNO = FLineNO;
    }

    public String getFRemark() {
        return FRemark;
    }

    public void setFRemark(String FRemark) {
        this.FRemark = FRemark;
    }

    public String getFStop() {
        return FStop;
    }

    public void setFStop(String FStop) {
        this.FStop = FStop;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public String getModifiedBy() {
        return modifiedBy;
    }

    public void setModifiedBy(String modifiedBy) {
        this.modifiedBy = modifiedBy;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }
}
