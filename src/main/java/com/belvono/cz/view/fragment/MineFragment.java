/*
 * Shows the vehicle owner's profile page (name, avatar, balance and certification state) and a set
 * of buttons that open other screens. onCreateView binds the views, draws the logged-in or
 * logged-out state, and subscribes to "user" events on the RxBus so that login, logout, avatar,
 * balance and audit events trigger the matching refresh. A refresh fans out to three presenters
 * whose callbacks write into the views: CheckAuditPresenter reports to onCheckAuditSuccess,
 * GetBalancePresenter reports to this fragment's onRequestSuccess, and getMyInfo's anonymous
 * callback sets the avatar. Logout runs through a confirm dialog, a loading dialog and a server
 * request in clearRegistration, which on success clears the user data and posts "loginout" back
 * through the same bus.
 */
package com.belvono.cz.view.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.belvono.common.http.ResponseResult;
import com.belvono.common.interfaces.IBaseView;
import com.belvono.common.interfaces.ICheckAuditView;
import com.belvono.common.model.UserInfo;
import com.belvono.common.presenter.CheckAuditPresenter;
import com.belvono.common.presenter.GetBalancePresenter;
import com.belvono.common.presenter.GetUserInfoPresenter;
import com.belvono.common.util.RxBus;
import com.belvono.common.util.ToastUtils;
import com.belvono.common.util.UserInfoUtilt;
import com.belvono.common.util.UserUtil;
import com.belvono.cz.ActivityManager;
import com.belvono.cz.R;
import com.belvono.cz.view.activity.ComplainMyActivity;
import com.belvono.cz.view.activity.SecuritiesActivity;
import com.belvono.cz.view.customview.LoadingDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import okhttp3.Call;
import okhttp3.Response;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

/**车主个人中心
 *
 */
public class MineFragment extends BaseFragment implements ICheckAuditView,IBaseView<String> {

    //车主头像
    @BindView(R.id.iv_avatar)
    ImageView avatarIv;
    //车主姓名
    @BindView(R.id.tv_user)
    TextView userTv;
    //余额
    @BindView(R.id.tv_balance)
    TextView balanceTv;
    //登出按钮
    @BindView(R.id.btn_login_out)
    View loginBtn;
    @BindView(R.id.frame_statusbar)
    View statusFrame;
    /**
     * Avatar address from the last successful user-info reply; passed to ComplainMyActivity and
     * stays null until getMyInfo succeeds.
     */
    String avatarUrl;
    //车主认证状态
    @BindView(R.id.btn_user_auth)
    TextView userAuthBtn;
    /**
     * Last audit status from onCheckAuditSuccess; it is written there and not read elsewhere in
     * this class.
     */
    private int status;
    //订阅
    private Observable<String> loginNotify;
    /**
     * Kept so onDestroyView can end the bus subscription; without that the subscriber would keep
     * running after the view is gone.
     */
    private Subscription loginSubscription;
    //头像显示配置
    private DisplayImageOptions options = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.default_user).showImageOnFail(R.drawable.default_user).resetViewBeforeLoading(true).cacheOnDisc(true).imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565).displayer(new RoundedBitmapDisplayer(300)).cacheInMemory(true).build();
    private ImageLoader imageLoader;
    /**
     * Created only in refreshAfterLogin, so it stays null until the first logged-in refresh;
     * onResume checks for null for this reason.
     */
    private CheckAuditPresenter presenter;
    /**
     * Recreated on every getMyBalance call; it is handed this fragment, so its result arrives in
     * onRequestSuccess.
     */
    private GetBalancePresenter presenterB;
    /**
     * Created lazily on the first logout confirm and reused afterwards; both clearRegistration
     * callbacks cancel it.
     */
    LoadingDialog loadingDialog;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pager_main_mine, null);
        ButterKnife.bind(this,view);

        // Fetched before the login check below, because refreshAfterLoginout uses imageLoader
        // right away.
        imageLoader = ImageLoader.getInstance();

        if (Build.VERSION.SDK_INT >= 21) {
            statusFrame.setVisibility(View.VISIBLE);
        }else {
            statusFrame.setVisibility(View.GONE);
        }
        // The initial state comes from the stored login, before any bus event has arrived.
        if(UserUtil.isLogin()){
            refreshAfterLogin();
        }else{
            refreshAfterLoginout();
        }

        //订阅用户事件监听
        loginNotify = RxBus.get().register("user",String.class);

        loginSubscription = loginNotify.subscribe(new Action1<String>() {
            @Override
            public void call(String event) {
                // A "balance" event calls presenter directly, so it relies on refreshAfterLogin
                // having created presenter earlier.
                if(event.equals("balance")){
                    presenter.checkAudit(UserUtil.getUserId());
                    getMyBalance();
                }else if(event.equals("login")){
                    refreshAfterLogin();
                }else if(event.equals("loginout")){
                    refreshAfterLoginout();

                }
                else if (event.equals("avatar")){
                    getMyInfo();
                }else if (event.equals("CheckAudit")){
                    presenter.checkAudit(UserUtil.getUserId());
                } if (event.equals("loginout")){
                    balanceTv.setText("余额：0.0");
                }
            }
        });

        return view;
    }

    /**
     * 登陆后刷新
     */
    private void refreshAfterLogin() {
        userTv.setText("姓名："+UserUtil.getRealName());
        loginBtn.setVisibility(View.VISIBLE);
        //查询车主认证状态
        presenter = new CheckAuditPresenter(this);
        presenter.checkAudit(UserUtil.getUserId());
        //获取我的个人信息 其实就是获取头像
        getMyInfo();
        //获取余额
        getMyBalance();
    }

    /**
     * 未登陆刷新
     */
    private void refreshAfterLoginout() {
        userTv.setText("点击登录");
        // An empty URI selects the options' empty-URI image, so the avatar goes back to
        // default_user.
        imageLoader.displayImage("",avatarIv,options);
        loginBtn.setVisibility(View.GONE);
        // Resetting the label matters, because the btn_user_auth click decides what to do from
        // this text.
        userAuthBtn.setText("车主认证");
    }

    /**
     * 获取余额
     */
    private void getMyBalance(){
        // Skipped when logged out, so no balance request is sent without a user id.
        if(UserUtil.isLogin()){
            presenterB = new GetBalancePresenter(this);
            presenterB.getBalance(UserUtil.getUserId());
        }
    }


    @OnClick({R.id.btn_recharge, R.id.btn_withdraw_cash, R.id.btn_my_bill, R.id.btn_pay_pwd_modify,
            R.id.btn_login_out, R.id.btn_confer, R.id.btn_sycx, R.id.btn_more, R.id.btn_my_transport,
            R.id.btn_assign_driver, R.id.btn_pwd_forget, R.id.btn_service_call, R.id.btn_share,
            R.id.frame_mine_top, R.id.btn_evaluation, R.id.btn_user_auth, R.id.btn_about_us,
            R.id.btn_transfer, R.id.btn_yhq})
    public void onClick(View view) {
        // Most buttons open their screen only when logged in and send the user to the login screen
        // otherwise; btn_more, btn_service_call and btn_about_us open without that check.
        switch (view.getId()) {
            case R.id.btn_pwd_forget:
                if(UserUtil.isLogin()){
                    ActivityManager.toForgetPwdActivity(getContext());
                } else {
                    ActivityManager.toLoginActivity(getContext());
                }
                break;
            case R.id.btn_transfer:
                if(UserUtil.isLogin()){
                    ActivityManager.toTransferMoneyActivity(getContext());
                } else {
                    ActivityManager.toLoginActivity(getContext());
                }
                break;
            case R.id.btn_assign_driver:
                if(UserUtil.isLogin()){
                    ActivityManager.toAssignDriverActivity(getContext());
                } else {
                    ActivityManager.toLoginActivity(getContext());
                }
                break;
            case R.id.btn_my_news:
                if(UserUtil.isLogin()){
                    ActivityManager.toMyNewsActivity(getContext());
                } else {
                    ActivityManager.toLoginActivity(getContext());
                }
                break;
            case R.id.btn_confer:
                if(UserUtil.isLogin()){
                    ActivityManager.toConferActivity(getContext());
                } else {
                    ActivityManager.toLoginActivity(getContext());
                }
                break;
            case R.id.btn_my_transport:
                if(UserUtil.isLogin()){
                    ActivityManager.toMyTransportActivity(getContext());
                } else {
                    ActivityManager.toLoginActivity(getContext());
                }
                break;
            case R.id.btn_sycx:
                if(UserUtil.isLogin()){
                    ActivityManager.toTHSYActivity(getContext());
                } else {
                    ActivityManager.toLoginActivity(getContext());
                }
                break;
            case R.id.btn_my_bill:
                if(UserUtil.isLogin()){
                    ActivityManager.toMyBillActivity(getContext());
                } else {
                    ActivityManager.toLoginActivity(getContext());
                }

                break;
            case  R.id.frame_mine_top:
                if(UserUtil.isLogin()){
                    ActivityManager.toMyInfoActivity(getContext());
                } else {
                    ActivityManager.toLoginActivity(getContext());
                }
                break;
            case R.id.btn_recharge:
                if(UserUtil.isLogin()){
                    ActivityManager.toRechargeActivity(getContext());
                } else {
                    ActivityManager.toLoginActivity(getContext());
                }
                break;
            case R.id.btn_withdraw_cash:
                if(UserUtil.isLogin()){
                    ActivityManager.toWithDrawActivity(getContext(),"");
                } else {
                    ActivityManager.toLoginActivity(getContext());
                }

                break;
            case R.id.btn_evaluation:
                if(UserUtil.isLogin()){
                    // The current user is passed as both userId and query_userId, along with
                    // avatarUrl, which is still null if getMyInfo has not yet succeeded.
                    Intent intent1 = new Intent(getActivity(), ComplainMyActivity.class);
                    intent1.putExtra("URL",avatarUrl);
                    intent1.putExtra("userId", UserUtil.getUserId());
                    intent1.putExtra("query_userId", UserUtil.getUserId());
                    intent1.putExtra("name",UserUtil.getRealName());
                    startActivity(intent1);
                }else {
                    ActivityManager.toLoginActivity(getContext());
                }
                break;
            case R.id.btn_share:
                if(UserUtil.isLogin()){
                    ActivityManager.toShareActivity(getContext());
                } else {
                    ActivityManager.toLoginActivity(getContext());
                }
                break;
            case R.id.btn_user_auth:
                if(UserUtil.isLogin()){
                    // The decision reads the displayed label: onCheckAuditSuccess sets "认证通过" only
                    // for status 1, so any other label, such as "车主认证" after logout, opens the
                    // certification screen, while "认证通过" only shows a toast.
                    if(!userAuthBtn.getText().equals("认证通过")) {
                        ActivityManager.toCzInfoAuthActivity(getContext());
                    }else {
                        ToastUtils.showToast(getContext(), "已认证通过");
                    }
                } else {
                    ActivityManager.toLoginActivity(getContext());
                }
                break;
            case R.id.btn_more:
                ActivityManager.toStatisticsActivity(getContext());
                break;
            case R.id.btn_yhq:
                if(UserUtil.isLogin()){
                    Intent inten = new Intent(getActivity(), SecuritiesActivity.class);
                    inten.putExtra("tepy","0");
                    startActivity(inten);
                } else {
                    ActivityManager.toLoginActivity(getContext());
                }
                break;
            case R.id.btn_service_call:
                ActivityManager.call(getContext(),"4001234567");
                break;
            case R.id.btn_about_us:
                ActivityManager.toAboutUsActivity(getContext());
                break;
            case R.id.btn_pay_pwd_modify:
                if(UserUtil.isLogin()){
                    ActivityManager.toPayPwdModifyActivity(getContext());
                } else {
                    ActivityManager.toLoginActivity(getContext());
                }
                break;
            case R.id.btn_login_out:
                // Cancelling just closes the dialog. Confirming dismisses it, shows the loading
                // dialog, and starts the logout request.
                new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("你确定要退出登录吗?")
                        .setCancelText("取消")
                        .setConfirmText("退出登录")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismiss();
                                if(loadingDialog==null) {
                                    loadingDialog = new LoadingDialog();
                                }
                                loadingDialog.showLoading(getActivity());
                                clearRegistration();
                            }
                        }).show();
                break;
            default:break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs each time the fragment returns to the foreground, so a name, balance or audit
        // change made in another screen shows up here; the audit check is skipped while presenter
        // has not been created yet.
        if(UserUtil.isLogin()) {
            if (presenter!=null){
                presenter.checkAudit(UserUtil.getUserId());
            }

            userTv.setText("姓名："+UserUtil.getRealName());
            getMyBalance();
        }else{
            // When logged out, only the balance is reset here; the name and avatar were already
            // reset by refreshAfterLoginout.
            balanceTv.setText("余额：0.0");
        }

    }

    @Override
    public void onDestroyView() {
        // Unsubscribes before the views go away, and nulls the field so a second destroy does not
        // unsubscribe again.
        if (loginSubscription != null) {
            loginSubscription.unsubscribe();
            loginSubscription = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onRequestBefore() {

    }

    @Override
    public void onRequestSuccess(String s) {
        // The string is shown after the label as received, e.g. "12.50" becomes "余额：12.50".
        balanceTv.setText("余额："+s);
    }

    @Override
    public void onRequestFail(String error) {

    }

    @Override
    public void onRequestFinish() {

    }

    @Override
    public void onCheckAuditSuccess(int status) {
        // Only status 1 changes the label; any other value keeps the current text, so after an
        // earlier 1 it still reads "认证通过" until logout resets it.
        this.status = status;
        if (status == 1) {
            userAuthBtn.setText("认证通过");
        }
    }

    public void getMyInfo(){
        // This local presenter hides the audit presenter field of the same name, and a new one is
        // made on every call.
        GetUserInfoPresenter presenter = new GetUserInfoPresenter(new IBaseView<UserInfo>() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onRequestSuccess(UserInfo s) {
                // Shows the avatar and keeps its URL for the evaluation screen's intent.
                imageLoader.displayImage(s.getStoreFileFullName(),avatarIv,options);
                avatarUrl = s.getStoreFileFullName();
            }

            @Override
            public void onRequestFail(String error) {

            }

            @Override
            public void onRequestFinish() {

            }
        });
        presenter.getUserInfo(UserUtil.getUserId());
    }

    /**
     * 清除推送注册并退出登录
     */
    public void clearRegistration(){
        String registration_url = "http://www.freight-app.example:9091/Api/DelRegistration";
        // The request is tagged with this fragment, so OkGo can find it by tag.
        OkGo.post(registration_url)
                .tag(this)
                .params("userId", UserUtil.getUserId())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // An empty reply skips every branch below, including the dialog cancel.
                        if (!TextUtils.isEmpty(s)) {
                           ResponseResult responseResult = ResponseResult.build(s);
                            if (responseResult.isSuccess()) {
                                // User data is cleared before the event is posted, so any handler
                                // that checks UserUtil.isLogin during the broadcast already sees
                                // the logged-out state; the stored profile info is then
                                // overwritten with empty strings.
                                UserUtil.clearUserInfo();
                                RxBus.get().post("user","loginout");
                                ActivityManager.toLoginActivity(getContext());
                                UserInfoUtilt.saveProUserInfo(getActivity(),"","");
                            }else {
                                ToastUtils.showToast(getActivity(),"退出失败,请重新再试");
                            }
                            // Cancelled for both a success and a refusal reply from the server.
                            loadingDialog.cancel();

                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // A network or HTTP failure closes the loading dialog and shows the same
                        // retry message as a refusal.
                        loadingDialog.cancel();
                        ToastUtils.showToast(getActivity(),"退出失败,请重新再试");
                    }
                });
    }
}
