/*
 * Data holder for one authentication record: fourteen private string fields, each with a getter
 * and setter. It does no parsing, validation or cross-field checks.
 */
package com.belvono.cz.model;

public class CzAuthInfo {

	/**
	 * Every value is held as a String, including ones that look numeric or are ids. Callers must
	 * parse and check the format themselves, and a field never set stays null.
	 */
	private String car_type_id;
	private String models;
	private String car_cube;
	private String pic_dl_no;
	private String id_card;
	private String real_name;
	private String pic_dc_no;
	private String car_resident_address;
	private String pic_hand_idcard;
	/**
	 * Kept as text. Turning it into a number, and handling empty or malformed text, is left to
	 * whoever reads it.
	 */
	private String car_maxload_wgt;
	/**
	 * Raw text, not a CZAuthStatus. Any mapping to that enum's int codes has to be done outside
	 * this class, for example with Integer.parseInt and then CZAuthStatus.getStatus.
	 */
	private String audit;
	private String pic_car_head;
	private String  car_no;
	/**
	 * This class does not tie this field to audit. It can be set, or left null, whatever audit
	 * holds.
	 */
	private String audit_fail_reason;

	public String getCar_type_id() {
		return car_type_id;
	}

	/**
	 * Each setter stores its argument exactly as given, null or empty included, and no setter
	 * changes any other field.
	 */
	public void setCar_type_id(String car_type_id) {
		this.car_type_id = car_type_id;
	}

	public String getModels() {
		return models;
	}

	public void setModels(String models) {
		this.models = models;
	}

	public String getCar_cube() {
		return car_cube;
	}

	public void setCar_cube(String car_cube) {
		this.car_cube = car_cube;
	}

	public String getPic_dl_no() {
		return pic_dl_no;
	}

	public void setPic_dl_no(String pic_dl_no) {
		this.pic_dl_no = pic_dl_no;
	}

	public String getId_card() {
		return id_card;
	}

	public void setId_card(String id_card) {
		this.id_card = id_card;
	}

	public String getReal_name() {
		return real_name;
	}

	public void setReal_name(String real_name) {
		this.real_name = real_name;
	}

	public String getPic_dc_no() {
		return pic_dc_no;
	}

	public void setPic_dc_no(String pic_dc_no) {
		this.pic_dc_no = pic_dc_no;
	}

	public String getCar_resident_address() {
		return car_resident_address;
	}

	public void setCar_resident_address(String car_resident_address) {
		this.car_resident_address = car_resident_address;
	}

	public String getPic_hand_idcard() {
		return pic_hand_idcard;
	}

	public void setPic_hand_idcard(String pic_hand_idcard) {
		this.pic_hand_idcard = pic_hand_idcard;
	}

	public String getCar_maxload_wgt() {
		return car_maxload_wgt;
	}

	public void setCar_maxload_wgt(String car_maxload_wgt) {
		this.car_maxload_wgt = car_maxload_wgt;
	}

	public String getAudit() {
		return audit;
	}

	public void setAudit(String audit) {
		this.audit = audit;
	}

	public String getPic_car_head() {
		return pic_car_head;
	}

	public void setPic_car_head(String pic_car_head) {
		this.pic_car_head = pic_car_head;
	}

	public String getCar_no() {
		return car_no;
	}

	public void setCar_no(String car_no) {
		this.car_no = car_no;
	}

	public String getAudit_fail_reason() {
		return audit_fail_reason;
	}

	public void setAudit_fail_reason(String audit_fail_reason) {
		this.audit_fail_reason = audit_fail_reason;
	}
}
