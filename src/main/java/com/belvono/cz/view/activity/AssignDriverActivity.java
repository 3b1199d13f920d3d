/*
 * Loads AssignDriver entries for the current user in pages of LIMIT through a presenter, into a
 * pull-to-refresh list with a search box. Typing and pulling to refresh ask for offset 0 with
 * isReload set. Scrolling to the end asks for the next page at offset list.size() with it cleared.
 * onRequestSuccess uses the flag to replace or append. A page shorter than LIMIT turns paging off,
 * and a failure leaves it on.
 */
package com.belvono.cz.view.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvono.common.interfaces.IBaseView;
import com.belvono.common.model.AssignDriver;
import com.belvono.common.presenter.GetAssignDriverPresenter;
import com.belvono.common.util.UserUtil;
import com.belvono.common.view.bars.NavigationBar;
import com.belvono.common.view.bars.OnNaviBarBtnClickListener;
import com.belvono.cz.R;
import com.belvono.cz.adapters.AssignDriverAdapter;
import com.belvono.cz.view.customview.DemoLoadMoreView;
import com.lhh.ptrrv.library.PullToRefreshRecyclerView;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

public class AssignDriverActivity extends BaseActivity implements IBaseView<List<AssignDriver>> {

    @BindView(R.id.navi)
    NavigationBar navigationBar;
    @BindView(R.id.ptrrv)
    PullToRefreshRecyclerView mPtrrv;
    private AssignDriverAdapter adapter;

    @BindView(R.id.et_search2)
    EditText searchEt;
    @BindView(R.id.btn_clear)
    ImageButton clearBtn;

    private GetAssignDriverPresenter presenter;

    /**
     * The single list instance is shared with the adapter and changed in place. Its size is the
     * offset of the next page.
     */
    private List<AssignDriver> list = new ArrayList<>();
    /**
     * Page size sent with each request. A response shorter than this is taken as the last page.
     */
    private static final int LIMIT = 10;
    /**
     * When true, successful responses replace the list instead of appending. It starts
     * true, so the first load replaces.
     */
    private boolean isReload = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assign_driver);
        ButterKnife.bind(this);

        navigationBar.setTitle("指派司机");
        navigationBar.setNaviBarBtnClickListener(new OnNaviBarBtnClickListener() {
            @Override
            public void onLeftButtonClick() {
                finish();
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
                // The clear button shows only while there is text. INVISIBLE keeps its layout
                // space, so the search field does not move.
                if (TextUtils.isEmpty(searchKey)) {
                    clearBtn.setVisibility(View.INVISIBLE);
                } else {
                    clearBtn.setVisibility(View.VISIBLE);
                }
                // Each text change starts a new search from offset 0 and replaces the results.
                // Every keystroke sends a request, and no results from the old key are mixed in.
                isReload = true;
                presenter.getAssignDrivers(UserUtil.getUserId(), LIMIT, 0, searchKey);
            }
        });

        mPtrrv.setSwipeEnable(true);
        // Footer shown while a further page loads. It uses the context obtained from OkGo.
        DemoLoadMoreView loadMoreView = new DemoLoadMoreView(OkGo.getContext(), mPtrrv.getRecyclerView());
        loadMoreView.setLoadmoreString(getString(R.string.demo_loadmore));
        loadMoreView.setLoadMorePadding(100);

        mPtrrv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AssignDriverAdapter(this, list);
        mPtrrv.setAdapter(adapter);
        // The first argument tracks whether another page may exist, as onRequestSuccess shows. It
        // starts as true so the first scroll to the end can ask for more.
        mPtrrv.onFinishLoading(true, false);

        // A view, named TextView, that the list shows when it has no rows. It gets a click handler
        // below.
        View TextView = View.inflate(this, R.layout.empty_view, null);
        mPtrrv.setEmptyView(TextView);
        mPtrrv.setLoadMoreFooter(loadMoreView);
        mPtrrv.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isReload = true;
                String searchKey = searchEt.getText().toString();
                presenter.getAssignDrivers(UserUtil.getUserId(), LIMIT, 0, searchKey);
            }
        });
        mPtrrv.setPagingableListener(new PullToRefreshRecyclerView.PagingableListener() {
            @Override
            public void onLoadMoreItems() {
                // Cleared so the response appends. The offset is the count already held, for
                // example 20 after two full pages of 10.
                isReload = false;
                int offset = list.size();
                String searchKey = searchEt.getText().toString();
                presenter.getAssignDrivers(UserUtil.getUserId(), LIMIT, offset, searchKey);
            }
        });

        // Initial load of the first page with an empty search key. isReload is still true from its
        // initializer, so the result replaces the list.
        presenter = new GetAssignDriverPresenter(this);
        presenter.getAssignDrivers(UserUtil.getUserId(), LIMIT, 0, "");

        TextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for the first page with an empty search key, whatever the search box holds,
                // and leaves isReload as it is.
                presenter.getAssignDrivers(UserUtil.getUserId(), LIMIT, 0, "");
            }
        });
    }

    @OnClick({R.id.btn_clear})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_clear:
                // Clearing the text fires afterTextChanged, which hides the button and reloads the
                // unfiltered first page.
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
    public void onRequestSuccess(List<AssignDriver> data) {
        // The flag stays set until a further page is asked for, so only load-more pages append.
        if (isReload) {
            list.clear();
        }
        list.addAll(data);
        // The adapter gets the same list instance it was built with.
        adapter.refresh(list);
        // Stops the refresh spinner, whichever kind of request this response answers.
        mPtrrv.setOnRefreshComplete();
        // A page of 7 with LIMIT 10 means no more pages, so paging is turned off. A full page of
        // exactly 10 keeps paging on, and the next load-more may return an empty page that then
        // turns it off.
        if (data.size() < LIMIT) {
            mPtrrv.onFinishLoading(false, false);
        } else {
            mPtrrv.onFinishLoading(true, false);
        }
    }

    @Override
    public void onRequestFail(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        mPtrrv.setOnRefreshComplete();
        // On failure the list is left as it was, and paging is turned back on so loading more can
        // be tried again.
        mPtrrv.onFinishLoading(true, false);
    }

    @Override
    public void onRequestFinish() {
    }

}
