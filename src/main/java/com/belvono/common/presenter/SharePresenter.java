/*
 * Does two independent jobs. getAppShareUrl asks the server for a user's share link and passes the
 * result to an IShareView through notifySuccess or notifyError. share opens the ShareSDK one-key
 * share screen with the given title, link, text and image. The two notify helpers hold the null
 * check on the listener, so the callbacks do not repeat it.
 */
package com.belvono.common.presenter;

import android.content.Context;
import android.text.TextUtils;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.belvono.common.http.HttpImpl;
import com.belvono.common.http.ResponseResult;
import com.belvono.common.interfaces.IShareView;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class SharePresenter {
    private IShareView shareListener;

    public SharePresenter(IShareView shareListener) {
        this.shareListener = shareListener;
    }

    private void notifySuccess(String url) {
        if (shareListener != null) {
            shareListener.onGetShareUrlSuccess(url);
        }
    }

    private void notifyError(String msg) {
        if (shareListener != null) {
            shareListener.onGetShareUrlError(msg);
        }
    }

    public void getAppShareUrl(String uid, String realName, String appType) {
        HttpParams params = new HttpParams();
        params.put("uid", uid);
        params.put("realName", realName);
        params.put("appType", appType);

        HttpImpl.getAppShareUrl(this, params, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject json = new JSONObject(s);
                    // A status other than STATUS_SUCCESS, including a missing status read as 0, is
                    // reported as a failure.
                    if (json == null || json.optInt("status", 0) != ResponseResult.STATUS_SUCCESS) {
                        notifyError("分享地址获取失败");
                    } else {
                        String shareUrl = json.optString("data");
                        // optString returns "" for a missing data field. An empty link calls
                        // neither notifySuccess nor notifyError, so the listener hears nothing.
                        if (!TextUtils.isEmpty(shareUrl)) {
                            notifySuccess(shareUrl);
                        }
                    }
                } catch (JSONException e) {
                    notifyError("数据解析错误");
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                notifyError("分享地址获取失败");
            }
        });
    }


    public void share(Context context, String title, String titleUrl, String txt, String imageUrl) {
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        // title标题
        oks.setTitle(title);
        // titleUrl是标题的网络链接
        oks.setTitleUrl(titleUrl);
        // text是分享文本
        oks.setText(txt);
        // 网络图片用imageUrl，本地图片用imagePath
        if (imageUrl != null && (imageUrl.startsWith("http://") || imageUrl.startsWith("https://"))) {
            oks.setImageUrl(imageUrl);
        } else {
            oks.setImagePath(imageUrl);
        }
        // url是分享链接
        oks.setUrl(titleUrl);
        // comment是对这条分享的评论
        oks.setComment(txt);
        // site是分享此内容的网站名称
        oks.setSite("ShareSDK");
        // siteUrl是分享此内容的网站地址
        oks.setSiteUrl(titleUrl);

        // 启动分享GUI
        oks.show(context);
    }


}
