/*
 * Lists paged statistics records for one category, chosen by the operationType intent extra, in a
 * pull-to-refresh list with load-more paging. onCreate, swipe refresh and a tap on the empty view
 * use page 1, while scrolling to the end raises page; each path then calls getPtDataQuery. The
 * page and refresh fields are shared state: the request reads page, and its callback uses refresh
 * to decide whether to replace or append to datatotal and which completion to signal, rolling page
 * back when a load-more fails. datatotal is the single list handed to the adapter.
 */
package com.belvono.cz.view.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvono.common.http.ResponseResult;
import com.belvono.common.model.Datatotal;
import com.belvono.common.util.GsonUtil;
import com.belvono.common.util.ToastUtils;
import com.belvono.common.util.UserUtil;
import com.belvono.cz.R;
import com.belvono.cz.adapters.DataTotalQueryAdapter;
import com.belvono.cz.view.customview.DemoLoadMoreView;
import com.lhh.ptrrv.library.PullToRefreshRecyclerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class DataTotalQueryActivity extends BaseActivity {
    /**
     * Backing list shared with nearbyCarAdapter. Responses change it in place and then pass it to
     * refresh.
     */
    List<Datatotal> datatotal=new ArrayList<Datatotal>();
    @BindView(R.id.ptrrv)
    PullToRefreshRecyclerView mPtrrv;
    DataTotalQueryAdapter nearbyCarAdapter;
    private int page = 1;
    /**
     * A value of 1 means the pending request reloads from the first page and replaces the list,
     * and 2 means it appends the next page. It is set before each request and read in that
     * request's callback.
     */
    private  int refresh=1;
    String operationType;
    @BindView(R.id.tv_title)
    TextView titleView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_datatotal);
        operationType=getIntent().getStringExtra("operationType");
        // The request is asynchronous. Its callback uses mPtrrv and nearbyCarAdapter, which are
        // only assigned further down in this method.
        getPtDataQuery();
        ButterKnife.bind(this);

        // operationType must be present in the intent, because equals is called on it. Values
        // other than 1 to 4 leave the layout's title unchanged.
        if(operationType.equals("1"))titleView.setText("待抢单票数");
        if(operationType.equals("2"))titleView.setText("待提货票数");
        if(operationType.equals("3"))titleView.setText("运输中票数");
        if(operationType.equals("4"))titleView.setText("已完成票数");

        mPtrrv.setSwipeEnable(true);
        DemoLoadMoreView demoLoadMoreView = new DemoLoadMoreView(this, mPtrrv.getRecyclerView());
        demoLoadMoreView.setLoadmoreString(getString(R.string.demo_loadmore));
        demoLoadMoreView.setLoadMorePadding(100);
        mPtrrv.setLayoutManager(new LinearLayoutManager(this));
        mPtrrv.onFinishLoading(true, false);
        View empty=View.inflate(this,R.layout.empty_view,null);
        mPtrrv.setEmptyView(empty);
        mPtrrv.setLoadMoreFooter(demoLoadMoreView);

        nearbyCarAdapter=new DataTotalQueryAdapter(this,datatotal);
        mPtrrv.setAdapter(nearbyCarAdapter);
        empty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                page = 1;
                refresh=1;
                getPtDataQuery();
            }
        });
        mPtrrv.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                page = 1;
                refresh=1;
                getPtDataQuery();
            }
        });
        mPtrrv.setPagingableListener(new PullToRefreshRecyclerView.PagingableListener() {

            @Override
            public void onLoadMoreItems() {
                // page is raised before the call so the request asks for the next page. The
                // callbacks lower it again if that page fails.
                refresh=2;
                page++;
                getPtDataQuery();
            }
        });
    }

    @OnClick({R.id.btn_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:// 返回
                finish();
                break;

        }

    }
    public void getPtDataQuery(){
        OkGo.get("http://api.example:9091/Api/GetPtDataQuery")
                .tag(this)
                .params("userId", UserUtil.getUserId())
                .params("operationType",operationType)
                .params("page",page)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        if (!TextUtils.isEmpty(body)) {
                            ResponseResult result = ResponseResult.build(body);
                            // The list is cleared for a reload before success is checked, so a
                            // refresh that the server rejects leaves the list empty.
                            if(refresh == 1){
                                datatotal.clear();
                            }
                            if (result.isSuccess()) {

                                List<Datatotal> data=GsonUtil.stringToArray(result.getStringData(),Datatotal[].class);
                                // A non-empty page is appended and the adapter redrawn. An empty
                                // page on reload still redraws the now-cleared list, and on
                                // load-more it shows a no-more-data toast.
                                if(data.size()!=0){
                                    datatotal.addAll(data);
                                    nearbyCarAdapter.refresh(datatotal);
                                    if(refresh == 1){
                                        mPtrrv.setOnRefreshComplete();
                                        mPtrrv.onFinishLoading(true, true);
                                    }
                                    else if(refresh == 2){
                                        mPtrrv.setOnLoadMoreComplete();
                                        mPtrrv.onFinishLoading(true, true);
                                    }
                                }else{
                                    if(refresh == 1){
                                        nearbyCarAdapter.refresh(datatotal);
                                        mPtrrv.setOnRefreshComplete();
                                        mPtrrv.onFinishLoading(true, true);
                                    }
                                    else if(refresh == 2){
                                        mPtrrv.setOnLoadMoreComplete();
                                        mPtrrv.onFinishLoading(false, false);
                                        ToastUtils.showToast(DataTotalQueryActivity.this, "没有更多的数据");
                                    }
                                }
                            } else {
                                ToastUtils.showToast(DataTotalQueryActivity.this, result.getMessage());
                                nearbyCarAdapter.refresh(datatotal);
                                if(refresh == 1){
                                    mPtrrv.setOnRefreshComplete();
                                    mPtrrv.onFinishLoading(true, true);
                                }
                                else if(refresh == 2){
                                    // Undoes the increment from onLoadMoreItems so the next
                                    // load-more retries the same page. For example, page 3 failing
                                    // drops back to 2, and the retry asks for 3 again.
                                    page--;
                                    mPtrrv.setOnLoadMoreComplete();
                                    mPtrrv.onFinishLoading(true, false);
                                }
                            }
                        } else if(refresh == 1){
                            mPtrrv.setOnRefreshComplete();
                        } else if(refresh == 2){
                            mPtrrv.setOnLoadMoreComplete();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        ToastUtils.showToast(DataTotalQueryActivity.this,"网络错误："+response);
                        // A failed load-more keeps the rows already shown and rolls page back,
                        // while a failed reload empties the list and resets to page 1.
                        if(refresh == 2){
                            page--;
                        } else {
                            datatotal.clear();
                            page = 1;
                        }
                        nearbyCarAdapter.refresh(datatotal);
                        if(refresh == 1){
                            mPtrrv.setOnRefreshComplete();
                            mPtrrv.onFinishLoading(true, false);
                        }
                        else if(refresh == 2){
                            mPtrrv.setOnLoadMoreComplete();
                            mPtrrv.onFinishLoading(true, false);
                        }
                    }
                });

    }
}
