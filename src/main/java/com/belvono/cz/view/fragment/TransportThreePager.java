/*
 * Shows the user's transport records in a pull-to-refresh list. The list is loaded one page at a
 * time from a remote query, filtered by the text in the search box. Most triggers set the page
 * counter and refresh mode back to 1, so the reply replaces the list: a text edit, a tap on the
 * empty view, a pull-down, or a login event. Load-more sets refresh to 2 and advances the page, so
 * the reply is appended. The callbacks in getTransportQuery read these shared fields when the
 * reply arrives. The bus subscription for login changes is released in onDestroyView.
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

import com.belvono.common.http.ResponseResult;
import com.belvono.common.model.TransportNew;
import com.belvono.common.util.GsonUtil;
import com.belvono.common.util.RxBus;
import com.belvono.common.util.ToastUtils;
import com.belvono.common.util.UserUtil;
import com.belvono.cz.R;
import com.belvono.cz.adapters.TransportAdapter;
import com.belvono.cz.model.TransportType;
import com.belvono.cz.view.customview.DemoLoadMoreView;
import com.belvono.cz.view.customview.LoadingDialog;
import com.lhh.ptrrv.library.PullToRefreshRecyclerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.GetRequest;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

public class TransportThreePager extends BaseFragment {

	@BindView(R.id.ptrrv)
	PullToRefreshRecyclerView mPtrrv;

	@BindView(R.id.tv_network)
	TextView networkTv;

	@BindView(R.id.et_yssearch)
	EditText searchEt;

	@BindView(R.id.btn_clear)
	ImageButton clearBtn;

	private TransportAdapter mAdapter;
	/**
	 * The one backing list handed to the adapter. Replace-mode replies clear it and append-mode
	 * replies add to it.
	 */
	private List<TransportNew> transportList = new ArrayList<>();
	/**
	 * Defaults to 3 and is only read when the adapter is built in onCreateView.
	 */
	private int type = 3;

	/**
	 * Set only by user-started reloads, so the "no data" toast for an empty first page is skipped
	 * on the initial load and after login events.
	 */
	private boolean isToast = false;
	LoadingDialog loadingDialog;

	/**
	 * Page number sent with each request, starting at 1. Load-more raises it before the request,
	 * and a failed load-more lowers it again.
	 */
	private int queryTheNumber = 1;
	/**
	 * 1 means the reply replaces the list; 2 means it is appended to the list.
	 */
	private int refresh = 1;

	/**
	 * Must be called before onCreateView, because type is copied into the adapter there. It
	 * returns this so it can be chained after construction.
	 */
	public TransportThreePager setStyle(TransportType type) {
		this.type = type.getType();
		return this;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.pager_transport, null);
		ButterKnife.bind(this, v);

		// 判断登录状态
		if (UserUtil.isLogin()) {
			// Uses the field defaults of page 1 and refresh 1, with isToast still false.
			getTransportQuery();
		}

		// 设置下拉刷新
		mPtrrv.setSwipeEnable(true);
		// 自定义加载更多
		DemoLoadMoreView loadMoreView = new DemoLoadMoreView(getContext(),
				mPtrrv.getRecyclerView());
		loadMoreView.setLoadmoreString(getString(R.string.demo_loadmore));
		loadMoreView.setLoadMorePadding(100);
		mPtrrv.setLayoutManager(new LinearLayoutManager(getActivity()));

		 mAdapter = new TransportAdapter(getActivity(), transportList,
				type);
		// 当列表为空时,就展示这个view
		View emptyView = View.inflate(getActivity(), R.layout.empty_view, null);
		mPtrrv.setEmptyView(emptyView);
		mPtrrv.setLoadMoreFooter(loadMoreView);
		mPtrrv.setAdapter(mAdapter);
		mPtrrv.onFinishLoading(true, false);
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog();
		}

		searchEt.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Every edit starts a fresh page-1 query with the new text as the filter. The
				// clear button is visible only while the text is non-empty.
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

		// A tap retries page 1 when logged in; otherwise it only shows a toast.
		emptyView.setOnClickListener(new View.OnClickListener() {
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

		// 设置载入更多
		mPtrrv.setPagingableListener(new PullToRefreshRecyclerView.PagingableListener() {

			@Override
			public void onLoadMoreItems() {
				// Advances before the request so it asks for the next page. For example, after
				// page 1 it asks for page 2.
				refresh = 2;
				queryTheNumber = queryTheNumber + 1;
				getTransportQuery();
			}
		});
		
	 // The "user" topic carries "login", which reloads page 1, and "loginout", which passes null
	 // to the adapter.
	 nNotify1 = RxBus.get().register("user", String.class);
	// 订阅登录状态变化
	nNotify1Subscription = nNotify1.subscribe(new Action1<String>() {
			@Override
			public void call(String obj) {
				if (obj.equals("login")) {
					refresh = 1;
					queryTheNumber = 1;
					getTransportQuery();
				} else if (obj.equals("loginout")) {
					mAdapter.refresh(null);
				}
			}
		});
		return v;
	}

	/**
	 * The search text is read when the request is built, so it always matches the box at that
	 * moment. Any reply other than an empty body ends the active refresh or load-more indicator.
	 */
	public void getTransportQuery() {
		((GetRequest) OkGo.get("http://api.example:9091/ExampleApi/MyTransportQueryNew")//
				.tag(this)//
				.params("userId", UserUtil.getUserId())
				.params("queryTheNumber", queryTheNumber)
				.params("where", searchEt.getText().toString())
				.params("style", "3")).execute(new StringCallback() {
					@Override
					public void onSuccess(String s, Call call, Response response) {
						if (!TextUtils.isEmpty(s)) {
							// The list is cleared before the result is checked. A failed page-1
							// result therefore leaves an empty list.
							if (refresh == 1) {
								transportList.clear();
							}
							ResponseResult httpResult = ResponseResult.build(s);
							if (httpResult.isSuccess()) {
								List<TransportNew> list = GsonUtil
										.stringToArray(httpResult.getStringData(),
												TransportNew[].class);
								// New rows are appended, and the whole list is handed back to the
								// adapter.
								if (list.size() != 0) {
									transportList.addAll(list);
									mAdapter.refresh(transportList);
									if (refresh == 1) {
										mPtrrv.setOnRefreshComplete();
										mPtrrv.onFinishLoading(true, true);

									} else if (refresh == 2) {
										mPtrrv.setOnLoadMoreComplete();
										mPtrrv.onFinishLoading(true, true);

									}
								} else {
									// The list was already cleared, so the adapter gets an empty
									// list.
									if (refresh == 1) {
										mAdapter.refresh(transportList);
										mPtrrv.setOnRefreshComplete();
										mPtrrv.onFinishLoading(true, true);
										if (isToast) {
											ToastUtils.showToast(
													getActivity(), "没有数据");
										}
									} else if (refresh == 2) {
										// The counter stays advanced. For example, if pages 1 and
										// 2 are loaded and page 3 comes back empty, it stays at 3.
										// This is the only branch that passes false as the first
										// onFinishLoading flag.
										mPtrrv.setOnLoadMoreComplete();
										mPtrrv.onFinishLoading(false, false);
										ToastUtils.showToast(getActivity(),
												"没有更多的数据");
									}
								}

							} else {
								// The server's own message is shown, and the list keeps whatever
								// it held after the possible clear above.
								ToastUtils.showToast(getActivity(),
										httpResult.getMessage());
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
					public void onError(Call call, Response response,
							Exception e) {
						// Page-1 failures empty the list and reset the page. Load-more failures
						// undo the increment: if page 2 fails, the counter returns to 1, so the
						// next load-more asks for page 2 again.
						ToastUtils.showToast(getActivity(), "网络出错"
								+ response);
						if (refresh == 1) {
							transportList.clear();
							queryTheNumber = 1;
						} else {
							queryTheNumber = queryTheNumber - 1;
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
	private Observable<String> nNotify1 ;
	/**
	 * Kept so that onDestroyView can cancel delivery of bus events.
	 */
	private Subscription nNotify1Subscription;

	@Override
	public void onDestroyView() {
		if (nNotify1Subscription != null) {
			// Stops login events from calling into this fragment after its views are torn down.
			// Setting the field to null lets a later onCreateView subscribe again.
			nNotify1Subscription.unsubscribe();
			nNotify1Subscription = null;
		}
		super.onDestroyView();
	}


	/**
	 * Clearing the text fires afterTextChanged. That hides this button and, when the user is
	 * logged in, reloads page 1 without a filter.
	 */
	@OnClick(R.id.btn_clear)
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_clear:
			searchEt.setText("");
			break;
		}
	}

}
