/*
 * Shows a paged, searchable list of transport orders for the logged-in user and keeps it in sync
 * with the server. Every reload path sets the shared refresh mode and page counter and then calls
 * getTransportQuery. These paths are pull-to-refresh, typing a search, tapping the empty view, bus
 * events, returning from the wait screen, and a successful cancel or delivery confirmation. The
 * query callback either replaces or appends to transportList and finishes the indicator that the
 * mode started. The type set through setStyle decides which adapter actions do anything and
 * whether the refresh bus topic is subscribed, so it must be set before the view is created. Bus
 * subscriptions made in onCreateView are released in onDestroyView.
 */
package com.belvono.cz.view.fragment;

import android.content.Intent;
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

import com.belvono.common.http.ResponseResult;
import com.belvono.common.model.TransportNew;
import com.belvono.common.util.GsonUtil;
import com.belvono.common.util.RxBus;
import com.belvono.common.util.ToastUtils;
import com.belvono.common.util.UserUtil;
import com.belvono.cz.R;
import com.belvono.cz.adapters.TransportAdapter;
import com.belvono.cz.model.TransportType;
import com.belvono.cz.view.activity.WaitActivity;
import com.belvono.cz.view.customview.DemoLoadMoreView;
import com.belvono.cz.view.customview.DialogueDialong;
import com.belvono.cz.view.customview.LoadingDialog;
import com.lhh.ptrrv.library.PullToRefreshRecyclerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

public class TransportOnePager extends BaseFragment {

    @BindView(R.id.ptrrv)
    PullToRefreshRecyclerView mPtrrv;
    @BindView(R.id.tv_network)
    TextView networkTv;
    @BindView(R.id.et_yssearch)
    EditText searchEt;
    @BindView(R.id.btn_clear)
    ImageButton clearBtn;

    /**
     * Built on transportList below and refreshed with it after each query.
     */
    private TransportAdapter mAdapter;
    /**
     * Single backing list for the adapter: a page-1 query clears it, later pages append to it.
     */
    private List<TransportNew> transportList = new ArrayList<>();
    /**
     * Compared against TransportType.UNPick.getType() to enable cancel, the wait screen and the
     * refreshview subscription.
     */
    private int type = 1;
    /**
     * Only gates the "no data" toast for an empty first page; the first load from onCreateView
     * leaves it false, user-started reloads set it true, and nothing shown sets it back.
     */
    private boolean isToast = false;
    /**
     * Page number sent as queryTheNumber, starting at 1; load-more increments it before the
     * request and a failed load-more decrements it again.
     */
    private int queryTheNumber = 1;
    /**
     * Mode of the pending query: 1 replaces the list with the first page, 2 appends the next page;
     * callbacks read it when the response arrives, so a reload started meanwhile changes how an
     * earlier response is handled.
     */
    private int refresh = 1;
    /**
     * Request code for WaitActivity, matched in onActivityResult.
     */
    public static final int SETREGION_WAIT = 100;
    private Observable<String> refreshView;
    private Observable<String> nNotify1;
    private Subscription refreshViewSub;
    private Subscription nNotify1Sub;
    LoadingDialog loadingDialog;

    public static String pay = "1";

    /**
     * Must run before onCreateView, which reads the type to build the adapter and choose
     * subscriptions; returns this so it can be chained on construction.
     */
    public TransportOnePager setStyle(TransportType type) {
        this.type = type.getType();
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pager_transport, null);
        ButterKnife.bind(this, view);

        // Guests get no first query; a login event on the "user" topic loads the list later.
        if (UserUtil.isLogin()) {
            getTransportQuery();
        }
        mPtrrv.setSwipeEnable(true);

        DemoLoadMoreView loadMoreView = new DemoLoadMoreView(getContext(), mPtrrv.getRecyclerView());
        loadMoreView.setLoadmoreString(getString(R.string.demo_loadmore));
        loadMoreView.setLoadMorePadding(100);
        mPtrrv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new TransportAdapter(getActivity(), transportList,type);
        View TextView = View.inflate(getActivity(), R.layout.empty_view, null);
        mPtrrv.setEmptyView(TextView);
        mPtrrv.setLoadMoreFooter(loadMoreView);
        mPtrrv.setAdapter(mAdapter);
        mPtrrv.onFinishLoading(true, false);

        // Created once and reused by the cancel and delivery flows, whose callbacks cancel it when
        // the server replies.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog();
        }
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit, including the clear button emptying the field, restarts from page 1
                // with the current text as the "where" filter; the clear button is hidden while
                // the field is empty.
                String searchKey = searchEt.getText().toString();
                if (TextUtils.isEmpty(searchKey)) {
                    clearBtn.setVisibility(View.INVISIBLE);
                } else {
                    clearBtn.setVisibility(View.VISIBLE);
                }
                if (UserUtil.isLogin()) {
                    isToast = true;
                    refresh = 1;
                    queryTheNumber = 1;
                    getTransportQuery();
                }
            }
        });
        // Tapping the empty view retries page 1, or tells a guest to log in first.
        TextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserUtil.isLogin()) {
                    isToast = true;
                    refresh = 1;
                    queryTheNumber = 1;
                    getTransportQuery();
                } else {
                    ToastUtils.showToast(getActivity(), "您还没登录，请先去登录再来");
                }
            }
        });
        mPtrrv.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                isToast = true;
                refresh = 1;
                queryTheNumber = 1;
                getTransportQuery();
            }
        });

        // The page advances before querying so the request asks for the next one, e.g. page 2
        // right after the first page.
        mPtrrv.setPagingableListener(new PullToRefreshRecyclerView.PagingableListener() {
            @Override
            public void onLoadMoreItems() {
                refresh = 2;
                queryTheNumber = queryTheNumber + 1;
                getTransportQuery();
            }
        });

        mAdapter.setOnCancelRobListener(new TransportAdapter.OnCancelRobListener() {
            @Override
            public void onCancelRob(int position, final String orderId) {
                // Only UNPick lists act on a cancel; the server call runs after the user confirms
                // in the dialog, and the loading dialog stays up until conferCancel's callback
                // cancels it.
                if (type == TransportType.UNPick.getType()) {
                    final DialogueDialong dialogueDialong= new DialogueDialong();
                    dialogueDialong.showDialogueDialong(getContext(), "是否确定要撤销抢单？", "取消", "确定");
                    dialogueDialong.btnOK.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialogueDialong.dialogCancel();
                            loadingDialog.showLoading(getActivity());
                            conferCancel(UserUtil.getUserId(),orderId);
                        }
                    });
                    dialogueDialong.btnCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialogueDialong.dialogCancel();
                        }
                    });
                }
            }
        });

        mAdapter.setOnOkListener(new TransportAdapter.OnOkListener() {
            @Override
            public void onOk(final int position, String code) {
                // Opens WaitActivity for the tapped order, passed serialized with waitType "1";
                // its result returns to onActivityResult under SETREGION_WAIT.
                if (type ==TransportType.UNPick.getType()) {
                    Intent itent = new Intent(getActivity(), WaitActivity.class);
                    itent.putExtra("waitType", "1");
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("TransportNew",transportList.get(position));
                    itent.putExtras(bundle);
                    startActivityForResult(itent, SETREGION_WAIT);
                }
            }
        });
        // Only UNPick lists listen on "refreshview"; a matching message reloads page 1 without
        // touching isToast.
        if (type == TransportType.UNPick.getType()) {
            refreshView=RxBus.get().register("refreshview",String.class);
            refreshViewSub = refreshView.subscribe(new Action1<String>() {
                @Override
                public void call(String s) {
                    if (s.equals("refreshview")) {
                        refresh = 1;
                        queryTheNumber = 1;
                        getTransportQuery();
                    }
                }
            });
        }

        // Login reloads page 1; logout empties the adapter by refreshing it with null, leaving
        // transportList itself unchanged.
        nNotify1 = RxBus.get().register("user", String.class);
        nNotify1Sub = nNotify1.subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                if (s.equals("login")) {
                    refresh = 1;
                    queryTheNumber = 1;
                    getTransportQuery();
                } else if (s.equals("loginout")) {
                    mAdapter.refresh(null);
                }
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        // Unsubscribing before the view is released stops bus events from touching its views and
        // adapter; nulling the fields makes a second call do nothing.
        if (refreshViewSub != null) {
            refreshViewSub.unsubscribe();
            refreshViewSub = null;
        }
        if (nNotify1Sub != null) {
            nNotify1Sub.unsubscribe();
            nNotify1Sub = null;
        }
        super.onDestroyView();
    }

    /**
     * 运单接口
     */
    public void getTransportQuery() {
        // Fetches one page for the current user, filtered by the search text; style is sent as "1"
        // whatever the type, and the request is tagged with this fragment.
        OkGo.get("http://transport.example:9091/Api/MyTransportQueryNew").tag(this)
                .params("userId",UserUtil.getUserId())
                .params("queryTheNumber", queryTheNumber)
                .params("where", searchEt.getText().toString())
                .params("style","1")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // An empty body leaves the list and both indicators as they are.
                        if(!TextUtils.isEmpty(s)){
                            // The first page clears the list before the result code is checked, so
                            // a rejected first page shows an empty list.
                            if (refresh == 1) {
                                transportList.clear();
                            }
                            ResponseResult ht = ResponseResult.build(s);
                            if (ht.isSuccess()) {
                                List<TransportNew> transports = GsonUtil.stringToArray(ht.getStringData(),
                                        TransportNew[].class);
                                // A non-empty page is appended and the indicator matching the mode
                                // is finished.
                                if (transports.size() != 0) {
                                    transportList.addAll(transports);
                                    mAdapter.refresh(transportList);
                                    if (refresh == 1) {
                                        mPtrrv.setOnRefreshComplete();
                                        mPtrrv.onFinishLoading(true, true);
                                    } else if (refresh == 2) {
                                        mPtrrv.setOnLoadMoreComplete();
                                        mPtrrv.onFinishLoading(true, true);
                                    }
                                } else {
                                    // An empty first page shows the empty list and toasts only
                                    // when isToast is set; an empty load-more page keeps the rows.
                                    if (refresh == 1) {
                                        mAdapter.refresh(transportList);
                                        mPtrrv.setOnRefreshComplete();
                                        mPtrrv.onFinishLoading(true, true);
                                        if (isToast) {
                                            ToastUtils.showToast(getActivity(), "没有数据");
                                        }
                                    } else if (refresh == 2) {
                                        mPtrrv.setOnLoadMoreComplete();
                                        // The only call that passes false as the first argument,
                                        // after a load-more page comes back empty.
                                        mPtrrv.onFinishLoading(false, false);
                                        ToastUtils.showToast(getActivity(), "没有更多的数据");
                                    }
                                }
                            } else {
                                // A server-side failure shows the server's message and keeps
                                // whatever rows the list still holds.
                                ToastUtils.showToast(getActivity(), ht.getMessage());
                                mAdapter.refresh(transportList);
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
                        // On network failure the first page clears the list, while load-more keeps
                        // its rows and rolls the page back, e.g. failing on page 3 leaves
                        // queryTheNumber at 2 so the next load-more asks for page 3 again.
                        ToastUtils.showToast(getActivity(), "网络出错" + response);
                        if (refresh == 1) {
                            transportList.clear();
                        }
                        mAdapter.refresh(transportList);
                        queryTheNumber = refresh == 2 ? queryTheNumber - 1 : 1;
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

    /**
     * Posts a delivery confirmation for one order, and on success reloads from page 1; the loading
     * dialog is cancelled on either outcome unless the success body is empty.
     */
    public void DeliveryConfirmation(String order_id) {
        OkGo.post("http://transport.example:9091/Api/DeliveryConfirmation").tag(this)
                .params("order_id",order_id)
                .params("userId", UserUtil.getUserId())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if(!TextUtils.isEmpty(s)){
                            ResponseResult ht = ResponseResult.build(s);
                            if (ht.isSuccess()) {
                                ToastUtils.showToast(getActivity(), ht.getMessage());
                                refresh = 1;
                                queryTheNumber = 1;
                                getTransportQuery();
                            } else {
                                ToastUtils.showToast(getActivity(), ht.getMessage());
                            }
                            loadingDialog.cancel();
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        ToastUtils.showToast(getActivity(), "" + response);
                        loadingDialog.cancel();
                    }
                });
    }

    //确认撤销
    public void conferCancel(final String userId, String orderId) {
        // Posts the cancel for the given order, toasts the server's message, and on success
        // reloads page 1 with the same loading-dialog handling as DeliveryConfirmation.
        OkGo.post("http://transport.example:9091/Api/RobOrderCancel").tag(this)
                .params("userId", userId)
                .params("orderId", orderId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if(!TextUtils.isEmpty(s)){
                            ResponseResult ht = ResponseResult.build(s);
                            if (ht.isSuccess()) {
                                ToastUtils.showToast(getActivity(), ht.getMessage());
                                refresh = 1;
                                queryTheNumber = 1;
                                getTransportQuery();
                            } else {
                                ToastUtils.showToast(getActivity(), ht.getMessage());
                            }
                            loadingDialog.cancel();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        loadingDialog.cancel();
                        ToastUtils.showToast(getActivity(), "" + response);
                    }
                });
    }

    @OnClick({R.id.btn_clear})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_clear:
                // Emptying the field fires the TextWatcher, which hides this button and reloads
                // the unfiltered first page.
                searchEt.setText("");
                break;

        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without result data nothing reloads; with data, any result code from the wait screen
        // reloads page 1.
        if(null==data){
            return;
        }
        switch (requestCode) {
            case SETREGION_WAIT:
                refresh = 1;
                queryTheNumber = 1;
                getTransportQuery();
                break;
        }
    }
}
