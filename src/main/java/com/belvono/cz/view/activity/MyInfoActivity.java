/*
 * Shows the signed-in user's profile, lets the user edit the real name, replace the avatar and
 * check for a newer app build. onCreate binds the views and fetches the profile through
 * GetUserInfoPresenter, then fills the fields and loads the avatar with the shared rounded display
 * options. Every click goes through the single onClick handler. The avatar opens the image picker,
 * whose result comes back to onActivityResult and is uploaded by AvatarUploadPresenter. The
 * top-bar button switches the name field between read-only and editing, and a save sends the name
 * through infoUpdate.
 */
package com.belvono.cz.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvono.common.BaseApplication;
import com.belvono.common.interfaces.IBaseView;
import com.belvono.common.interfaces.IImageUploadView;
import com.belvono.common.model.AppVersion;
import com.belvono.common.model.UserInfo;
import com.belvono.common.presenter.AvatarUploadPresenter;
import com.belvono.common.presenter.GetAppVersionPresenter;
import com.belvono.common.presenter.GetUserInfoPresenter;
import com.belvono.common.util.GlideImageLoader;
import com.belvono.common.util.ToastUtils;
import com.belvono.common.util.UserUtil;
import com.belvono.cz.JApplication;
import com.belvono.cz.R;
import com.belvono.cz.UpdateAppUtils;
import com.belvono.cz.view.customview.DialogueDialong;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class MyInfoActivity extends BaseActivity {

    @BindView(R.id.iv_avatar)
    ImageView avatarIv;

    @BindView(R.id.tv_login_name)
    TextView loginNameTv;

    @BindView(R.id.tv_mobile)
    TextView mobileTv;

    @BindView(R.id.tv_app_version)
    TextView appVersionTv;

    @BindView(R.id.tv_register_time)
    TextView registerTimeTv;

    /**
     * Editable only while rightBtn reads 保存; onCreate disables it, and each save press disables it
     * again.
     */
    @BindView(R.id.tv_name)
    EditText nameTv;

    /**
     * The label text is the edit state: 编辑 means the name is read-only and 保存 means it is being
     * edited. onClick compares against these exact strings, so a change to either label must be
     * made in both places.
     */
    @BindView(R.id.tv_topbar_right)
    TextView rightBtn;

    @BindView(R.id.tv_title)
    TextView titleView;

    private ImageLoader imageLoader;

    /**
     * One options object serves both the profile load and the redraw after an upload, so the
     * avatar always looks the same. It falls back to the default_user drawable when the URI is
     * empty or loading fails, decodes as RGB_565 and draws with a 300-pixel corner radius.
     */
    private DisplayImageOptions options = new DisplayImageOptions.Builder()
            // 设置图片Uri为空或是错误的时候显示的图片
            .showImageForEmptyUri(R.drawable.default_user)
            // 设置图片加载或解码过程中发生错误显示的图片
            .showImageOnFail(R.drawable.default_user)
            // 设置图片在下载前是否重置，复位
            .resetViewBeforeLoading(true)
            // 设置下载的图片缓存在磁盘中
            .cacheOnDisc(true)
            // 设置图片的解码类型
            .imageScaleType(ImageScaleType.EXACTLY)
            // 设置图片的解码配置
            .bitmapConfig(Bitmap.Config.RGB_565)
            .displayer(new RoundedBitmapDisplayer(300))
            // 加入缓存
            .cacheInMemory(true)
            .build();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_info);
        ButterKnife.bind(this);

        // ImageLoader is a process-wide singleton and must be initialized before displayImage is
        // called.
        imageLoader = ImageLoader.getInstance();

        if (!BaseApplication.isDebug) {
        }

        titleView.setText("个人资料");

        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setText("编辑");

        // The screen starts read-only, and the version label is read from the application instance
        // rather than the server.
        nameTv.setEnabled(false);
        appVersionTv.setText(JApplication.getInstance().getVersionName());

        GetUserInfoPresenter presenter = new GetUserInfoPresenter(new IBaseView<UserInfo>() {
            @Override
            public void onRequestBefore() {
                showProgressDialog("正在获取资料...");
            }

            @Override
            public void onRequestSuccess(UserInfo data) {
                // Fills every field straight from the server record, including the real name that
                // a later save sends back.
                loginNameTv.setText(data.getLoginName());
                mobileTv.setText(data.getMobile());
                registerTimeTv.setText(data.getRegisterTime());
                nameTv.setText(data.getRealName());
                imageLoader.displayImage(data.getStoreFileFullName(), avatarIv, options);
            }

            @Override
            public void onRequestFail(String msg) {
                // Hides the progress dialog here as well as in onRequestFinish.
                showToast(msg);
                hideProgressDialog();
            }

            @Override
            public void onRequestFinish() {
                hideProgressDialog();
            }
        });
        // Requests the profile for the user id stored by UserUtil, the same id used when saving
        // the name and uploading the avatar.
        presenter.getUserInfo(UserUtil.getUserId());
    }

    /**
     * All four bound click targets arrive here, and the switch routes each one by its view id.
     */
    @OnClick(value = {R.id.iv_avatar, R.id.btn_check_new, R.id.btn_back, R.id.tv_topbar_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_avatar:
                // ImagePicker is a shared singleton, so every option is set again before each
                // launch: single selection, camera allowed, a 600 by 600 circular crop frame and a
                // 600 by 600 output. The output is saved as a rectangle even though the frame is
                // drawn as a circle.
                ImagePicker imagePicker = ImagePicker.getInstance();
                imagePicker.setMultiMode(false);
                imagePicker.setShowCamera(true);
                imagePicker.setSaveRectangle(true);
                imagePicker.setFocusWidth(600);
                imagePicker.setFocusHeight(600);
                imagePicker.setOutPutX(600);
                imagePicker.setOutPutY(600);
                imagePicker.setStyle(CropImageView.Style.CIRCLE);
                imagePicker.setImageLoader(new GlideImageLoader());
                Intent intent = new Intent(this, ImageGridActivity.class);
                // The picked image comes back in onActivityResult under REQUEST_CODE_AVATAR.
                startActivityForResult(intent, REQUEST_CODE_AVATAR);
                break;
            case R.id.btn_check_new:
                GetAppVersionPresenter getAppVersionPresenter = new GetAppVersionPresenter(new IBaseView<AppVersion>() {
                    @Override
                    public void onRequestBefore() {
                        showProgressDialog("正在获取车主版本信息...");
                    }

                    @Override
                    public void onRequestSuccess(AppVersion data) {
                        // An update is offered only when the server's internal version is strictly
                        // greater than the installed one. For example, server 12 against installed
                        // 11 shows the update dialog, while 11 against 11 falls through to the
                        // up-to-date message.
                        if (data.getInternalVersion() > JApplication.getInstance().getVersion()) {
                            final DialogueDialong dialogueDialong = new DialogueDialong();
                            dialogueDialong.showDialogueDialong(MyInfoActivity.this,
                                    data.getFParaDescription(), "忽略", "下载");
                            // Confirming closes the dialog first, then hands off to
                            // UpdateAppUtils.updateApp with this activity.
                            dialogueDialong.btnOK.setOnClickListener(new View.OnClickListener() { //dialog  确定
                                @Override
                                public void onClick(View v) {
                                    dialogueDialong.dialogCancel();
                                    UpdateAppUtils updateApp = new UpdateAppUtils();
                                    updateApp.updateApp(MyInfoActivity.this, 1);

                                }
                            });
                            dialogueDialong.btnCancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialogueDialong.dialogCancel();
                                }
                            });
                        } else {
                            // With no newer build, both buttons only close the dialog.
                            final DialogueDialong dialogueDialong = new DialogueDialong();
                            dialogueDialong.showDialogueDialong(MyInfoActivity.this, "当前版本已是最新版本！", "忽略", "确定");
                            dialogueDialong.btnOK.setOnClickListener(new View.OnClickListener() { //dialog  确定
                                @Override
                                public void onClick(View v) {
                                    dialogueDialong.dialogCancel();
                                }
                            });
                            dialogueDialong.btnCancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialogueDialong.dialogCancel();
                                }
                            });
                        }
                    }

                    @Override
                    public void onRequestFail(String msg) {
                        // Unlike the profile request, a failure here only shows the message, and
                        // the dialog is hidden in onRequestFinish.
                        showToast(msg);
                    }

                    @Override
                    public void onRequestFinish() {
                        hideProgressDialog();
                    }
                });

                getAppVersionPresenter.getAppVersion(GetAppVersionPresenter.TYPE_CZ);
                break;
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_topbar_right:
                // The first press enables the field and puts the cursor at the end of the current
                // name. The second press locks the field and saves.
                if (rightBtn.getText().equals("编辑")) {
                    nameTv.setEnabled(true);
                    // For a three-character name the cursor goes to position 3, so typing appends
                    // to the name.
                    nameTv.setSelection(nameTv.getText().length());
                    rightBtn.setText("保存");
                } else if (rightBtn.getText().equals("保存")) {
                    // Edit mode ends before the check, so an empty or all-blank name returns the
                    // screen to read-only with a toast and sends nothing.
                    nameTv.setEnabled(false);
                    rightBtn.setText("编辑");
                    if (!TextUtils.isEmpty(nameTv.getText().toString().trim())) {
                        infoUpdate();
                    } else {
                        ToastUtils.showToast(this, "请输入真实名字");
                    }
                }
                break;
        }
    }

    /**
     * Sends userId and the trimmed name as GET query parameters, with the request tagged by this
     * activity. On success the body is parsed as JSON and its message is shown whatever the
     * status, and only a status of "1" also stores the name locally through UserUtil. An empty
     * body does nothing. A body without a message makes getString throw, and that exception is
     * caught and printed, so no toast appears.
     */
    public void infoUpdate() {
        OkGo.get("http://api.example:9091/AppApi/PerfectInfo")
                .tag(this)
                .params("userId", UserUtil.getUserId())
                .params("realName", nameTv.getText().toString().trim())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (!TextUtils.isEmpty(s)) {
                            try {
                                JSONObject sJob = new JSONObject(s);
                                String Message = sJob.getString("message");
                                // optString returns an empty string when status is absent, and
                                // that counts as failure here instead of throwing.
                                if (sJob.optString("status").equals("1")) {
                                    ToastUtils.showToast(MyInfoActivity.this, Message);
                                    // The name is read from the field again when the response
                                    // arrives, not taken from the value sent.
                                    UserUtil.setRealName(nameTv.getText().toString().trim());
                                } else {
                                    ToastUtils.showToast(MyInfoActivity.this, Message);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Network failures show the exception's message as a toast.
                        ToastUtils.showToast(MyInfoActivity.this, e.getMessage());
                    }
                });
    }

    //-----------------------------图片---------------------------
    private static final int REQUEST_CODE_AVATAR = 0x01;// 请求码_头像

    /**
     * Handles only the picker's RESULT_CODE_ITEMS result, so a cancelled pick or any other result
     * code does nothing. Only the first returned image is used, and it is uploaded only when the
     * request code is REQUEST_CODE_AVATAR.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            //添加图片返回
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            // A missing or empty list ends here and leaves the current avatar in place.
            if (images == null || images.size() == 0) {
                return;
            }
            final ImageItem item = images.get(0);
            if (requestCode == REQUEST_CODE_AVATAR) {
                AvatarUploadPresenter presenter = new AvatarUploadPresenter(
                        new IImageUploadView<String>() {
                            @Override
                            public void upProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                                // Progress is a fraction from 0 to 1 shown as a percentage with up
                                // to two decimals. For example, 0.1234 × 10000 rounds to 1234, and
                                // dividing by 100 gives 12.34%.
                                setDialogProgress("正在上传头像..." + Math.round(progress * 10000) * 1.0f / 100 + "%");
                            }

                            @Override
                            public void onRequestBefore() {
                                showProgressDialog("正在上传头像...");

                            }

                            @Override
                            public void onRequestSuccess(String data) {
                                showToast(data);
                                imageLoader.displayImage("file://" + item.path, avatarIv, options);
                            }

                            @Override
                            public void onRequestFail(String msg) {
                                showToast(msg);
                            }

                            @Override
                            public void onRequestFinish() {
                                hideProgressDialog();

                            }
                        });
                // Uploads the picked file's path for the same user id used by the profile request.
                presenter.upload(UserUtil.getUserId(), item.path);
            }
        }
    }

}
