/*
 * Fetches the agent list from the server and hands it to an IBaseView as List<Agent>. The response
 * string is wrapped by ResponseResult. On success its data string is parsed as an Agent array;
 * otherwise its message goes to onRequestFail. onRequestBefore and onRequestFinish bracket each
 * request, and every view call is skipped when the view is null.
 */
package com.belvono.common.presenter;

import com.belvono.common.http.HttpImpl;
import com.belvono.common.http.ResponseResult;
import com.belvono.common.interfaces.IBaseView;
import com.belvono.common.model.Agent;
import com.belvono.common.util.GsonUtil;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class GetAgentPresenter {
    /**
     * May be null; every callback checks it before use.
     */
    private IBaseView<List<Agent>> iBaseView;

    public GetAgentPresenter(IBaseView<List<Agent>> iBaseView) {
        this.iBaseView = iBaseView;
    }

    public void getAgents() {
        HttpImpl.getAgents(this, new StringCallback() {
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
                        List<Agent> list = GsonUtil.stringToArray(result.getStringData(), Agent[].class);
                        iBaseView.onRequestSuccess(list);
                    } else {
                        iBaseView.onRequestFail(result.getMessage());
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                if (iBaseView != null) {
                    // Transport and HTTP errors report the raw exception message, with no prefix,
                    // through the same onRequestFail used for server-side failures.
                    iBaseView.onRequestFail(e.getMessage());
                }
            }

            @Override
            public void onAfter(String s, Exception e) {
                if (iBaseView != null) {
                    iBaseView.onRequestFinish();
                }
            }
        });

    }

}
