/*
 * Builds a handover request field by field through chained setters, then sends it and reports the
 * outcome to a string-typed view. One HttpParams instance is created with the presenter and filled
 * by every setter. dHandingOver sends whatever that instance holds at that moment. The map is
 * never cleared, so values set for one call remain for later calls unless set again. The view can
 * come from the constructor or from setIBaseView, but it must be present before dHandingOver,
 * which otherwise sends nothing.
 */
package com.belvono.common.presenter;

import com.belvono.common.http.HttpImpl;
import com.belvono.common.http.ResponseResult;
import com.belvono.common.interfaces.IBaseView;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

public class DHandingOverPresenter {
    /**
     * Shared accumulator for every setter. It outlives each request, so a reused presenter resends
     * earlier values.
     */
    private HttpParams params;
    private IBaseView<String> iBaseView;

    public DHandingOverPresenter() {
        params = new HttpParams();
    }

    public DHandingOverPresenter(IBaseView<String> iBaseView) {
        this.iBaseView = iBaseView;
        params = new HttpParams();
    }

    /**
     * Returns this so a chain can start here, e.g. new
     * DHandingOverPresenter().setIBaseView(v).setUserId(id).dHandingOver().
     */
    public DHandingOverPresenter setIBaseView(IBaseView<String> iBaseView) {
        this.iBaseView = iBaseView;
        return this;
    }

    public DHandingOverPresenter setAppType(int appType){
        params.put("appType", appType);

        return this;
    }

    public DHandingOverPresenter setUserId(String userId){
        params.put("userId", userId);

        return this;
    }
    public DHandingOverPresenter setActionType(int actionType){
        params.put("actionType", actionType);

        return this;
    }

    /**
     * The key is orderID, which differs in case from the orderId key used by other requests.
     */
    public DHandingOverPresenter setOrderID(int orderID){
        params.put("orderID", orderID);

        return this;
    }

    public DHandingOverPresenter setPayKind(String payKind){
        params.put("payKind", payKind);

        return this;
    }

    public DHandingOverPresenter setPayPwd(String payPwd){
        params.put("payPwd", payPwd);

        return this;
    }

    public DHandingOverPresenter setTotalAmt(float totalAmt){
        params.put("totalAmt", totalAmt);

        return this;
    }

    public DHandingOverPresenter setAgentAmt(float agentAmt){
        params.put("agentAmt", agentAmt);

        return this;
    }

    public DHandingOverPresenter setPayMoney(float payMoney){
        params.put("payMoney", payMoney);

        return this;
    }

    public DHandingOverPresenter setActionModule(int actionModule){
        params.put("actionModule", actionModule);

        return this;
    }

    public DHandingOverPresenter setOperactionType(int operactionType){
        params.put("operactionType", operactionType);

        return this;
    }

    public DHandingOverPresenter setOrderNo(String orderNo){
        params.put("orderNo", orderNo);

        return this;
    }

    /**
     * With a null view nothing is sent, and the filled params stay in place for a later call.
     */
    public void dHandingOver(){
        if(iBaseView != null){
            HttpImpl.dHandingOver(this, params, new StringCallback() {
                @Override
                public void onBefore(BaseRequest request) {
                    iBaseView.onRequestBefore();
                }

                @Override
                public void onSuccess(String s, Call call, Response response) {
                    ResponseResult result = ResponseResult.build(s);
                    if (result.isSuccess()){
                        iBaseView.onRequestSuccess(result.getMessage());
                    } else {
                        iBaseView.onRequestFail(result.getMessage());
                    }
                }

                @Override
                public void onAfter(String s, Exception e) {
                    if (e != null){
                        iBaseView.onRequestFail("服务器请求失败："+e.getMessage());
                    }
                    iBaseView.onRequestFinish();
                }
            });
        }
    }
}
