/*
 * Holds a response made of a proportion string and a list of Advert entries, each with a coupon
 * type and two URL strings, all stored as given.
 */
package com.belvono.common.model;

import java.util.List;

/**
 * 广告页请求广告图片返回的对象
 *
 */
public class PopupAdverts {
    private String proportion;
    /**
     * The list is kept and returned by reference without copying, so changes made through either
     * reference are shared.
     */
    private List<Advert> popMsg;

    public String getProportion() {
        return proportion;
    }

    public void setProportion(String proportion) {
        this.proportion = proportion;
    }

    public List<Advert> getPopMsg() {
        return popMsg;
    }

    public void setPopMsg(List<Advert> popMsg) {
        this.popMsg = popMsg;
    }


    /**
     * Non-static inner class, so each Advert needs an enclosing PopupAdverts instance; outside
     * code creates one with outer.new Advert().
     */
    public class Advert {
        private String coupon_type;
        private String url;
        private String tranferUrl;

        public String getCoupon_type() {
            return coupon_type;
        }

        public void setCoupon_type(String coupon_type) {
            this.coupon_type = coupon_type;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getTranferUrl() {
            return tranferUrl;
        }

        public void setTranferUrl(String tranferUrl) {
            this.tranferUrl = tranferUrl;
        }
    }
}
