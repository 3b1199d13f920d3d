/*
 * Holds one vehicle-type row: company ID, type ID, name, tonnage, sort number, remark and a stop
 * flag, each a String with a getter and a setter, plus a debug toString that prints all seven
 * fields.
 */
package com.belvono.common.model;

/***
 *车型实体类
 *文件名称：VehicleType.java
 */
public class VehicleType extends BaseModel
{

	private String EID;//公司ID
	private String FCarTypeID;//车型ID
	private String FCarTypeName;//车型名称
	private String FCarTypeNum;//车型吨数
	/**
	 * The sort number is text, so comparing it directly orders it lexically: 10 sorts before 9
	 * unless callers parse it first.
	 */
	private String FLineNO;//排序编号
	private String FRemark;//备注
	/**
	 * A String flag; what counts as stopped is decided by whoever sets it.
	 */
	private String FStop;//是否已停用
	public String getEID()
	{
		return EID;
	}
	public void setEID(String eID)
	{
		EID = eID;
	}
	public String getFCarTypeID()
	{
		return FCarTypeID;
	}
	public void setFCarTypeID(String fCarTypeID)
	{
		FCarTypeID = fCarTypeID;
	}
	public String getFCarTypeName()
	{
		return FCarTypeName;
	}
	public void setFCarTypeName(String fCarTypeName)
	{
		FCarTypeName = fCarTypeName;
	}
	public String getFCarTypeNum()
	{
		return FCarTypeNum;
	}
	public void setFCarTypeNum(String fCarTypeNum)
	{
		FCarTypeNum = fCarTypeNum;
	}
	public String getFLineNO()
	{
		return FLineNO;
	}
	public void setFLineNO(String fLineNO)
	{
		FLineNO = fLineNO;
	}
	public String getFRemark()
	{
		return FRemark;
	}
	public void setFRemark(String fRemark)
	{
		FRemark = fRemark;
	}
	public String getFStop()
	{
		return FStop;
	}
	public void setFStop(String fStop)
	{
		FStop = fStop;
	}
	
	@Override
	public String toString() {
		return "VehicleType{" +
				"EID='" + EID + '\'' +
				", FCarTypeID='" + FCarTypeID + '\'' +
				", FCarTypeName='" + FCarTypeName + '\'' +
				", FCarTypeNum='" + FCarTypeNum + '\'' +
				", FLineNO='" + FLineNO + '\'' +
				", FRemark='" + FRemark + '\'' +
				", FStop='" + FStop + '\'' +
				'}';
	}
}
