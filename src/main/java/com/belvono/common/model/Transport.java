/*
 * Tracks one shipment's state through parallel _th and _sh field sets, each holding a vehicle
 * type, plate, driver ID, name and phone, plus order, receiver and main-line status data. Entity
 * IDs are longs that default to 0 when unset. Main-line status appears twice, as an int
 * main_line_state and a string main_line_statec, and the class keeps the two independent.
 */
package com.belvono.common.model;

public class Transport {
	/**
	 * 货源状态
	 */
	private String state;
	/**
	 * 配载车型
	 * */
	private String FCarTypeName_sh;
	/**
	 * 配载车型
	 * */
	private String FCarTypeName_th;
	/**
	 * 司机姓名/电话
	 * */
	private String DriverMobile_th;
	/**
	 * 配载车
	 * */
	private String car_no_sh;
	/**
	 * 司机手机号
	 * */
	private String DriverMobile_sh;
	/**
	 * 配载车
	 * */
	private String car_no_th;
	/**
	 * 物流星球EID
	 * */
	private long EID;
	/**
	 * 跟踪内容
	 * */
	private String trace_content;
	/**
	 * 货单名称
	 */
	private String goods_name;
	/**
	 * 货单号
	 * */
	private String orderNo;
	/**
	 * 货单ID
	 * */
	private long order_id;
	/**
	 * 收货人姓名
	 * */
	private String receive_name;
	/**
	 * 司机ID
	 * */
	private long DriverUserID_th;
	/**
	 * Counterpart of DriverUserID_th for the _sh set. A value of 0 means unset only through the
	 * default, not through any check here.
	 */
	private long DriverUserID_sh;
	/**
	 * 收货人手机号
	 * */
	private String receive_mobile;
	/**
	 * 收货人ID
	 * */
	private long receive_id;
	/**
	 * 司机姓名/电话
	 * */
	private String DriverUserName_th;
	private String DriverUserName_sh;
	/**
	 * The numeric status codes listed on main_line_statec are not enforced on this field or that
	 * one; each setter stores whatever it is given.
	 */
	private int main_line_state;
	/**
	 * 运输是中转标示 现改为 主线已接单 （主线状态  1 司机接单 2 到达装货地3装货4等待发车5在途6到货7签收8回执）
	 * */
	private String main_line_statec;
	/**
	 * true中心点
	 * */
	private boolean is_main_line;
	/**
	 * is_rtn_form is a string flag, unlike the boolean is_main_line, so its accepted values depend
	 * on the code that fills it.
	 */
	private String is_rtn_form;
	public String getCar_no_th() {
		return car_no_th;
	}
	public void setCar_no_th(String car_no_th) {
		this.car_no_th = car_no_th;
	}
	public String getFCarTypeName_sh() {
		return FCarTypeName_sh;
	}
	public void setFCarTypeName_sh(String fCarTypeName_sh) {
		FCarTypeName_sh = fCarTypeName_sh;
	}
	public String getFCarTypeName_th() {
		return FCarTypeName_th;
	}
	public void setFCarTypeName_th(String fCarTypeName_th) {
		FCarTypeName_th = fCarTypeName_th;
	}
	public String getCar_no_sh() {
		return car_no_sh;
	}
	public void setCar_no_sh(String car_no_sh) {
		this.car_no_sh = car_no_sh;
	}
	/**
	 * Two getters return is_main_line: this is_main_line() and getIs_main_line() below. Bean
	 * introspection pairs getIs_main_line with setIs_main_line as the property is_main_line, while
	 * is_main_line() surfaces as a separate read-only property _main_line.
	 */
	public boolean is_main_line() {
		return is_main_line;
	}
	public String getIs_rtn_form() {
		return is_rtn_form;
	}
	public void setIs_rtn_form(String is_rtn_form) {
		this.is_rtn_form = is_rtn_form;
	}
	/**
	 * EID is a long here, wider than the int EID in THSYModel.
	 */
	public long getEID() {
		return EID;
	}
	/**
	 * The parameter eID differs from the field EID only in case, so this unqualified assignment
	 * writes the field.
	 */
	public void setEID(long eID) {
		EID = eID;
	}
	public String getGoods_name() {
		return goods_name;
	}
	public void setGoods_name(String goods_name) {
		this.goods_name = goods_name;
	}
	public String getOrderNo() {
		return orderNo;
	}
	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}
	public long getOrder_id() {
		return order_id;
	}
	public void setOrder_id(long order_id) {
		this.order_id = order_id;
	}
	public String getDriverMobile_sh() {
		return DriverMobile_sh;
	}
	public void setDriverMobile_sh(String driverMobile_sh) {
		DriverMobile_sh = driverMobile_sh;
	}
	public String getDriverMobile_th() {
		return DriverMobile_th;
	}
	public void setDriverMobile_th(String driverMobile_th) {
		DriverMobile_th = driverMobile_th;
	}
	public long getReceive_id() {
		return receive_id;
	}
	public void setReceive_id(long receive_id) {
		this.receive_id = receive_id;
	}
	public String getReceive_name() {
		return receive_name;
	}
	public void setReceive_name(String receive_name) {
		this.receive_name = receive_name;
	}
	public String getReceive_mobile() {
		return receive_mobile;
	}
	public void setReceive_mobile(String receive_mobile) {
		this.receive_mobile = receive_mobile;
	}
	public long getDriverUserID_th() {
		return DriverUserID_th;
	}
	public void setDriverUserID_th(long driverUserID_th) {
		DriverUserID_th = driverUserID_th;
	}
	public long getDriverUserID_sh() {
		return DriverUserID_sh;
	}
	public void setDriverUserID_sh(long driverUserID_sh) {
		DriverUserID_sh = driverUserID_sh;
	}
	public String getState() {
		return state;
	}
	public void setState(String state) {
		this.state = state;
	}
	public String getDriverUserName_th() {
		return DriverUserName_th;
	}
	public void setDriverUserName_th(String driverUserName_th) {
		DriverUserName_th = driverUserName_th;
	}
	public String getDriverUserName_sh() {
		return DriverUserName_sh;
	}
	public void setDriverUserName_sh(String driverUserName_sh) {
		DriverUserName_sh = driverUserName_sh;
	}
	public int getMain_line_state() {
		return main_line_state;
	}
	public void setMain_line_state(int main_line_state) {
		this.main_line_state = main_line_state;
	}
	/**
	 * Holds the text form of main-line status. Nothing derives it from main_line_state, so the two
	 * disagree if only one of them is set.
	 */
	public String getMain_line_statec() {
		return main_line_statec;
	}
	public void setMain_line_statec(String main_line_statec) {
		this.main_line_statec = main_line_statec;
	}
	
	public boolean getIs_main_line() {
		return is_main_line;
	}
	public void setIs_main_line(boolean is_main_line) {
		this.is_main_line = is_main_line;
	}
	public String getTrace_content() {
		return trace_content;
	}
	public void setTrace_content(String trace_content) {
		this.trace_content = trace_content;
	}
}
