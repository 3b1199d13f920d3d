/*
 * Lists the waybills that can be negotiated, paged from GetConferablePresenter ten at a time and
 * filtered by the text in the search box. Pull-to-refresh, typing in the search box, tapping the
 * empty view and a result from the add screen all ask for the first page, while scrolling to the
 * end asks for the next one; the activity itself receives the replies as the presenter's
 * IBaseView. The isReload flag tells onRequestSuccess whether to replace or extend the shared
 * conferableList that the adapter shows.
 */
package com.belvono.cz.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvono.common.interfaces.IBaseView;
import com.belvono.common.model.Conferable;
import com.belvono.common.presenter.GetConferablePresenter;
import com.belvono.common.util.NetworkUtils;
import com.belvono.common.util.UserUtil;
import com.belvono.common.view.bars.NavigationBar;
import com.belvono.cz.R;
import com.belvono.cz.adapters.ConferableAdapter;
import com.belvono.cz.view.customview.DemoLoadMoreView;
import com.lhh.ptrrv.library.PullToRefreshRecyclerView;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

/**
 * 可协商运单列表
 */
public class ConferableQueryActivity extends BaseActivity implements IBaseView<List<Conferable>> {

    /**
     * Request code for the add screen. Any result carrying this code (the add screen sets none)
     * triggers a reload.
     */
    public final static int REQUESTCODE_CONFER_ADD = 1;

    /**
     * Page size sent with every request; a reply shorter than this is taken as the last page.
     */
    private static final int LIMIT = 10;
    @BindView(R.id.ptrrv)
    PullToRefreshRecyclerView mPtrrv;
    @BindView(R.id.navi)
    NavigationBar navigationBar;
    @BindView(R.id.tv_title)
    TextView titleTv;
    @BindView(R.id.et_yssearch)
    EditText searchEt;
    @BindView(R.id.btn_clear)
    ImageButton clearBtn;
    @BindView(R.id.tv_network)
    TextView networkTv;

    private ConferableAdapter mAdapter;
    private List<Conferable> conferableList = new ArrayList<>();
    /**
     * When true, successful replies replace the list instead of being appended. It is reset when
     * a next page is requested.
     */
    private boolean isReload = true;

    private GetConferablePresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conferable_query);
        ButterKnife.bind(this);

        navigationBar.setTitle("新增物流协商");

        mPtrrv.setSwipeEnable(true);

        DemoLoadMoreView loadMoreView = new DemoLoadMoreView(OkGo.getContext(), mPtrrv.getRecyclerView());
        loadMoreView.setLoadmoreString(getString(R.string.demo_loadmore));
        loadMoreView.setLoadMorePadding(100);

        mPtrrv.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is handed the same list object that onRequestSuccess later fills, and
        // refresh is called on it after each change.
        mAdapter = new ConferableAdapter(this, conferableList, android.R.attr.type);
        mPtrrv.setAdapter(mAdapter);
        // Marks more items as available before any reply arrives, matching the state later set
        // when a full page comes back.
        mPtrrv.onFinishLoading(true, false);

        View TextView = View.inflate(ConferableQueryActivity.this, R.layout.empty_view, null);
        mPtrrv.setEmptyView(TextView);
        mPtrrv.setLoadMoreFooter(loadMoreView);
        mPtrrv.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                isReload = true;
                // Refresh restarts at offset 0 with the current search text, so a filtered list
                // stays filtered.
                presenter.getConferables(UserUtil.getUserId(), LIMIT, 0, searchEt.getText().toString());
            }
        });
        mPtrrv.setPagingableListener(new PullToRefreshRecyclerView.PagingableListener() {
            @Override
            public void onLoadMoreItems() {
                isReload = false;
                // The offset is the count already loaded: after two full pages it is 20, so the
                // next request asks for items 20 to 29.
                int offset = conferableList.size();
                presenter.getConferables(UserUtil.getUserId(), LIMIT, offset, searchEt.getText().toString());
            }
        });


        presenter = new GetConferablePresenter(this);
        // The initial load asks for the first page with an empty search key.
        presenter.getConferables(UserUtil.getUserId(), LIMIT, 0, "");

        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String searchKey = searchEt.getText().toString();

                if (TextUtils.isEmpty(searchKey)) {
                    clearBtn.setVisibility(View.INVISIBLE);
                } else {
                    clearBtn.setVisibility(View.VISIBLE);
                }

                // Each edit, including emptying the box through the clear button, reloads from
                // offset 0 with the new text; the clear button is visible only while there is
                // text.
                isReload = true;
                presenter.getConferables(UserUtil.getUserId(), LIMIT, 0, searchKey);
            }
        });

        TextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.getConferables(UserUtil.getUserId(), LIMIT, 0, "");
            }
        });
    }

    @OnClick({R.id.btn_clear})
    public void onClick(View v) {
        // Only the clear button is routed here; emptying the box fires the text watcher, which
        // hides the button and reloads.
        switch (v.getId()) {
            case R.id.btn_clear:
                searchEt.setText("");
                break;

            default:
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Connectivity is checked on every resume, so returning after the network changes swaps
        // between the list and the no-network message; no request is sent here.
        boolean isNet = NetworkUtils.isNetworkConnected(OkGo.getContext());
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
    public void onRequestSuccess(List<Conferable> conferables) {
        // Every first-page reply replaces the old items, so a later reply is not appended to an
        // earlier one.
        if (isReload) {
            conferableList.clear();
        }

        conferableList.addAll(conferables);
        mAdapter.refresh(conferableList);

        mPtrrv.setOnRefreshComplete();
        // A short page, for example 7 items against a limit of 10, switches load-more off; a full
        // page of 10 leaves it on.
        if (conferables.size() < LIMIT) {
            mPtrrv.onFinishLoading(false, false);
        } else {
            mPtrrv.onFinishLoading(true, false);
        }
    }

    @Override
    public void onRequestFail(String error) {
        mAdapter.refresh(null);
        mPtrrv.setOnRefreshComplete();
    }

    @Override
    public void onRequestFinish() {
        // Ends the refresh spinner after either outcome, in addition to the calls in the success
        // and fail handlers.
        mPtrrv.setOnRefreshComplete();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUESTCODE_CONFER_ADD) {
            isReload = true;
            presenter.getConferables(UserUtil.getUserId(), LIMIT, 0, "");
        }
    }
}
