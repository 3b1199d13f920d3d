/*
 * Holds only the price estimate of a stowage record: unit price, volume, weight, reference fare,
 * total and collected total as strings, plus a boolean center flag.
 */
package com.belvono.common.model;

public class StowagePrice {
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
	 * Named is_center() rather than in bean style, so introspection sees a getter-only property
	 * _center and a setter-only property is_center instead of one read-write property.
	 */
	public boolean is_center() {
		return is_center;
	}

	public void setIs_center(boolean is_center) {
		this.is_center = is_center;
	}

}
