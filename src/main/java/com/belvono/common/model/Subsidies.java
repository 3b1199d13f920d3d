/*
 * Holds a subsidy amount as text and a paid flag that stays false until setIs_pay(true) is called.
 */
package com.belvono.common.model;

public class Subsidies {

	private boolean is_pay;

	private String subsidy_amt;

	public boolean is_pay() {
		return is_pay;
	}

	public void setIs_pay(boolean is_pay) {
		this.is_pay = is_pay;
	}

	public String getSubsidy_amt() {
		return subsidy_amt;
	}

	public void setSubsidy_amt(String subsidy_amt) {
		this.subsidy_amt = subsidy_amt;
	}
}
