/*
 * Shows the user's in-transit delivery orders in a pull-to-refresh list that is loaded page by
 * page from a freight query endpoint. Several triggers reset to page 1 and replace the list:
 * pulling down, tapping the empty view, editing the order-number search box, a "login" message on
 * the RxBus "user" channel, a "qianshou_finish" message and returning from the complaint screen.
 * Scrolling to the end instead appends the next page. The fields refresh, queryTheNumber and
 * isToast are shared between these triggers and the response callback, which reads them to decide
 * whether to clear or append and which loading state to report. After a "qianshou_finish" message,
 * a coupon lookup may run before the complaint screen opens for the order held in the static order
 * field.
 */
package com.belvono.cz.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvono.common.http.ResponseResult;
import com.belvono.common.model.TransportNew;
import com.belvono.common.util.GsonUtil;
import com.belvono.common.util.RxBus;
import com.belvono.common.util.ToastUtils;
import com.belvono.common.util.UserUtil;
import com.belvono.cz.R;
import com.belvono.cz.adapters.TransportAdapter;
import com.belvono.cz.model.TransportType;
import com.belvono.cz.view.activity.ComplainActivity;
import com.belvono.cz.view.activity.WaitActivity;
import com.belvono.cz.view.customview.DemoLoadMoreView;
import com.belvono.cz.view.customview.DialongShow;
import com.belvono.cz.view.customview.LoadingDialog;
import com.lhh.ptrrv.library.PullToRefreshRecyclerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.GetRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

/**
 * 在途配送
 */

public class TransportTwoPager extends BaseFragment{

    /**
     * List view with swipe-to-refresh and a load-more footer. It and the three views below are
     * assigned by the generated TransportTwoPager_ViewBinding.
     */
    @BindView(R.id.ptrrv)
    PullToRefreshRecyclerView mPtrrv;
    @BindView(R.id.tv_network)
    TextView networkTv;
    @BindView(R.id.et_yssearch)
    EditText searchEt;
    @BindView(R.id.btn_clear)
    ImageButton clearBtn;

    /**
     * Default value of type, kept unless setStyle is called.
     */
    public static final int DHANDING = 2;

    /**
     * Backing list handed to the adapter. Page-1 loads clear it and later pages append to it, so
     * it always holds every page fetched since the last reset.
     */
    private List<TransportNew> transportList = new ArrayList<>();
    private TransportAdapter mAdapter;
    /**
     * Only when this equals TransportType.INTRANSIT.getType() does tapping an item open
     * WaitActivity and does the "qianshou" subscription exist.
     */
    private int type = DHANDING;

    LoadingDialog loadingDialog;

    /**
     * Must be called before onCreateView runs, because type is read there to build the adapter and
     * to decide which subscriptions to make. It returns this so it can be chained after
     * construction.
     */
    public TransportTwoPager setStyle(TransportType type) {
        this.type = type.getType();
        return this;
    }


    /**
     * Request codes for started activities. onActivityResult reacts only to LINE.
     */
    public static final int SETREGION_WAIT = 100;//配送服务等待
    public static final int LINE = 102;

    /**
     * When true, an empty page-1 result shows the "没有数据" toast. User-driven triggers set it; the
     * initial load and the login broadcast leave it unchanged.
     */
    private boolean isToast = false;
    /**
     * One-based page number, sent as the queryTheNumber parameter.
     */
    private int queryTheNumber = 1;
    /**
     * Load mode read by the response callback: 1 clears the list before adding results, 2 appends.
     * A response is handled under whatever mode is current when it arrives, not the mode that was
     * current when it was sent.
     */
    private int refresh = 1;

    private Observable<String> nNotify;
    private Observable<String> nNotify1;
    private Subscription nSubscription;
    private Subscription nSubscription1;


    /**
     * Static order id shared by every instance. "0" means no order is pending, and every path in
     * getSignCouponMsg sets it back to "0" after opening the complaint screen.
     */
    public static String pay = "1";
    public static String order = "0";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
         View view = inflater.inflate(R.layout.pager_transport, null);
        ButterKnife.bind(this, view);
        // The request is asynchronous, so its callback uses mAdapter, which is only assigned
        // further down.
        if (UserUtil.isLogin()) {
            getTransportQuery();
        }
        mPtrrv.setSwipeEnable(true);//下拉刷新
        DemoLoadMoreView loadMoreView = new DemoLoadMoreView(getContext(), mPtrrv.getRecyclerView());
        loadMoreView.setLoadmoreString(getString(R.string.demo_loadmore));
        loadMoreView.setLoadMorePadding(100);//自动加载
        mPtrrv.setLayoutManager(new LinearLayoutManager(getActivity()));

        mAdapter = new TransportAdapter(getActivity(), transportList, type);
        final View emptyView = View.inflate(getActivity(), R.layout.empty_view, null);
        mPtrrv.setEmptyView(emptyView);
        mPtrrv.setLoadMoreFooter(loadMoreView);
        mPtrrv.setAdapter(mAdapter);
        mPtrrv.onFinishLoading(true, false);

        if(loadingDialog == null){
            loadingDialog = new LoadingDialog();
        }

        //订单号输入框搜索
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit. Typing "123" therefore sends three page-1 queries, each
                // filtered by the text at that moment.
                String searchKey = searchEt.getText().toString();
                if(TextUtils.isEmpty(searchKey)){
                    //隐藏清空订单号按钮
                    clearBtn.setVisibility(View.INVISIBLE);
                }else{
                    //显示清空订单号按钮
                    clearBtn.setVisibility(View.VISIBLE);
                }
                // Same reset as pull-down: page 1, replace mode and toasts enabled.
                if (UserUtil.isLogin()) {
                    isToast = true;
                    refresh = 1;
                    queryTheNumber = 1;
                    getTransportQuery();
                }
            }
        });

        //点击
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty view doubles as a retry button when logged in; otherwise it asks the
                // user to log in.
                if (UserUtil.isLogin()) {
                    isToast = true;
                    refresh = 1;
                    queryTheNumber = 1;
                    getTransportQuery();
                }else {
                    ToastUtils.showToast(getActivity(),"您还没登录，请先去登录再来");
                }
            }
        });

        //下拉刷新
        mPtrrv.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isToast = true;
                refresh = 1;//数据刷新
                queryTheNumber = 1;
                getTransportQuery();
            }
        });
        //自动加载
        mPtrrv.setPagingableListener(new PullToRefreshRecyclerView.PagingableListener() {
            @Override
            public void onLoadMoreItems() {
                // Switches to append mode and advances the page before the request; for example,
                // page 3 becomes 4. onError moves it back if the request fails.
                refresh = 2;//数据追加
                queryTheNumber++;
                getTransportQuery();
            }
        });

        mAdapter.setOnOkListener(new TransportAdapter.OnOkListener() {
            @Override
            public void onOk(int index, String id) {
                // Clears any pending order id before opening the waiting screen.
                order = "0";
                if (type == TransportType.INTRANSIT.getType()) {
                    Intent intent = new Intent(getActivity(),WaitActivity.class);//配送服务等待状态
                    intent.putExtra("waitType","2");
                    Bundle bundle = new Bundle();
                    // Passes the tapped TransportNew as a Serializable extra, so index must still
                    // be valid in transportList.
                    bundle.putSerializable("TransportNew",transportList.get(index));
                    intent.putExtras(bundle);
                    startActivityForResult(intent,SETREGION_WAIT);
                }
            }
        });

        //在其它地方有登录的话重新刷新
        nNotify1 = RxBus.get().register("user", String.class);
        nSubscription1 = nNotify1.subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                if (s.equals("login")) {
                    refresh = 1;//数据刷新
                    queryTheNumber = 1;
                    getTransportQuery();
                } else if (s.equals("loginout")) {
                    mAdapter.refresh(null);
                }
            }
        });


        //重点部分
        if(type == TransportType.INTRANSIT.getType()){
            // A "qianshou_finish" message shows a toast and reloads page 1. It then fetches coupon
            // info only if order holds something other than "0".
            nNotify = RxBus.get().register("qianshou", String.class);
            nSubscription = nNotify.subscribe(new Action1<String>() {
                @Override
                public void call(String s) {
                    Log.d("devlog", "===" + type);
                    if (s.equals("qianshou_finish")) {
                        ToastUtils.showToast(getActivity(), "签收成功");
                        refresh = 1;
                        queryTheNumber = 1;
                        getTransportQuery();
                        if(!order.equals("0")) {
                            getSignCouponMsg(order);
                        }
                    }
                }
            });
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        // Releases both RxBus subscriptions so their callbacks stop using this fragment's views
        // after the view is destroyed.
        if (nSubscription1 != null) {
            nSubscription1.unsubscribe();
            nSubscription1 = null;
        }
        if (nSubscription != null) {
            nSubscription.unsubscribe();
            nSubscription = null;
        }
        super.onDestroyView();
    }

    /**
     * 调用订单查询接口获取配送信息
     */
    public void getTransportQuery() {
        // Sends the current user, page number and search text with style "2". tag(this) groups the
        // requests under this fragment.
        GetRequest request = OkGo.get("http://www.freight.example:9091/FreightApi/MyTransportQueryNew")
                .tag(this)
                .params("userId", UserUtil.getUserId())
                .params("queryTheNumber", queryTheNumber)
                .params("where", searchEt.getText().toString())
                .params("style","2");  //2代表在途配送  控件的样式
        request.execute(new StringCallback() {

            @Override
            public void onSuccess(String s, Call call, Response response) {
                // An empty body is ignored entirely: the list and the loading indicators are left
                // unchanged.
                if (!TextUtils.isEmpty(s)) {
                    // Clearing before parsing means a page-1 reply that reports failure still
                    // leaves an empty list, which the failure branch then displays.
                    if(refresh == 1) {
                        transportList.clear();
                    }
                    ResponseResult result = ResponseResult.build(s);
                    if (result.isSuccess()) {
                        List<TransportNew> transportNew = GsonUtil.stringToArray(result.getStringData(), TransportNew[].class);
                        // A non-empty page is appended; for example, a second page of 10 items
                        // after a first page of 10 leaves 20 rows.
                        if(transportNew.size() != 0) {
                            transportList.addAll(transportNew);
                            mAdapter.refresh(transportList);
                            if (refresh == 1) {
                                // 刷新完成
                                mPtrrv.setOnRefreshComplete();
                                mPtrrv.onFinishLoading(true, true);
                            } else if (refresh == 2) {
                                mPtrrv.setOnLoadMoreComplete();
                                mPtrrv.onFinishLoading(true, true);
                            }
                        }else{
                            // An empty page 1 shows the empty list. An empty later page calls
                            // onFinishLoading(false, false) to stop further paging, and
                            // queryTheNumber keeps its advanced value.
                            if (refresh == 1) {
                                mAdapter.refresh(transportList);
                                mPtrrv.setOnRefreshComplete();
                                mPtrrv.onFinishLoading(true, true);
                                if (isToast) {
                                    ToastUtils.showToast(getActivity(), "没有数据");
                                }
                            } else if (refresh == 2) {
                                mPtrrv.setOnLoadMoreComplete();
                                mPtrrv.onFinishLoading(false, false);
                                ToastUtils.showToast(getActivity(), "没有更多的数据");
                            }
                        }
                    } else {
                        // A failure reported by the server shows its message and redraws whatever
                        // the list holds.
                        ToastUtils.showToast(getActivity(), result.getMessage());
                        mAdapter.refresh(transportList);
                        if (refresh == 1) {
                            // 刷新完成
                            mPtrrv.setOnRefreshComplete();
                            mPtrrv.onFinishLoading(true, true);
                        } else if (refresh == 2) {
                            mPtrrv.setOnLoadMoreComplete();
                            mPtrrv.onFinishLoading(true, false);
                        }
                    }
                }
            }
            @Override
            public void onError(Call call, Response response, Exception e) {
                ToastUtils.showToast(getActivity(), "网络出错" + response);
                // A failed page-1 load empties the list. A failed later page decrements the page
                // so the next scroll retries it: 4 goes back to 3, and the next load-more asks for
                // 4 again.
                if (refresh == 1) {
                    transportList.clear();
                    queryTheNumber = 1;
                } else {
                    queryTheNumber--;
                }
                mAdapter.refresh(transportList);
                // 刷新完成
                if (refresh == 1) {
                    mPtrrv.setOnRefreshComplete();
                    mPtrrv.onFinishLoading(true, false);
                } else if (refresh == 2) {
                    mPtrrv.setOnLoadMoreComplete();
                    mPtrrv.onFinishLoading(true, false);
                }
            }
        });
    }

    /**
     * 订单号不为0时：
     * 1. 获取订单优惠券信息，有优惠券：展示,并且跳转到投诉界面； 无优惠券：跳转到投诉界面
     */
    public void getSignCouponMsg(String order_id) {
        // Sends order_id as the parameter, but every branch below puts the static order field into
        // the complaint intent.
        GetRequest request = OkGo.get("http://www.freight.example:9091/FreightApi/GetSignCouponMsg")
                .tag(this)
                .params("userId", UserUtil.getUserId())
                .params("order_id", order_id);
        request.execute(new StringCallback() {

            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (!TextUtils.isEmpty(s)) {
                    ResponseResult result = ResponseResult.build(s);
                    if (result.isSuccess()) {
                        // Stays empty if the data has no "couponMsg" key, which leads to immediate
                        // navigation.
                        String couponMsg = "";
                        try {
                            couponMsg = result.getJSONData().getString("couponMsg");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // With a coupon message, navigation waits until the popup is dismissed.
                        if(!TextUtils.isEmpty(couponMsg)){
                            DialongShow dialongShow = new DialongShow();
                            dialongShow.showDialong(getActivity(), couponMsg);
                            /**
                             * 监听函数:当PopupWindow被关闭,执行onDismiss()
                             */
                            dialongShow.popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    Intent intent = new Intent(getActivity(), ComplainActivity.class);
                                    intent.putExtra("orderId",order);//申诉界面
                                    startActivityForResult(intent, LINE);
                                    // Reset after starting the complaint screen, so the next
                                    // "qianshou_finish" does not repeat the lookup.
                                    order = "0";
                                }
                            });
                        }else{
                            Intent intent = new Intent(getActivity(), ComplainActivity.class);
                            intent.putExtra("orderId",order);//申诉界面
                            startActivityForResult(intent, LINE);
                            order = "0";
                        }
                    }else {
                        // A failure reported by the server skips the coupon and goes straight to
                        // the complaint screen.
                        Intent intent = new Intent(getActivity(), ComplainActivity.class);
                        intent.putExtra("orderId",order);//申诉界面
                        startActivityForResult(intent, LINE);
                        order = "0";
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // A network error also opens the complaint screen, so the user reaches it whether
                // or not the lookup succeeds.
                Intent intent = new Intent( getActivity(), ComplainActivity.class);
                intent.putExtra( "orderId",order);//申诉界面
                startActivityForResult(intent, LINE);
                order = "0";
                Log.d("devlog", "//" + response);
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returning from the complaint screen reloads page 1 whatever resultCode is.
        switch (requestCode) {
            case LINE:
                refresh = 1;
                queryTheNumber = 1;
                getTransportQuery();
                break;
        }
    }

    @OnClick({R.id.btn_clear})
    public void onClick(View view) {
        switch (view.getId()) {
            //清空搜索
            case R.id.btn_clear:
                // Emptying the text fires afterTextChanged, which hides this button and reloads
                // page 1 without a filter.
                searchEt.setText("");
                break;
            default:
                break;
        }
    }
}
