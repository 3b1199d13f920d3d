/*
 * A bank's name and code, read-only; with no setters, only reflection such as Gson can fill them.
 */
package com.belvono.common.model;

/**
 * 银行
 */
public class Bank extends BaseModel {
    private String name;
    private String code;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
