/*
 * Holds a stowage record: origin and destination IDs and names, route, driver phone, order
 * references and match status, plus an estimate block of unit price, volume, weight, reference
 * fare and totals. The estimate fields repeat those of StowagePrice field for field, and the two
 * classes share no type, so copying between them is done member by member. The class implements
 * Serializable without declaring serialVersionUID. The JVM therefore derives the ID from the class
 * shape, and adding or renaming a member changes it, which breaks reading back earlier serialized
 * instances.
 */
package com.belvono.common.model;

import java.io.Serializable;

public class StowageInfo implements Serializable {
	/**
	 * 出发地EID
	 */
	private String start_EID;
	/**
	 * 目的地EID
	 */
	private String end_EID;
	/**
	 * 司机电话
	 */
	private String driverMobile;
	/**
	 * 线路ID
	 */
	private String transport_line_id;
	/**
	 * 是否是司机自己
	 */
	private String ml_car_way;
	/**
	 * 货源号
	 */
	private String order_ids;
	/**
	 * 是否已匹配
	 */
	private String order_ids_isdirect;
	/**
	 * out_id
	 */
	private String out_id;
	/**
	 * 配载类型（1、未配载，2、已配载）
	 */
	private String type;
	/**
	 * 线路名称
	 */
	private String transport_line_name;
	/**
	 * 出发地名
	 */
	private String start_Name;
	/**
	 * 目的地名称
	 */
	private String end_Name;
	/**
	 * 预计单价
	 */
	private String main_line_sj_amt;
	/**
	 * 预计体积
	 */
	private String sumCube;
	/**
	 * 预计重量
	 */
	private String sumWgt;
	/**
	 * 参考运价
	 */
	private String referencePrice;
	/**
	 * 总金额
	 */
	private String sum_transit_amt;
	/**
	 * 成款总额
	 */
	private String sum_transit_amt_ck;
	/**
	 * 是否是中心点
	 */
	private boolean is_center;

	public String getStart_EID() {
		return start_EID;
	}

	public void setStart_EID(String start_EID) {
		this.start_EID = start_EID;
	}

	public String getEnd_EID() {
		return end_EID;
	}

	public void setEnd_EID(String end_EID) {
		this.end_EID = end_EID;
	}

	public String getDriverMobile() {
		return driverMobile;
	}

	public void setDriverMobile(String driverMobile) {
		this.driverMobile = driverMobile;
	}

	public String getTransport_line_id() {
		return transport_line_id;
	}

	public void setTransport_line_id(String transport_line_id) {
		this.transport_line_id = transport_line_id;
	}

	public String getMl_car_way() {
		return ml_car_way;
	}

	public void setMl_car_way(String ml_car_way) {
		this.ml_car_way = ml_car_way;
	}

	/**
	 * order_ids is a single string. Whether it holds several IDs, and how they are separated, is
	 * up to the code that fills it.
	 */
	public String getOrder_ids() {
		return order_ids;
	}

	public void setOrder_ids(String order_ids) {
		this.order_ids = order_ids;
	}

	public String getOrder_ids_isdirect() {
		return order_ids_isdirect;
	}

	public void setOrder_ids_isdirect(String order_ids_isdirect) {
		this.order_ids_isdirect = order_ids_isdirect;
	}

	public String getOut_id() {
		return out_id;
	}

	public void setOut_id(String out_id) {
		this.out_id = out_id;
	}

	/**
	 * The setter accepts any string, so codes outside those listed on the field are stored without
	 * complaint.
	 */
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTransport_line_name() {
		return transport_line_name;
	}

	public void setTransport_line_name(String transport_line_name) {
		this.transport_line_name = transport_line_name;
	}

	public String getStart_Name() {
		return start_Name;
	}

	public void setStart_Name(String start_Name) {
		this.start_Name = start_Name;
	}

	public String getEnd_Name() {
		return end_Name;
	}

	public void setEnd_Name(String end_Name) {
		this.end_Name = end_Name;
	}

	public String getMain_line_sj_amt() {
		return main_line_sj_amt;
	}

	public void setMain_line_sj_amt(String main_line_sj_amt) {
		this.main_line_sj_amt = main_line_sj_amt;
	}

	public String getSumCube() {
		return sumCube;
	}

	public void setSumCube(String sumCube) {
		this.sumCube = sumCube;
	}

	public String getSumWgt() {
		return sumWgt;
	}

	public void setSumWgt(String sumWgt) {
		this.sumWgt = sumWgt;
	}

	public String getReferencePrice() {
		return referencePrice;
	}

	public void setReferencePrice(String referencePrice) {
		this.referencePrice = referencePrice;
	}

	/**
	 * All money and quantity figures are strings, so callers must parse them to do arithmetic.
	 * Nothing here recomputes a total from the unit price, volume or weight.
	 */
	public String getSum_transit_amt() {
		return sum_transit_amt;
	}

	public void setSum_transit_amt(String sum_transit_amt) {
		this.sum_transit_amt = sum_transit_amt;
	}

	public String getSum_transit_amt_ck() {
		return sum_transit_amt_ck;
	}

	public void setSum_transit_amt_ck(String sum_transit_amt_ck) {
		this.sum_transit_amt_ck = sum_transit_amt_ck;
	}

	/**
	 * This getter is named is_center() rather than isIs_center(). Bean introspection therefore
	 * reads it as a property named _center and does not pair it with setIs_center, so tools that
	 * read properties through getters may not see is_center.
	 */
	public boolean is_center() {
		return is_center;
	}

	public void setIs_center(boolean is_center) {
		this.is_center = is_center;
	}

}
