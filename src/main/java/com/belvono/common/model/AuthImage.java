/*
 * Holds eight image path strings, for the identity card, the hand-held identity card, the business
 * licence, the car head, body and tail, and the two licences. Each has a plain getter and setter,
 * and the class neither extends BaseModel nor implements Serializable.
 */
package com.belvono.common.model;

public class AuthImage {
    /**
     * Each field is null until set, which keeps a missing image distinct from an empty string.
     */
    private String pic_idcard;
    private String pic_hand_idcard;
    private String pic_business_licence;
    /**
     * The three car photo fields are independent, and nothing here requires them to be set
     * together.
     */
    private String pic_car_head;
    private String pic_car_body;
    private String pic_car_tail;
    private String pic_dl_no;//驾驶证
    private String pic_dc_no;//行驶证


    public String getPic_idcard() {
        return pic_idcard;
    }

    /**
     * Setters store whatever reference they are given, null included, with no checks.
     */
    public void setPic_idcard(String pic_idcard) {
        this.pic_idcard = pic_idcard;
    }

    public String getPic_hand_idcard() {
        return pic_hand_idcard;
    }

    public void setPic_hand_idcard(String pic_hand_idcard) {
        this.pic_hand_idcard = pic_hand_idcard;
    }

    public String getPic_business_licence() {
        return pic_business_licence;
    }

    public void setPic_business_licence(String pic_business_licence) {
        this.pic_business_licence = pic_business_licence;
    }

    public String getPic_car_head() {
        return pic_car_head;
    }

    public void setPic_car_head(String pic_car_head) {
        this.pic_car_head = pic_car_head;
    }

    public String getPic_car_body() {
        return pic_car_body;
    }

    public void setPic_car_body(String pic_car_body) {
        this.pic_car_body = pic_car_body;
    }

    public String getPic_car_tail() {
        return pic_car_tail;
    }

    public void setPic_car_tail(String pic_car_tail) {
        this.pic_car_tail = pic_car_tail;
    }

    public String getPic_dl_no() {

        return pic_dl_no;
    }

    public void setPic_dl_no(String pic_dl_no) {
        this.pic_dl_no = pic_dl_no;
    }

    public String getPic_dc_no() {
        return pic_dc_no;
    }

    public void setPic_dc_no(String pic_dc_no) {
        this.pic_dc_no = pic_dc_no;
    }
}
