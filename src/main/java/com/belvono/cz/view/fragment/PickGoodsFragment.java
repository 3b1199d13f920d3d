/*
 * Shows a paged, searchable list of THSYModel records in a pull-to-refresh recycler and fetches
 * them through PickGoodsQueryPresenter, which reports back through the IBaseView callbacks below.
 * Refresh, search edits and taps on the empty view each set isReload and request offset 0, so the
 * next success replaces the list. Scrolling to the end clears isReload and requests from offset
 * equal to the current size, so results are appended. The style value is sent with every query,
 * and onResume swaps the list for a no-network message.
 */
package com.belvono.cz.view.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvono.common.interfaces.IBaseView;
import com.belvono.common.model.THSYModel;
import com.belvono.common.presenter.PickGoodsQueryPresenter;
import com.belvono.common.util.NetworkUtils;
import com.belvono.common.util.UserUtil;
import com.belvono.cz.R;
import com.belvono.cz.adapters.PickGoodsAdapter;
import com.belvono.cz.view.customview.DemoLoadMoreView;
import com.lhh.ptrrv.library.PullToRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class PickGoodsFragment extends BaseFragment implements IBaseView<List<THSYModel>> {

    public final static int STYLE_UN_FINISH = 0;
    public final static int STYLE_FINISHED = 1;
    /**
     * Page size for every query: a returned page shorter than this means no further pages, as
     * checked in onRequestSuccess.
     */
    private static final int LIMIT = 10;

    @BindView(R.id.ptrrv)
    PullToRefreshRecyclerView mPtrrv;

    @BindView(R.id.tv_network)
    TextView networkTv;

    @BindView(R.id.et_sysearch)
    EditText searchEt;

    @BindView(R.id.btn_clear)
    ImageButton clearBtn;

    private PickGoodsAdapter mAdapter;

    private List<THSYModel> thsyList = new ArrayList<>();
    private PickGoodsQueryPresenter presenter;
    /**
     * Set by every query path just before calling the presenter, so onRequestSuccess knows whether
     * to replace or append.
     */
    private boolean isReload = true;
    /**
     * Passed as the second argument of every query and defaults to unfinished.
     */
    private int style = STYLE_UN_FINISH;


    /**
     * Returns this for chaining, and only affects queries issued afterwards, so it should be
     * called before onCreateView issues the first query.
     */
    public PickGoodsFragment setStyle(int style) {
        this.style = style;
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pager_pick_goods, null);
        ButterKnife.bind(this, view);

        mPtrrv.setSwipeEnable(true);
        /**
         * create the load-more footer
         */
        DemoLoadMoreView loadMoreView = new DemoLoadMoreView(getContext(), mPtrrv.getRecyclerView());
        loadMoreView.setLoadmoreString(getString(R.string.demo_loadmore));
        loadMoreView.setLoadMorePadding(100);
        mPtrrv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new PickGoodsAdapter(getActivity(), thsyList);
        mPtrrv.setAdapter(mAdapter);

        /**
         * finish loading, more items may follow
         */
        mPtrrv.onFinishLoading(true, false);

        View emptyView = View.inflate(getActivity(), R.layout.empty_view, null);

        mPtrrv.setEmptyView(emptyView);
        mPtrrv.setLoadMoreFooter(loadMoreView);
        /**
         * set listener for ptr
         */
        mPtrrv.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isReload = true;
                presenter.pickGoodsQuery(UserUtil.getUserId(), style, LIMIT, 0, searchEt.getText().toString());
            }
        });

        /**
         * set listener for paging
         */
        mPtrrv.setPagingableListener(new PullToRefreshRecyclerView.PagingableListener() {
            @Override
            public void onLoadMoreItems() {
                isReload = false;
                // The offset is the count already shown: after two full pages of 10, the next
                // request starts at 20.
                int offset = thsyList.size();
                presenter.pickGoodsQuery(UserUtil.getUserId(), style, LIMIT, offset, searchEt.getText().toString());
            }
        });


        // The listeners above read this field only when they fire, but the query on the next line
        // needs the presenter to exist first.
        presenter = new PickGoodsQueryPresenter(this);
        // The first load uses an empty key, not the current search text.
        presenter.pickGoodsQuery(UserUtil.getUserId(), style, LIMIT, 0, "");

        //条码编号搜索
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String searchKey = searchEt.getText().toString();
                if (TextUtils.isEmpty(searchKey)) {
                    //设置按钮为隐藏
                    clearBtn.setVisibility(View.INVISIBLE);
                } else {
                    //设置按钮为可见
                    clearBtn.setVisibility(View.VISIBLE);
                }
                // Every edit restarts from offset 0, including the empty text set by the clear
                // button.
                isReload = true;
                presenter.pickGoodsQuery(UserUtil.getUserId(), style, LIMIT, 0, searchKey);
            }
        });

        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empties the list at once, before the response arrives.
                thsyList.clear();
                isReload = true;
                presenter.pickGoodsQuery(UserUtil.getUserId(), style, LIMIT, 0, "");
            }
        });

        return view;
    }


    @OnClick(R.id.btn_clear)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_clear:
                // Setting empty text fires afterTextChanged, which hides this button and reloads
                // the unfiltered list.
                searchEt.setText("");
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Connectivity is checked only when the fragment resumes, so a change while it stays
        // visible is not shown.
        boolean isNet = NetworkUtils.isNetworkConnected(getContext());
        if (!isNet) {
            mPtrrv.setVisibility(View.GONE);
            networkTv.setVisibility(View.VISIBLE);
        } else {
            mPtrrv.setVisibility(View.VISIBLE);
            networkTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRequestBefore() {

    }

    @Override
    public void onRequestSuccess(List<THSYModel> newList) {
        // Every success after a reload replaces the list until a further page is asked for.
        if (isReload) {
            thsyList.clear();
        }
        thsyList.addAll(newList);
        // The adapter is handed the same list object that this fragment keeps mutating.
        mAdapter.refresh(thsyList);
        mPtrrv.setOnRefreshComplete();

        // With 7 results, 7 < 10 and paging stops; with exactly 10 it stays on, and if that was
        // the last page the next request returns 0 items and stops it then.
        if (newList.size() < LIMIT) {
            mPtrrv.onFinishLoading(false, false);
        } else {
            mPtrrv.onFinishLoading(true, false);
        }
    }

    @Override
    public void onRequestFail(String error) {
        // Stops the spinner and re-enables paging but leaves the list and isReload as they were.
        mPtrrv.setOnRefreshComplete();
        mPtrrv.onFinishLoading(true, false);
    }

    @Override
    public void onRequestFinish() {

    }
}
