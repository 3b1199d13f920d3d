/*
 * Shows a paged, searchable list of Confer records for one type, either apply or receive, fetched
 * through GetConferPersenter, with this fragment receiving the results as its IBaseView callback.
 * The first load, pull-to-refresh, search edits and "refreshview" bus events all request offset 0
 * with isReload set, so that reply replaces the list. Scrolling to the end requests the next page
 * at the current list size with isReload cleared, so that reply is appended. onRequestSuccess
 * pushes the list to the adapter and uses the reply size to decide whether more pages can be
 * loaded. setStyle must run before onCreateView, because the type goes to the adapter there and
 * into every request.
 */
package com.belvono.cz.view.fragment;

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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvono.common.interfaces.IBaseView;
import com.belvono.common.model.Confer;
import com.belvono.common.presenter.GetConferPersenter;
import com.belvono.common.util.NetworkUtils;
import com.belvono.common.util.RxBus;
import com.belvono.common.util.UserUtil;
import com.belvono.cz.ActivityManager;
import com.belvono.cz.R;
import com.belvono.cz.adapters.ConferAdapter;
import com.belvono.cz.view.customview.DemoLoadMoreView;
import com.lhh.ptrrv.library.PullToRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

public class ConferFragment extends BaseFragment implements IBaseView<List<Confer>> {

    /**
     * Type values passed to both the adapter and the presenter; the default is CONFER_TYPE_APPLY.
     */
    public static final int CONFER_TYPE_APPLY = 1;
    public static final int CONFER_TYPE_RECEIVE = 2;
    /**
     * Page size for every request; a reply shorter than this is treated as the last page.
     */
    private static final int LIMIT = 10;
    /**
     * The same list instance is handed to the adapter and refreshed after each reply; its size is
     * the offset of the next page.
     */
    private List<Confer> conferList = new ArrayList<>();

    /**
     * Set before any request whose result should replace the list instead of appending to it.
     * Each successful reply clears the list until a further page is asked for; those pages append.
     */
    private boolean isReload = true;

    /**
     * Created in onCreateView before the first request; the listeners use it only on later user or
     * bus events.
     */
    private GetConferPersenter presenter;
    private ConferAdapter mAdapter;

    //传哪种人员类型
    private int type = CONFER_TYPE_APPLY;
    /**
     * Kept so that onDestroy unregisters the same observable it registered.
     */
    private Observable<String> refreshView;

    @BindView(R.id.ptrrv)
    PullToRefreshRecyclerView mPtrrv;
    @BindView(R.id.tv_network)
    TextView networkTv;
    @BindView(R.id.btn_confer_add)
    Button addConferBtn;
    @BindView(R.id.et_yssearch)
    EditText searchEt;
    @BindView(R.id.btn_clear)
    ImageButton clearBtn;

    /**
     * Returns this for chaining, e.g. new ConferFragment().setStyle(CONFER_TYPE_RECEIVE); it has
     * effect only if called before onCreateView.
     */
    public ConferFragment setStyle(int type) {
        this.type = type;
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pager_my_transport, null);
        ButterKnife.bind(this, view);
        mPtrrv.setSwipeEnable(true);
        DemoLoadMoreView loadMoreView = new DemoLoadMoreView(getContext(), mPtrrv.getRecyclerView());
        loadMoreView.setLoadmoreString(getString(R.string.demo_loadmore));
        loadMoreView.setLoadMorePadding(100);
        mPtrrv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new ConferAdapter(getActivity(), conferList, type);
        mPtrrv.setAdapter(mAdapter);
        mPtrrv.onFinishLoading(true, false);
        //空View
        View emptyView = View.inflate(getActivity(), R.layout.empty_view, null);
        mPtrrv.setEmptyView(emptyView);
        mPtrrv.setLoadMoreFooter(loadMoreView);
        mPtrrv.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isReload = true;
                // Passes the current search text, so a pull-to-refresh keeps the list filtered.
                presenter.getConfers(UserUtil.getUserId(), type, LIMIT, 0, searchEt.getText().toString());
            }
        });
        mPtrrv.setPagingableListener(new PullToRefreshRecyclerView.PagingableListener() {
            @Override
            public void onLoadMoreItems() {
                // The offset is the loaded count, e.g. 10 loaded items requests from
                // offset 10.
                isReload = false;
                int offset = conferList.size();
                presenter.getConfers(UserUtil.getUserId(), type, LIMIT, offset, searchEt.getText().toString());
            }
        });

        if (type == CONFER_TYPE_APPLY) {
            addConferBtn.setVisibility(View.GONE);
        } else {
            addConferBtn.setVisibility(View.GONE);
        }

        //点击时间，进入议谈车型页面
        addConferBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.toConferableActivity(getContext());
            }
        });
        //添加回调对象
        presenter = new GetConferPersenter(this);
        //请求数据
        presenter.getConfers(UserUtil.getUserId(), type, LIMIT, 0,"");
        // Only a bus message equal to "refreshview" triggers a reload, and it starts from offset 0
        // with an empty search key.
        refreshView = RxBus.get().register("refreshview", String.class);
        refreshView.subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                if (s.equals("refreshview")){
                    isReload=true;
                    presenter.getConfers(UserUtil.getUserId(), type, LIMIT, 0,"");
                }
            }
        });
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
                }else {
                    clearBtn.setVisibility(View.VISIBLE);
                }
                isReload = true;
                presenter.getConfers(UserUtil.getUserId(), type, LIMIT, 0,searchKey);
            }
        });
        //空view的点击事件
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.getConfers(UserUtil.getUserId(), type, LIMIT, 0,"");
            }
        });
        return view;
    }

    /**
     * Setting the text to "" fires afterTextChanged, which hides the button and reloads the
     * unfiltered list.
     */
    @OnClick(R.id.btn_clear)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_clear:
                searchEt.setText("");
                break;

        }
    }
    /**
     * Checked on every resume, so connectivity lost while paused shows the network notice instead
     * of the list.
     */
    @Override
    public void onResume() {
        super.onResume();
        //判断网络是否可用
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
    public void onRequestSuccess(List<Confer> newList) {
        // Every response after a reload replaces the list until a further page is asked for.
        if (isReload) {
            conferList.clear();
        }

        conferList.addAll(newList);
        mAdapter.refresh(conferList);
        Log.d("lzb", "newList" + newList.size());
        mPtrrv.setOnRefreshComplete();
        if (newList.size() < LIMIT) {
            mPtrrv.setOnRefreshComplete();
            mPtrrv.onFinishLoading(false, false);
        } else {
            mPtrrv.setOnRefreshComplete();
            mPtrrv.onFinishLoading(true, false);
        }
    }

    @Override
    public void onRequestFail(String error) {
        mPtrrv.setOnRefreshComplete();
        mPtrrv.onFinishLoading(true, false);
    }

    @Override
    public void onRequestFinish() {
    }

    @Override
    public void onDestroy() {
        // Unregisters with the same observable obtained from register, so the bus drops this
        // subscriber.
        super.onDestroy();
        RxBus.get().unregister("refreshview",refreshView);
    }
}
