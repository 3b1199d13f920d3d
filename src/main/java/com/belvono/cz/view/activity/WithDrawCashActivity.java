/*
 * Lets a logged-in user withdraw money to a bound bank card. On create, getMyBank loads the card
 * number, bank name, card message, balance and withdrawable amount into the views and fields. The
 * bind button opens a card-binding screen, and its result in onActivityResult replaces bank_no;
 * the navigation bar's right button offers unbinding through removeBindBank, which clears bank_no.
 * Commit checks bank_no and the typed amount against tMoney, then opens a password popup whose
 * completion calls transFer. A withdrawal can pass only after the query or a bind result has set
 * bank_no and tMoney.
 */
package com.belvono.cz.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvono.common.http.ResponseResult;
import com.belvono.common.interfaces.IBaseView;
import com.belvono.common.interfaces.OnPasswordInputFinish;
import com.belvono.common.util.RxBus;
import com.belvono.common.util.ToastUtils;
import com.belvono.common.util.UserUtil;
import com.belvono.common.util.myprinter.Md5Utils;
import com.belvono.common.view.bars.NavigationBar;
import com.belvono.common.view.bars.OnNaviBarBtnClickListener;
import com.belvono.common.view.popup.PasswordPop;
import com.belvono.cz.ActivityManager;
import com.belvono.cz.R;
import com.belvono.cz.view.customview.InputPopupwindows;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户提现
 */
public class WithDrawCashActivity extends BaseActivity implements IBaseView<String>{

    /**
     * Balance text from getMyBank; it is shown in the tip and passed to the password popup.
     */
    String myMoney = "0";
    /**
     * Withdrawable amount that commit parses as the upper limit; while it is still "0", every
     * positive amount is rejected.
     */
    String tMoney = "0";
    /**
     * Kept in a field so the unbind click listener can dismiss this popup.
     */
    InputPopupwindows input;
    /**
     * Bound card number; null or empty means no card and blocks commit. getMyBank or a bind result
     * sets it, and unbinding clears it.
     */
    String bank_no = null;
    @BindView(R.id.tv_tip)
    TextView tipTv;   //当前余额：元，可提现金额：元
    @BindView(R.id.tv_bank_name)
    TextView bankNameTv;  //银行名称
    @BindView(R.id.tv_bank_no)
    TextView bankNoTv;    //银行卡号
    @BindView(R.id.et_money)
    EditText momeyEt;    //提现金额
    @BindView(R.id.et_remark)
    TextView	remarkEt;    //提现备注
    @BindView(R.id.tv_bankmsg)
    TextView	bankmsgTv;   //银行卡信息

    @BindView(R.id.navi)
    NavigationBar navigationBar;

    /**
     * Request code for the bind screen, matched in onActivityResult.
     */
    private static final int REQUEST_BANK_SELECT = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_cash);
        ButterKnife.bind(this);
        navigationBar.setNaviBarBtnClickListener(new OnNaviBarBtnClickListener() {
            @Override
            public void onLeftButtonClick() {
                finish();
            }

            @Override
            public void onRightButtonClick() {
                // Unbinding needs a user id, so logged-out users only get a toast.
                if(UserUtil.isLogin()){
                    input = new InputPopupwindows();
                    input.showInputPopupw(WithDrawCashActivity.this, 0);
                    input.getTakingTv().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The popup closes before the unbind request starts, whatever its
                            // outcome.
                            input.dismissPopu();
                            removeBindBank();
                        }
                    });
                }else {
                    ToastUtils.showToast(WithDrawCashActivity.this, "您还没登录，请先去登录！");
                }
            }
        });
        // When logged out, nothing is queried, so bank_no stays null and tMoney stays "0", and
        // commit cannot pass.
        if(UserUtil.isLogin())
            getMyBank();
    }

    /**
     * 查询用户银行信息
     */
    public void getMyBank(){
        // Fields update only when the body is non-empty and the result reports success. getString
        // throws if a key is missing, and the catch then skips every later assignment, so myMoney
        // and tMoney keep their earlier values.
        OkGo.<String>get("http://www.freight.example:9091/J56Api/GetMyBank").tag(this).params("userId",UserUtil.getUserId()).execute(new StringCallback() {
            @Override
            public void onSuccess(
                    String s, Call call, Response response) {
                if(!TextUtils.isEmpty(s)){
                    try {
                        ResponseResult result = ResponseResult.build(s);
                        if(result.isSuccess()){
                            JSONObject data = result.getJSONData();
                            // The value is stored even when empty, and commit then treats it as
                            // unbound, but the view keeps its old text.
                            bank_no = data.getString("bank_no");
                            if(!TextUtils.isEmpty(bank_no))
                                bankNoTv.setText(bank_no);
                            String bank_name = data.getString("bank_name");
                            if(!TextUtils.isEmpty(bank_name)){
                                bankNameTv.setText(bank_name);
                            }
                            String banKMsg = data.getString("banKMsg");
                            if(!TextUtils.isEmpty(banKMsg)){
                                bankmsgTv.setText(banKMsg);
                            }
                            myMoney = data.getString("my_money");
                            tMoney = data.getString("canCashMoney");
                            // With my_money "100" and canCashMoney "80", the tip reads
                            // 当前余额：100元，可提现金额：80元 followed by the holiday note.
                            tipTv.setText("当前余额："+myMoney+"元，可提现金额："+tMoney+"元\n温馨提示：一般银行在当天内到账，节假日有延迟！");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 解除绑定银行卡
     */
    public void removeBindBank(){
        // On success the card views are reset and bank_no is cleared; a failure result shows the
        // server message.
        OkGo.<String>post("http://www.freight.example:9091/J56Api/RemoveBindBank").tag(this).params("userId",UserUtil.getUserId()).execute(new StringCallback() {
            @Override
            public void onSuccess(
                    String s, Call call, Response response) {
                if(!TextUtils.isEmpty(s)){
                    ResponseResult result = ResponseResult.build(s);
                    if(result.isSuccess()){
                        ToastUtils.showToast(WithDrawCashActivity.this,"解绑成功！");
                        bankNoTv.setText("还没有绑定银行卡");
                        bankNameTv.setText("还没有绑定银行卡");
                        // Clearing bank_no makes the next commit ask for binding again.
                        bank_no = null;
                    }else{
                        ToastUtils.showToast(WithDrawCashActivity.this,result.getMessage());
                    }
                }
            }

            @Override
            public void onError(
                    Call call, Response response, Exception e) {
                // Transport failures show a generic network error and leave the state unchanged.
                ToastUtils.showToast(WithDrawCashActivity.this,"网络出错");
            }
        });
    }

    /**
     * Both buttons share this handler and are told apart by view id.
     */
    @OnClick({R.id.btn_bankcard_bind,R.id.btn_commit})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.btn_bankcard_bind:  //绑定银行卡
                // Started for a result so the chosen card comes back through onActivityResult.
                ActivityManager.toBankcardBindActivity(this,REQUEST_BANK_SELECT);
                break;
            case R.id.btn_commit:  //提交
                // The checks run in order, and each failure shows a toast and returns before any
                // request is made.
                String bankCardNo = bank_no;
                if(TextUtils.isEmpty(bankCardNo)){
                    showToast("请先绑定银行卡");
                    return;
                }
                if(TextUtils.isEmpty(momeyEt.getText().toString())){
                    showToast("请填写金额");
                    return;
                }
                final float momey;
                try {
                    // "12.5" parses to 12.5f; "abc" throws and shows the format toast.
                    momey = Float.parseFloat(momeyEt.getText().toString());
                } catch (NumberFormatException e) {
                    showToast("金额格式不正确");
                    return;
                }
                // Zero and negative amounts such as "-3" are rejected here.
                if(momey <= 0){
                    showToast("提现金额必须大于0");
                    return;
                }
                float totlMoney = Float.parseFloat(tMoney);
                // With tMoney "80", an amount of 100 is rejected, while exactly 80 passes because
                // only a strictly larger amount fails.
                if(totlMoney < momey){
                    ToastUtils.showToast(this,"提现金额不能超过您的可提现金额");
                    return;
                }
                // Fixed remark sent as the digest parameter.
                final String remark = "运费提现";
                final PasswordPop pwdView = new PasswordPop();
                // The popup receives the balance text, and the transfer waits until the password
                // entry finishes.
                pwdView.showPasswordPop(this,myMoney);
                pwdView.setOnFinishInput(new OnPasswordInputFinish() {
                    @Override
                    public void inputFinish() {
                        // The request starts before the popup is dismissed.
                        transFer(pwdView.getStrPassword(), remark, momey);
                        pwdView.dismissPop();
                    }
                });
                break;
        }

    }

    /**
     * These IBaseView callbacks bracket a request: a progress dialog before it, the outcome in
     * between, and the dialog hidden after.
     */
    @Override
    public void onRequestBefore() {
        showProgressDialog("正在提交...");
    }

    @Override
    public void onRequestSuccess(String data) {
        // Posts "balance" under the "user" tag on RxBus so subscribers can refresh, then closes
        // the screen.
        RxBus.get().post("user","balance");
        showToast(data);
        finish();
    }

    @Override
    public void onRequestFail(String msg) {
        showToast(msg);
    }

    @Override
    public void onRequestFinish() {
        hideProgressDialog();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results returned as RESULT_OK update the card.
        if(resultCode == RESULT_OK){
            switch (requestCode){
                case REQUEST_BANK_SELECT:
                    String bankNo = data.getStringExtra("bankNo");
                    String bankName = data.getStringExtra("bankName");
                    bankNameTv.setText(bankName);
                    bankNoTv.setText(bankNo);
                    // Storing the returned number lets commit pass its card check.
                    bank_no = bankNo;
                    break;
            }
        }
    }

    /**
     * 提现
     */
  public void transFer(String payPw,final String remark,final float momey){
      // Every callback path below hides this dialog itself.
      showProgressDialog("请稍候...");
      // Sends the user id, the password passed through Md5Utils.md5 as "a", the amount, the remark
      // as digest and notifyUrl "0".
      OkGo.<String>post("http://203.0.113.10:8088/JHDTradingSys/hx/transfer").tag(WithDrawCashActivity.this)
              .params("uid", UserUtil.getUserId(), new boolean[0])
              .params("a", Md5Utils.md5(payPw), new boolean[0])
              .params("amount", momey, new boolean[0])
              .params("digest", remark, new boolean[0])
              .params("notifyUrl", "0", new boolean[0])
              .execute(new StringCallback() {
                  @Override
                  public void onSuccess(
                          String s, Call call, Response response) {
                      if(!TextUtils.isEmpty(s)){
                          try {
                              // Any parseable body with a message is shown and closes the screen,
                              // whether or not the message reports success.
                              JSONObject res = new JSONObject(s);
                              String msg = res.getString("message");
                              ToastUtils.showToast(WithDrawCashActivity.this,msg);
                              hideProgressDialog();
                              finish();
                          } catch (JSONException e) {
                              hideProgressDialog();
                              e.printStackTrace();
                          }
                      }else{
                          // An empty body is reported the same way as a transport error.
                          hideProgressDialog();
                          ToastUtils.showToast(WithDrawCashActivity.this,"网络出错");
                      }
                  }

                  @Override
                  public void onError(
                          Call call, Response response, Exception e) {
                      hideProgressDialog();
                      ToastUtils.showToast(WithDrawCashActivity.this,"网络出错");
                  }
              });
  }

}
