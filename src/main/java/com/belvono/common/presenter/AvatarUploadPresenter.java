/*
 * Uploads an avatar image for a user and reports progress and outcome to an image-upload view.
 * Each callback guards against a null view on its own, so the upload still runs without one. A
 * successful response first posts a bus event so other subscribers can react to the new avatar,
 * then tells the view. Server-side and network failures both go to onRequestFail, and
 * onRequestFinish closes the request.
 */
package com.belvono.common.presenter;

import com.belvono.common.http.HttpImpl;
import com.belvono.common.http.ResponseResult;
import com.belvono.common.interfaces.IImageUploadView;
import com.belvono.common.util.RxBus;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.BaseRequest;

import java.io.File;

import okhttp3.Call;
import okhttp3.Response;

public class AvatarUploadPresenter {
    private IImageUploadView<String> iBaseView;

    public AvatarUploadPresenter(IImageUploadView<String> iBaseView) {
        this.iBaseView = iBaseView;
    }

    public void upload(String userId, String filePath){
        HttpParams params = new HttpParams();
        params.put("userId", userId);
        // Passing a File puts the avatar into the request as a file part instead of a text field.
        params.put("avatar", new File(filePath));
        HttpImpl.uploadUserAvatar(this, params, new StringCallback() {
            @Override
            public void onBefore(BaseRequest request) {
                if (iBaseView != null) iBaseView.onRequestBefore();
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (iBaseView != null) {
                    ResponseResult result = ResponseResult.build(s);
                    if (result.isSuccess()) {
                        // Only a successful status broadcasts the change. Subscribers to this bus
                        // tag learn of it independently of this view.
                        RxBus.get().post("user", "avatar");
                        iBaseView.onRequestSuccess(result.getMessage());
                    } else {
                        iBaseView.onRequestFail(result.getMessage());
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                if (iBaseView != null) iBaseView.onRequestFail("上传失败："+e.getMessage());
            }

            @Override
            public void onAfter(String s, Exception e) {
                if (iBaseView != null) iBaseView.onRequestFinish();
            }

            @Override
            public void upProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                // Transfer figures are forwarded unchanged, so the view can draw its own progress
                // display.
                if (iBaseView != null) iBaseView.upProgress(currentSize, totalSize, progress, networkSpeed);
            }
        });
    }
}
