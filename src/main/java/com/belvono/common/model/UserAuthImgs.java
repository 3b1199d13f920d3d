/*
 * Collects the local file paths of a driver's certification photos and turns them into upload form
 * fields through getKeyValues, which pairs each non-empty path with its KEY_PIC_* name. The static
 * get...Url methods build a per-user image query from the same key constants, so one key names a
 * photo both when it is sent and when it is fetched. Setters only store paths; nothing here checks
 * that a file exists.
 */
package com.belvono.common.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 司机认证图片
 */
public class UserAuthImgs implements Serializable {
    /**身份证正面*/
    public static final String KEY_PIC_IDCARD = "pic_idcard";
    /**手持身份证*/
    public static final String KEY_PIC_HAND_IDCARD = "pic_hand_idcard";
    /**驾驶证*/
    public static final String KEY_PIC_DC_NO = "pic_dc_no";
    /**行驶证*/
    public static final String KEY_PIC_DL_NO = "pic_dl_no";
    /**车头*/
    public static final String KEY_PIC_CAR_HEAD = "pic_car_head";
    /**车身*/
    public static final String KEY_PIC_CAR_BODY = "pic_car_body";
    /**车尾*/
    public static final String KEY_PIC_CAR_TAIL = "pic_car_tail";
    /**营业执照*/
    public static final String KEY_PIC_BUSINESS = "pic_business_licence";

    private String idImgPath; //身份证图片文件（正面）
    private String idHandupImgPath; //手持身份证图片文件
    private String jszImgPath; //驾驶证图片文件
    private String xszImgPath; //行驶证图片文件
    private String carHeadImgPath; //车头图片文件
    private String carBodyImgPath; //车身图片文件
    private String carBehindImgPath; //车尾图片文件

    private String businesslicencePath; //营业执照图片文件

    /**
     * Builds a fresh map on each call, so changing the result does not touch this object. Paths
     * for which TextUtils.isEmpty is true, meaning null or zero length, are skipped: with only
     * idImgPath and carHeadImgPath set, the map holds exactly two entries, pic_idcard and
     * pic_car_head. HashMap keeps no order, so the put order below does not carry into iteration.
     */
    public HashMap<String, String> getKeyValues() {
        HashMap<String, String> kv = new HashMap<String, String>();
        if (!TextUtils.isEmpty(idImgPath)) {
            kv.put(KEY_PIC_IDCARD, idImgPath);
        }
        if (!TextUtils.isEmpty(idHandupImgPath)) {
            kv.put(KEY_PIC_HAND_IDCARD, idHandupImgPath);
        }
        if (!TextUtils.isEmpty(businesslicencePath)) {
            kv.put(KEY_PIC_BUSINESS, businesslicencePath);
        }
        if (!TextUtils.isEmpty(carHeadImgPath)) {
            kv.put(KEY_PIC_CAR_HEAD, carHeadImgPath);
        }
        if (!TextUtils.isEmpty(carBodyImgPath)) {
            kv.put(KEY_PIC_CAR_BODY, carBodyImgPath);
        }
        if (!TextUtils.isEmpty(carBehindImgPath)) {
            kv.put(KEY_PIC_CAR_TAIL, carBehindImgPath);
        }
        // Note the pairing: xszImgPath goes under KEY_PIC_DL_NO and jszImgPath under
        // KEY_PIC_DC_NO, in line with the constants' own comments; swapping them would file each
        // licence photo under the other's key.
        if (!TextUtils.isEmpty(xszImgPath)) {
            kv.put(KEY_PIC_DL_NO, xszImgPath);
        }
        if (!TextUtils.isEmpty(jszImgPath)) {
            kv.put(KEY_PIC_DC_NO, jszImgPath);
        }
        return kv;
    }

    public String getIdImgPath() {
        return idImgPath;
    }

    /**
     * Appends userId as given, with no URL encoding, and a null userId becomes the text null
     * through string concatenation; the keyword parameter selects which photo the query asks for.
     */
    public static String getIdImageUrl(String userId) {
        String url = "http://www.freight-app.example:9091/AppApi/GetUserAuthImage?userId=" + userId +
                "&keyword=" + KEY_PIC_IDCARD;
        return url;
    }

    public void setIdImgPath(String idImgPath) {
        this.idImgPath = idImgPath;
    }

    public String getIdHandupImgPath() {
        return idHandupImgPath;
    }

    /**
     * Same pattern as getIdImageUrl, differing only in the keyword constant.
     */
    public static String getIdHandupImgUrl(String userId) {
        String url = "http://www.freight-app.example:9091/AppApi/GetUserAuthImage?userId=" + userId +
                "&keyword=" + KEY_PIC_HAND_IDCARD;
        return url;
    }

    public void setIdHandupImgPath(String idHandupImgPath) {
        this.idHandupImgPath = idHandupImgPath;
    }

    public String getJszImgPath() {
        return jszImgPath;
    }

    /**
     * Uses KEY_PIC_DC_NO, the key getKeyValues gives to jszImgPath.
     */
    public static String getJszImgUrl(String userId) {
        String url = "http://www.freight-app.example:9091/AppApi/GetUserAuthImage?userId=" + userId +
                "&keyword=" + KEY_PIC_DC_NO;
        return url;
    }

    public void setJszImgPath(String jszImgPath) {
        this.jszImgPath = jszImgPath;
    }
    public String getBusinesslicencePath() {
        return businesslicencePath;
    }

    /**
     * Uses KEY_PIC_BUSINESS, the key getKeyValues gives to businesslicencePath.
     */
    public static String getBusinesslicenceUrl(String userId) {
        String url = "http://www.freight-app.example:9091/AppApi/GetUserAuthImage?userId=" + userId +
                "&keyword=" + KEY_PIC_BUSINESS;
        return url;
    }

    public void setBusinesslicencePath(String businesslicencePath) {
        this.businesslicencePath = businesslicencePath;
    }

    public String getXszImgPath() {
        return xszImgPath;
    }

    /**
     * Uses KEY_PIC_DL_NO, the key getKeyValues gives to xszImgPath.
     */
    public static String getXszImgUrl(String userId) {
        String url = "http://www.freight-app.example:9091/AppApi/GetUserAuthImage?userId=" + userId +
                "&keyword=" +KEY_PIC_DL_NO;
        return url;
    }

    public void setXszImgPath(String xszImgPath) {
        this.xszImgPath = xszImgPath;
    }

    public String getCarHeadImgPath() {
        return carHeadImgPath;
    }

    public static String getCarHeadImgUrl(String userId) {
        String url = "http://www.freight-app.example:9091/AppApi/GetUserAuthImage?userId=" + userId +
                "&keyword=" + KEY_PIC_CAR_HEAD;
        return url;
    }

    public void setCarHeadImgPath(String carHeadImgPath) {
        this.carHeadImgPath = carHeadImgPath;
    }

    public String getCarBodyImgPath() {
        return carBodyImgPath;
    }

    /**
     * Uses KEY_PIC_CAR_BODY, the key for carBodyImgPath.
     */
    public static String getCarBodyImgUrl(String userId) {
        String url = "http://www.freight-app.example:9091/AppApi/GetUserAuthImage?userId=" + userId +
                "&keyword=" + KEY_PIC_CAR_BODY;
        return url;
    }

    public void setCarBodyImgPath(String carBodyImgPath) {
        this.carBodyImgPath = carBodyImgPath;
    }

    public String getCarBehindImgPath() {
        return carBehindImgPath;
    }

    /**
     * Uses KEY_PIC_CAR_TAIL, the key getKeyValues gives to carBehindImgPath.
     */
    public static String getCarBehindImgUrl(String userId) {
        String url = "http://www.freight-app.example:9091/AppApi/GetUserAuthImage?userId=" + userId +
                "&keyword=" + KEY_PIC_CAR_TAIL;
        return url;
    }

    public void setCarBehindImgPath(String carBehindImgPath) {
        this.carBehindImgPath = carBehindImgPath;
    }

    /**
     * Debug text of stored paths, built anew on each call without changing any state.
     */
    @Override
    public String toString() {
        return "UserAuthImgs{" +
                "idImgPath='" + idImgPath + '\'' +
                ", idHandupImgPath='" + idHandupImgPath + '\'' +
                ", jszImgPath='" + jszImgPath + '\'' +
                ", xszImgPath='" + xszImgPath + '\'' +
                ", carHeadImgPath='" + carHeadImgPath + '\'' +
                ", carBodyImgPath='" + carBodyImgPath + '\'' +
                ", carBehindImgPath='" + carBehindImgPath + '\'' +
                '}';
    }
}
