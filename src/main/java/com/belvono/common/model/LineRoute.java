package com.belvono.common.model;

/**
 * 线路途经点，与 AddressInfo 同为 address/lat/lot
 */
public class LineRoute extends AddressInfo {
}
