/*
 * Uploads a user's audit images and reports progress and outcome to an IImageUploadView. upload
 * first validates the map of image keys to file paths. When isCheck is true the check is strict;
 * otherwise it only checks for an empty map. It then turns each non-empty path into a File part
 * next to userId and sends everything through HttpImpl.uploadUserAuthImgs. The callback parses the
 * reply with ResponseResult, forwards upload progress, and calls onRequestFinish in onAfter.
 */
package com.belvono.common.presenter;

import android.text.TextUtils;

import com.belvono.common.http.HttpImpl;
import com.belvono.common.http.ResponseResult;
import com.belvono.common.interfaces.IImageUploadView;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.BaseRequest;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class UserImgUploadPresenter {
    /**
     * This is optional, and each use is null-checked, so validation and the upload run the same
     * without a view.
     */
    private IImageUploadView<String> iBaseView;

    public UserImgUploadPresenter(IImageUploadView<String> iBaseView) {
        this.iBaseView = iBaseView;
    }

    public void upload(String userId, HashMap<String, String> imgs, boolean isCheck) {
        // Without isCheck, a null or empty map is not an error: the view gets a success message
        // and no request is made.
        if (!isCheck) {
            if (imgs == null || imgs.size() == 0) {
                if (iBaseView != null) {
                    iBaseView.onRequestSuccess("没有图片上传");
                }
                return;
            }
        } else {
            //前置检查
            if (imgs == null || imgs.size() == 0) {
                if (iBaseView != null) {
                    iBaseView.onRequestFail("请提供审核所需图片");
                }
                return;
            } else {
                String pic_idcard = imgs.get("pic_idcard");
                if (TextUtils.isEmpty(pic_idcard)) {
                    if (iBaseView != null) {
                        iBaseView.onRequestFail("请提供身份证正面照");
                    }
                    return;
                }

                String pic_hand_idcard = imgs.get("pic_hand_idcard");
                if (TextUtils.isEmpty(pic_hand_idcard)) {
                    if (iBaseView != null) {
                        iBaseView.onRequestFail("请提供手持身份证照片");
                    }
                    return;
                }

                String pic_car_head = imgs.get("pic_car_head");
                if (TextUtils.isEmpty(pic_car_head)) {
                    if (iBaseView != null) {
                        iBaseView.onRequestFail("请提供车头照照片");
                    }
                    return;
                }

                String pic_car_body = imgs.get("pic_car_body");
                if (TextUtils.isEmpty(pic_car_body)) {
                    if (iBaseView != null) {
                        iBaseView.onRequestFail("请提供车身照照片");
                    }
                    return;
                }

                String pic_car_tail = imgs.get("pic_car_tail");
                if (TextUtils.isEmpty(pic_car_tail)) {
                    if (iBaseView != null) {
                        iBaseView.onRequestFail("请提供车尾照照片");
                    }
                    return;
                }

                String pic_dl_no = imgs.get("pic_dl_no");
                if (TextUtils.isEmpty(pic_dl_no)) {
                    if (iBaseView != null) {
                        iBaseView.onRequestFail("请提供行驶证照片");
                    }
                    return;
                }

                String pic_dc_no = imgs.get("pic_dc_no");
                if (TextUtils.isEmpty(pic_dc_no)) {
                    if (iBaseView != null) {
                        iBaseView.onRequestFail("请提供驾驶证照片");
                    }
                    return;
                }
            }
        }


        HttpParams params = new HttpParams();
        params.put("userId", userId);
        // Each map key becomes the part name for its file, and empty paths are skipped, so with
        // isCheck false only the images supplied are sent.
        Iterator<Map.Entry<String, String>> iterator = imgs.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> next = iterator.next();
            String key = next.getKey().toString();
            String value = next.getValue().toString();
            if (!TextUtils.isEmpty(value)) {
                params.put(key, new File(value));
            }
        }

        // This runs only after validation passes, and in both modes imgs is non-null and non-empty
        // by this point.
        HttpImpl.uploadUserAuthImgs(this, params, new StringCallback() {
            @Override
            public void onBefore(BaseRequest request) {
                if (iBaseView != null) {
                    iBaseView.onRequestBefore();
                }
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (iBaseView != null) {
                    // A reply that parses as unsuccessful goes to onRequestFail with the server's
                    // message, even though the HTTP call itself succeeded.
                    ResponseResult result = ResponseResult.build(s);
                    if (result.isSuccess()) {
                        iBaseView.onRequestSuccess(result.getMessage());
                    } else {
                        iBaseView.onRequestFail(result.getMessage());
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                if (iBaseView != null) {
                    // Transport errors are reported here, and onAfter below only finishes, so a
                    // failure gives one fail call and one finish call.
                    iBaseView.onRequestFail("上传失败：" + e.getMessage());
                }
            }

            @Override
            public void onAfter(String s, Exception e) {
                if (iBaseView != null) {
                    iBaseView.onRequestFinish();
                }
            }

            @Override
            public void upProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                if (iBaseView != null) {
                    iBaseView.upProgress(currentSize, totalSize, progress, networkSpeed);
                }
            }
        });
    }
}
