/*
 * Holds five order counters as Strings with plain accessors; total_sum is stored, not computed
 * from the other four.
 */
package com.belvono.common.model;

/*
* total_dqd  待确定
* total_dth  待提货
* total_sum  总订单
* total_ywc  已完成
* */


public class PtDataTotal {
    /**
     * Counts are text, so adding "3" and "4" needs Integer.parseInt first; + on the Strings gives
     * "34".
     */
    private String total_dqd;
    private String total_dth;
    private String total_sum;
    private String total_ysz;
    private String total_ywc;

    public String getTotal_dqd() {
        return total_dqd;
    }

    public void setTotal_dqd(String total_dqd) {
        this.total_dqd = total_dqd;
    }

    public String getTotal_dth() {
        return total_dth;
    }

    public void setTotal_dth(String total_dth) {
        this.total_dth = total_dth;
    }

    public String getTotal_sum() {
        return total_sum;
    }

    public void setTotal_sum(String total_sum) {
        this.total_sum = total_sum;
    }

    public String getTotal_ysz() {
        return total_ysz;
    }

    public void setTotal_ysz(String total_ysz) {
        this.total_ysz = total_ysz;
    }

    public String getTotal_ywc() {
        return total_ywc;
    }

    public void setTotal_ywc(String total_ywc) {
        this.total_ywc = total_ywc;
    }
}
