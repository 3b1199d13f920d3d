/*
 * Lists the transport orders for one route, page by page, lets the user switch route through
 * RouteActiviy, and hands the orders whose out state is "1" back to the caller. Every load goes
 * through getTransportationOrderList, whose callback edits nodeInfoList in place; the adapter was
 * given that same list. Callers first set two fields: queryTheNumber, the page to fetch, and
 * refresh, which says whether the reply replaces the list (1) or is appended to it (2). The
 * callback then stops the refresh or load-more indicator that matches refresh.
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
import com.belvono.common.model.TransportLine;
import com.belvono.common.model.TransportNew;
import com.belvono.common.util.GsonUtil;
import com.belvono.common.util.ToastUtils;
import com.belvono.common.util.UserUtil;
import com.belvono.cz.R;
import com.belvono.cz.adapters.StowageSelectAdapter;
import com.belvono.cz.view.customview.DemoLoadMoreView;
import com.lhh.ptrrv.library.PullToRefreshRecyclerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class StowageOrderActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView titleView;
    StowageSelectAdapter mAdapter;
    @BindView(R.id.ptrrv)
    PullToRefreshRecyclerView mPtrrv;
    @BindView(R.id.tv_lx)
    TextView lxTv;
    /**
     * The same list object is given to the adapter and passed to it again on each redraw, so
     * changes here show up only after mAdapter.refresh.
     */
    private List<TransportNew> nodeInfoList = new ArrayList<>();
    /**
     * Page number sent to the server, starting at 1; load more raises it before the request and a
     * failed load more lowers it again.
     */
    private int queryTheNumber = 1;
    /**
     * 1 means a first-page load that replaces the rows, 2 means load more that appends; the
     * callback stops no indicator for any other value.
     */
    private int refresh = 1;
    /**
     * Stays false for the automatic first load, so an empty route gives no toast then; only the
     * refresh listener sets it to true, and nothing resets it.
     */
    private boolean isToast = false;
    /**
     * Route id sent with each request; onCreate replaces it with the route from the StowageInfo
     * extra, and a route picked in RouteActiviy replaces it again.
     */
    String transport_line_id = "0";
    /**
     * Request code for the route picker; onActivityResult reacts only to this code.
     */
    public static final int SETREGION_SERVICE_ROUTE = 103;
    /**
     * Passed unchanged to every adapter refresh; this class never assigns it anything other than
     * "0".
     */
    String trg = "0";
    TransportLine line;
    StowageInfo stowageInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stowageorder);
        ButterKnife.bind(this);
        titleView.setText("选择订单明细");
        // The StowageInfo extra must be present, because its route id and name are read right
        // away.
        stowageInfo = (StowageInfo) getIntent().getSerializableExtra("StowageInfo");
        transport_line_id = stowageInfo.getTransport_line_id();
        lxTv.setText(stowageInfo.getTransport_line_name());
        // The first page is requested here, before the list setup below; the callback uses
        // mAdapter, which is assigned further down in this method.
        getTransportationOrderList();
        mPtrrv.setSwipeEnable(false);
        DemoLoadMoreView loadMoreView = new DemoLoadMoreView(this, mPtrrv.getRecyclerView());
        loadMoreView.setLoadmoreString(getString(R.string.demo_loadmore));
        loadMoreView.setLoadMorePadding(100);
        mPtrrv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new StowageSelectAdapter(this, nodeInfoList);
        View emptyView = View.inflate(this, R.layout.empty_view, null);
        mPtrrv.setEmptyView(emptyView);
        mPtrrv.setLoadMoreFooter(loadMoreView);
        mPtrrv.setAdapter(mAdapter);
        mPtrrv.onFinishLoading(false, false);
        // Tapping the empty view reloads page 1, but only for a logged-in user; otherwise it shows
        // a login toast and loads nothing.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UserUtil.isLogin()) {
                    refresh = 1;
                    queryTheNumber = 1;
                    getTransportationOrderList();
                    return;
                }
                ToastUtils.showToast(StowageOrderActivity.this, "您还没登录，请先去登录再来");
            }
        });
        mPtrrv.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isToast = true;
                refresh = 1;
                queryTheNumber = 1;
                getTransportationOrderList();
            }
        });
        // Switching to append mode and moving to the next page must both happen before the
        // request, because the callback reads these fields.
        mPtrrv.setPagingableListener(new PullToRefreshRecyclerView.PagingableListener() {
            @Override
            public void onLoadMoreItems() {
                refresh = 2;
                queryTheNumber = queryTheNumber + 1;
                getTransportationOrderList();
            }
        });
    }

    @OnClick({R.id.btn_back, R.id.btn_next, R.id.tv_lx})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_lx:
                Intent intent = new Intent(this, RouteActiviy.class);
                startActivityForResult(intent, SETREGION_SERVICE_ROUTE);
                break;
            case R.id.btn_back:
                finish();
                break;
            // Only rows whose getOut_state() is "1" are returned; for example, with three rows in
            // states "1", "0" and "1", the caller gets the first and third under "listdetail" with
            // result code 100.
            case R.id.btn_next:
                List<TransportNew> transportNews = new ArrayList<TransportNew>();
                for (TransportNew e : nodeInfoList) {
                    if (e.getOut_state().equals("1")) {
                        transportNews.add(e);
                    }
                }
                Intent inte = new Intent();
                Bundle bundle = new Bundle();
                // The cast works because ArrayList is Serializable.
                bundle.putSerializable("listdetail", (Serializable) transportNews);
                inte.putExtras(bundle);
                setResult(100, inte);
                finish();
                break;
        }
    }


    /**
     * Sends a GET with the user id, the current page, the route id, and fixed out_id "0" and style
     * "1". An empty response body is ignored completely, so no indicator is stopped for it.
     */
    public void getTransportationOrderList() {
        OkGo.get("http://www.freight.example:9091/FreightApi/TransportationOrderList02")
                .tag(this)
                .params("userId", UserUtil.getUserId())
                .params("page", queryTheNumber)
                .params("transport_line_id", transport_line_id)
                .params("out_id", "0")
                .params("style", "1")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (!TextUtils.isEmpty(s)) {
                            // The list is cleared before the success check, so a first-page reply
                            // that the server marks as failed still empties the rows; the failure
                            // branch then redraws that empty list.
                            if (refresh == 1) {
                                nodeInfoList.clear();
                            }
                            ResponseResult result = ResponseResult.build(s);
                            if (result.isSuccess()) {
                                List<TransportNew> transportNew = GsonUtil.stringToArray(result.getStringData(), TransportNew[].class);
                                if (transportNew.size() != 0) {
                                    nodeInfoList.addAll(transportNew);
                                    mAdapter.refresh(nodeInfoList, null, trg);
                                    if (refresh == 1) {
                                        mPtrrv.setOnRefreshComplete();
                                        mPtrrv.onFinishLoading(false, false);
                                    } else if (refresh == 2) {
                                        mPtrrv.setOnLoadMoreComplete();
                                        mPtrrv.onFinishLoading(false, false);
                                    }
                                } else if (refresh == 1) {
                                    mAdapter.refresh(nodeInfoList, null, trg);
                                    mPtrrv.setOnRefreshComplete();
                                    mPtrrv.onFinishLoading(false, false);
                                    if (isToast)
                                        ToastUtils.showToast(StowageOrderActivity.this, "没有数据");
                                } else if (refresh == 2) {
                                    mPtrrv.setOnLoadMoreComplete();
                                    ToastUtils.showToast(StowageOrderActivity.this, "没有更多的数据");
                                }
                            } else {
                                ToastUtils.showToast(StowageOrderActivity.this, result.getMessage());
                                mAdapter.refresh(nodeInfoList, null, trg);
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
                        ToastUtils.showToast(StowageOrderActivity.this, "网络出错");
                        if (refresh == 1) {
                            nodeInfoList.clear();
                            mAdapter.refresh(nodeInfoList, null, trg);
                            queryTheNumber = 1;
                        } else {
                            queryTheNumber = queryTheNumber - 1;
                        }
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case SETREGION_SERVICE_ROUTE:
                // With no data, for example when the picker is closed without a choice, the
                // current route and rows stay as they were.
                if (null != data) {
                    line = (TransportLine) data.getSerializableExtra("TransportLine");
                    lxTv.setText(line.getTransport_line_name());
                    transport_line_id = line.getTransport_line_id();
                    // a new route starts again from the first page
                    refresh = 1;
                    queryTheNumber = 1;
                    getTransportationOrderList();
                }
                break;
        }
    }
}
