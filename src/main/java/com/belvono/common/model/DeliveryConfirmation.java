/*
 * Holds a delivery confirmation result: a waiting amount, a waiting time, a success count and a
 * return message as strings, plus an open flag; the class is not Serializable.
 */
package com.belvono.common.model;

public class DeliveryConfirmation {

    /**
     * wait_fh_amt : 20
     * wait_time : 5
     * nSucceedCount : 1
     * is_open : false
     * cReturnMsg : 操作成功
     */
    private String wait_fh_amt;
    private String wait_time;
    /**
     * nSucceedCount is text, so the sample's 1 must be parsed before any arithmetic.
     */
    private String nSucceedCount;
    private boolean is_open;
    private String cReturnMsg;
    public String getcReturnMsg() {
        return cReturnMsg;
    }

    public void setcReturnMsg(String cReturnMsg) {
        this.cReturnMsg = cReturnMsg;
    }

    /**
     * is_open() reads the flag directly and returns false until setIs_open runs.
     */
    public boolean is_open() {
        return is_open;
    }

    public void setIs_open(boolean is_open) {
        this.is_open = is_open;
    }

    public String getnSucceedCount() {
        return nSucceedCount;
    }

    public void setnSucceedCount(String nSucceedCount) {
        this.nSucceedCount = nSucceedCount;
    }

    public String getWait_fh_amt() {
        return wait_fh_amt;
    }

    public void setWait_fh_amt(String wait_fh_amt) {
        this.wait_fh_amt = wait_fh_amt;
    }



    public String getWait_time() {
        return wait_time;
    }

    public void setWait_time(String wait_time) {
        this.wait_time = wait_time;
    }


}
