/*
 * Collects order state-update fields into one HttpParams through chained setters, and update then
 * sends the accumulated params and the callback through HttpImpl.mainLineStateUpdate.
 */
package com.belvono.common.presenter;

import com.belvono.common.http.HttpImpl;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;

public class TransportStateUpdatePresenter {
    /**
     * Every setter and update share this object, and nothing clears it, so one instance keeps its
     * fields across repeated update calls.
     */
    private HttpParams params = new HttpParams();

    public TransportStateUpdatePresenter setUserId(String userId){
        params.put("userId", userId);
        return this;
    }

    public TransportStateUpdatePresenter setOrderId(long orderId){
        params.put("orderId", orderId);
        return this;
    }

    public TransportStateUpdatePresenter setState(int state){
        params.put("state", state);
        return this;
    }

    public TransportStateUpdatePresenter setTraceContent(String content){
        params.put("traceContent", content);
        return this;
    }


    public void update(StringCallback callback){
        HttpImpl.mainLineStateUpdate(this, params, callback);
    }
}
