/*
 * Shows the receipt images for one order in a list. onCreate reads orderNo from the launching
 * intent, sets up the list over imgList and makes one presenter request. On success the images are
 * appended to imgList, which the adapter was built with, and the list is refreshed. On failure a
 * toast is shown and the list is refreshed anyway. onResume updates the network status view every
 * time the screen returns.
 */
package com.belvono.cz.view.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belvono.common.interfaces.IBaseView;
import com.belvono.common.model.RtnFromimg;
import com.belvono.common.presenter.GetRtnfromimgPresenter;
import com.belvono.common.util.IsNetworkViewUtils;
import com.belvono.common.util.ToastUtils;
import com.belvono.cz.R;
import com.belvono.cz.adapters.OrderPicAdapter;
import com.lhh.ptrrv.library.PullToRefreshRecyclerView;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询送货回单
 */
public class CheckOrderPicActivity extends BaseActivity {
    @BindView(R.id.ptrrv)
    PullToRefreshRecyclerView mPtrrv;
    private OrderPicAdapter mAdapter;
    @BindView(R.id.tv_network)
    TextView networkTv;
    /**
     * Shared by the adapter and the presenter callbacks. It only grows, because the single request
     * per onCreate appends to it.
     */
    ArrayList<RtnFromimg> imgList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_orderpic);
        ButterKnife.bind(this);
        // The value is passed to the presenter as is, so a missing extra reaches the request as
        // null.
        String orderNo = getIntent().getStringExtra("orderNo");
        // Pull-to-refresh is turned off, so the one request in onCreate is the only load.
        mPtrrv.setSwipeEnable(false);
        mPtrrv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new OrderPicAdapter(this, imgList);
        mPtrrv.setAdapter(mAdapter);
        // Loading state and load-more are switched off up front, and the footer is removed, so
        // paging never starts.
        mPtrrv.onFinishLoading(false, false);
        mPtrrv.setEmptyView(View.inflate(this, R.layout.empty_view, null));
        mPtrrv.setLoadMoreFooter(null);
        GetRtnfromimgPresenter presenter = new GetRtnfromimgPresenter(new IBaseView<List<RtnFromimg>>() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onRequestSuccess(List<RtnFromimg> rtnFromimgs) {
                // The new images are appended rather than replacing the list, then the adapter is
                // handed the same list to redraw.
                imgList.addAll(rtnFromimgs);
                mAdapter.refresh(imgList);
                mPtrrv.setOnRefreshComplete();
            }

            @Override
            public void onRequestFail(String error) {
                ToastUtils.showToast(OkGo.getContext(), error);
                // The adapter is refreshed even on failure, so the list shows whatever imgList
                // already holds and the refresh state is closed.
                mAdapter.refresh(imgList);
                mPtrrv.setOnRefreshComplete();
            }

            @Override
            public void onRequestFinish() {

            }
        });
        presenter.getRtnfromimg(orderNo);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, not only on first creation, so the indicator follows
        // connectivity changes made while the screen was hidden.
        IsNetworkViewUtils.isNetwork(OkGo.getContext(), mPtrrv, networkTv);
    }
}
