/*
 * Shows the user's messages in a pull-to-refresh list with paging and a search box, loaded through
 * GetMynewsPresenter, which reports back through this fragment's IBaseView callbacks. As in the
 * transport list, each trigger sets isReload before asking, so onRequestSuccess knows whether to
 * replace messageList or append to it. Search edits and pull-down request offset 0 with the
 * current text, paging requests from the list size, and the first argument passed to GetMynews is
 * always 0.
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
import com.belvono.common.model.New;
import com.belvono.common.presenter.GetMynewsPresenter;
import com.belvono.common.util.UserUtil;
import com.belvono.cz.R;
import com.belvono.cz.adapters.MynewsOneAdapter;
import com.belvono.cz.view.customview.DemoLoadMoreView;
import com.lhh.ptrrv.library.PullToRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class MynewsOneFragment extends BaseFragment implements IBaseView<List<New>> {
    @BindView(R.id.ptrrv)
    PullToRefreshRecyclerView mPtrrv;

    @BindView(R.id.tv_network)
    TextView networkTv;

    @BindView(R.id.et_xisearch)
    EditText searchEt;

    @BindView(R.id.btn_clear)
    ImageButton clearBtn;


    /**
     * Page size; a shorter response marks the last page.
     */
    private static final int LIMIT = 10;
    private MynewsOneAdapter adapter;
    /**
     * Shared with the adapter; its size is the next paging offset.
     */
    private List<New> messageList = new ArrayList<>();
    private GetMynewsPresenter presenter;
    /**
     * When true, successful responses replace the list instead of appending to it.
     */
    private boolean isReload = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.pager_mynews_one, null);
        ButterKnife.bind(this, view);

        // The watcher reads the presenter field only when text changes, so it uses the instance
        // assigned further down.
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
                    clearBtn.setVisibility(View.INVISIBLE);
                } else {
                    clearBtn.setVisibility(View.VISIBLE);
                }
                // Each edit restarts at offset 0 with the new key, so its result replaces the
                // list.
                isReload = true;
                presenter.GetMynews(0, UserUtil.getUserId(), LIMIT, 0, searchKey);
            }
        });


        mPtrrv.setSwipeEnable(true);
        DemoLoadMoreView loadMoreView = new DemoLoadMoreView(getContext(), mPtrrv.getRecyclerView());
        loadMoreView.setLoadmoreString(getString(R.string.demo_loadmore));
        loadMoreView.setLoadMorePadding(100);
        mPtrrv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MynewsOneAdapter(getActivity(), messageList);
        mPtrrv.setAdapter(adapter);
        // Load-more starts enabled and stays so until a short page arrives.
        mPtrrv.onFinishLoading(true, false);
        // Tapping the empty view reloads page one with no key, and it does not reset isReload.
        View TextView = View.inflate(getActivity(), R.layout.empty_view, null);
        mPtrrv.setEmptyView(TextView);
        mPtrrv.setLoadMoreFooter(loadMoreView);

        mPtrrv.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isReload = true;
                String searchKey = searchEt.getText().toString();
                presenter.GetMynews(0, UserUtil.getUserId(), LIMIT, 0, searchKey);
            }
        });

        mPtrrv.setPagingableListener(new PullToRefreshRecyclerView.PagingableListener() {

            @Override
            public void onLoadMoreItems() {
                isReload = false;
                // E.g. with 30 messages held, this asks for 10 more from offset 30.
                int offset = messageList.size();
                String searchKey = searchEt.getText().toString();
                presenter.GetMynews(0, UserUtil.getUserId(), LIMIT, offset, searchKey);
            }
        });

        presenter = new GetMynewsPresenter(this);
        isReload = true;
        presenter.GetMynews(0, UserUtil.getUserId(), LIMIT, 0, "");

        TextView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                presenter.GetMynews(0, UserUtil.getUserId(), LIMIT, 0, "");
            }
        });


        return view;
    }

    @OnClick(R.id.btn_clear)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_clear:
                // Setting empty text fires the watcher, which hides this button and reloads with
                // an empty key.
                searchEt.setText("");
                break;
            default:
                break;
        }
    }


    @Override
    public void onRequestBefore() {

    }

    @Override
    public void onRequestSuccess(List<New> newList) {
        if (isReload) {
            messageList.clear();
        }
        messageList.addAll(newList);
        adapter.refresh(messageList);
        mPtrrv.setOnRefreshComplete();
        // E.g. 4 of 10 rows means the end and turns load-more off; a full page of 10 keeps it on.
        if (newList.size() < LIMIT) {
            mPtrrv.onFinishLoading(false, false);
        } else {
            mPtrrv.onFinishLoading(true, false);
        }
    }

    @Override
    public void onRequestFail(String error) {
        // On failure the shown rows are kept; both spinners stop and load-more stays enabled so
        // scrolling can retry.
        mPtrrv.setOnRefreshComplete();
        mPtrrv.onFinishLoading(true, false);
    }

    @Override
    public void onRequestFinish() {
    }
}
