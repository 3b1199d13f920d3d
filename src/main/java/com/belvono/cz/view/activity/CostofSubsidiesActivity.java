/*
 * Shows the fee reduction already granted on one order and lets the user submit a further
 * reduction amount. onCreate reads the order from the launching intent, shows its order number and
 * immediately calls subsidiesQuery, whose GET response fills contentTv with the reduced amount in
 * red. Pressing next checks the typed amount with isNumber before subsidy posts it, and a
 * successful post closes the screen. The order held in transport is shared by both requests and by
 * the link to the order details screen.
 */
package com.belvono.cz.view.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvono.common.http.ResponseResult;
import com.belvono.common.model.Subsidies;
import com.belvono.common.model.TransportNew;
import com.belvono.common.util.GsonUtil;
import com.belvono.common.util.ToastUtils;
import com.belvono.common.util.UserUtil;
import com.belvono.cz.ActivityManager;
import com.belvono.cz.R;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 类描述：费用减免
 */
public class CostofSubsidiesActivity extends BaseActivity {
    @BindView(R.id.tv_no)
    TextView noTv;
    @BindView(R.id.tv_content)
    TextView contentTv;
    @BindView(R.id.et_m)
    EditText mEt;
    /**
     * Set once in onCreate from the intent extra. Both requests and the details link read the
     * order number or id from it, so the extra must be present before any of them run.
     */
    TransportNew transport;
    @BindView(R.id.tv_title)
    TextView titleView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_costofsubsidies);

        ButterKnife.bind(this);
        titleView.setText("费用减免");
        transport= (TransportNew) getIntent().getSerializableExtra("TransportNew");
        noTv.setText(transport.getOrderNo());
        // The query reads transport, so it can only start after the extra has been read above.
        subsidiesQuery();
    }
    public void subsidiesQuery(){
        OkGo.get("http://api.example:9091/Api/SubsidiesQuery")
                .tag(this)
                .params("userId", UserUtil.getUserId())
                .params("order_id", transport.getOrder_id())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        // An empty body is ignored without a toast, and contentTv keeps its layout
                        // text.
                        if (!TextUtils.isEmpty(body)) {
                            ResponseResult result = ResponseResult.build(body);
                            if (result.isSuccess()) {
                                Subsidies subsidies= GsonUtil.parseJsonWithGson(result.getStringData(),Subsidies.class);
                                contentTv.setText("已减免金额："+subsidies.getSubsidy_amt()+"元");
                                // highlight the amount between the label and the trailing unit
                                SpannableString spannableString = new SpannableString(contentTv.getText());
                                // The label before the amount is six characters long, so the span
                                // starts at 6 and stops one short of the end to leave out the
                                // unit. For an amount of 12.5 the text is 11 characters, and
                                // indices 6 to 9 turn red.
                                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0000")), 6, spannableString.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                contentTv.setText(spannableString);
                            } else {
                                ToastUtils.showToast(CostofSubsidiesActivity.this, result.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        ToastUtils.showToast(CostofSubsidiesActivity.this,"网络出错");
                    }
                });

    }
    @OnClick({R.id.btn_back,R.id.btn_next,R.id.view})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                // Whitespace-only input passes this check but trims to an empty string, which
                // isNumber rejects, so it gets the wrong-amount toast rather than the empty-input
                // one.
                if (!TextUtils.isEmpty(mEt.getText())){
                    if(isNumber(mEt.getText().toString().trim())){
                        subsidy();
                    }else{
                        ToastUtils.showToast(CostofSubsidiesActivity.this, "您输入的价格不正确，请输入正确的金额");
                    }
                }else{
                    ToastUtils.showToast(CostofSubsidiesActivity.this,"请输入金额");
                }
                break;
            case R.id.btn_back:
                finish();
                break;
            case R.id.view:
                ActivityManager.toOrderDetailActivity(getBaseContext(),transport.getOrderNo(),"0");
                break;
        }
    }
    /**
     * Accepts a non-negative amount with at most two decimal places and no leading zeros: 0, 12,
     * 0.5 and 3.25 match, while 012, 1., 1.234 and -1 do not.
     */
    public static boolean isNumber(String str) {
        Pattern pattern = Pattern.compile("^(([1-9]{1}\\d*)|([0]{1}))(\\.(\\d){1,2})?$");
        Matcher match = pattern.matcher(str);
        return match.matches();
    }
    /**
     * Sends the same trimmed text that onClick validated. The screen finishes only when the server
     * reports success; otherwise the server message is shown and the input stays for another try.
     */
    public void subsidy(){
        OkGo.post("http://api.example:9091/Api/Subsidy")
                .tag(this)
                .params("userId", UserUtil.getUserId())
                .params("orderNo", transport.getOrderNo())
                .params("money",mEt.getText().toString().trim())
                .params("pay_pwd","")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        if (!TextUtils.isEmpty(body)) {
                            ResponseResult result = ResponseResult.build(body);
                            if (result.isSuccess()) {
                                ToastUtils.showToast(CostofSubsidiesActivity.this,result.getMessage());
                                finish();
                            } else {
                                ToastUtils.showToast(CostofSubsidiesActivity.this, result.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        ToastUtils.showToast(CostofSubsidiesActivity.this,"网络出错");
                    }
                });
    }
}
