/*
 * Asks the server whether a user has a payment password and hands the raw "status" text from the
 * JSON reply to an IAuthCodeView. If parsing or the request fails, the view gets an error message
 * instead. getIsPayPasswd sends the userId, and the network layer then calls either onSuccess or
 * onError.
 */
package com.belvono.common.presenter;

import com.belvono.common.http.HttpImpl;
import com.belvono.common.interfaces.IAuthCodeView;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class IsPayPasswdPresenter {
    /**
     * Receives every result. It may be null, in which case both callbacks do nothing.
     */
    private IAuthCodeView iAuthCodeView;

    public IsPayPasswdPresenter(IAuthCodeView iAuthCodeView) {
        this.iAuthCodeView = iAuthCodeView;
    }

    public void getIsPayPasswd(String userId) {
        HttpParams params = new HttpParams();
        params.put("userId", userId);
        HttpImpl.getIsPayPasswd(this, params, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (iAuthCodeView != null) {
                    try {
                        JSONObject obj = new JSONObject(s);
                        // getString throws JSONException when "status" is missing, which sends
                        // control to onGetAuthCodeFail. Both branches pass the status value
                        // itself, for example "1", so the view decides what it means.
                        if (obj.getString("status").equals("1")) {
                            iAuthCodeView.onGetAuthCodeSuccess(obj.getString("status"));
                        } else {
                            iAuthCodeView.onGetAuthCodeSuccess(obj.getString("status"));
                        }
                    } catch (JSONException e) {
                        iAuthCodeView.onGetAuthCodeFail("获失败：" + e.getMessage());
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                if (iAuthCodeView != null) {
                    iAuthCodeView.onGetAuthCodeFail("获取失败：" + e.getMessage());
                }
            }
        });
    }

}
