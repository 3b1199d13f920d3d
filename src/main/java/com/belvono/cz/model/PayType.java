/*
 * Three payment-type constants with no codes or labels attached.
 */
package com.belvono.cz.model;

public enum PayType{
	WEIXIN,ALI,DRIVER;
}
