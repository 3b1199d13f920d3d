/*
 * Sends a password-change request with the caller's mobile number, new password, optional current
 * password and auth code, and reports progress to the view it was given. The view gets
 * onModifyPwdBefore when the request starts, then success or failure based on the reply's status
 * field, then onModifyPwdFinish. Each callback is skipped when the view is null.
 */
package com.belvono.common.presenter;

import android.text.TextUtils;

import com.belvono.common.http.HttpImpl;
import com.belvono.common.http.ResponseResult;
import com.belvono.common.interfaces.IForgetPwdView;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 重置密码界面控制器
 */

public class ForgetPwdPresenter {

    /**
     * May be null; requests still go out, but then no one is told the outcome.
     */
    private IForgetPwdView iForgetPwdView;

    public ForgetPwdPresenter(IForgetPwdView iForgetPwdView) {
        this.iForgetPwdView = iForgetPwdView;
    }


    public void pwdUpdate(int appType,int type,String mobile,String newPwd, String loginPwd, String authCode) {
        HttpParams params = new HttpParams();
        params.put("appType", appType);
        params.put("type", type);
        params.put("mobile", mobile);
        params.put("newPwd", newPwd);
        // loginPwd is sent only when non-empty, so a null or "" value leaves the key out of the
        // request.
        if (!TextUtils.isEmpty(loginPwd)) {
            params.put("loginPwd", loginPwd);
        }
        params.put("authCode", authCode);

        HttpImpl.pwdUpdate(this, params, new StringCallback() {
            @Override
            public void onBefore(BaseRequest request) {
                if (iForgetPwdView != null) {
                    iForgetPwdView.onModifyPwdBefore();
                }
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (iForgetPwdView != null) {
                    try {
                        JSONObject json = new JSONObject(s);
                        // optInt yields 0 when status is missing or not a number, so such a reply
                        // counts as success only if STATUS_SUCCESS is 0.
                        if (json.optInt("status") == ResponseResult.STATUS_SUCCESS) {
                            iForgetPwdView.onModifyPwdSuccess(json.optString("message"));
                        } else {
                            iForgetPwdView.onModifyPwdFail(json.optString("message"));
                        }
                    } catch (JSONException e) {
                        // A reply that is not a JSON object lands here and is reported as a
                        // failure carrying the parser message.
                        iForgetPwdView.onModifyPwdFail("密码修改失败：" + e.getMessage());
                    }
                }
            }

            @Override
            public void onAfter(String s, Exception e) {
                if (iForgetPwdView != null) {
                    iForgetPwdView.onModifyPwdFinish();
                }
            }
        });

    }


}
