/*
 * Party roles coded 0 to 3 with display labels. Unlike the other coded enums here, it has no
 * lookup from a code.
 */
package com.belvono.cz.model;

public enum RoleType {
	CLIENT(0,"发货人"),
	INCEPTOR(1,"抢单人"),
	RECEIVER(2,"收货人"),
	SYSTEM(3,"平台");

	private int type;
	private String descript;
	RoleType(int type,String descript){
		this.type=type;
		this.descript=descript;
	}

	public int getType() {
		return type;
	}

	public String getDescript() {
		return descript;
	}
}
