/*
 * Stores the logged-in user's profile, permissions and bank card details as strings in a
 * shared-preferences store named after the app package, through SharedPreferenceUtil. Every
 * accessor fetches the instance afresh and reads one key. Values written by saveUserInfo,
 * saveBankInfo or setRealName are therefore seen by the getters, and clearUserInfo removes every
 * key this class writes. Login state is derived from the stored id alone.
 */
package com.belvono.common.util;

import android.text.TextUtils;

import com.belvono.common.BaseApplication;
import com.belvono.common.model.User;

public class UserUtil {

    /**
     * Preference keys; the three public ones let other code read the same permission and EID
     * entries directly.
     */
    private static final String P_ID = "id";
    private static final String P_PASSWORD = "password";
    private static final String P_REAL_NAME = "realName";
    private static final String P_USER_PHONE = "userPhone";
    private static final String P_LOGIN_NAME = "loginName";
    private static final String P_COMPANY_SHORT_NAME = "companyShortName";
    private static final String P_BANK_HOLDER = "bankHolder";
    private static final String P_BANK_NO = "bankNo";
    private static final String P_BANK_NAME = "bankName";
    public static final String P_LOIN_TSOUT_RIGHT = "app_cz_ts_out_right";
    public static final String P_LOGIN_RIGHT = "app_user_right";
    public static final String P_LOGIN_EID = "EID";





    /**
     * Writes nine keys from the user. Bank details are not touched, so a new login keeps any saved
     * card until clearUserInfo runs.
     */
    public static void saveUserInfo(User user) {
        // Keyed by package name, the same store every getter here opens.
        SharedPreferenceUtil spu = SharedPreferenceUtil
                .getInstance(BaseApplication.getInstance(), BaseApplication.getInstance().getPackageName());
        spu.putString(P_ID, user.getId());
        spu.putString(P_USER_PHONE, user.getUserPhone());
        spu.putString(P_PASSWORD, user.getPassword());
        spu.putString(P_LOGIN_NAME, user.getLoginName());
        spu.putString(P_REAL_NAME, user.getRealName());
        spu.putString(P_COMPANY_SHORT_NAME, user.getCompanyShortName());
        spu.putString(P_LOGIN_RIGHT, user.getApp_user_right());
        spu.putString(P_LOGIN_EID, user.getEID());
        spu.putString(P_LOIN_TSOUT_RIGHT, user.getApp_cz_ts_out_right());

    }

    /**
     * Parameter order differs from the key names: bankCardNo goes to the number key and
     * bankCardName to the holder key.
     */
    public static void saveBankInfo(String bankName, String bankCardNo, String bankCardName) {
        SharedPreferenceUtil spu = SharedPreferenceUtil
                .getInstance(BaseApplication.getInstance(), BaseApplication.getInstance().getPackageName());

        spu.putString(P_BANK_NAME, bankName);
        spu.putString(P_BANK_NO, bankCardNo);
        spu.putString(P_BANK_HOLDER, bankCardName);
    }

    /**
     * Removes all twelve keys, including bank details and permissions, so later getters no longer
     * find these entries.
     */
    public static void clearUserInfo() {
        SharedPreferenceUtil spu = SharedPreferenceUtil
                .getInstance(BaseApplication.getInstance(), BaseApplication.getInstance().getPackageName());
        spu.remove(P_ID);
        spu.remove(P_PASSWORD);
        spu.remove(P_REAL_NAME);
        spu.remove(P_USER_PHONE);
        spu.remove(P_LOGIN_NAME);
        spu.remove(P_COMPANY_SHORT_NAME);
        spu.remove(P_BANK_NAME);
        spu.remove(P_BANK_NO);
        spu.remove(P_BANK_HOLDER);
        spu.remove(P_LOGIN_RIGHT);
        spu.remove(P_LOGIN_EID);
        spu.remove(P_LOIN_TSOUT_RIGHT);
    }

    /**
     * Logged in means the stored id is non-empty and parses to a positive integer, e.g. "15" gives
     * true, while "0" or an empty string gives false.
     */
    public static boolean isLogin() {
        String userId = SharedPreferenceUtil
                .getInstance(BaseApplication.getInstance(), BaseApplication.getInstance().getPackageName())
                .getString(P_ID);
        return !TextUtils.isEmpty(userId) && Integer.parseInt(userId) > 0;
    }

    /**
     * Returned as stored; callers that need a number must parse it, as isLogin does.
     */
    public static String getUserId() {
        return SharedPreferenceUtil
                .getInstance(BaseApplication.getInstance(), BaseApplication.getInstance().getPackageName())
                .getString(P_ID);
    }

    /**
     * Returns the password exactly as saveUserInfo stored it.
     */
    public static String getPassword() {
        return SharedPreferenceUtil
                .getInstance(BaseApplication.getInstance(), BaseApplication.getInstance().getPackageName())
                .getString(P_PASSWORD);
    }

    public static String getUserPhone() {
        return SharedPreferenceUtil
                .getInstance(BaseApplication.getInstance(), BaseApplication.getInstance().getPackageName())
                .getString(P_USER_PHONE);
    }

    public static String getLoginName() {
        return SharedPreferenceUtil
                .getInstance(BaseApplication.getInstance(), BaseApplication.getInstance().getPackageName())
                .getString(P_LOGIN_NAME);
    }

    public static String getRealName() {
        return SharedPreferenceUtil
                .getInstance(BaseApplication.getInstance(), BaseApplication.getInstance().getPackageName())
                .getString(P_REAL_NAME);
    }

    public static String getCompanyShortName() {
        return SharedPreferenceUtil
                .getInstance(BaseApplication.getInstance(), BaseApplication.getInstance().getPackageName())
                .getString(P_COMPANY_SHORT_NAME);
    }

    public static String getMyBankName() {
        return SharedPreferenceUtil
                .getInstance(BaseApplication.getInstance(), BaseApplication.getInstance().getPackageName())
                .getString(P_BANK_NAME);
    }

    public static String getMyBankNo() {
        return SharedPreferenceUtil
                .getInstance(BaseApplication.getInstance(), BaseApplication.getInstance().getPackageName())
                .getString(P_BANK_NO);
    }

    public static String getMyBankHolder() {
        return SharedPreferenceUtil
                .getInstance(BaseApplication.getInstance(), BaseApplication.getInstance().getPackageName())
                .getString(P_BANK_HOLDER);
    }

    /**
     * All three bank fields must be non-empty; one missing field, such as an empty holder, yields
     * false.
     */
    public static boolean isBindBankcard() {
        return !TextUtils.isEmpty(getMyBankName()) && !TextUtils.isEmpty(getMyBankNo()) &&
                !TextUtils.isEmpty(getMyBankHolder());
    }

    /**
     * Permission strings are stored and returned verbatim; callers interpret them.
     */
    public static String getApp_user_right() {
        return SharedPreferenceUtil
                .getInstance(BaseApplication.getInstance(), BaseApplication.getInstance().getPackageName())
                .getString(P_LOGIN_RIGHT);
    }
    public static String  getEID() {
        return SharedPreferenceUtil
                .getInstance(BaseApplication.getInstance(), BaseApplication.getInstance().getPackageName())
                .getString(P_LOGIN_EID);
    }

    public static String  getApp_cz_ts_out_right() {
        return SharedPreferenceUtil
                .getInstance(BaseApplication.getInstance(), BaseApplication.getInstance().getPackageName())
                .getString(P_LOIN_TSOUT_RIGHT);
    }

    /**
     * Updates only the real name and leaves the other saved fields as they are.
     */
    public static void setRealName(String RealName) {
        SharedPreferenceUtil
                .getInstance(BaseApplication.getInstance(), BaseApplication.getInstance().getPackageName())
                .putString(P_REAL_NAME,RealName);
    }


}
