/*
 * Shows the user's transport orders of one type in a pull-to-refresh list with paging and a search
 * box, and for types other than finished it lets the user cancel a grabbed order. All list loads
 * go through one GetMyTransportPresenter, which reports back through this fragment's IBaseView
 * callbacks. Each trigger sets isReload before it asks, so onRequestSuccess knows whether to
 * replace or extend transportList. Pull-down and text edits ask for offset 0, the paging listener
 * asks from the current list size, and setStyle must run before onCreateView because the adapter
 * and every request read type there.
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
import com.belvono.common.model.Transport;
import com.belvono.common.presenter.CancelRobOrderPresenter;
import com.belvono.common.presenter.GetMyTransportPresenter;
import com.belvono.common.util.NetworkUtils;
import com.belvono.common.util.ToastUtils;
import com.belvono.common.util.UserUtil;
import com.belvono.cz.R;
import com.belvono.cz.adapters.MyTransportAdapter;
import com.belvono.cz.model.TransportType;
import com.belvono.cz.view.activity.MyTransportActivity;
import com.belvono.cz.view.customview.DemoLoadMoreView;
import com.belvono.cz.view.customview.DialogueDialong;
import com.lhh.ptrrv.library.PullToRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class MyTransportFragment extends BaseFragment implements IBaseView<List<Transport>> {
    @BindView(R.id.ptrrv)
    PullToRefreshRecyclerView mPtrrv;

    @BindView(R.id.tv_network)
    TextView networkTv;

    @BindView(R.id.et_yssearch)
    EditText searchEt;

    @BindView(R.id.btn_clear)
    ImageButton clearBtn;


    /**
     * Page size sent with each request; a response shorter than this is taken as the last page.
     */
    private static final int LIMIT = 10;
    /**
     * Backing list shared with the adapter; paging offsets come from its size, so it must hold
     * exactly the rows already fetched.
     */
    private List<Transport> transportList = new ArrayList<>();
    private MyTransportAdapter mAdapter;
    private GetMyTransportPresenter presenter;
    /**
     * When true, successful responses replace the list instead of appending to it. The flag is
     * cleared when a further page is asked for, and it starts true so the first load replaces.
     */
    private boolean isReload = true;
    /**
     * Order category sent to the server and to the adapter; stays 0 unless setStyle sets it.
     */
    private int type = 0;


    /**
     * Returns this so it can be chained after construction; it only takes effect if called before
     * onCreateView.
     */
    public MyTransportFragment setStyle(TransportType type) {
        this.type = type.getType();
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
        mAdapter = new MyTransportAdapter(getActivity(), transportList, type);
        mPtrrv.setAdapter(mAdapter);
        // Load-more starts enabled; onRequestSuccess turns it off once a short page arrives.
        mPtrrv.onFinishLoading(true, false);
        // The empty view also acts as a retry button: tapping it reloads page one with no search
        // key, and it leaves isReload as the last trigger set it.
        View TextView = View.inflate(getActivity(), R.layout.empty_view, null);
        mPtrrv.setEmptyView(TextView);
        mPtrrv.setLoadMoreFooter(loadMoreView);
        // Finished orders get no cancel listener, so only the other types can be cancelled.
        if (type != TransportType.FINISH.getType()) {
            mAdapter.setOnCancelRobListener(new MyTransportAdapter.OnCancelRobListener() {
                @Override
                public void onCancelRob(final int index, final String orderId) {
                    final DialogueDialong dialogueDialong = new DialogueDialong();
                    dialogueDialong.showDialogueDialong(getContext(),
                            "是否确定要撤销抢单？",
                            "取消", "确定");
                    // Confirming closes the dialog first, then sends the cancel request through
                    // its own presenter.
                    dialogueDialong.btnOK.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialogueDialong.dialogCancel();
                            // The casts assume the host is MyTransportActivity, whose progress
                            // dialog is shown before the request and hidden after it.
                            CancelRobOrderPresenter presenter = new CancelRobOrderPresenter(new IBaseView<String>() {
                                @Override
                                public void onRequestBefore() {
                                    ((MyTransportActivity) getActivity()).showProgressDialog("正在提交...");
                                }

                                @Override
                                public void onRequestSuccess(String s) {
                                    // The row is dropped locally instead of refetching; e.g.
                                    // cancelling index 2 of 10 rows leaves 9, so the next page
                                    // offset becomes 9.
                                    transportList.remove(index);
                                    mAdapter.refresh(transportList);
                                    ToastUtils.showToast(getActivity(), "撤单成功!");
                                }

                                @Override
                                public void onRequestFail(String error) {
                                    ToastUtils.showToast(getContext(), error);
                                }

                                @Override
                                public void onRequestFinish() {
                                    ((MyTransportActivity) getActivity()).hideProgressDialog();
                                }
                            });
                            presenter.cancelRobOrder(UserUtil.getUserId(), orderId);
                        }
                    });
                    dialogueDialong.btnCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialogueDialong.dialogCancel();
                        }
                    });
                }
            });
        }
        mPtrrv.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-down restarts at offset 0 but keeps the current search text, so the result
                // replaces the list.
                isReload = true;
                presenter.getMyTransport(UserUtil.getUserId(), type, LIMIT, 0, searchEt.getText().toString());
            }
        });

        mPtrrv.setPagingableListener(new PullToRefreshRecyclerView.PagingableListener() {
            @Override
            public void onLoadMoreItems() {
                isReload = false;
                // The next page starts after the rows already held; with 20 rows loaded, it asks
                // for 10 rows from offset 20.
                int offset = transportList.size();
                presenter.getMyTransport(UserUtil.getUserId(), type, LIMIT, offset, searchEt.getText().toString());
            }
        });
        // The listeners above read this field only when they fire, so they use this instance even
        // though it is assigned after them.
        presenter = new GetMyTransportPresenter(this);
        // The first load always uses an empty search key.
        presenter.getMyTransport(UserUtil.getUserId(), type, LIMIT, 0, "");

        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit starts a fresh offset-0 search, and the clear button shows only while
                // the box has text.
                String searchKey = searchEt.getText().toString();
                if (TextUtils.isEmpty(searchKey)) {
                    clearBtn.setVisibility(View.INVISIBLE);
                } else {
                    clearBtn.setVisibility(View.VISIBLE);
                }
                isReload = true;
                presenter.getMyTransport(UserUtil.getUserId(), type, LIMIT, 0, searchKey);
            }
        });

        TextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.getMyTransport(UserUtil.getUserId(), type, LIMIT, 0, "");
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
    public void onResume() {
        super.onResume();
        // Connectivity is checked only on resume; with no connection the list is hidden behind the
        // network notice, and no reload is started.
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
    public void onRequestSuccess(List<Transport> newList) {
        // E.g. a refresh returning 10 rows clears the list and then adds them, while a load-more
        // appends its 10 to the rows already there.
        if (isReload) {
            transportList.clear();
        }
        transportList.addAll(newList);
        mAdapter.refresh(transportList);
        mPtrrv.setOnRefreshComplete();
        // A page of fewer than LIMIT rows, e.g. 7 of 10, is taken as the end and stops further
        // load-more; a full page of 10 keeps it on.
        if (newList.size() < LIMIT) {
            mPtrrv.onFinishLoading(false, false);
        } else {
            mPtrrv.onFinishLoading(true, false);
        }
    }

    @Override
    public void onRequestFail(String error) {
        // Both spinners stop, and load-more stays enabled so scrolling can retry.
        mAdapter.refresh(null);
        mPtrrv.setOnRefreshComplete();
        mPtrrv.onFinishLoading(true, false);
    }

    @Override
    public void onRequestFinish() {

    }
}
