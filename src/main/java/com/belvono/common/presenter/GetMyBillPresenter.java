/*
 * Loads a page of bill records for a user, narrowed by style and a search string, and delivers
 * them as List<Bill>. The request follows the order before, then success or fail, then finish.
 * ResponseResult decides success, the data string is parsed as a Bill array, and a server-side
 * failure forwards the server's message.
 */
package com.belvono.common.presenter;

import com.belvono.common.http.HttpImpl;
import com.belvono.common.http.ResponseResult;
import com.belvono.common.interfaces.IBaseView;
import com.belvono.common.model.Bill;
import com.belvono.common.util.GsonUtil;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.BaseRequest;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class GetMyBillPresenter {
    private IBaseView<List<Bill>> iBaseView;

    public GetMyBillPresenter(IBaseView<List<Bill>> iBaseView) {
        this.iBaseView = iBaseView;
    }

    /**
     * style, limit, offset and search are forwarded as given, with no range or emptiness check
     * here.
     */
    public void getMyBill(String userId, int style, int limit, int offset, String search) {
        HttpParams params = new HttpParams();
        params.put("userId", userId);
        params.put("style", style);
        params.put("limit", limit);
        params.put("offset", offset);
        params.put("search", search);

        HttpImpl.getMyBill(this, params, new StringCallback() {
            @Override
            public void onBefore(BaseRequest request) {
                if (iBaseView != null) {
                    iBaseView.onRequestBefore();
                }
            }

            @Override
            public void onSuccess(String json, Call call, Response response) {
                if (iBaseView != null) {
                    ResponseResult result = ResponseResult.build(json);
                    if (result.isSuccess()) {
                        List<Bill> bills = GsonUtil.stringToArray(result.getStringData(), Bill[].class);
                        iBaseView.onRequestSuccess(bills);
                    } else {
                        iBaseView.onRequestFail(result.getMessage());
                    }
                }
            }

            @Override
            public void onAfter(String s, Exception e) {
                if (iBaseView != null) {
                    // Failures that reach onAfter as an exception are reported with their own
                    // prefix. onRequestFinish then runs whether or not the request succeeded.
                    if (e != null) {
                        iBaseView.onRequestFail("服务器访问失败：" + e.getMessage());
                    }
                    iBaseView.onRequestFinish();
                }
            }
        });
    }

}
