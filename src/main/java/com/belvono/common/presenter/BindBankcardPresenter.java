/*
 * Binds a bank card to a user by sending the card number, bank name, holder and bank code, then
 * reports the result to a string-typed view. The request goes out even with a null view, so every
 * callback checks the view first. The view receives onRequestBefore, then success or failure with
 * the server's message, then onRequestFinish. A transport exception seen in onAfter adds a
 * prefixed failure just before the finish call.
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

public class BindBankcardPresenter {
    private IBaseView<String> iBaseView;

    public BindBankcardPresenter(IBaseView<String> iBaseView) {
        this.iBaseView = iBaseView;
    }

    /**
     * All five values are sent exactly as given, with no checks here for empty or malformed card
     * data.
     */
    public void bind(String userId, String bankNo, String bankName, String bankHolder, String bankCode){
        HttpParams params = new HttpParams();
        params.put("userId", userId);
        params.put("bankNo", bankNo);
        params.put("bankName", bankName);
        params.put("bankHolder", bankHolder);
        params.put("bankCode", bankCode);
        HttpImpl.bindBankcark(this, params, new StringCallback() {
            @Override
            public void onBefore(BaseRequest request) {
                if (iBaseView != null) iBaseView.onRequestBefore();
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (iBaseView != null) {
                    ResponseResult result = ResponseResult.build(s);
                    if (result.isSuccess()) {
                        iBaseView.onRequestSuccess(result.getMessage());
                    } else {
                        iBaseView.onRequestFail(result.getMessage());
                    }
                }
            }

            @Override
            public void onAfter(String s, Exception e) {
                if (iBaseView != null) {
                    if (e != null) {
                        iBaseView.onRequestFail("服务器请求失败：" + e.getMessage());
                    }
                    iBaseView.onRequestFinish();
                }
            }
        });
    }
}
