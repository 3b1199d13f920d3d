/*
 * Holds one transport record for serialization: order and delivery-note identifiers, loading, via
 * and unloading place names with their coordinates, a contact phone, a route name, status fields
 * and an integer score type. There is no logic here; every member is a plain getter or setter over
 * a private field, so values are stored exactly as given, with no trimming, parsing or validation.
 * Every field except scoreType is a String and stays null until set.
 */
package com.belvono.common.model;

import java.io.Serializable;

/***
 *运输管理实体类
 *文件名称：TransportNew.java
 */
public class TransportNew implements Serializable
{

	private String EID;//公司ID
	/**
	 * Stored exactly as given; null and an empty string stay distinct, since nothing here turns
	 * one into the other.
	 */
	private String orderNo;//提货单号
	private String client_address;//装货地址名字
	private String order_id;//提货单ID
	private String many_address;//途经地名字
	private String receive_address;//卸货地址名字
	/**
	 * Coordinates are kept as text, so a caller that needs numbers must parse them and handle null
	 * or malformed values itself.
	 */
	private String receive_longitude;//卸货地址经度
	private String receive_latitude;//卸货地址纬度
	private String client_longitude;//收货人经度
	private String client_latitude;//收货人纬度
	
	private String mobile;// 收货人电话
	/**
	 * A String rather than a boolean, so the meaning of its values rests entirely on the code that
	 * sets and reads it.
	 */
	private String select;// 是否是已添加运输单
	private String is_direct;// 是否是直达
	/**
	 * The only primitive field: it reads as 0 when never set, whereas every String field here
	 * reads as null.
	 */
	private int scoreType; 
	private String transport_line_name;//运输线路名称
	
	private String out_id;//送货单号ID
	private String out_no;//送货单号
	private String state;//送货单状态
	private String start_Name;//起点名称
	private String end_Name;//终点名称
	private String out_state;//结算状态
	public String getEID()
	{
		return EID;
	}
	public void setEID(String eID)
	{
		// The parameter is eID, differing from the field only in case, so the bare name EID
		// resolves to the field without needing this.
		EID = eID;
	}
	public String getOrderNo()
	{
		return orderNo;
	}
	public void setOrderNo(String orderNo)
	{
		this.orderNo = orderNo;
	}
	
	
	public String getClient_address()
	{
		return client_address;
	}
	public void setClient_address(String client_address)
	{
		this.client_address = client_address;
	}

	public String getOrder_id()
	{
		return order_id;
	}
	public void setOrder_id(String order_id)
	{
		this.order_id = order_id;
	}
	public String getMany_address()
	{
		return many_address;
	}
	public void setMany_address(String many_address)
	{
		this.many_address = many_address;
	}
	public String getReceive_address()
	{
		return receive_address;
	}
	public void setReceive_address(String receive_address)
	{
		this.receive_address = receive_address;
	}
	public String getReceive_longitude()
	{
		return receive_longitude;
	}
	public void setReceive_longitude(String receive_longitude)
	{
		this.receive_longitude = receive_longitude;
	}
	public String getReceive_latitude()
	{
		return receive_latitude;
	}
	public void setReceive_latitude(String receive_latitude)
	{
		this.receive_latitude = receive_latitude;
	}
	public String getClient_longitude()
	{
		return client_longitude;
	}
	public void setClient_longitude(String client_longitude)
	{
		this.client_longitude = client_longitude;
	}
	public String getClient_latitude()
	{
		return client_latitude;
	}
	public void setClient_latitude(String client_latitude)
	{
		this.client_latitude = client_latitude;
	}
	public String getMobile()
	{
		return mobile;
	}
	public void setMobile(String mobile)
	{
		this.mobile = mobile;
	}
	
	public String getSelect()
	{
		return select;
	}
	public void setSelect(String select)
	{
		this.select = select;
	}
	
	public String getIs_direct()
	{
		return is_direct;
	}
	public void setIs_direct(String is_direct)
	{
		this.is_direct = is_direct;
	}
	public String getOut_id()
	{
		return out_id;
	}
	public void setOut_id(String out_id)
	{
		this.out_id = out_id;
	}
	public String getOut_no()
	{
		return out_no;
	}
	public void setOut_no(String out_no)
	{
		this.out_no = out_no;
	}
	public String getState()
	{
		return state;
	}
	public void setState(String state)
	{
		this.state = state;
	}
	public String getStart_Name()
	{
		return start_Name;
	}
	public void setStart_Name(String start_Name)
	{
		this.start_Name = start_Name;
	}
	public String getEnd_Name()
	{
		return end_Name;
	}
	public void setEnd_Name(String end_Name)
	{
		this.end_Name = end_Name;
	}
	public String getTransport_line_name()
	{
		return transport_line_name;
	}
	public void setTransport_line_name(String transport_line_name)
	{
		this.transport_line_name = transport_line_name;
	}
	public String getOut_state()
	{
		return out_state;
	}
	public void setOut_state(String out_state)
	{
		this.out_state = out_state;
	}
	public int getScoreType()
	{
		return scoreType;
	}
	/**
	 * No range check: any int, including a negative one, is stored as is.
	 */
	public void setScoreType(int scoreType)
	{
		this.scoreType = scoreType;
	}
	
	
	
	
	
}
