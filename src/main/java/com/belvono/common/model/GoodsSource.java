/*
 * Describes one goods source offered for transport: origin and destination, goods, quantity,
 * weight, volume, required vehicle type, price, distances, required time, and the offering
 * client's details and coupon message. It extends BaseModel and adds only private fields with
 * plain getters and setters. No field is computed from another, and the setters may be called in
 * any order.
 */
package com.belvono.common.model;

/**
 * 货源实体类
 *
 */
public class GoodsSource extends BaseModel {
    /**
     * EID, order_id and qty are ints that default to 0, and cube, total_amt and wgt are floats
     * that default to 0.0. An object built without calling their setters therefore reports zero
     * rather than null.
     */
    private int EID;
    private String client_address;   //始发地
    private String payment_type;
    private float cube;   //体积
    private String goods_name;
    /**
     * orderNo is a String and order_id is an int. The two are stored independently, and nothing
     * here checks that they refer to the same record.
     */
    private String orderNo;
    private int order_id;// 货源id
    private int qty; //件数
    private String receive_address; //目的地
    private String requ_CarType;
    private float total_amt;//货源价格
    private float wgt; //重量
    /**
     * Distances are kept as text, so any unit or format stored here comes back unchanged.
     * kilometre and kilometre_th are separate and are not kept consistent with each other.
     */
    private String kilometre;
    private String kilometre_th;
    private String th_time; //需求时间
    private String client_head_img;
    private String name;
    private String couponMsg;
    /**
     * This id is a String, unlike the int ids elsewhere in this class, so comparing it with an int
     * needs an explicit conversion.
     */
    private String client_userId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getKilometre() {
        return kilometre;
    }

    public void setKilometre(String kilometre) {
        this.kilometre = kilometre;
    }

    public String getKilometre_th() {
        return kilometre_th;
    }

    public void setKilometre_th(String kilometre_th) {
        this.kilometre_th = kilometre_th;
    }

    public String getTh_time() {
        return th_time;
    }

    public void setTh_time(String th_time) {
        this.th_time = th_time;
    }

    public String getPayment_type() {
        return payment_type;
    }

    public void setPayment_type(String payment_type) {
        this.payment_type = payment_type;
    }

    public String getClient_head_img() {
        return client_head_img;
    }

    public void setClient_head_img(String client_head_img) {
        this.client_head_img = client_head_img;
    }

    public int getEID() {
        return EID;
    }

    public void setEID(int EID) {
        this.EID = EID;
    }

    public String getClient_address() {
        return client_address;
    }

    public void setClient_address(String client_address) {
        this.client_address = client_address;
    }

    public float getCube() {
        return cube;
    }

    public void setCube(float cube) {
        this.cube = cube;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public int getQty() {
        return qty;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }

    public String getReceive_address() {
        return receive_address;
    }

    public void setReceive_address(String receive_address) {
        this.receive_address = receive_address;
    }

    public String getRequ_CarType() {
        return requ_CarType;
    }

    public void setRequ_CarType(String requ_CarType) {
        this.requ_CarType = requ_CarType;
    }

    public float getTotal_amt() {
        return total_amt;
    }

    public void setTotal_amt(float total_amt) {
        this.total_amt = total_amt;
    }

    public float getWgt() {
        return wgt;
    }

    public void setWgt(float wgt) {
        this.wgt = wgt;
    }

	public String getCouponMsg() {
		return couponMsg;
	}

	public void setCouponMsg(String couponMsg) {
		this.couponMsg = couponMsg;
	}

	public String getClient_userId() {
		return client_userId;
	}

	public void setClient_userId(String client_userId) {
		this.client_userId = client_userId;
	}
	
	
}
