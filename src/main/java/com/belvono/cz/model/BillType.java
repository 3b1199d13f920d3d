/*
 * Bill types with numeric codes 0 to 2 and display labels, plus a lookup from a code to its label.
 */
package com.belvono.cz.model;

/**
* @ClassName: BillType 账单类型 
* @Description: 0账单收入，1账单支出，2账单充值
 */
public enum BillType {
	INCOME(0,"收入"),
	EXPENSE(1,"支出"),
	RECHARGE(2,"充值");
	private int type;
	private String descript;
	BillType(int type,String descript){
		this.type=type;
		this.descript=descript;

	}
	public int getType() {
		return type;
	}
	public String getDescript() {
		return descript;
	}
	/**
	 * Scans the three constants in order. An unknown code such as 5 gives an empty string rather
	 * than null or an exception.
	 */
	public static String getDescript(int type){
		for (BillType t :values()){
			if (type==t.getType())
				return t.getDescript();
		}
		return "";
	}
}
