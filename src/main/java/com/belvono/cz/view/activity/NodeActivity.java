/*
 * Shows a searchable list of nodes fetched from a remote API and returns the chosen one to the
 * calling activity. onCreate reads the "Type" and "sorting" extras, sends the first request and
 * sets up the list with its adapter; each change of the search text sends another request while
 * the user is logged in. Responses refill nodeInfoList, the list the adapter shows. When the
 * adapter reports a position through its listener, that NodeInfo goes into the result intent and
 * the activity finishes with RESULT_OK.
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
import com.belvono.common.model.NodeInfo;
import com.belvono.common.util.GsonUtil;
import com.belvono.common.util.ToastUtils;
import com.belvono.common.util.UserUtil;
import com.belvono.cz.R;
import com.belvono.cz.adapters.NodeAdapter;
import com.belvono.cz.view.customview.DemoLoadMoreView;
import com.lhh.ptrrv.library.PullToRefreshRecyclerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class NodeActivity extends BaseActivity {
    /**
     * Created in onCreate over nodeInfoList and refreshed by the request callbacks.
     */
    NodeAdapter mAdapter;
    /**
     * Shared by the adapter and the callbacks: callbacks clear and refill it, and onOk reads from
     * it by position.
     */
    private List<NodeInfo> nodeInfoList = new ArrayList<>();
    /**
     * Sent as the is_center request parameter; null when the launching intent has no "Type" extra.
     */
    String ml_car_way;
    /**
     * Sent unchanged as the sorting request parameter; null if the extra is missing.
     */
    String sorting;

    @BindView(R.id.et_yssearch)
    EditText searchEt;
    @BindView(R.id.btn_clear)
    ImageButton clearBtn;
    @BindView(R.id.ptrrv)
    PullToRefreshRecyclerView mPtrrv;

    @BindView(R.id.tv_title) TextView titleView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_node);
        ButterKnife.bind(this);
        titleView.setText("选择网点");
        ml_car_way = getIntent().getStringExtra("Type");
        sorting = getIntent().getStringExtra("sorting");
        // Unlike the search field's watcher, this first request does not check the login state.
        getEnterprisesNew();
        // Pull-to-refresh is turned off; the list reloads only through the search field.
        mPtrrv.setSwipeEnable(false);
        DemoLoadMoreView loadMoreView = new DemoLoadMoreView(this, mPtrrv.getRecyclerView());
        loadMoreView.setLoadmoreString(getString(R.string.demo_loadmore));
        loadMoreView.setLoadMorePadding(100);
        mPtrrv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new NodeAdapter(NodeActivity.this, nodeInfoList);
        View emptyView = View.inflate(NodeActivity.this, R.layout.empty_view, null);
        mPtrrv.setEmptyView(emptyView);
        mPtrrv.setLoadMoreFooter(loadMoreView);
        mPtrrv.setAdapter(mAdapter);
        //不显示FooterView
        mPtrrv.onFinishLoading(false, false);
        /**
         * Reloads the nodes whenever the search text changes.
         */
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the field rather than s; both hold the same text here.
                String searchKey = searchEt.getText().toString();
                // The clear button is made INVISIBLE, not GONE, so it keeps its space and the
                // search row does not shift.
                if (TextUtils.isEmpty(searchKey)) {
                    clearBtn.setVisibility(View.INVISIBLE);
                } else {
                    clearBtn.setVisibility(View.VISIBLE);
                }
                // Without a login the list keeps its last contents while the text changes.
                if (UserUtil.isLogin()) {
                    // Each keystroke starts a new request, and responses are not matched to the
                    // text that caused them, so the last response to arrive decides the list.
                    getEnterprisesNew();
                }
            }
        });
        mAdapter.setOnOkListener(new NodeAdapter.OnOkListener() {
            @Override
            public void onOk(int position) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The position indexes nodeInfoList, which is the list the adapter was given.
                bundle.putSerializable("NodeInfo", nodeInfoList.get(position));
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                NodeActivity.this.finish();
            }
        });
    }

    public void getEnterprisesNew() {
        // The text parameter is the current search text and may be empty.
        OkGo.get("http://api.example:9091/J56Api/GetEnterprisesNew")
                .tag(this)
                .params("text", searchEt.getText().toString())
                .params("is_center", ml_car_way)
                .params("sorting", sorting)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // An empty body is ignored entirely: the list and adapter keep their
                        // previous contents.
                        if (!TextUtils.isEmpty(s)) {
                            // Cleared before the result is checked, so a failed result also leaves
                            // the list empty.
                            nodeInfoList.clear();
                            ResponseResult httpResult = ResponseResult.build(s);
                            if (httpResult.isSuccess()) {
                                // The data string is parsed as a JSON array of NodeInfo and
                                // appended to the cleared list.
                                List<NodeInfo> nodeInfos = GsonUtil.stringToArray(httpResult.getStringData(), NodeInfo[].class);
                                nodeInfoList.addAll(nodeInfos);
                                mAdapter.refresh(nodeInfoList);
                            } else {
                                ToastUtils.showToast(NodeActivity.this, httpResult.getMessage());
                                // Refreshed with the now-empty list so nodes from an earlier
                                // search are not left on screen.
                                mAdapter.refresh(nodeInfoList);
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        ToastUtils.showToast(NodeActivity.this, "网络出错");
                        // A network error also empties the list, so earlier results do not stay
                        // visible under the error toast.
                        nodeInfoList.clear();
                        mAdapter.refresh(nodeInfoList);
                    }
                });
    }

    @OnClick({R.id.btn_clear, R.id.btn_back})
    public void onClick(View v) {
        // Clearing the text goes through the watcher, which hides the clear button and, when
        // logged in, reloads the list with an empty search text.
        switch (v.getId()) {
            case R.id.btn_clear:
                searchEt.setText("");
                break;
            case R.id.btn_back:
                finish();
                break;
        }
    }
}
