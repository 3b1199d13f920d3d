/*
 * Submits a withdrawal request and reports the outcome to an IBaseView. takeMoney puts the user
 * id, an MD5 digest of the payment password, the amount and the remark into HttpParams and sends
 * them through HttpImpl.withdrawCash. The callback maps the parsed ResponseResult onto the view's
 * success or fail hook before finishing.
 */
package com.belvono.common.presenter;

import android.util.Log;

import com.belvono.common.http.HttpImpl;
import com.belvono.common.http.ResponseResult;
import com.belvono.common.interfaces.IBaseView;
import com.belvono.common.util.myprinter.Md5Utils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

public class WithDrawCashPresenter {
    private IBaseView<String> iBaseView;
    public WithDrawCashPresenter(IBaseView<String> iBaseView){
        this.iBaseView = iBaseView;
    }

    public void takeMoney(String userId, float amount, String payPwd, String remark){
        HttpParams params = new HttpParams();
        params.put("uid", userId);
        // The password itself is not put into the params; only its Md5Utils.md5 result goes under
        // the key a.
        params.put("a", Md5Utils.md5(payPwd));
        params.put("amount", amount);
        // The remark is sent under the digest key, not under a remark name.
        params.put("digest", remark);
        params.put("notifyUrl","0");
        HttpImpl.withdrawCash(this,params, new StringCallback() {
            @Override
            public void onBefore(BaseRequest request) {
                if(iBaseView != null){
                    iBaseView.onRequestBefore();
                }
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                if(iBaseView != null) {
                    Log.d("lzb",s);
                    ResponseResult result = ResponseResult.build(s);
                    if (result.isSuccess()) {
                        iBaseView.onRequestSuccess(result.getMessage());
                    }else{
                        iBaseView.onRequestFail(result.getMessage());
                    }
                }
            }

            @Override
            public void onAfter(String s, Exception e) {
                if(iBaseView != null) {
                    // Request failures are reported here because onError is not overridden: a
                    // non-null e gives a fail, and the finish hook runs either way.
                    if(e != null){
                        iBaseView.onRequestFail("服务器请求失败：" + e.getMessage());
                    }
                    iBaseView.onRequestFinish();
                }
            }
        });
    }
}
