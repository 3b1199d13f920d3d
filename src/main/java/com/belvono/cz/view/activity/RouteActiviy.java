/*
 * Lists transport lines from the server, filtered by a search box, and returns the line the user
 * picks. One load runs in onCreate with the current search text. Each later text change reloads,
 * but only when the user is logged in. Every request records the text it was sent with, and its
 * callbacks drop the reply if the box has changed since, so only the latest query reaches the
 * list. Picking an item returns it as a serializable extra "TransportLine" with result code 103.
 */
package com.belvono.cz.view.activity;

import android.content.Intent;
import android.os.Bundle;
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

import com.belvono.common.http.ResponseResult;
import com.belvono.common.model.TransportLine;
import com.belvono.common.util.GsonUtil;
import com.belvono.common.util.ToastUtils;
import com.belvono.common.util.UserUtil;
import com.belvono.cz.R;
import com.belvono.cz.adapters.RoutezcAdapter;
import com.belvono.cz.view.customview.DemoLoadMoreView;
import com.lhh.ptrrv.library.PullToRefreshRecyclerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class RouteActiviy extends BaseActivity {
    @BindView(R.id.btn_clear)
    ImageButton clearBtn;
    @BindView(R.id.et_yssearch)
    EditText searchEt;
    @BindView(R.id.tv_title)
    TextView titleView;
    @BindView(R.id.ptrrv)
    PullToRefreshRecyclerView mPtrrv;
    RoutezcAdapter mAdapter;
    /**
     * This list is shared with the adapter. Each accepted response clears and refills it before
     * refreshing the adapter.
     */
    private List<TransportLine> lineList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route);
        ButterKnife.bind(this);
        titleView.setText("选择路线");
        // The first load is not gated on login, unlike the reloads started by the text watcher.
        getTransportLine();
        // Swipe-to-refresh is turned off, so new data comes only from this first load and from
        // search text changes.
        mPtrrv.setSwipeEnable(false);
        DemoLoadMoreView loadMoreView = new DemoLoadMoreView(this, mPtrrv.getRecyclerView());
        loadMoreView.setLoadmoreString(getString(R.string.demo_loadmore));
        loadMoreView.setLoadMorePadding(100);
        mPtrrv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new RoutezcAdapter(this, lineList);
        View emptyView = View.inflate(this, R.layout.empty_view, null);
        mPtrrv.setEmptyView(emptyView);
        mPtrrv.setLoadMoreFooter(loadMoreView);
        mPtrrv.setAdapter(mAdapter);
        mPtrrv.onFinishLoading(false, false);

        // 设置子条目点击事件
        mAdapter.setOnOkListener(new RoutezcAdapter.OnOkListener() {
            @Override
            public void onOk(int position) {
                Intent intent = new Intent();
                Bundle b = new Bundle();
                // The position indexes lineList directly, the same list the adapter was built on.
                b.putSerializable("TransportLine", lineList.get(position));
                intent.putExtras(b);
                setResult(103, intent);
                finish();
            }
        });
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String searchKey = searchEt.getText().toString();
                // The clear button is visible only while the box holds text.
                if (TextUtils.isEmpty(searchKey)) {
                    clearBtn.setVisibility(View.INVISIBLE);
                } else {
                    clearBtn.setVisibility(View.VISIBLE);
                }
                // Clearing the box through btn_clear also fires this watcher, so a logged-in user
                // gets the unfiltered list back.
                if (UserUtil.isLogin()) {
                    getTransportLine();
                }
            }
        });
    }

    public void getTransportLine() {
        // Captured when the request is sent, so both callbacks can compare it with the box's text
        // when the reply arrives.
        final String queryText = searchEt.getText().toString();
        OkGo.get("http://api.example:9091/AppApi/GetTransportLineNew")
                .tag(this)
                .params("userId", UserUtil.getUserId())
                .params("text", queryText)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Typing "a" then "ab" sends two requests. If the reply for "a" arrives
                        // while the box reads "ab", the texts differ and that reply is discarded.
                        if (!queryText.equals(searchEt.getText().toString())) {
                            return;
                        }
                        // An empty body leaves the current list and adapter untouched.
                        if (!TextUtils.isEmpty(s)) {
                            // The list is cleared before the status check, so a failed status
                            // shows an empty list along with the server message.
                            lineList.clear();
                            ResponseResult o = ResponseResult.build(s);
                            if (o.isSuccess()) {
                                List<TransportLine> transportLine = GsonUtil.stringToArray(o.getStringData(), TransportLine[].class);
                                lineList.addAll(transportLine);
                                mAdapter.refresh(lineList);
                            } else {
                                ToastUtils.showToast(RouteActiviy.this, o.getMessage());
                                mAdapter.refresh(lineList);
                            }

                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        if (!queryText.equals(searchEt.getText().toString())) {
                            return;
                        }
                        ToastUtils.showToast(RouteActiviy.this, "网络出错");
                        // A network error also empties the list, so rows from an earlier query do
                        // not stay on screen.
                        lineList.clear();
                        mAdapter.refresh(lineList);
                    }
                });
    }

    @OnClick({R.id.btn_back, R.id.btn_clear})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_clear:
                // Setting empty text fires afterTextChanged, which hides this button and, if the
                // user is logged in, reloads the list.
                searchEt.setText("");
                break;
            case R.id.btn_back:
                finish();
                break;

            default:
                break;
        }
    }
}
