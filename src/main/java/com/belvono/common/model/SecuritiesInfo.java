/*
 * Describes one coupon by its ID, amount, type and validity window, each stored as a string with
 * no parsing or range checks.
 */
package com.belvono.common.model;

public class SecuritiesInfo {
	/**
	 * 劵ID
	 */
	private String coupon_mx_id;
	/**
	 * 劵金额
	 */
	private String coupon_amt;
	/**
	 * 劵类型
	 */
	private String coupon_type;
	/**
	 * 有效日期
	 */
	private String end_date;
	/**
	 * 开始时间
	 */
	private String start_date;

	public String getCoupon_amt() {
		return coupon_amt;
	}

	public void setCoupon_amt(String coupon_amt) {
		this.coupon_amt = coupon_amt;
	}

	public String getCoupon_mx_id() {
		return coupon_mx_id;
	}

	public void setCoupon_mx_id(String coupon_mx_id) {
		this.coupon_mx_id = coupon_mx_id;
	}

	public String getCoupon_type() {
		return coupon_type;
	}

	public void setCoupon_type(String coupon_type) {
		this.coupon_type = coupon_type;
	}

	/**
	 * Nothing ties end_date to start_date, so an end before the start is stored as given; callers
	 * checking validity must compare the two themselves.
	 */
	public String getEnd_date() {
		return end_date;
	}

	public void setEnd_date(String end_date) {
		this.end_date = end_date;
	}

	public String getStart_date() {
		return start_date;
	}

	public void setStart_date(String start_date) {
		this.start_date = start_date;
	}

}
