/*
 * Identifies one transport route by ID and name, with its origin and destination names, all as
 * strings. It implements Serializable without a serialVersionUID, so changing its fields changes
 * the computed ID and breaks reading earlier serialized forms.
 */
package com.belvono.common.model;

import java.io.Serializable;

public class TransportLine implements Serializable {
	/**
	 * 出发地名
	 */
	private String start_Name;
	/**
	 * 目的地 名称
	 */
	private String end_Name;
	/**
	 * 线路名称
	 */
	private String transport_line_name;
	/**
	 * 线路ID
	 */
	private String transport_line_id;

	public String getStart_Name() {
		return start_Name;
	}

	public void setStart_Name(String start_Name) {
		this.start_Name = start_Name;
	}

	public String getEnd_Name() {
		return end_Name;
	}

	public void setEnd_Name(String end_Name) {
		this.end_Name = end_Name;
	}

	public String getTransport_line_name() {
		return transport_line_name;
	}

	public void setTransport_line_name(String transport_line_name) {
		this.transport_line_name = transport_line_name;
	}

	public String getTransport_line_id() {
		return transport_line_id;
	}

	public void setTransport_line_id(String transport_line_id) {
		this.transport_line_id = transport_line_id;
	}

}
