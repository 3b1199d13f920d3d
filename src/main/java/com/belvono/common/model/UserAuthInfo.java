/*
 * Holds a driver's certification details (identity, family contact, vehicle registration,
 * dimensions, type and licence data) as Strings, with a getter and a setter for each field and a
 * toString for debugging. Nothing is parsed or validated: load weight, car dimensions and dates
 * are all stored exactly as text, and every field stays null until set.
 */
package com.belvono.common.model;

/***
 * 用户认证信息
 *
 */
public class UserAuthInfo extends BaseModel{

	private String userId;/*司机ID*/
    private String carCompany;/*车队名称*/
    private String idCard;/*身份证号码*/
    private String familyMan;/*家庭联系人*/
    private String familyTel;/*联系人手机*/
    private String carResidentAddress;/*车辆常驻地*/
    private String carNo;/*车牌号*/
    /**
     * Weight, size and volume are text; no unit or numeric format is fixed here, so any arithmetic
     * needs the caller to parse and check them first.
     */
    private String carMaxloadWgt;/*载重量*/
    private String carLength;/*车长*/
    private String carWidth;/*车宽*/
    private String carHeight;/*车高*/
    private String carCube;/*车体积*/
    /**
     * The type is held as an identifier string; the separate FCarTypeName field holds a name, and
     * nothing here keeps the two in step.
     */
    private String carTypeId;/*车辆类型*/
    private String dcNo;/*驾驶证号*/
    /**
     * Dates are plain strings with no enforced format.
     */
    private String dcDate;/*驾驶证日期*/
    private String dlNo;/*行驶证号*/
    private String dlDate;/*行驶证日期*/
    private String eid;/*数据包标识*/
    /**
     * The capitalised field name differs from the setter parameter fCarTypeName only by case, so
     * the setter's bare FCarTypeName refers to the field.
     */
    private String FCarTypeName;/*车型名称*/
	public String getFCarTypeName() {
		return FCarTypeName;
	}
	public void setFCarTypeName(String fCarTypeName) {
		FCarTypeName = fCarTypeName;
	}
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public String getCarCompany() {
		return carCompany;
	}
	public void setCarCompany(String carCompany) {
		this.carCompany = carCompany;
	}
	public String getIdCard() {
		return idCard;
	}
	public void setIdCard(String idCard) {
		this.idCard = idCard;
	}
	public String getFamilyMan() {
		return familyMan;
	}
	public void setFamilyMan(String familyMan) {
		this.familyMan = familyMan;
	}
	public String getFamilyTel() {
		return familyTel;
	}
	public void setFamilyTel(String familyTel) {
		this.familyTel = familyTel;
	}
	public String getCarResidentAddress() {
		return carResidentAddress;
	}
	public void setCarResidentAddress(String carResidentAddress) {
		this.carResidentAddress = carResidentAddress;
	}
	public String getCarNo() {
		return carNo;
	}
	public void setCarNo(String carNo) {
		this.carNo = carNo;
	}
	public String getCarMaxloadWgt() {
		return carMaxloadWgt;
	}
	public void setCarMaxloadWgt(String carMaxloadWgt) {
		this.carMaxloadWgt = carMaxloadWgt;
	}
	public String getCarLength() {
		return carLength;
	}
	public void setCarLength(String carLength) {
		this.carLength = carLength;
	}
	public String getCarWidth() {
		return carWidth;
	}
	public void setCarWidth(String carWidth) {
		this.carWidth = carWidth;
	}
	public String getCarHeight() {
		return carHeight;
	}
	public void setCarHeight(String carHeight) {
		this.carHeight = carHeight;
	}
	public String getCarCube() {
		return carCube;
	}
	public void setCarCube(String carCube) {
		this.carCube = carCube;
	}
	public String getCarTypeId() {
		return carTypeId;
	}
	public void setCarTypeId(String carTypeId) {
		this.carTypeId = carTypeId;
	}
	public String getDcNo() {
		return dcNo;
	}
	public void setDcNo(String dcNo) {
		this.dcNo = dcNo;
	}
	public String getDcDate() {
		return dcDate;
	}
	public void setDcDate(String dcDate) {
		this.dcDate = dcDate;
	}
	public String getDlNo() {
		return dlNo;
	}
	public void setDlNo(String dlNo) {
		this.dlNo = dlNo;
	}
	public String getDlDate() {
		return dlDate;
	}
	public void setDlDate(String dlDate) {
		this.dlDate = dlDate;
	}
	public String getEid() {
		return eid;
	}
	public void setEid(String eid) {
		this.eid = eid;
	}
	/**
	 * userId is printed without quotes and the other fields inside single quotes, so a null userId
	 * shows as null while a null carNo shows as 'null'.
	 */
	@Override
	public String toString() {
		return "UserAuthInfo{" +
				"userId=" + userId +
				", carCompany='" + carCompany + '\'' +
				", idCard='" + idCard + '\'' +
				", familyMan='" + familyMan + '\'' +
				", familyTel='" + familyTel + '\'' +
				", carResidentAddress='" + carResidentAddress + '\'' +
				", carNo='" + carNo + '\'' +
				", carMaxloadWgt='" + carMaxloadWgt + '\'' +
				", carLength='" + carLength + '\'' +
				", carWidth='" + carWidth + '\'' +
				", carHeight='" + carHeight + '\'' +
				", carCube='" + carCube + '\'' +
				", carTypeId='" + carTypeId + '\'' +
				", dcNo='" + dcNo + '\'' +
				", dcDate='" + dcDate + '\'' +
				", dlNo='" + dlNo + '\'' +
				", dlDate='" + dlDate + '\'' +
				", eid='" + eid + '\'' +
				'}';
	}
}
