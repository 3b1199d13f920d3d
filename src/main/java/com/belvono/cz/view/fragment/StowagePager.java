/*
 * Displays a searchable, paged, pull-to-refresh list of TransportNew records for the logged-in
 * user and lets the user confirm departure or arrival of an entry. onCreateView sets up the list,
 * adapter and triggers: search edits, empty-view taps, swipe refresh, load-more paging, and login,
 * logout and stowage events from RxBus. Each trigger sets refresh and queryTheNumber before
 * calling getStowageQuery, whose callback uses them to replace or append to transportList. The two
 * confirm methods post one out_id and, on success, reload page 1 so the list reflects the change.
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
import com.belvono.cz.adapters.StowageAdapter;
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

public class StowagePager extends BaseFragment {

    /**
     * Rows loaded since the last reload, shared with the adapter. Page-1 reloads clear it and
     * load-more extends it.
     */
    private List<TransportNew> transportList = new ArrayList<>();
    private Observable<String> nNotify1;
    private Observable<String> nNotify2;
    private Subscription nNotify1Sub;
    private Subscription nNotify2Sub;
    /**
     * Controls the empty-result toast on page-1 loads. It starts false so the automatic first load
     * stays silent. Swipe refresh, search edits and empty-view taps set it to true, and the shown
     * code never sets it back.
     */
    private boolean isToast = false;
    @BindView(R.id.ptrrv)
    PullToRefreshRecyclerView mPtrrv;
    @BindView(R.id.et_yssearch)
    EditText searchEt;
    @BindView(R.id.tv_network)
    TextView networkTv;
    @BindView(R.id.btn_clear)
    ImageButton clearBtn;
    private StowageAdapter mAdapter;

    /**
     * The 1-based page sent as the page parameter. Load-more increments it, and it is decremented
     * again if that request fails.
     */
    private int queryTheNumber = 1;

    /**
     * 1 means the next response replaces transportList; 2 means it is appended.
     */
    private int refresh = 1;


    /**
     * Shown before each confirm request and cancelled in its callbacks. It is created only if
     * still null when the view is built.
     */
    LoadingDialog loadingDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pager_transport,null);
        ButterKnife.bind(this,view);

        // execute is asynchronous, and its callback uses mAdapter, which is assigned further down
        // in this method. No load is made when no user is logged in.
        if (UserUtil.isLogin()) {
            getStowageQuery();
        }

        mPtrrv.setSwipeEnable(true);

        DemoLoadMoreView loadMoreView = new DemoLoadMoreView(getContext(), mPtrrv.getRecyclerView());
        loadMoreView.setLoadmoreString(getString(R.string.demo_loadmore));
        loadMoreView.setLoadMorePadding(100);
        mPtrrv.setLayoutManager(new LinearLayoutManager(getActivity()));

        mAdapter = new StowageAdapter(getActivity(), transportList);


        final View TextView = View.inflate(getActivity(),R.layout.empty_view,null);
        mPtrrv.setEmptyView(TextView);

        mPtrrv.setLoadMoreFooter(loadMoreView);


        mPtrrv.setAdapter(mAdapter);
        mPtrrv.onFinishLoading(true, false);

        if (loadingDialog==null){
            loadingDialog = new LoadingDialog();
        }


        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Every edit, including the clear button's setText(""), toggles the clear button. When
            // logged in, it also restarts the query at page 1 with the current text as the where
            // filter. Nothing batches keystrokes, so each character typed sends a request.
            @Override
            public void afterTextChanged(Editable editable) {
                String input = searchEt.getText().toString();
                if (TextUtils.isEmpty(input)){
                    clearBtn.setVisibility(View.INVISIBLE);
                }else {
                    clearBtn.setVisibility(View.VISIBLE);
                }
                if (UserUtil.isLogin()) {
                    isToast = true;
                    refresh = 1;
                    queryTheNumber = 1;
                    getStowageQuery();
                }
            }
        });

        // The empty view acts as a retry target. Logged-out users only get a login prompt toast.
        TextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UserUtil.isLogin()) {
                    isToast = true;
                    refresh = 1;
                    queryTheNumber = 1;
                    getStowageQuery();
                }else {
                    ToastUtils.showToast(getActivity(),"您还没登录，请先去登录再来");
                }
            }
        });

        mPtrrv.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                isToast = true;
                refresh = 1;
                queryTheNumber = 1;
                getStowageQuery();
            }
        });
        mPtrrv.setPagingableListener(new PullToRefreshRecyclerView.PagingableListener() {

            @Override
            public void onLoadMoreItems() {
                // Example: with pages 1 and 2 shown, queryTheNumber becomes 3 and the rows are
                // appended. If the request fails, it steps back to 2.
                refresh = 2;
                queryTheNumber = queryTheNumber +1;
                getStowageQuery();
            }
        });

        mAdapter.setOnOkListener(new StowageAdapter.OnOkListener() {

            // Here position selects the action: 1 asks for departure confirmation, 2 for arrival
            // confirmation, and any other value is ignored. Confirming closes the dialog and shows
            // the loading dialog before the post is sent.
            @Override
            public void onOk(int position, final String out_id) {
                if (position == 1) {
                    final DialogueDialong dialogueDialong = new DialogueDialong();
                    dialogueDialong.showDialogueDialong(getContext(), "是否确定要发车？", "取消", "确定");
                    dialogueDialong.btnOK.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialogueDialong.dialogCancel();
                            loadingDialog.showLoading(getActivity());
                            transportationComfirm(out_id);
                        }
                    });
                    dialogueDialong.btnCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialogueDialong.dialogCancel();
                        }
                    });
                }else if (position == 2){
                    final DialogueDialong dialogueDialong = new DialogueDialong();
                    dialogueDialong.showDialogueDialong(getContext(), "到达确认？", "取消", "确定");
                    dialogueDialong.btnOK.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialogueDialong.dialogCancel();
                            loadingDialog.showLoading(getActivity());
                            transportationArriveComfirm(out_id);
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

        // A login message reloads page 1. A logout message passes null to the adapter but leaves
        // transportList itself untouched; the next successful page-1 reload clears it before new
        // rows arrive.
        nNotify1 = RxBus.get().register("user", String.class);
        nNotify1Sub = nNotify1.subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                if (s.equals("login")) {
                    refresh = 1;
                    queryTheNumber = 1;
                    getStowageQuery();
                } else if (s.equals("loginout")) {
                    mAdapter.refresh(null);
                }
            }
        });
        // A "stowageview" message on the "stowage" topic forces a page-1 reload; other messages
        // are ignored.
        nNotify2 = RxBus.get().register("stowage", String.class);
        nNotify2Sub = nNotify2.subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                if (s.equals("stowageview")) {
                    refresh = 1;
                    queryTheNumber = 1;
                    getStowageQuery();
                }
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        // Unsubscribing before super.onDestroyView stops bus events from calling getStowageQuery
        // or the adapter once the views are gone. The null checks let a repeated call do nothing.
        if (nNotify1Sub != null) {
            nNotify1Sub.unsubscribe();
            nNotify1Sub = null;
        }
        if (nNotify2Sub != null) {
            nNotify2Sub.unsubscribe();
            nNotify2Sub = null;
        }
        super.onDestroyView();
    }

    /**
     * 请求待配载数据.
     */
    public void getStowageQuery() {
        // Sends the user id, the current page and the raw search text as query parameters.
        // tag(this) marks the request with this fragment as its tag.
        OkGo.get("http://api.example:9091/J56Api/TransportationQuery01")
                .tag(this)
                .params("userId", UserUtil.getUserId())
                .params("page", queryTheNumber)
                .params("where", searchEt.getText().toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (!TextUtils.isEmpty(s)) {
                            // Clearing happens before the success check, so a failed page-1 reload
                            // leaves an empty list on screen. An empty body changes nothing, not
                            // even the refresh indicators.
                            if (refresh==1) {
                                transportList.clear();
                            }
                            ResponseResult httpResult = ResponseResult.build(s);
                            if (httpResult.isSuccess()){
                                List<TransportNew>  infoList =  GsonUtil.stringToArray(httpResult.getStringData(),TransportNew[].class);
                                // Non-empty pages are appended with paging left on. An empty
                                // page-1 result shows the cleared list and toasts only when
                                // isToast is set. An empty load-more page passes false as the
                                // first onFinishLoading argument and reports that there is no more
                                // data.
                                if (infoList.size()!=0){
                                    transportList.addAll(infoList);
                                    mAdapter.refresh(transportList);
                                    if (refresh==1){
                                        mPtrrv.setOnRefreshComplete();
                                        mPtrrv.onFinishLoading(true,true);
                                    }else if (refresh == 2){
                                        mPtrrv.setOnLoadMoreComplete();
                                        mPtrrv.onFinishLoading(true, true);
                                    }

                                }else {
                                    if (refresh==1){
                                        mAdapter.refresh(transportList);
                                        mPtrrv.setOnRefreshComplete();
                                        mPtrrv.onFinishLoading(true,true);

                                        if (isToast) {
                                            ToastUtils.showToast(getActivity(), "没有数据");
                                        }
                                    }else if (refresh == 2){
                                        mPtrrv.setOnLoadMoreComplete();
                                        mPtrrv.onFinishLoading(false, false);
                                        ToastUtils.showToast(getActivity(),"没有更多的数据");
                                    }
                                }
                            }else {
                                // On a server-side failure, the message is shown, the current rows
                                // are redrawn and whichever indicator is active is ended.
                                ToastUtils.showToast(getActivity(), httpResult.getMessage());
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
                        ToastUtils.showToast(getActivity(), "网络出错" + response);
                        // A failed load-more reverts the page counter so scrolling again retries
                        // that page. A failed reload empties the list and resets to page 1.
                        if (refresh == 2) {
                            queryTheNumber--;
                        } else {
                            transportList.clear();
                            queryTheNumber = 1;
                        }
                        mAdapter.refresh(transportList);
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

    @OnClick(R.id.btn_clear)
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.btn_clear:
                // Setting empty text fires afterTextChanged, which hides this button and reloads
                // page 1 without a filter.
                searchEt.setText("");
                break;
        }
    }


    /**
     * 配载页面点击发车确认接口
     */
    public void transportationComfirm(String out_id) {
        // Posts the chosen out_id for departure confirmation. On success it toasts the server
        // message and reloads page 1 so the entry's new state shows.
        OkGo.post("http://api.example:9091/J56Api/TransportationComfirm")
                .tag(this)
                .params("userId", UserUtil.getUserId())
                .params("out_id", out_id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (!TextUtils.isEmpty(s)){
                            Log.d("dev", s + "//" + response);
                            ResponseResult r = ResponseResult.build(s);
                            if (r.isSuccess()) {
                                // 获取列表数据
                                ToastUtils.showToast(getActivity(),r.getMessage());
                                refresh = 1;
                                queryTheNumber = 1;
                                getStowageQuery();
                            } else {
                                ToastUtils.showToast(getActivity(),r.getMessage());
                            }
                            // The loading dialog is cancelled only when the body is non-empty or
                            // the request errors; an empty body leaves it showing.
                            loadingDialog.cancel();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        ToastUtils.showToast(getActivity(), "网络出错");
                        loadingDialog.cancel();

                    }
                });
   }

    /**
     * 到达确认接口
     */
    public void transportationArriveComfirm(String out_id) {
        // Follows the same flow as transportationComfirm for arrival: post out_id, toast the
        // server message, reload page 1 on success, and cancel the loading dialog.
        OkGo.post("http://api.example:9091/J56Api/TransportationArriveComfirm")
                .tag(this)
                .params("userId", UserUtil.getUserId())
                .params("out_id", out_id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (!TextUtils.isEmpty(s)){
                            Log.d("dev", s + "//" + response);
                            ResponseResult r = ResponseResult.build(s);
                            if (r.isSuccess()) {
                                // 获取列表数据
                                ToastUtils.showToast(getActivity(),r.getMessage());
                                refresh = 1;
                                queryTheNumber = 1;
                                getStowageQuery();
                            } else {
                                ToastUtils.showToast(getActivity(),r.getMessage());
                            }
                            loadingDialog.cancel();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        ToastUtils.showToast(getActivity(), "网络出错");
                        loadingDialog.cancel();

                    }
                });
    }





}
