/*
 * Requests a verification code for a mobile number and passes the server's message to an auth-code
 * view. The JSON status field alone chooses between the success and failure callbacks. Parse
 * errors and transport errors both end in the failure callback with a fixed prefix. The request is
 * sent even without a view, so each callback checks for null itself.
 */
package com.belvono.common.presenter;

import android.text.TextUtils;

import com.belvono.common.http.HttpImpl;
import com.belvono.common.http.ResponseResult;
import com.belvono.common.interfaces.IAuthCodeView;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthCodePresenter {
    private IAuthCodeView iAuthCodeView;

    public AuthCodePresenter(IAuthCodeView iAuthCodeView) {
        this.iAuthCodeView = iAuthCodeView;
    }


    public void getAuthCode(String mobile, int type, String orderNo){
        HttpParams params = new HttpParams();
        params.put("mobile", mobile);
        params.put("type", type);
        // orderNo is optional, and a null or empty value leaves the key out of the request
        // entirely.
        if (!TextUtils.isEmpty(orderNo)){
            params.put("orderNo", orderNo);
        }

        HttpImpl.getAuthCode(this, params, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {

                if (iAuthCodeView != null) {
                    try {
                        JSONObject jo = new JSONObject(s);
                        // optInt yields 0 when status is missing or not numeric, so such a reply
                        // takes the failure branch unless STATUS_SUCCESS is itself 0.
                        if (jo.optInt("status") == ResponseResult.STATUS_SUCCESS) {
                            iAuthCodeView.onGetAuthCodeSuccess(jo.optString("message"));
                        } else {
                            iAuthCodeView.onGetAuthCodeFail(jo.optString("message"));
                        }

                    } catch (JSONException e) {
                        iAuthCodeView.onGetAuthCodeFail("验证码获取失败：" + e.getMessage());
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                if (iAuthCodeView != null) {
                    iAuthCodeView.onGetAuthCodeFail("验证码获取失败：" + e.getMessage());
                }
            }
        });
    }

}
