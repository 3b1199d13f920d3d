/*
 * Transport stages coded 1 to 4 with labels. Code 4 is the ALL entry, and there is no lookup from
 * a code.
 */
package com.belvono.cz.model;

public enum TransportType {
	UNPick(1,"待提货"),INTRANSIT(2,"运输中"),FINISH(3,"正常签收"),ALL(4,"全部");

	private int type;
	private String descript;
	TransportType(int type,String descript){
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
