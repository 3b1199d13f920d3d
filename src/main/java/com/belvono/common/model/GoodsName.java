/*
 * Holds one goods name entry with its code and sequence number, all as Strings that plain
 * accessors store and return unchanged.
 */
package com.belvono.common.model;

/**
 * 货品名
 * 
 */
public class GoodsName extends BaseModel
{
	private String FGoodsID;// 货品名编码
	private String FGoodsName;// 货品名
	/**
	 * Kept as text, and nothing here parses it, so non-numeric values are accepted.
	 */
	private String FGoodsNum;// 序号

	public String getFGoodsID()
	{
		return FGoodsID;
	}

	public void setFGoodsID(String FGoodsID)
	{
		this.FGoodsID = FGoodsID;
	}

	public String getFGoodsName()
	{
		return FGoodsName;
	}

	public void setFGoodsName(String FGoodsName)
	{
		this.FGoodsName = FGoodsName;
	}

	public String getFGoodsNum()
	{
		return FGoodsNum;
	}

	public void setFGoodsNum(String FGoodsNum)
	{
		this.FGoodsNum = FGoodsNum;
	}

}
