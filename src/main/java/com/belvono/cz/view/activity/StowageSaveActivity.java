/*
 * Shows the weight, volume and fee totals from a StowageInfo extra, lets the user edit the
 * trunk-line and transit fees, checks that both are money amounts, and posts the stowage. Type "1"
 * creates it; any other type updates the existing one. On success it posts a "stowage" event
 * through RxBus and closes; on failure it stays open so the user can edit and try again.
 */
package com.belvono.cz.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvono.common.http.ResponseResult;
import com.belvono.common.model.StowageInfo;
import com.belvono.common.util.RxBus;
import com.belvono.common.util.ToastUtils;
import com.belvono.common.util.UserUtil;
import com.belvono.cz.R;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Response;

public class StowageSaveActivity extends BaseActivity {
    @BindView(R.id.et_m)
    TextView mEt;
    @BindView(R.id.tv_title)
    TextView titleView;
    @BindView(R.id.tv_kg)
    TextView kgTv;
    @BindView(R.id.tv_m)
    TextView mTv;
    @BindView(R.id.et_m2)
    TextView m2Tv;
    @BindView(R.id.et_code)
    EditText codeEt;
    @BindView(R.id.et_zcost)
    EditText zcostEt;
    @BindView(R.id.tv_z)
    TextView zTv;
    @BindView(R.id.view_z)
    View viewZ;
    @BindView(R.id.line_z)
    View line_z;
    @BindView(R.id.view_zf)
    View view_zf;
    /**
     * Required Intent extra; onCreate reads its type and totals without a null check.
     */
    StowageInfo stowageInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stowagesave);
        ButterKnife.bind(this);

        stowageInfo = (StowageInfo) getIntent().getSerializableExtra("StowageInfo");
        // The same type test chooses the endpoint in transportationNew, so the title always
        // matches the request that will be sent.
        if (stowageInfo.getType().equals("1"))
            titleView.setText("新增配载");
        else
            titleView.setText("修改配载");
        // codeEt starts with the reference price and is sent as main_line_sj_amt; mEt shows the
        // stored main_line_sj_amt but is not sent.
        codeEt.setText(stowageInfo.getReferencePrice());
        zcostEt.setText(stowageInfo.getSum_transit_amt());
        mEt.setText(stowageInfo.getMain_line_sj_amt());
        m2Tv.setText(stowageInfo.getSum_transit_amt_ck());
        kgTv.setText(stowageInfo.getSumWgt());
        mTv.setText(stowageInfo.getSumCube());
        // For a center stowage the transit label reads as a reference price and three extra views
        // are shown; otherwise those views are hidden.
        if (stowageInfo.is_center()) {
            zTv.setText("中转费参考价格（元）");
            viewZ.setVisibility(View.VISIBLE);
            line_z.setVisibility(View.VISIBLE);
            view_zf.setVisibility(View.VISIBLE);
        } else {
            zTv.setText("中转费价格（元）");
            viewZ.setVisibility(View.GONE);
            line_z.setVisibility(View.GONE);
            view_zf.setVisibility(View.GONE);
        }

    }

    @OnClick({R.id.btn_back, R.id.btn_next})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_next:
                // A blank field passes and is sent as an empty string. The transit fee is checked
                // first, so at most one error toast appears: "12.5" is accepted, while "012" and
                // "1.234" are rejected.
                if (!TextUtils.isEmpty(zcostEt.getText().toString().trim()) && !isNumber(zcostEt.getText().toString().trim())) {
                    ToastUtils.showToast(this, "您输入中转费的价格不正确，请输入正确的金额");
                } else if (!TextUtils.isEmpty(codeEt.getText().toString().trim()) && !isNumber(codeEt.getText().toString().trim())) {
                    ToastUtils.showToast(this, "您输入干线费的价格不正确，请输入正确的金额");
                } else
                    transportationNew();
                break;
        }
    }

    /**
     * 验证非负整数或最多保留两位小数的金额
     */
    public static boolean isNumber(String str) {
        // The integer part is either a single 0 or starts with 1–9, followed by an optional 1–2
        // digit fraction: "0.05" and "300" match, but "00", ".5" and "-1" do not. The pattern is
        // compiled again on every call.
        Pattern pattern = Pattern.compile("^(([1-9]{1}\\d*)|([0]{1}))(\\.(\\d){1,2})?$");
        Matcher match = pattern.matcher(str);
        return match.matches();
    }

    /**
     * New stowages go to the create endpoint with out_id "0"; all others go to the update endpoint
     * with the stowage's own out_id. The fee fields are read at send time, so edits made after
     * validation would still be sent.
     */
    public void transportationNew() {
        String Url;
        String out_id;
        if (stowageInfo.getType().equals("1")) {
            Url = "/TransportationNew02";
            out_id = "0";
        } else {
            Url = "/TransportationUp02";
            out_id = stowageInfo.getOut_id();
        }
        OkGo.post("http://www.freight.example:9091/FreightApi"+Url)
                .tag(this)
                .params("userId", UserUtil.getUserId())
                .params("out_id", out_id)
                .params("driverMobile", stowageInfo.getDriverMobile())
                .params("transport_line_id", stowageInfo.getTransport_line_id())
                .params("main_line_sj_amt", codeEt.getText().toString().trim())
                .params("transit_amt", zcostEt.getText().toString().trim())
                .params("order_ids", stowageInfo.getOrder_ids())
                .params("order_ids_isdirect", stowageInfo.getOrder_ids_isdirect())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (!TextUtils.isEmpty(s)) {
                            ResponseResult result = ResponseResult.build(s);
                            // Success shows the server message, notifies "stowage" listeners, and
                            // closes the screen; any other reply keeps the screen open with the
                            // server message, and an empty body does nothing.
                            if (result.isSuccess()) {
                                ToastUtils.showToast(StowageSaveActivity.this, result.getMessage());
                                RxBus.get().post("stowage", "stowageview");
                                finish();
                            } else {

                                ToastUtils.showToast(StowageSaveActivity.this, result.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // The screen stays open after a network error, so pressing next again
                        // resends the same values.
                        ToastUtils.showToast(StowageSaveActivity.this, "网络出错");
                    }
                });
    }

}
