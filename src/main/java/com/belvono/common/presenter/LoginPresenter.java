/*
 * Logs a user in. login posts the type, name and password. On a success status it stores the
 * returned user, saves the name and password locally, posts a "login" event on RxBus and tells the
 * ILoginView. A failed status, an unparsable body or a network error each end in onLoginFail.
 * onBefore lets the view react before the request goes out.
 */
package com.belvono.common.presenter;

import android.content.Context;

import com.belvono.common.http.HttpImpl;
import com.belvono.common.http.ResponseResult;
import com.belvono.common.interfaces.ILoginView;
import com.belvono.common.model.User;
import com.belvono.common.util.RxBus;
import com.belvono.common.util.UserInfoUtilt;
import com.belvono.common.util.UserUtil;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class LoginPresenter {

    private ILoginView iLoginView;

    public LoginPresenter(ILoginView iLoginView) {
        this.iLoginView = iLoginView;
    }

    public void login(final Context context, final int type, final String name, final String password) {
        HttpParams params = new HttpParams();
        params.put("type", type);
        params.put("name", name);
        params.put("password", password);
        HttpImpl.login(this, params, new StringCallback() {
            @Override
            public void onBefore(BaseRequest request) {
                if (iLoginView != null) {
                    iLoginView.onLoginBefore();
                }
            }

            @Override
            public void onSuccess(String json, Call call, Response response) {
                try {
                    JSONObject obj = new JSONObject(json);
                    if (obj != null) {
                        // optInt yields 0 when "status" is missing or not a number, so such a
                        // reply counts as success only if STATUS_SUCCESS equals 0.
                        if (obj.optInt("status") == ResponseResult.STATUS_SUCCESS) {
                            //处理登录成功
                            UserUtil.saveUserInfo(User.build(obj.optJSONObject("data")));
                            UserInfoUtilt.saveProUserInfo(context,name,password);
                            RxBus.get().post("user", "login");
                            if (iLoginView != null) {
                                iLoginView.onLoginSuccess(obj.optString("message"));
                            }
                        } else {
                            //登录失败
                            if (iLoginView != null) {
                                iLoginView.onLoginFail(obj.optString("message"));

                            }
                        }
                    }
                } catch (Exception e) {
                    if (iLoginView != null) {
                        iLoginView.onLoginFail("数据解析错误，登录失败");
                    }

                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                if (iLoginView != null) {
                    iLoginView.onLoginFail(e.getMessage());
                }
            }
        });
    }
}
