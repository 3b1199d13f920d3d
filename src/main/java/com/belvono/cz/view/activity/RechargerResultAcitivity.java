/*
 * Shows the outcome of a payment and reports it back over RxBus when the user leaves. The mode
 * comes from TransportOnePager.pay, where "0" means recharge (set by RechargeActivity) and "1"
 * uses payment wording. The outcome comes from the "result" extra, where "1" means success. On
 * leaving, a successful recharge posts "pay" on "recharge" so the recharge screen finishes too.
 * Mode "1" posts a finish or cancel event on "qianshou".
 */
package com.belvono.cz.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvono.common.util.RxBus;
import com.belvono.cz.R;
import com.belvono.cz.view.fragment.TransportOnePager;

/**
 * 支付结果
 */
public class RechargerResultAcitivity extends BaseActivity {
    @BindView(R.id.btn_back)
    ImageView backBtn;
    @BindView(R.id.btn_next)
    TextView nextBtn;
    @BindView(R.id.tv_title)
    TextView titleTv;
    @BindView(R.id.tv_result)
    TextView resultTv;
    String type;
    String result;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitivity_recharger_result);
        ButterKnife.bind(this);
        type = TransportOnePager.pay;
        titleTv.setText("支付结果");
        result = getIntent().getStringExtra("result");
        // For example, type "0" with result "1" shows 充值成功！ and type "0" with result "0" shows
        // 充值失败了！. A type other than "0" or "1" leaves the layout's text unchanged.
        if (type.equals("0")) {
            if (result.equals("1")) {
                resultTv.setText("充值成功！");
            } else {
                resultTv.setText("充值失败了！");
            }
        }
        if (type.equals("1")) {
            if (result.equals("1")) {
                resultTv.setText("支付成功！");
            } else {
                resultTv.setText("支付失败了！");
            }
        }
    }

    @OnClick({R.id.btn_back, R.id.btn_next})
    public void onClick(View paramView) {
        switch (paramView.getId()) {
            case R.id.btn_next:
                // Disabling the button stops a second tap from posting the event again before
                // finish takes effect; the back branch does the same.
                nextBtn.setClickable(false);
                if (type.equals("0") && result.equals("1")) {
                    RxBus.get().post("recharge", "pay");
                }
                if (type.equals("1")) {
                    if (result.equals("1")) {
                        RxBus.get().post("qianshou", "qianshou_finish");
                    } else {
                        RxBus.get().post("qianshou", "qianshou_cancel");
                    }
                }
                finish();
                break;
            case R.id.btn_back:
                backBtn.setClickable(false);
                if (type.equals("0") && result.equals("1")) {
                    RxBus.get().post("recharge", "pay");
                }
                if (type.equals("1")) {
                    if (result.equals("1")) {
                        RxBus.get().post("qianshou", "qianshou_finish");
                    } else {
                        RxBus.get().post("qianshou", "qianshou_cancel");
                    }
                }
                finish();
                break;
        }
    }
}
