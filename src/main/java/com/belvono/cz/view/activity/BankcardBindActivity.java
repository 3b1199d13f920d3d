/*
 * Binds a bank card for the current user. On open it fetches any existing card, lets the user pick
 * an issuing bank from BankSelectActivity, and submits the form through BindBankcardPresenter. The
 * GetMyBankPresenter callback fills the form and sets isBind when both the bank name and number
 * come back non-empty, which blocks submission. Picking a bank in onActivityResult clears isBind
 * and the number and holder fields, so a new card can be entered. On a successful bind, the number
 * and bank name go back to the caller under "bankNo" and "bankName", and the activity finishes.
 */
package com.belvono.cz.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvono.common.interfaces.IBaseView;
import com.belvono.common.model.Bank;
import com.belvono.common.presenter.BindBankcardPresenter;
import com.belvono.common.presenter.GetMyBankPresenter;
import com.belvono.common.util.LogUtil;
import com.belvono.common.util.UserUtil;
import com.belvono.cz.ActivityManager;
import com.belvono.cz.R;

import org.json.JSONObject;

public class BankcardBindActivity extends BaseActivity implements IBaseView<String> {
    /**
     * Passed to BankSelectActivity and matched again in onActivityResult.
     */
    private static final int REQUEST_CODE_BANK_SELECT = 1;
    @BindView(R.id.et_bank_holder)
    EditText bankHolderEt;
    @BindView(R.id.tv_bank_name)
    TextView bankNameEt;
    @BindView(R.id.et_bank_no)
    EditText bankNoEt;
    @BindView(R.id.iv_radio)
    ImageView radioIv;

    /**
     * State of the agreement checkbox; it starts checked, and commit is refused while it is false.
     */
    private boolean isAgree = true;
    /**
     * True once the server reports a card with both a bank name and a number; commit then only
     * shows a toast.
     */
    private boolean isBind;
    /**
     * Set only from BankSelectActivity's result. Commit requires it to be non-null, which also
     * keeps it non-null in onRequestSuccess.
     */
    private Bank selectBank;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bankcard_bind);
        ButterKnife.bind(this);

        new GetMyBankPresenter(new IBaseView<JSONObject>() {
            @Override
            public void onRequestBefore() {
                showProgressDialog("正在检查...");
            }

            @Override
            public void onRequestSuccess(JSONObject jsonObject) {
                // The holder name is filled even when no card is bound, but the bank name and
                // number are shown only when both are present.
                if (jsonObject != null) {
                    String bankHolder = jsonObject.optString("bank_holder");
                    bankHolderEt.setText(bankHolder);
                    String bank_name = jsonObject.optString("bank_name");
                    String bank_no = jsonObject.optString("bank_no");

                    if(!TextUtils.isEmpty(bank_name) && !TextUtils.isEmpty(bank_no)) {
                        isBind = true;
                        bankNameEt.setText(bank_name);
                        bankNoEt.setText(bank_no);
                    }
                }
            }

            @Override
            public void onRequestFail(String error) {
                // A failed lookup is only logged, so the form stays empty and editable, with
                // isBind false.
                LogUtil.error(error);
            }

            @Override
            public void onRequestFinish() {
                hideProgressDialog();
            }
        }).getMyBank(UserUtil.getUserId());
    }

    @OnClick({R.id.btn_bank_select, R.id.btn_radio, R.id.btn_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_bank_select:
                ActivityManager.toBankSelectActivity(BankcardBindActivity.this, REQUEST_CODE_BANK_SELECT);
                break;
            case R.id.btn_radio:
                // Each tap flips the flag and swaps the icon between check_h (agreed) and check_n.
                isAgree = !isAgree;
                if (isAgree) {
                    radioIv.setImageResource(R.drawable.check_h);
                } else {
                    radioIv.setImageResource(R.drawable.check_n);
                }
                break;
            case R.id.btn_commit:
                // The checks run in a fixed order and stop at the first failure: already bound,
                // not agreed, no bank, empty number, empty holder.
                if(isBind){
                    showToast("银行卡已绑定");
                    return ;
                }

                if(!isAgree) {
                    showToast("请详细阅读服务协议，选择同意");
                    return ;
                }

                if (selectBank == null) {
                    showToast("请选择发卡银行");
                    return;
                }

                String bankNo = bankNoEt.getText().toString();
                if (TextUtils.isEmpty(bankNo)) {
                    showToast("银行卡号码不能为空");
                    return;
                }

                String bankHolder = bankHolderEt.getText().toString();
                if (TextUtils.isEmpty(bankHolder)) {
                    showToast("开户人姓名不能为空");
                    return;
                }

                BindBankcardPresenter presenter = new BindBankcardPresenter(this);
                // The bank name and code both come from the selected Bank, not from the name text
                // view. This activity receives the result callbacks.
                presenter.bind(UserUtil.getUserId(), bankNo, selectBank.getName(), bankHolder, selectBank.getCode());
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, for example the back key, leaves the current selection and fields as
        // they were.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_BANK_SELECT) {
                isBind = false;
                // Written by BankSelectActivity under the "bank" key.
                selectBank = (Bank) data.getSerializableExtra("bank");
                bankNameEt.setText(selectBank.getName());
                bankNoEt.setText("");
                bankHolderEt.setText("");
            }

        }
    }

    @Override
    public void onRequestBefore() {
        showProgressDialog("正在提交...");
    }

    @Override
    public void onRequestSuccess(String message) {
        // The number is read from the field when the request succeeds, so it matches what was sent
        // unless the user edited it while the request ran.
        String bankNo = bankNoEt.getText().toString();
        Intent data = new Intent();
        data.putExtra("bankNo", bankNo);
        data.putExtra("bankName", selectBank.getName());
        setResult(RESULT_OK, data);
        showToast(message);
        finish();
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
