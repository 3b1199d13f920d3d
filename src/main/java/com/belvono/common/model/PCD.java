/*
 * Address record that adds an ID, a name and an FSuperior value, all Strings with plain accessors
 * and no checks, to whatever BaseModel declares.
 */
package com.belvono.common.model;

public class PCD extends BaseModel {
    private String FAddressID ;
    private String FAddressName ;
    private String FSuperior ;

    public String getFAddressID() {
        return FAddressID;
    }

    public void setFAddressID(String FAddressID) {
        this.FAddressID = FAddressID;
    }

    public String getFAddressName() {
        return FAddressName;
    }

    public void setFAddressName(String FAddressName) {
        this.FAddressName = FAddressName;
    }

    public String getFSuperior() {
        return FSuperior;
    }

    public void setFSuperior(String FSuperior) {
        this.FSuperior = FSuperior;
    }
}
