/*
 * Asks the server for the app version record that matches a type and delivers it to the view as a
 * single AppVersion object. The reply is unwrapped with ResponseResult. On success the data string
 * is parsed with Gson; on a server-side failure the server's message is forwarded. Network errors
 * go through onError with a prefixed message, and onRequestBefore and onRequestFinish bracket the
 * call.
 */
package com.belvono.common.presenter;

import com.belvono.common.http.HttpImpl;
import com.belvono.common.http.ResponseResult;
import com.belvono.common.interfaces.IBaseView;
import com.belvono.common.model.AppVersion;
import com.belvono.common.util.GsonUtil;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

public class GetAppVersionPresenter {
    private IBaseView<AppVersion> iBaseView;
    public static final int TYPE_CZ = 1;
    public static final int TYPE_HZ = 2;

    public GetAppVersionPresenter(IBaseView<AppVersion> iBaseView) {
        this.iBaseView = iBaseView;
    }

    public void getAppVersion(int type) {
        HttpParams params = new HttpParams();
        // type is passed through unchanged; nothing here checks it against TYPE_CZ or TYPE_HZ, so
        // any int reaches the server.
        params.put("type", type);
        // This key is sent as the fixed value 1 on every call, whatever the type argument.
        params.put("AndroidandIosVersion", 1);

        HttpImpl.getAppVersion(this, params, new StringCallback() {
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
                        // Whatever parseJsonWithGson returns is passed on as is, with no null
                        // check before onRequestSuccess.
                        AppVersion appVersion = GsonUtil.parseJsonWithGson(result.getStringData(), AppVersion.class);
                        iBaseView.onRequestSuccess(appVersion);
                    } else {
                        iBaseView.onRequestFail(result.getMessage());
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                if (iBaseView != null) {
                    iBaseView.onRequestFail("服务器请求失败：" + e.getMessage());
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
