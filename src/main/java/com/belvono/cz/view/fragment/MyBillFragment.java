/*
 * Lists the owner's bills of one style (in transit or finished) in a pull-to-refresh list with
 * paging and a search box. Every load goes through GetMyBillPresenter.getMyBill with the user id,
 * style, page size LIMIT and an offset, and the isReload flag set just before each call tells
 * onRequestSuccess whether to replace the list or append to it. Pull-to-refresh, typing in the
 * search box and tapping the empty view reload from offset 0, while scrolling to the end requests
 * the next page at offset billList.size(). setStyle must be called before onCreateView for the
 * first request to use that style.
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
import com.belvono.common.model.Bill;
import com.belvono.common.presenter.GetMyBillPresenter;
import com.belvono.common.util.NetworkUtils;
import com.belvono.common.util.UserUtil;
import com.belvono.cz.R;
import com.belvono.cz.adapters.MyBillAdapter;
import com.belvono.cz.view.customview.DemoLoadMoreView;
import com.lhh.ptrrv.library.PullToRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**运单账单界面
 */
public class MyBillFragment extends BaseFragment implements IBaseView<List<Bill>>{

    @BindView(R.id.ptrrv)
    PullToRefreshRecyclerView mPtrrv;
    private MyBillAdapter mAdapter;
    /**
     * Page size; a reply shorter than this turns paging off.
     */
    private static final int LIMIT = 10;
    @BindView(R.id.tv_network)TextView networkTv;
    @BindView(R.id.et_xisearch)
    EditText searchEt;
    @BindView(R.id.btn_clear)
    ImageButton clearBtn;
    private GetMyBillPresenter presenter;
    private List<Bill> billList = new ArrayList<>();
    /**
     * Shared between a request and its reply: true before each offset-0 request and false before
     * each load-more request.
     */
    private boolean isReload = true;
    /**
     * Defaults to 1, the in-transit style.
     */
    private int style = 1;
    public static final int STYLE_IN_TRANSIT = 1;
    public static final int STYLE_FINISHED = 2;

    /**
     * Returns this so the style can be set in the same expression that creates the fragment.
     */
    public MyBillFragment setStyle(int style) {
        this.style = style;
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pager_mybill, null);
        ButterKnife.bind(this, view);
        mPtrrv.setSwipeEnable(true);
        DemoLoadMoreView loadMoreView = new DemoLoadMoreView(getContext(), mPtrrv.getRecyclerView());
        loadMoreView.setLoadmoreString(getString(R.string.demo_loadmore));
        loadMoreView.setLoadMorePadding(100);
        mPtrrv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new MyBillAdapter(getActivity(),billList);
        mPtrrv.setAdapter(mAdapter);
        mPtrrv.onFinishLoading(true, false);
        // The empty-state view gets a click listener below that reloads the unfiltered list.
        View TextView = View.inflate(getActivity(),R.layout.empty_view,null);
        mPtrrv.setEmptyView(TextView);
        mPtrrv.setLoadMoreFooter(loadMoreView);

        mPtrrv.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isReload = true;
                // A refresh keeps the current search text as the filter.
                presenter.getMyBill(UserUtil.getUserId(),style,LIMIT,0,searchEt.getText().toString());
            }
        });

        mPtrrv.setPagingableListener(new PullToRefreshRecyclerView.PagingableListener() {
            @Override
            public void onLoadMoreItems() {
                isReload = false;
                // After two full pages billList holds 20 bills, so the next request asks for
                // offset 20.
                int offset = billList.size();
                presenter.getMyBill(UserUtil.getUserId(),style,LIMIT,offset,searchEt.getText().toString());
            }
        });

        presenter = new GetMyBillPresenter(this);
        // The first load uses an empty search key.
        presenter.getMyBill(UserUtil.getUserId(),style,LIMIT,0,"");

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
                if(TextUtils.isEmpty(searchKey)){
                    clearBtn.setVisibility(View.INVISIBLE);
                }else{
                    clearBtn.setVisibility(View.VISIBLE);
                }
                // Each text change sends a fresh offset-0 request with the new key; clearing the
                // box, including through btn_clear, reloads the unfiltered list.
                isReload = true;
                presenter.getMyBill(UserUtil.getUserId(),style,LIMIT,0,searchKey);
            }
        });

        TextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isReload = true;
                // This reload uses an empty key even if the search box still has text.
                presenter.getMyBill(UserUtil.getUserId(),style,LIMIT,0,"");
            }
        });

        return view;
    }

    @OnClick({R.id.btn_clear})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_clear:
                searchEt.setText("");
                break;
            default:break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on each resume; it only switches between the list and the no-network notice and
        // does not reload.
        boolean isNet = NetworkUtils.isNetworkConnected(getContext());
        if(!isNet){
            mPtrrv.setVisibility(View.GONE);
            networkTv.setVisibility(View.VISIBLE);
        }else{
            mPtrrv.setVisibility(View.VISIBLE);
            networkTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRequestBefore() {

    }

    @Override
    public void onRequestSuccess(List<Bill> bills) {
        // Example: a reload that returns 10 bills replaces the list, while a load-more that
        // returns 4 appends them to make 14.
        if(isReload){
            billList.clear();
        }
        billList.addAll(bills);
        mAdapter.refresh(billList);
        mPtrrv.setOnRefreshComplete();
        // In the example, 4 is less than 10, so paging turns off; a full page of 10 leaves it on.
        if(bills.size()<LIMIT){
            mPtrrv.onFinishLoading(false, false);
        }else{
            mPtrrv.onFinishLoading(true, false);
        }
    }

    @Override
    public void onRequestFail(String error) {
        // A failure stops the refresh spinner and keeps paging on, so a later scroll to the end
        // tries again.
        mPtrrv.setOnRefreshComplete();
        mPtrrv.onFinishLoading(true, false);
    }

    @Override
    public void onRequestFinish() {

    }



}
