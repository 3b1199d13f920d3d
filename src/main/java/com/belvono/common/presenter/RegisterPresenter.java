/*
 * Registers a user with an app type, a mobile number and an auth code, and reports to
 * IRegisterView. onRegisterBefore runs before sending. The server message then goes to
 * onRegisterSuccess or onRegisterFail depending on the status. An unparsable body or a request
 * error also ends in onRegisterFail, with the exception message added.
 */
package com.belvono.common.presenter;

import com.belvono.common.http.HttpImpl;
import com.belvono.common.http.ResponseResult;
import com.belvono.common.interfaces.IRegisterView;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterPresenter {
    private IRegisterView iRegisterView;

    public RegisterPresenter(IRegisterView iRegisterView) {
        this.iRegisterView = iRegisterView;
    }

    public void register(int appType, final String mobile, String authCode) {
        HttpParams params = new HttpParams();
        params.put("appType", appType);
        params.put("mobile", mobile);
        params.put("authCode", authCode);
        HttpImpl.register(this, params, new StringCallback() {
            @Override
            public void onBefore(BaseRequest request) {
                if (iRegisterView != null) {
                    iRegisterView.onRegisterBefore();
                }
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (iRegisterView != null) {
                    try {
                        JSONObject obj = new JSONObject(s);
                        // optInt uses 0 for a missing or non-numeric status, so such a reply fails
                        // unless STATUS_SUCCESS equals 0.
                        if (obj.optInt("status", 0) == ResponseResult.STATUS_SUCCESS) {
                            iRegisterView.onRegisterSuccess(obj.optString("message"));
                        } else {
                            iRegisterView.onRegisterFail(obj.optString("message"));
                        }
                    } catch (JSONException e) {
                        // Here only the JSONObject constructor can throw, that is, when the body
                        // is not a JSON object. The opt calls return defaults instead of throwing.
                        iRegisterView.onRegisterFail("注册失败：" + e.getMessage());
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                if (iRegisterView != null) {
                    iRegisterView.onRegisterFail("注册失败：" + e.getMessage());
                }
            }
        });
    }
}
