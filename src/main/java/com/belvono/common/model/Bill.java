/*
 * One row of an account statement, exposed through getters only. With no setters, reflective
 * parsing such as Gson fills the fields and matches the snake_case names directly to JSON keys.
 */
package com.belvono.common.model;

/**
 * 账单（/GetMyAccount 的一行）
 */
public class Bill extends BaseModel {
    private String source_no;
    private String source_type;
    private String amountName;
    private String create_time;
    private String remark;
    private String account_no;
    private String amount;
    /**
     * pay_type and account_id are the only numeric fields; a key absent from the JSON leaves them
     * 0.
     */
    private int pay_type;
    private long account_id;

    public String getSource_no() {
        return source_no;
    }

    public String getSource_type() {
        return source_type;
    }

    public String getAmountName() {
        return amountName;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getRemark() {
        return remark;
    }

    public String getAccount_no() {
        return account_no;
    }

    public String getAmount() {
        return amount;
    }

    public int getPay_type() {
        return pay_type;
    }

    public long getAccount_id() {
        return account_id;
    }
}
