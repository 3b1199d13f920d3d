/*
 * Holds one confer entry: order number, applicant name, time and mobile, content, a long id, a
 * number string and three int flags, each with a plain getter and setter. It is Serializable
 * through BaseModel.
 */
package com.belvono.common.model;

/**
 * 描述：抢单列表
 */
public class Confer extends BaseModel {
    private String orderNo;
    private String applyName;
    private String applyTime;
    private String apply_Mobile;
    private String confer_content;
    /**
     * confer_id is a long, so ids beyond the int range still fit, and it reads 0 until set.
     */
    private long confer_id;
    private String confer_no;
    /**
     * is_td, sate and is_ty read 0 until set, so a 0 cannot tell an unset value from a received
     * zero.
     */
    private int is_td;
    private int sate;
    private int is_ty;

    public int getIs_td() {
        return is_td;
    }

    public void setIs_td(int is_td) {
        this.is_td = is_td;
    }

    public int getIs_ty() {
        return is_ty;
    }

    public void setIs_ty(int is_ty) {
        this.is_ty = is_ty;
    }

    public String getApplyName() {
        return applyName;
    }

    public void setApplyName(String applyName) {
        this.applyName = applyName;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public String getApply_Mobile() {
        return apply_Mobile;
    }

    public void setApply_Mobile(String apply_Mobile) {
        this.apply_Mobile = apply_Mobile;
    }

    public String getConfer_content() {
        return confer_content;
    }

    public void setConfer_content(String confer_content) {
        this.confer_content = confer_content;
    }

    public long getConfer_id() {
        return confer_id;
    }

    public void setConfer_id(long confer_id) {
        this.confer_id = confer_id;
    }

    public String getConfer_no() {
        return confer_no;
    }

    public void setConfer_no(String confer_no) {
        this.confer_no = confer_no;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public int getSate() {
        return sate;
    }

    /**
     * The parameter is named state but writes the sate field, which getSate reads.
     */
    public void setSate(int state) {
        this.sate = state;
    }
}
