/*
 * Pairs a message with an integer status code whose meanings are listed on the field.
 */
package com.belvono.common.model;

public class Tip {
	private String message;
	// 0 正常 1 点亮 2 不能设置该时间
	private int FParaValue;

	public int getFParaValue() {
		return FParaValue;
	}

	public void setFParaValue(int FParaValue) {
		this.FParaValue = FParaValue;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
