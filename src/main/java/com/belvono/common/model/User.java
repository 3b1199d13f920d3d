/*
 * Turns the login JSON into a user whose fields are read-only after building. build copies each
 * key with optString, so a key missing from a non-null object becomes an empty string rather than
 * null. Callers therefore see null fields only when no JSON object was given, and empty strings
 * for absent keys.
 */
package com.belvono.common.model;

import org.json.JSONObject;

/**
 * 登录返回的用户；build 接受 null，此时各字段为 null
 */
public class User extends BaseModel {
    private String id;
    private String userPhone;
    private String password;
    private String loginName;
    private String realName;
    private String companyShortName;
    private String app_user_right;
    private String EID;
    private String app_cz_ts_out_right;

    /**
     * Keys are read by their exact names, so the JSON must use the same spellings, including the
     * capitalised EID.
     */
    public static User build(JSONObject data) {
        // A fresh User is returned on every call, even for null input, so the result itself is
        // never null.
        User user = new User();
        if (data != null) {
            user.id = data.optString("id");
            user.userPhone = data.optString("userPhone");
            user.password = data.optString("password");
            user.loginName = data.optString("loginName");
            user.realName = data.optString("realName");
            user.companyShortName = data.optString("companyShortName");
            user.app_user_right = data.optString("app_user_right");
            user.EID = data.optString("EID");
            user.app_cz_ts_out_right = data.optString("app_cz_ts_out_right");
        }
        return user;
    }

    public String getId() {
        return id;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public String getPassword() {
        return password;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getRealName() {
        return realName;
    }

    public String getCompanyShortName() {
        return companyShortName;
    }

    public String getApp_user_right() {
        return app_user_right;
    }

    public String getEID() {
        return EID;
    }

    public String getApp_cz_ts_out_right() {
        return app_cz_ts_out_right;
    }
}
