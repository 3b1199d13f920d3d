/*
 * Shows order counts from the statistics endpoint and opens a detail list for each category.
 * onCreate binds the views, sets the title and fires one GET for the totals. Only a successful,
 * non-empty, parseable response updates the five labels; any other outcome leaves their layout
 * text in place. Four buttons each start DataTotalQueryActivity with a different operationType
 * code, and the back button finishes.
 */
package com.belvono.cz.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvono.common.http.ResponseResult;
import com.belvono.common.model.PtDataTotal;
import com.belvono.common.util.GsonUtil;
import com.belvono.common.util.UserUtil;
import com.belvono.cz.R;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

public class StatisticsActivity extends BaseActivity {
    @BindView(R.id.tv_all)
    TextView allTv;
    @BindView(R.id.tv_wait)
    TextView waitTv;
    @BindView(R.id.tv_waitfor)
    TextView waitforTv;
    @BindView(R.id.tv_for)
    TextView forTv;
    @BindView(R.id.tv_complete)
    TextView completeTv;
    @BindView(R.id.tv_title)
    TextView titleTv;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statistics);
        // Binding must come after setContentView so the annotated fields find their views, and
        // before the title and getInfo use them.
        ButterKnife.bind(this);
        titleTv.setText("今日平台数据");
        getInfo();
    }


    public void getInfo() {
        // The request is tagged with this activity so it can be cancelled by that tag; the user id
        // comes from UserUtil.
        OkGo.get("http://api.example:9091/Api/GetPtDataTotalQuery")
                .tag(this)
                .params("userId", UserUtil.getUserId())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The UI changes only after three checks pass: a non-empty body, a success
                        // flag in the wrapped result, and a parse that yields non-null. Failing
                        // any of them leaves the labels untouched and shows no message.
                        if (!TextUtils.isEmpty(s)) {
                            ResponseResult result = ResponseResult.build(s);
                            if (result.isSuccess()) {
                                PtDataTotal waybillInfo = GsonUtil.parseJsonWithGson(result.getStringData(), PtDataTotal.class);
                                if (waybillInfo != null) {
                                    intView(waybillInfo);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Errors are only logged; the user sees nothing.
                        Log.d("lzb", "//" + e.getMessage());
                    }
                });
    }

    /**
     * Each label gets its fixed prefix plus the count in full-width parentheses. For example, a
     * total_sum of 12 renders as the total prefix followed by （12）.
     */
    private void intView(PtDataTotal Info) {
        allTv.setText("订单总数（" + Info.getTotal_sum() + "）");
        waitTv.setText("待抢单票数（" + Info.getTotal_dqd() + "）");
        waitforTv.setText("待提货票数（" + Info.getTotal_dth() + "）");
        forTv.setText("运输中票数（" + Info.getTotal_ysz() + "）");
        completeTv.setText("已完成票数（" + Info.getTotal_ywc() + "）");
    }

    @OnClick({R.id.btn_back, R.id.bnt_wait, R.id.bnt_waitfor, R.id.bnt_for, R.id.bnt_all})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.bnt_wait:
                // The codes 1 to 4 go to the wait, waitfor, for and all buttons respectively;
                // DataTotalQueryActivity receives the code as a String extra.
                openActivity("1");
                break;
            case R.id.bnt_waitfor:
                openActivity("2");
                break;
            case R.id.bnt_for:
                openActivity("3");
                break;
            case R.id.bnt_all:
                openActivity("4");
                break;
        }
    }

    private void openActivity(String operationType ) {
        Intent intent=new Intent(this,DataTotalQueryActivity.class);
        intent.putExtra("operationType",operationType);
        startActivity(intent);
    }
}
