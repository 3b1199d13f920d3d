/*
 * Lists transport orders for one stowage, lets the user add orders from another screen, then
 * prices the selected orders and opens the save screen. The StowageInfo passed in the intent is
 * shared by every step: it is sent with each list request, it receives the chosen order ids and
 * price totals, and it is handed on to StowageOrderActivity and StowageSaveActivity. nodeInfoList
 * is the single list behind the adapter. Before each getTransportationOrderList call, the caller
 * sets refresh (1 replaces the list, 2 appends) and queryTheNumber (the page). An RxBus "stowage"
 * event with the value "stowageview" closes the screen, and onDestroy releases that subscription.
 */
package com.belvono.cz.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvono.common.http.ResponseResult;
import com.belvono.common.model.StowageInfo;
import com.belvono.common.model.StowagePrice;
import com.belvono.common.model.TransportNew;
import com.belvono.common.util.GsonUtil;
import com.belvono.common.util.RxBus;
import com.belvono.common.util.ToastUtils;
import com.belvono.common.util.UserUtil;
import com.belvono.cz.R;
import com.belvono.cz.adapters.StowageSelectAdapter;
import com.belvono.cz.view.customview.DemoLoadMoreView;
import com.lhh.ptrrv.library.PullToRefreshRecyclerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

public class StowageSelectActivity extends BaseActivity {

    @BindView(R.id.ptrrv)
    PullToRefreshRecyclerView mPtrrv;
    @BindView(R.id.tv_title)
    TextView titleView;
    @BindView(R.id.tv_topbar_right)
    TextView topbarRightTv;
    /**
     * True only after a pull-to-refresh, so the "no data" toast for an empty first page is shown
     * then and not on the silent first load.
     */
    private boolean isToast;
    /**
     * Mode read by the list callbacks: 1 clears the list and completes a refresh, 2 appends and
     * completes a load-more.
     */
    private int refresh;
    /**
     * One-based page number sent as "page". It is reset to 1 for a reload, incremented before
     * load-more and stepped back when a load fails.
     */
    private int queryTheNumber;
    /**
     * Backs the adapter. Server pages and orders returned from StowageOrderActivity are merged
     * into it, and the next button reads each row's out_state from it.
     */
    private List<TransportNew> nodeInfoList = new ArrayList<>();
    private Observable<String> notifyObservable;
    private Subscription notifySubscription;
    StowageInfo stowageInfo;
    /**
     * Passed unchanged to every adapter refresh.
     */
    String trg = "1";

    StowageSelectAdapter mAdapter;

    /**
     * Request code for StowageOrderActivity; onActivityResult only handles results carrying this
     * code.
     */
    public static final int SETREGION_SERVICE = 100;

    public StowageSelectActivity() {
        queryTheNumber = 1;
        refresh = 1;
        isToast = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stowageslect);
        ButterKnife.bind(this);
        titleView.setText("配载明细");
        topbarRightTv.setText("增加");
        topbarRightTv.setVisibility(View.VISIBLE);

        // The intent must carry "StowageInfo". If it is absent, getType below is called on null
        // and throws.
        stowageInfo = (StowageInfo) getIntent().getSerializableExtra("StowageInfo");
        // Only type "2" loads existing orders at start; other types begin empty and get rows only
        // from the add screen.
        if (stowageInfo.getType().equals("2")) {
            getTransportationOrderList();
        }

        // The swipe gesture is disabled, so rows arrive through the first load, the empty-view
        // tap, load-more paging and the add screen.
        mPtrrv.setSwipeEnable(false);
        DemoLoadMoreView loadMoreView = new DemoLoadMoreView(this, mPtrrv.getRecyclerView());
        loadMoreView.setLoadmoreString(getString(R.string.demo_loadmore));
        loadMoreView.setLoadMorePadding(100);
        mPtrrv.setLayoutManager(new LinearLayoutManager(StowageSelectActivity.this));
        mAdapter = new StowageSelectAdapter(this, nodeInfoList);
        View emptyView = View.inflate(this, R.layout.empty_view, null);
        mPtrrv.setEmptyView(emptyView);
        mPtrrv.setLoadMoreFooter(loadMoreView);
        mPtrrv.setAdapter(mAdapter);
        mPtrrv.onFinishLoading(false, false);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A tap on the empty view reloads page 1, replacing the list, only for a logged-in
                // user and a type "2" stowage.
                if (UserUtil.isLogin()) {
                    refresh = 1;
                    queryTheNumber = 1;
                    if (stowageInfo.getType().equals("2")) {
                        getTransportationOrderList();
                    }
                } else {
                    ToastUtils.showToast(StowageSelectActivity.this, "您还没登录，请先去登录再来");
                }
            }
        });
        mPtrrv.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A user-started refresh always reloads page 1 and enables the empty-result toast;
                // unlike the first load, it does not check the stowage type.
                isToast = true;
                refresh = 1;
                queryTheNumber = 1;
                getTransportationOrderList();
            }
        });
        mPtrrv.setPagingableListener(new PullToRefreshRecyclerView.PagingableListener() {
            @Override
            public void onLoadMoreItems() {
                // Appends the next page. If the request fails, onError steps the page back, so a
                // failed page 3 returns the counter to 2 and the next attempt asks for 3 again.
                refresh = 2;
                queryTheNumber = queryTheNumber + 1;
                getTransportationOrderList();
            }
        });

        // Another screen that posts "stowageview" on the "stowage" tag closes this one, for
        // example once the stowage is saved downstream.
        notifyObservable = RxBus.get().register("stowage", String.class);
        notifySubscription = notifyObservable.subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                if (s.equals("stowageview")) {
                    finish();
                }
            }
        });

    }


    @Override
    protected void onDestroy() {
        if (notifySubscription != null && !notifySubscription.isUnsubscribed()) {
            notifySubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @OnClick({R.id.btn_back, R.id.tv_topbar_right, R.id.btn_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:        // 返回
                finish();
                break;
            case R.id.tv_topbar_right:     // 增加
                // Opens the order picker with the current StowageInfo; the picked orders come back
                // through onActivityResult.
                Intent intent = new Intent(this, StowageOrderActivity.class);
                Bundle b = new Bundle();
                b.putSerializable("StowageInfo", stowageInfo);
                intent.putExtras(b);
                startActivityForResult(intent, SETREGION_SERVICE);
                break;
            case R.id.btn_next:        // 下一步

                // Joins the ids of rows with out_state "1" as comma-terminated text; rows with ids
                // 5 and 9 give "5,9,".
                String orderId = "";
                for (int i = 0; i < nodeInfoList.size(); i++) {
                    if (nodeInfoList.get(i).getOut_state().equals("1")) {
                        String id = nodeInfoList.get(i).getOrder_id() + ",";
                        orderId = orderId + id;
                    }
                }

                String teoderId = "";
                // Builds the same kind of text for the subset whose is_direct is also "1"; this
                // text may stay empty while orderId is not.
                for (int i = 0; i < nodeInfoList.size(); i++) {
                    if (nodeInfoList.get(i).getOut_state().equals("1") && nodeInfoList.get(i).getIs_direct().equals("1")) {
                        String ido = nodeInfoList.get(i).getOrder_id() + ",";
                        teoderId = teoderId + ido;
                    }
                }

                // With no row selected, only a toast is shown and no price request is made.
                if (TextUtils.isEmpty(orderId)) {
                    ToastUtils.showToast(this, "您还没选择单");
                    return;
                } else {
                    transportationPrice(orderId, teoderId);

                }
                break;
        }
    }


    /**
     * Requests one page of orders for this stowage's transport line and out id. The callback uses
     * refresh to decide whether to clear or append, redraws the adapter, and ends the list's
     * refresh or load-more state.
     */
    public void getTransportationOrderList() {
        OkGo.get("http://www.logistics.example:9091/J56Api/TransportationOrderList02")
                .tag(this)
                .params("userId", UserUtil.getUserId())
                .params("page", queryTheNumber)
                .params("transport_line_id", stowageInfo.getTransport_line_id())
                .params("out_id", stowageInfo.getOut_id())
                .params("style", "0")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // An empty response body is ignored entirely: the list, the adapter and
                        // the loading state are left as they were.
                        if (!TextUtils.isEmpty(s)) {
                            // Because the list is cleared before isSuccess is checked, a page-1
                            // reply carrying a server error also leaves the list empty.
                            if (refresh == 1) {
                                nodeInfoList.clear();
                            }
                            ResponseResult httpResult = ResponseResult.build(s);
                            if (httpResult.isSuccess()) {
                                List<TransportNew> transportNew = GsonUtil.stringToArray(httpResult.getStringData(), TransportNew[].class);

                                // A non-empty page is appended after any rows kept from earlier
                                // pages.
                                if (transportNew.size() != 0) {
                                    nodeInfoList.addAll(transportNew);
                                    mAdapter.refresh(nodeInfoList, stowageInfo, trg);
                                    if (refresh == 1) {
                                        mPtrrv.setOnRefreshComplete();
                                        mPtrrv.onFinishLoading(false, false);
                                    } else if (refresh == 2) {
                                        mPtrrv.setOnLoadMoreComplete();
                                        mPtrrv.onFinishLoading(false, false);
                                    }
                                } else {
                                    if (refresh == 1) {
                                        // An empty first page still redraws the adapter with the
                                        // cleared list, so the empty view shows.
                                        mAdapter.refresh(nodeInfoList, stowageInfo, trg);
                                        mPtrrv.setOnRefreshComplete();
                                        mPtrrv.onFinishLoading(false, false);
                                        if(isToast){
                                            ToastUtils.showToast(StowageSelectActivity.this, "没有数据");
                                        }
                                    } else if (refresh == 2) {
                                        mPtrrv.setOnLoadMoreComplete();
                                        // An empty load-more page means the end of the data. The
                                        // rows already shown stay and only the load-more state is
                                        // completed.
                                        ToastUtils.showToast(StowageSelectActivity.this, "没有更多的数据");
                                    }
                                }
                            } else {
                                // On a server failure, its message is shown and the list is
                                // redrawn as it stands, which is already cleared in replace mode.
                                ToastUtils.showToast(StowageSelectActivity.this, httpResult.getMessage());
                                mAdapter.refresh(nodeInfoList, stowageInfo, trg);
                                if (refresh == 1) {
                                    mPtrrv.setOnRefreshComplete();
                                    mPtrrv.onFinishLoading(false, false);
                                } else if (refresh == 2) {
                                    mPtrrv.setOnLoadMoreComplete();
                                    mPtrrv.onFinishLoading(false, false);
                                }

                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        ToastUtils.showToast(StowageSelectActivity.this, "网络出错");
                        // A network error in replace mode drops all rows and resets paging; during
                        // load-more the rows stay and the page number steps back.
                        if (refresh == 1) {
                            nodeInfoList.clear();
                            queryTheNumber = 1;
                        } else {
                            queryTheNumber = queryTheNumber - 1;
                        }
                        mAdapter.refresh(nodeInfoList, stowageInfo, trg);
                        if (refresh == 1) {
                            mPtrrv.setOnRefreshComplete();
                            mPtrrv.onFinishLoading(false, false);
                        } else if (refresh == 2) {
                            mPtrrv.setOnLoadMoreComplete();
                            mPtrrv.onFinishLoading(false, false);
                        }
                    }
                });
    }


    // 获取配载价格后进入保存页
    public void transportationPrice(String orderid, String istodoid) {

        // Drops the trailing comma and wraps the ids in brackets, so "5,9," becomes "[5,9]". This
        // needs a non-empty string, which the caller ensures before calling.
        orderid = "[" + orderid.substring(0, orderid.length() - 1) + "]";
        String isorserid = "";
        // When no selected order is direct, an empty string is stored rather than "[]".
        if (TextUtils.isEmpty(istodoid)) {
            isorserid = "";
        } else {
            isorserid = "[" + istodoid.substring(0, istodoid.length() - 1) + "]";
        }
        // Both id lists are stored on stowageInfo so they travel to the save screen; only
        // order_ids is sent to the price request.
        stowageInfo.setOrder_ids(orderid);
        stowageInfo.setOrder_ids_isdirect(isorserid);
        OkGo.get("http://www.logistics.example:9091/J56Api/TransportationPrice")
                .tag(this)
                .params("userId", UserUtil.getUserId())
                .params("transport_line_id", stowageInfo.getTransport_line_id())
                .params("out_id", stowageInfo.getOut_id())
                .params("order_ids", stowageInfo.getOrder_ids())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (!TextUtils.isEmpty(s)) {
                            ResponseResult result = ResponseResult.build(s);
                            if (result.isSuccess()) {
                                StowagePrice stowagePrice = GsonUtil.parseJsonWithGson(result.getStringData(), StowagePrice.class);

                                // Copies the server's totals and reference price onto the shared
                                // stowageInfo, overwriting any values left from an earlier
                                // pricing.
                                stowageInfo.setMain_line_sj_amt(stowagePrice.getMain_line_sj_amt());
                                stowageInfo.setSumCube(stowagePrice.getSumCube());
                                stowageInfo.setSumWgt(stowagePrice.getSumWgt());
                                stowageInfo.setReferencePrice(stowagePrice.getReferencePrice());
                                stowageInfo.setSum_transit_amt(stowagePrice.getSum_transit_amt());
                                stowageInfo.setSum_transit_amt_ck(stowagePrice.getSum_transit_amt_ck());
                                stowageInfo.setIs_center(stowagePrice.is_center());

                                // This screen stays open beneath the save screen until the RxBus
                                // event closes it.
                                Intent intent = new Intent(StowageSelectActivity.this, StowageSaveActivity.class);

                                Bundle b = new Bundle();
                                b.putSerializable("StowageInfo", stowageInfo);
                                intent.putExtras(b);
                                startActivity(intent);
                            } else {
                                ToastUtils.showToast(StowageSelectActivity.this, result.getMessage());
                            }

                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        ToastUtils.showToast(StowageSelectActivity.this, "网络出错");
                    }
                });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case SETREGION_SERVICE:
                // resultCode is not checked: any returned Intent is merged, and without data
                // nothing changes.
                if (data != null) {
                    List<TransportNew> listData = new ArrayList<>();
                    List<TransportNew> dataList = new ArrayList<>();
                    // listData is a snapshot of the current rows. dataList starts as every
                    // returned order and loses each one whose orderNo is already listed; with rows
                    // A,B and returned B,C, only C is appended.
                    listData.addAll(nodeInfoList);
                    List<TransportNew> listdetail = (List<TransportNew>) data.getSerializableExtra("listdetail");
                    dataList.addAll(listdetail);

                    // 去掉已在列表中的单号，只追加新单
                    if (nodeInfoList.size() != 0) {
                        for (int i = 0; i < listdetail.size(); i++) {
                            for (int j = 0; j < listData.size(); j++) {
                                if (listData.get(j).getOrderNo().equals(listdetail.get(i).getOrderNo())) {
                                    // remove(Object) takes out the returned object itself by
                                    // equals, so a returned order that matches several existing
                                    // rows is simply removed again with no further effect.
                                    dataList.remove(listdetail.get(i));
                                }
                            }
                        }
                        nodeInfoList.addAll(dataList);
                    } else {
                        nodeInfoList.addAll(listdetail);
                    }
                    // Unlike the server-load path, this redraw passes null as the stowage argument
                    // to the adapter.
                    mAdapter.refresh(nodeInfoList, null, trg);
                }
                break;

        }
    }
}
