/*
 * Supplies the user's bank card (name, number, holder) to the view as a JSONObject, preferring
 * values stored through UserUtil over a network call. When all three stored fields are non-empty,
 * the view gets them synchronously, with no before or finish callbacks. Otherwise the card is
 * fetched from the server, saved with UserUtil.saveBankInfo and passed on, so later calls can be
 * served locally.
 */
package com.belvono.common.presenter;

import android.text.TextUtils;

import com.belvono.common.http.HttpImpl;
import com.belvono.common.http.ResponseResult;
import com.belvono.common.interfaces.IBaseView;
import com.belvono.common.util.LogUtil;
import com.belvono.common.util.UserUtil;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class GetMyBankPresenter {
    private IBaseView<JSONObject> iBaseView;

    public GetMyBankPresenter(IBaseView<JSONObject> iBaseView) {
        this.iBaseView = iBaseView;
    }

    public void getMyBank(String userId) {
        //先从配置文件中获取银行卡信息
        if (!TextUtils.isEmpty(UserUtil.getMyBankName()) && !TextUtils.isEmpty(UserUtil.getMyBankNo()) && !TextUtils.isEmpty(UserUtil.getMyBankHolder())) {
            // All three fields must be non-empty; for example, a stored name and number with an
            // empty holder still forces a network request.
            if (iBaseView != null) {
                JSONObject json = new JSONObject();
                try {
                    json.put("bank_name", UserUtil.getMyBankName());
                    json.put("bank_no", UserUtil.getMyBankNo());
                    json.put("bank_holder", UserUtil.getMyBankHolder());
                } catch (JSONException e) {
                    // On a JSONException the error is only logged, and the partly filled object is
                    // still delivered below.
                    LogUtil.error(e.getMessage());
                }
                iBaseView.onRequestSuccess(json);
            }
        } else {
            //配置文件中没有银行卡信息，就通过网络去请求
            HttpImpl.getMyBankcard(this, userId, new StringCallback() {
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
                            try {
                                JSONObject bankcard = new JSONObject(result.getStringData());
                                // Saving happens before the view is notified. optString gives ""
                                // for a missing key, and if that empty value is stored, the check
                                // above sends the next call back to the network.
                                UserUtil.saveBankInfo(bankcard.optString("bank_name"), bankcard.optString("bank_no"), bankcard.optString("bank_holder"));
                                iBaseView.onRequestSuccess(bankcard);
                            } catch (JSONException e) {
                                iBaseView.onRequestFail("数据解析错误：" + e.getMessage());
                            }
                        } else {
                            iBaseView.onRequestFail(result.getMessage());
                        }
                    }
                }

                @Override
                public void onAfter(String s, Exception e) {
                    if (iBaseView != null) {
                        // A non-null e marks a failed request; the failure is reported before
                        // onRequestFinish.
                        if (e != null) {
                            iBaseView.onRequestFail("服务器请求失败：" + e.getMessage());
                        }
                        iBaseView.onRequestFinish();
                    }
                }
            });
        }
    }

}
