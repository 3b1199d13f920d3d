/*
 * Shows one bill, passed in the "Bill" extra, together with profit totals for its account fetched
 * through GetProfitPresenter. onCreate reads the bill, starts the profit request, then fills the
 * bill fields in intView. The presenter reports back through the IBaseView methods, and
 * onRequestSuccess stores the result in mProfit and fills the income, outcome, difference and user
 * name views. The navigation bar's right button opens the formula screen with mProfit, and only
 * once it has loaded.
 */
package com.belvono.cz.view.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belvono.common.interfaces.IBaseView;
import com.belvono.common.model.Bill;
import com.belvono.common.model.Profit;
import com.belvono.common.presenter.GetProfitPresenter;
import com.belvono.common.util.UserUtil;
import com.belvono.common.view.bars.NavigationBar;
import com.belvono.common.view.bars.OnNaviBarBtnClickListener;
import com.belvono.cz.ActivityManager;
import com.belvono.cz.R;
import com.belvono.cz.model.BillType;

/**
 * 账单详情
 */
public class BillDetailActivity extends BaseActivity implements IBaseView<Profit> {

    @BindView(R.id.navi)
    NavigationBar navigationBar;
    @BindView(R.id.tv_oderno)
    TextView oderNoTv;
    @BindView(R.id.tv_username)
    TextView userNameTv;
    @BindView(R.id.tv_sourcetype)
    TextView sourceTypeTv;
    @BindView(R.id.tv_amountname)
    TextView amountNameTv;
    @BindView(R.id.tv_time)
    TextView timeTv;
    @BindView(R.id.tv_remark)
    TextView remarkTv;
    @BindView(R.id.tv_accountno)
    TextView accountNoTv;
    @BindView(R.id.tv_money)
    TextView moneyTv;
    @BindView(R.id.tv_moneyType)
    TextView moneyTypeTv;
    @BindView(R.id.tv_income)
    TextView incomeTv;
    @BindView(R.id.tv_outcome)
    TextView outcomeTv;
    @BindView(R.id.tv_profit)
    TextView profitTv;

    /**
     * Read from the intent in onCreate. Both getAccountProfit and intView dereference it, so the
     * extra must be present.
     */
    private Bill bill;
    /**
     * Null until the profit request succeeds; the right button does nothing until then.
     */
    Profit mProfit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_billdetail);
        ButterKnife.bind(this);
        navigationBar.setTitle("账单详情");
        navigationBar.setNaviBarBtnClickListener(new OnNaviBarBtnClickListener(){
            @Override
            public void onLeftButtonClick() {
                finish();
            }
        });
        bill=(Bill)getIntent().getSerializableExtra("Bill");
        getAccountProfit();
        intView();
        // This second registration adds the right-button handler next to the back action.
        navigationBar.setNaviBarBtnClickListener(new OnNaviBarBtnClickListener(){
            @Override
            public void onLeftButtonClick() {
                finish();
            }

            @Override
            public void onRightButtonClick() {
                if (mProfit != null) {
                    ActivityManager.toTheFormulaActivity(BillDetailActivity.this,mProfit);
                }
            }
        });
    }

    public void intView(){
        oderNoTv.setText(bill.getSource_no());
        sourceTypeTv.setText(bill.getSource_type());
        amountNameTv.setText(bill.getAmountName());
        timeTv.setText(bill.getCreate_time());
        remarkTv.setText(bill.getRemark());
        accountNoTv.setText(bill.getAccount_no());
        // Unsigned default text, kept for any pay type that matches none of the cases below.
        moneyTv.setText(String.valueOf(bill.getAmount()));
        // Income and recharge get a leading plus and expense a minus; for example, an expense of
        // 12.5 shows as -12.5.
        if(bill.getPay_type()== BillType.INCOME.getType()){
            moneyTv.setText("+"+bill.getAmount());
        }
        else if(bill.getPay_type()==BillType.EXPENSE.getType()){
            moneyTv.setText("-"+bill.getAmount());
        }else if(bill.getPay_type()==BillType.RECHARGE.getType()){
            moneyTv.setText("+" + bill.getAmount());
        }
        // The type label comes from BillType for the same pay type that chose the sign.
        moneyTypeTv.setText(BillType.getDescript(bill.getPay_type()));

    }
    /**
     * 获取账户收益
     */
    public void getAccountProfit(){
        GetProfitPresenter presenter=new GetProfitPresenter(this);
        // Profit is requested for the bill's account, with the current user id sent along.
        presenter.getProfit(UserUtil.getUserId(),bill.getAccount_id());
    }

    @Override
    public void onRequestBefore() {
        showProgressDialog("正在获取详细，请稍侯...");
    }

    @Override
    public void onRequestSuccess(Profit profit) {
        mProfit=profit;
        incomeTv.setText("收入："+mProfit.getIncome());
        outcomeTv.setText("支出："+mProfit.getOutcome());
        profitTv.setText("差额："+mProfit.getProfit());
        // The user name is filled from the profit result, not from the bill, so it stays blank
        // until the request succeeds.
        userNameTv.setText(mProfit.getReal_name());
    }

    @Override
    public void onRequestFail(String error) {
        showToast(error);
    }

    @Override
    public void onRequestFinish() {
        hideProgressDialog();
    }
}
