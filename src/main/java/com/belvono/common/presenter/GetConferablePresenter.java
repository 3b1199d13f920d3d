/*
 * Loads a page of Conferable records for a user and delivers them to the view as List<Conferable>.
 * The successful data string is itself a JSON object, and the list is read from its confers array
 * before Gson parses it. Any error on that path becomes onRequestFail with a parse message.
 * Server-side failures forward the server's message, and onAfter reports exceptions before
 * onRequestFinish.
 */
package com.belvono.common.presenter;

import android.util.Log;

import com.belvono.common.http.HttpImpl;
import com.belvono.common.http.ResponseResult;
import com.belvono.common.interfaces.IBaseView;
import com.belvono.common.model.Conferable;
import com.belvono.common.util.GsonUtil;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.BaseRequest;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class GetConferablePresenter {
    private IBaseView<List<Conferable>> iBaseView;

    public GetConferablePresenter(IBaseView<List<Conferable>> iBaseView) {
        this.iBaseView = iBaseView;
    }

    public void getConferables(String userId, int limit, int offset, String where) {
        HttpParams params = new HttpParams();
        params.put("userId", userId);
        params.put("limit", limit);
        params.put("offset", offset);
        params.put("where", where);

        HttpImpl.getConferables(this, params, new StringCallback() {
            @Override
            public void onBefore(BaseRequest request) {
                if (iBaseView != null) {
                    iBaseView.onRequestBefore();
                }
            }

            @Override
            public void onSuccess(String json, Call call, Response response) {
                // Logs the raw reply under the tag lzb before the null check, so it runs even when
                // there is no view.
                Log.d("lzb", "s" + json);
                if (iBaseView != null) {
                    ResponseResult result = ResponseResult.build(json);
                    if (result.isSuccess()) {
                        try {
                            // getJSONArray throws when confers is missing or not an array; for
                            // example, data {} fails here and reaches the catch below before any
                            // Gson parsing.
                            JSONObject confers = new JSONObject(result.getStringData());
                            List<Conferable> list = GsonUtil.stringToArray(confers.getJSONArray("confers").toString(), Conferable[].class);
                            iBaseView.onRequestSuccess(list);
                        } catch (Exception e) {
                            e.printStackTrace();
                            iBaseView.onRequestFail("数据解析失败：" + e.getMessage());
                        }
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
