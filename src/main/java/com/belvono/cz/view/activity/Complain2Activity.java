/*
 * Complaint form for one order. It shows the order number from the intent and lets the user pick
 * whom to complain about with a radio group. The text is posted to the TransportComplaint
 * endpoint. Sending needs two things: non-empty text, checked in onClick, and a selected target,
 * checked in transportComplaint. On success the server message is shown and the screen closes. On
 * rejection the message is shown and the form stays open. A progress dialog covers the request
 * from onBefore to onAfter.
 */
package com.belvono.cz.view.activity;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvono.common.http.ResponseResult;
import com.belvono.common.util.ToastUtils;
import com.belvono.common.util.UserUtil;
import com.belvono.common.view.bars.NavigationBar;
import com.belvono.cz.R;
import com.belvono.cz.model.RoleType;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

/**
 * <p/>投诉
 */
public class Complain2Activity extends BaseActivity {


    @BindView(R.id.tv_order_no)
    TextView orderNoTv;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.et_content)
    EditText remarkEt;
    @BindView(R.id.navi)
    NavigationBar navigationBar;
    @BindView(R.id.tv_title)
    TextView titleTv;

    /**
     * Sent with the request even when the intent had no orderNo, in which case it is null. The
     * null check below only guards the display.
     */
    private String orderNo;
    /**
     * Stays null until a radio button is checked. A checked id outside the four cases leaves the
     * previous value in place.
     */
    private RoleType role;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complain);
        ButterKnife.bind(this);
        navigationBar.setTitle("投诉");

        orderNo = getIntent().getStringExtra("orderNo");
        if (orderNo != null) {
            orderNoTv.setText(orderNo);
        }

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Each of the four buttons maps to one RoleType. For example, checking rb_btn_2
                // sets RECEIVER.
                switch (checkedId) {
                    case R.id.rb_btn_0:
                        role = RoleType.CLIENT;
                        break;
                    case R.id.rb_btn_1:
                        role = RoleType.INCEPTOR;
                        break;
                    case R.id.rb_btn_2:
                        role = RoleType.RECEIVER;
                        break;
                    case R.id.rb_btn_3:
                        role = RoleType.SYSTEM;
                        break;
                }
            }
        });
    }

    @OnClick(R.id.tv_do)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_do:
                String content = remarkEt.getText().toString();
                // Only an empty string is rejected, so text made of spaces still goes through to
                // the request.
                if (!content.isEmpty()) {
                    transportComplaint();
                } else {
                    ToastUtils.showToast(this, "请输入内容");
                }
                break;
        }
    }


    public void transportComplaint() {
        // Checked at send time rather than on click, so a user who typed content but picked no
        // target gets this toast instead.
        if (role == null) {
            showToast("请选择投诉对象");
            return;
        }
        OkGo.post("http://app.example:9091/Api/TransportComplaint").tag(this)
                .params("checkture", role.getType())
                .params("userId", UserUtil.getUserId())
                .params("orderNo", orderNo)
                .params("content", remarkEt.getText().toString())
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(BaseRequest request) {
                        showProgressDialog("正在提交...");
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The raw body is parsed into a ResponseResult. Its success flag decides
                        // whether the screen closes, and the server's message is shown either way.
                        ResponseResult result = ResponseResult.build(s);
                        if (result.isSuccess()) {
                            showToast(result.getMessage());
                            finish();
                        } else {
                            showToast(result.getMessage());
                        }
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        // onAfter runs after both success and failure, so the dialog is always
                        // dismissed here. A non-null exception marks a failed request and adds a
                        // toast with its message.
                        hideProgressDialog();
                        if (e != null) {
                            showToast("服务器请求失败：" + e.getMessage());
                        }
                    }
                });
    }

}
