/*
 * Fills a pull-to-refresh list with local number strings and makes no network calls. It shows "0"
 * to "15" at creation and on refresh, and each load-more adds "0" to "5" and shows them after one
 * second. title is shared with the adapter, so changes appear once notifyDataSetChanged runs.
 */
package com.belvono.cz.view.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belvono.cz.R;
import com.belvono.cz.adapters.MynewsTwoAdapter;
import com.belvono.cz.view.customview.DemoLoadMoreView;
import com.lhh.ptrrv.library.PullToRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class MynewsTwoFragment extends BaseFragment {
    @BindView(R.id.ptrrv)
    PullToRefreshRecyclerView mPtrrv;
    MynewsTwoAdapter mAdapter;
    private List<String> title = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pager_mynews_two, null);
        ButterKnife.bind(this, view);
        // Cleared first so that recreating the view does not append to the list this fragment
        // instance already holds.
        title.clear();
        // The inclusive bound gives 16 items.
        for (int i = 0; i <= 15; i++) {
            title.add(String.valueOf(i));
        }
        mPtrrv.setSwipeEnable(true);
        DemoLoadMoreView loadMoreView = new DemoLoadMoreView(getContext(), mPtrrv.getRecyclerView());
        loadMoreView.setLoadmoreString(getString(R.string.demo_loadmore));
        loadMoreView.setLoadMorePadding(100);
        mPtrrv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new MynewsTwoAdapter(getActivity(), title);
        mPtrrv.setAdapter(mAdapter);
        mPtrrv.onFinishLoading(true, false);
        View TextView = View.inflate(getActivity(), R.layout.empty_view, null);
        mPtrrv.setEmptyView(TextView);
        mPtrrv.setLoadMoreFooter(loadMoreView);
        mPtrrv.setPagingableListener(new PullToRefreshRecyclerView.PagingableListener() {
            @Override
            public void onLoadMoreItems() {
                // Six items are added at once, but the adapter is told only after 1000 ms, through
                // a Handler on the calling thread's looper.
                for (int i = 0; i <=5; i++) {
                    title.add(String.valueOf(i));
                }

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mAdapter.notifyDataSetChanged();
                        // Load-more is never turned off, so paging goes on without end.
                        mPtrrv.onFinishLoading(true, false);
                    }
                }, 1000);
            }
        });
        mPtrrv.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh resets the list to the same 16 items and finishes at once.
                title.clear();
                for (int i = 0; i <= 15; i++) {
                    title.add(String.valueOf(i));
                }
                mPtrrv.setOnRefreshComplete();
                mAdapter.notifyDataSetChanged();
                mPtrrv.onFinishLoading(true, false);
            }
        });
        return view;
    }
}
