/*
 * Holds the same thirteen String message properties as Message, covering ids, mobiles, type, text,
 * read and validity flags, creation time, enterprise id and order number, but keeps them private
 * behind getters and setters. It neither extends nor implements any type, so it shares no code
 * with Message. Moving data between the two means copying each property through its accessors.
 */
package com.belvono.common.model;

public class New {
    /**
     * Every field is a String that defaults to null, so a getter returns null for any property
     * whose setter was never called.
     */
    private String EID;
    private String create_time;
    private String is_read;
    private String mess_type;
    private String message;
    private String message_id;
    private String msg_from;
    private String orderNo;
    private String receiver_mobile;
    private String receiver_userid;
    private String send_mobile;
    private String send_userid;
    private String valid;

    public String getEID() {
        return EID;
    }

    /**
     * The parameter has the field's exact name, so this. is needed here. Without it the assignment
     * would write the parameter to itself and leave the field null.
     */
    public void setEID(String EID) {
        this.EID = EID;
    }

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

    public String getMess_type() {
        return mess_type;
    }

    public void setMess_type(String mess_type) {
        this.mess_type = mess_type;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage_id() {
        return message_id;
    }

    public void setMessage_id(String message_id) {
        this.message_id = message_id;
    }

    public String getMsg_from() {
        return msg_from;
    }

    public void setMsg_from(String msg_from) {
        this.msg_from = msg_from;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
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
}
