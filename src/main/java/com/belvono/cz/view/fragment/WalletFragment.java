/*
 * Shows the logged-in user's wallet balance and opens wallet-related screens from a set of
 * buttons. The balance is requested through GetBalancePresenter, which reports back through the
 * IBaseView callbacks. Only onRequestSuccess acts on the reply, writing the returned string into
 * the balance text. A load runs on view creation, on every resume, and on "balance" or "login"
 * messages on the RxBus "user" channel. A "loginout" message, or a resume while logged out, resets
 * the text to "0.0".
 */
package com.belvono.cz.view.fragment;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvono.common.interfaces.IBaseView;
import com.belvono.common.presenter.GetBalancePresenter;
import com.belvono.common.util.RxBus;
import com.belvono.common.util.UserUtil;
import com.belvono.cz.ActivityManager;
import com.belvono.cz.R;
import com.belvono.cz.view.activity.MainActivity;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

public class WalletFragment extends BaseFragment implements IBaseView<String> {

    @BindView(R.id.tv_balance)
    TextView balanceTv;
    /**
     * Spacer behind the status bar. It is shown only from API 21 (LOLLIPOP) up and removed from
     * layout below that.
     */
    @BindView(R.id.frame_statusbar)
    View statusFrame;
    private GetBalancePresenter presenter;

    private Observable<String> userNotify;
    private Subscription userSubscription;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pager_main_wallet, null);
        ButterKnife.bind(this, view);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            statusFrame.setVisibility(View.VISIBLE);
        }else{
            statusFrame.setVisibility(View.GONE);
        }
        // Shares the "user" channel with other screens. Messages other than the three handled ones
        // are ignored.
        userNotify = RxBus.get().register("user", String.class);
        userSubscription = userNotify.subscribe(new Action1<String>() {
            @Override
            public void call(String message) {
                if (message.equals("balance")) {
                     getMyBalance();
                }else if (message.equals("login")) {
                     getMyBalance();
                }
                else if(message.equals("loginout")){
                     balanceTv.setText("0.0");
                }
            }
        });
        // onResume also loads when logged in, so the first display sends two balance requests.
        getMyBalance();
        return view;
    }

    /**
     * Builds a new presenter on every call and does nothing while logged out.
     */
    private void getMyBalance() {
        if(UserUtil.isLogin()){
            presenter = new GetBalancePresenter(this);
            presenter.getBalance(UserUtil.getUserId());
        }
    }


    /**
     * Every listed button requires login. Otherwise the host, which is cast to MainActivity, shows
     * its warning dialog.
     */
    @OnClick({R.id.btn_pay_pwd_modify, R.id.btn_service_call, R.id.btn_bankcard_bind, R.id.btn_recharge,
            R.id.btn_withdraw_cash, R.id.btn_my_bill, R.id.btn_info_manager})
    public void onClick(View view) {
        if (UserUtil.isLogin()) {
            switch (view.getId()) {
                case R.id.btn_my_bill:
                    ActivityManager.toMyBillActivity(getContext());
                    break;
                case R.id.btn_recharge:
                    ActivityManager.toRechargeActivity(getContext());
                    break;
                case R.id.btn_withdraw_cash:
                    // Passes the balance text as currently displayed, for example "0.0" if no
                    // reply has arrived yet.
                    ActivityManager.toWithDrawActivity(getContext(),balanceTv.getText().toString());

                    break;
                case R.id.btn_service_call:
                    ActivityManager.call(getActivity(),"4000000000");
                    break;
                case R.id.btn_pay_pwd_modify:
                    ActivityManager.toPayPwdModifyActivity(getContext());
                    break;
                case R.id.btn_info_manager:
                    ActivityManager.toMyInfoActivity(getContext());
                    break;
            }
        }else {
            ((MainActivity)getActivity()).showUnLoginWarnningDialog();
        }
    }

    @Override
    public void onRequestBefore() {

    }

    @Override
    public void onRequestSuccess(String data) {
        // The reply string is shown exactly as received, without formatting.
        balanceTv.setText(data);
    }

    @Override
    public void onRequestFail(String error) {

    }

    @Override
    public void onRequestFinish() {

    }

    @Override
    public void onResume() {
        super.onResume();
        if(UserUtil.isLogin()){
            getMyBalance();
        }else {
            balanceTv.setText("0.0");
        }
    }

    @Override
    public void onDestroyView() {
        // Unsubscribes only if the subscription is still live; the field is then nulled either
        // way.
        if (userSubscription != null && !userSubscription.isUnsubscribed()) {
            userSubscription.unsubscribe();
        }
        userSubscription = null;
        super.onDestroyView();
    }

}
