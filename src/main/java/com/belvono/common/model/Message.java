/*
 * Holds one notification message: its text, type, read flag, validity, sender and receiver ids and
 * mobiles, creation time, enterprise id and order number, all as Strings. Every field is public,
 * so code may read or assign a field directly or through its accessor. Both ways reach the same
 * storage, and neither checks the value.
 */
package com.belvono.common.model;

public class Message {
	
	public String create_time;//接收时间
	/**
	 * The read state is text, not a boolean. Whatever is stored comes back unchanged, and null
	 * means it was never set.
	 */
	public String is_read;//是否已读
	public String message;//消息详情
	public String mess_type;//消息类型
	
	public String message_id;//消息id
	public String msg_from;//消息来自于
	public String receiver_mobile;//接收方电话

	public String receiver_userid;//接收方ID
	public String send_mobile;//发送方电话
	public String send_userid;//发送方ID
	public String valid;//有效性
	public String EID;
	public String orderNo;
	public String getCreate_time() {
		return create_time;
	}
	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}
	public String getIs_read() {
		return is_read;
	}
	public void setIs_read(String is_read) {
		this.is_read = is_read;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public String getMess_type() {
		return mess_type;
	}
	public void setMess_type(String mess_type) {
		this.mess_type = mess_type;
	}
	public String getMessage_id() {
		return message_id;
	}
	public void setMessage_id(String message_id) {
		this.message_id = message_id;
	}
	public String getOrderNo() {
		return orderNo;
	}
	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}
	public String getMsg_from() {
		return msg_from;
	}
	public void setMsg_from(String msg_from) {
		this.msg_from = msg_from;
	}
	public String getReceiver_mobile() {
		return receiver_mobile;
	}
	public void setReceiver_mobile(String receiver_mobile) {
		this.receiver_mobile = receiver_mobile;
	}
	public String getReceiver_userid() {
		return receiver_userid;
	}
	public void setReceiver_userid(String receiver_userid) {
		this.receiver_userid = receiver_userid;
	}
	public String getSend_mobile() {
		return send_mobile;
	}
	public void setSend_mobile(String send_mobile) {
		this.send_mobile = send_mobile;
	}
	public String getSend_userid() {
		return send_userid;
	}
	public void setSend_userid(String send_userid) {
		this.send_userid = send_userid;
	}
	public String getValid() {
		return valid;
	}
	public void setValid(String valid) {
		this.valid = valid;
	}
	public String getEID() {
		return EID;
	}
	/**
	 * The parameter name differs in case from the field, so the unqualified assignment writes the
	 * public EID field.
	 */
	public void setEID(String eID) {
		EID = eID;
	}
	
	
}
