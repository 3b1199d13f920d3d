/*
 * Holds the app's shared string constants. These are event keys for an RxBus, the two base URLs
 * that HttpImpl joins with endpoint paths, two package names, and key names for location fields.
 */
package com.belvono.common;

public class Constant {
    public static final boolean DEBUG = true;
    /**
     * Event keys for the RxBus. RXBUS_NOTIFY_RECHAREGE and RXBUS_REFRESHVIEW have the same values
     * as RXBUS_TAG_RECHAREGE and RXBUS_TAG_REFRESHVIEW below, so any comparison by string treats
     * each pair as one.
     */
    public static final String RXBUS_CHECH_AUDIT = "CheckAudit";
    public static final String RXBUS_NOTIFY_AVATAR = "avatar";//修改头像
    public static final String RXBUS_NOTIFY_RECHAREGE = "recharge";//充值刷新
    public static final String RXBUS_NOTIFY_LOGIN = "login";//登录刷新
    public static final String RXBUS_NOTIFY_LOGINOUT = "loginout";//登出
    public static final String RXBUS_REFRESHVIEW = "refreshview";//刷新页面
    public static final String RXBUS_NOTIFY_BALANCE = "balance";//余额刷新
    public static final String RXBUS_NOTIFY_STOWAGE = "stowageview";//货源刷新
    public static final String RXBUS_ZHIFU_R_CANCEL = "pay_cancel";//支付返回
    public static final String RXBUS_ZHIFU = "pay";//支付
    public static final String RXBUS_QIANSHOU = "qianshou";//签收
    public static final String RXBUS_QIANSHOU_CANCEL = "qianshou_cancel";//签收取消
    public static final String RXBUS_QIANSHOUFINISH = "qianshou_finish";//签收已完成
    public static final String RXBUS_2ZHIFU_R_CANCEL = "pay_cancel2";//支付2返回
    public static final String RXBUS_2ZHIFU = "pay2";//支付2
    public static final String RXBUS_YHJ = "yhj";//优惠券
    public static final String RXBUS_YHJXZ = "yhjxz";//优惠券选择

    /**
     * Base for most HttpImpl endpoints. Every path appended to it begins with a slash, so this
     * value must not end with one.
     */
    public static final String J56API_HOST = "http://www.api.example:9091/J56Api";
    /**
     * Base for the bank list, withdrawal and QR-code payment endpoints. Their paths fall under
     * /hx, /wx and /alipay.
     */
    public static final String J56API_PAY_HOST = "http://203.0.113.10:8088/JHDTradingSys";
    public static final String PACKAGE_NAME_CZ = "com.belvono.cz";
    public static final String PACKAGE_NAME_HZ = "com.belvono.hz";


    public static final String RXBUS_TAG_USER = "user";
    public static final String RXBUS_TAG_STOWAGE = "stowage";
    public static final String RXBUS_TAG_RECHAREGE = "recharge";
    public static final String RXBUS_TAG_REFRESHVIEW ="refreshview";

    /**
     * Key names for the fields of one location, from coordinates to province and city code.
     */
    public static final String AMAP_KEY_LAT = "lat";//纬度
    public static final String AMAP_KEY_LNG = "lng";//经度
    public static final String AMAP_KEY_TITLE = "title";//位置名称
    public static final String AMAP_KEY_ADDRESS = "address";//详细地址
    public static final String AMAP_KEY_DISTANCE = "distance";//距离
    public static final String AMAP_KEY_CITY = "city";//城市
    public static final String AMAP_KEY_TOWN = "town";//镇
    public static final String AMAP_KEY_PROVINCE = "province";//省份
    public static final String AMAP_KEY_AREA = "area";
    public static final String AMAP_KEY_CITY_CODE = "cityCode";
}
