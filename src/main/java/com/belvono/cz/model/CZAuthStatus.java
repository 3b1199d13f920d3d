/*
 * Authentication review states coded 0 to 3, each with a label, plus two reverse lookups from an
 * int code.
 */
package com.belvono.cz.model;

public enum CZAuthStatus {
	UNCOMPLETE(0, "未完善资料"),
	AUTH_FINISH(1, "审核通过"),
	AUTH_FAIL(2, "审核未通过"),
	AUTH_WAITTING(3, "待审核");

	private int status;
	private String descript;
	CZAuthStatus(int status,String descript){
		this.status = status;
		this.descript = descript;
	}

	public int getStatus() {
		return status;
	}

	public String getDescript(){
		return descript;
	}

	/**
	 * The fallback label is set before the loop and kept when nothing matches, so a code such as 7
	 * returns that fallback text.
	 */
	public static String getDescript(int status){
		String descript = "未知状态";
		for (CZAuthStatus s :values()){
			if (s.status== status) {
				descript = s.descript;
				break;
			}
		}
		return descript;
	}
	public static CZAuthStatus getStatus(int status){
		for (CZAuthStatus s :values()){
			if (s.status== status)
				return s;
		}
		// Any unknown code falls back to UNCOMPLETE, so callers cannot tell a bad code from code
		// 0.
		return UNCOMPLETE;
	}
}
