/*
 * Loads a page of Confer records for a user, filtered by type and a where string, and delivers
 * them to the view as List<Confer>. ResponseResult decides success. Its data string is parsed as a
 * Confer array, and its message is forwarded on a server-side failure. When an exception is
 * present, both onError and onAfter send onRequestFail, each with its own prefix, and onAfter then
 * sends onRequestFinish.
 */
package com.belvono.common.presenter;

import com.belvono.common.http.HttpImpl;
import com.belvono.common.http.ResponseResult;
import com.belvono.common.interfaces.IBaseView;
import com.belvono.common.model.Confer;
import com.belvono.common.util.GsonUtil;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.BaseRequest;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class GetConferPersenter {
    private IBaseView<List<Confer>> iBaseView;

    public GetConferPersenter(IBaseView<List<Confer>> iBaseView) {
        this.iBaseView = iBaseView;
    }

    /**
     * All five arguments are sent as named parameters exactly as given; where may be null or empty
     * and is not checked here.
     */
    public void getConfers(String userId, int type, int limit, int offset, String where) {
        HttpParams params = new HttpParams();
        params.put("userId", userId);
        params.put("type", type);
        params.put("limit", limit);
        params.put("offset", offset);
        params.put("where", where);

        HttpImpl.getConferByType(this, params, new StringCallback() {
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
                        List<Confer> list = GsonUtil.stringToArray(result.getStringData(), Confer[].class);
                        iBaseView.onRequestSuccess(list);
                    } else {
                        iBaseView.onRequestFail(result.getMessage());
                    }
                }
            }

            @Override
            public void onAfter(String s, Exception e) {
                if (iBaseView != null) {
                    // e is non-null only on a failed request; on success onAfter goes straight to
                    // onRequestFinish.
                    if (e != null) {
                        iBaseView.onRequestFail("服务器请求失败：" + e.getMessage());
                    }
                    iBaseView.onRequestFinish();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                if (iBaseView != null) {
                    iBaseView.onRequestFail("服务器出错：" + e.getMessage());
                }
            }
        });
    }

}
