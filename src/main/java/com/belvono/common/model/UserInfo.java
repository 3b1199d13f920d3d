/*
 * Profile details for the signed-in user: login name, mobile, registration time, real name and
 * storeFileFullName. All are read-only strings as parsed, so registerTime is plain text, not a
 * date type.
 */
package com.belvono.common.model;

public class UserInfo extends BaseModel {
    private String loginName;
    private String mobile;
    private String registerTime;
    private String realName;
    private String storeFileFullName;

    public String getLoginName() {
        return loginName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getRegisterTime() {
        return registerTime;
    }

    public String getRealName() {
        return realName;
    }

    public String getStoreFileFullName() {
        return storeFileFullName;
    }
}
