/*
 * Negotiation states coded 0 to 3, each with a display label, plus a lookup from a code to its
 * label.
 */
package com.belvono.cz.model;

public enum ConferStatus {
	/**
	 * 订单状态
	 * 0为未确认,1为已确认,2为退单,3为撤销协商
	 */
	UNCONFIRM(0,"未确认"),
	CONFIRMED(1,"已确认"),
	CHARGEBACK(2,"退单"),
	CANCELCONFER(3,"撤销协商");
	private int status;
	private String descript;
	ConferStatus(int status,String descript){
		this.status = status;
		this.descript = descript;
	}

	public int getStatus() {
		return status;
	}

	public String getDescript() {
		return descript;
	}
	/**
	 * Returns the label of the first constant whose code matches. Any code outside 0 to 3 gives an
	 * empty string.
	 */
	public static String getDescript(int status){
		for (ConferStatus c:values()){
			if (c.getStatus()==status)
				return c.getDescript();
		}
		return "";
	}
}
