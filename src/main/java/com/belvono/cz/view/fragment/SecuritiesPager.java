/*
 * Shows a paged, pull-to-refresh list of SecuritiesInfo records fetched for the logged-in user.
 * onCreateView sets up the list widget and adapter and three triggers: empty-view tap, swipe
 * refresh and scroll-to-end paging. Each trigger sets page and refresh, then calls getCouponQuery.
 * The request callback reads those two fields to decide whether to replace or append to datatotal,
 * which the adapter shares, and which completion calls to make on the widget.
 */
package com.belvono.cz.view.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belvono.common.http.ResponseResult;
import com.belvono.common.model.SecuritiesInfo;
import com.belvono.common.util.GsonUtil;
import com.belvono.common.util.ToastUtils;
import com.belvono.common.util.UserUtil;
import com.belvono.cz.R;
import com.belvono.cz.adapters.SecuritiesAdapter;
import com.belvono.cz.view.customview.DemoLoadMoreView;
import com.lhh.ptrrv.library.PullToRefreshRecyclerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class SecuritiesPager extends BaseFragment {

    @BindView(R.id.ptrrv)
    PullToRefreshRecyclerView mPtrrv;

    SecuritiesAdapter mAdapter;
    /**
     * Holds every page loaded since the last reload. The same list object is handed to the adapter
     * and passed to it again on each refresh.
     */
    List<SecuritiesInfo> datatotal = new ArrayList<>();
    private String type;
    /**
     * The 1-based page number sent with the next request. Load-more increments it before sending,
     * and a failed load-more steps it back.
     */
    private int page = 1;
    /**
     * The mode of the request in flight: 1 replaces the list with page 1, 2 appends the next page.
     * Both callbacks branch on it.
     */
    private int refresh = 1;

    /**
     * Returns this so it can be chained when the pager is built. The stored type only reaches the
     * adapter, so it has to be set before onCreateView builds it.
     */
    public SecuritiesPager setStyle(String type) {
        this.type = type;
        return this;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pager_securities,null);
        ButterKnife.bind(this,view);
        mPtrrv.setSwipeEnable(true);

        DemoLoadMoreView loadMoreView = new DemoLoadMoreView(getContext(), mPtrrv.getRecyclerView());
        loadMoreView.setLoadmoreString(getString(R.string.demo_loadmore));
        loadMoreView.setLoadMorePadding(100);
        mPtrrv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mPtrrv.onFinishLoading(true, false);

        // The empty view also works as a retry target. Tapping it reloads page 1 when a user is
        // logged in; otherwise it only shows a login prompt toast.
        final View TextView = View.inflate(getActivity(),R.layout.empty_view,null);
        mPtrrv.setEmptyView(TextView);

        mPtrrv.setLoadMoreFooter(loadMoreView);


        mAdapter = new SecuritiesAdapter(getActivity(), datatotal, "1", type);
        mPtrrv.setAdapter(mAdapter);

        // The first load runs as a page-1 replace because refresh and page both start at 1.
        getCouponQuery();


        TextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UserUtil.isLogin()) {
                    refresh = 1;
                    page = 1;
                    getCouponQuery();
                }else {
                    ToastUtils.showToast(getActivity(),"您还没登录，请先去登录再来");
                }
            }
        });

        mPtrrv.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                refresh = 1;
                page = 1;
                getCouponQuery();
            }
        });
        mPtrrv.setPagingableListener(new PullToRefreshRecyclerView.PagingableListener() {

            @Override
            public void onLoadMoreItems() {
                // Example: with pages 1 and 2 shown, page becomes 3 and the returned rows are
                // appended.
                refresh = 2;
                page = page + 1;
                getCouponQuery();
            }
        });
        return view;
    }

    /**
     * 获取优惠券
     */
    public void getCouponQuery() {
        OkGo.get("http://api.example:9091/J56Api/GetCouponQuery")
                .tag(this)
                .params("userId", UserUtil.getUserId())
                .params("page", page)
                .params("style", "0")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (!TextUtils.isEmpty(s)) {
                            // The list is cleared before the success check, so a failed page-1
                            // reload also ends with an empty list on screen. An empty body skips
                            // everything, including the completion calls.
                            if (refresh==1) {
                                datatotal.clear();
                            }
                            ResponseResult httpResult = ResponseResult.build(s);
                            if (httpResult.isSuccess()){
                                List<SecuritiesInfo>  infoList =  GsonUtil.stringToArray(httpResult.getStringData(),SecuritiesInfo[].class);
                                // A non-empty page is appended and paging stays on. An empty
                                // page-1 result just shows the cleared list. An empty load-more
                                // page passes false as the first onFinishLoading argument and
                                // reports that there is no more data.
                                if (infoList.size()!=0){
                                    datatotal.addAll(infoList);
                                    mAdapter.refresh(datatotal);
                                    if (refresh==1){
                                        mPtrrv.setOnRefreshComplete();
                                        mPtrrv.onFinishLoading(true,true);
                                    }else if (refresh == 2){
                                        mPtrrv.setOnLoadMoreComplete();
                                        mPtrrv.onFinishLoading(true, true);
                                    }

                                }else {
                                    if (refresh==1){
                                        mAdapter.refresh(datatotal);
                                        mPtrrv.setOnRefreshComplete();
                                        mPtrrv.onFinishLoading(true,true);
                                    }else if (refresh == 2){
                                        mPtrrv.setOnLoadMoreComplete();
                                        mPtrrv.onFinishLoading(false, false);
                                        ToastUtils.showToast(getActivity(),"没有更多的数据");
                                    }
                                }
                            }else {
                                // On a server-reported failure, the message is shown, the current
                                // rows are redrawn and whichever indicator is active is ended.
                                ToastUtils.showToast(getActivity(), httpResult.getMessage());
                                mAdapter.refresh(datatotal);
                                if (refresh == 1) {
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
                        ToastUtils.showToast(getActivity(), "网络错误：" + response);

                        // A failed load-more undoes the increment so the next scroll retries the
                        // same page: page 3 failing sets it back to 2, and the next attempt asks
                        // for 3 again. A failed reload clears the list and resets to page 1.
                        if (refresh == 2) {
                            page = page - 1;
                        } else {
                            datatotal.clear();
                            page = 1;
                        }
                        mAdapter.refresh(datatotal);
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


}
