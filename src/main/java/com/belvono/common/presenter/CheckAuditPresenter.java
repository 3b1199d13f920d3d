/*
 * Asks the server for a user's audit state and passes the integer in the response's data field to
 * an audit view. Only a successful status reaches the view. Any other status, a parse error or a
 * network error produces no view callback at all.
 */
package com.belvono.common.presenter;

import com.belvono.common.http.HttpImpl;
import com.belvono.common.http.ResponseResult;
import com.belvono.common.interfaces.ICheckAuditView;
import com.belvono.common.util.LogUtil;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class CheckAuditPresenter {
    private ICheckAuditView iCheckAuditView;
    public CheckAuditPresenter(ICheckAuditView iCheckAuditView) {
        this.iCheckAuditView = iCheckAuditView;
    }

    public void checkAudit(String userId){
        HttpParams params = new HttpParams();
        params.put("userId", userId);

        HttpImpl.checkAudit(this, params, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                LogUtil.log(s);
                if (iCheckAuditView != null){
                    try {
                        JSONObject jo = new JSONObject(s);
                        if (jo.optInt("status") == ResponseResult.STATUS_SUCCESS){
                            // optInt gives 0 when data is absent or not numeric, so the view
                            // receives 0 in that case.
                            int auditType = jo.optInt("data");
                            iCheckAuditView.onCheckAuditSuccess(auditType);
                        }

                    } catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
