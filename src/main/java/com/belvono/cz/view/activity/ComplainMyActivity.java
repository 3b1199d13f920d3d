/*
 * Shows one user's rating profile above a paged list of individual rating entries. The profile
 * holds the avatar, the name with the order count, an overall star row and a score grid by
 * category. onCreate reads the avatar URL and the user ids from the intent. It then fires
 * scoreQuery once for the profile, and scoreQueryMx for the first page of entries. Paging state
 * lives in two fields: queryTheNumber, the page to fetch, and refresh, where 1 replaces the list
 * and 2 appends to it. The pull-to-refresh listener, a tap on the empty view and load-more each
 * set these fields before calling scoreQueryMx, and its callbacks read them back to decide how to
 * update the list.
 */
package com.belvono.cz.view.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belvono.common.http.ResponseResult;
import com.belvono.common.model.ScoreInfo;
import com.belvono.common.model.ScoreQuery;
import com.belvono.common.util.GsonUtil;
import com.belvono.common.util.ToastUtils;
import com.belvono.common.util.UserUtil;
import com.belvono.cz.R;
import com.belvono.cz.adapters.ComplainAdapter;
import com.belvono.cz.adapters.ScoreInfoGridAdapter;
import com.belvono.cz.view.customview.DemoLoadMoreView;
import com.belvono.cz.view.customview.MyGridView;
import com.lhh.ptrrv.library.PullToRefreshRecyclerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.GetRequest;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ComplainMyActivity extends BaseActivity {
    @BindView(R.id.grid)
    MyGridView gridView;
    @BindView(R.id.tv_name)
    TextView nameTv;
    @BindView(R.id.iv_avatar)
    ImageView avatarIv;
    @BindView(R.id.tv_start)
    TextView startTv;
    @BindView(R.id.tv_start2)
    TextView startTv2;
    @BindView(R.id.tv_start3)
    TextView startTv3;
    @BindView(R.id.tv_start4)
    TextView startTv4;
    @BindView(R.id.tv_start5)
    TextView startTv5;
    /**
     * Receives the per-category score list from scoreQuery.
     */
    ScoreInfoGridAdapter gridAdapter;
    @BindView(R.id.ptrrv)
    PullToRefreshRecyclerView mPtrrv;
    ComplainAdapter mAdapter;
    /**
     * The single list that mAdapter is built on and refreshed with. It is cleared by responses in
     * refresh mode 1 and by network errors on a refresh, and it grows by one page per successful
     * load-more.
     */
    List<ScoreQuery> soreQueryList = new ArrayList<>();
    @BindView(R.id.tv_content)
    TextView contentTv;
    @BindView(R.id.tv_content1)
    TextView contentTv1;
    Drawable img;
    private ImageLoader imageLoader;
    /**
     * userId and query_userId are sent as parameters with both requests.
     */
    String userId;
    String query_userId;
    String name;
    /**
     * The 1-based page number sent as "page"; it is increased by load-more, reset to 1 by a
     * refresh and stepped back when a load-more fails.
     */
    private int queryTheNumber = 1;
    /**
     * Mode of the request in flight: 1 means the response replaces soreQueryList, and 2 means it
     * is appended.
     */
    private int refresh = 1;
    /**
     * false during the first automatic load, so an empty first page shows no "no data" toast. It
     * becomes true once the user refreshes.
     */
    private boolean isToast = false;
    private DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageForEmptyUri(R.drawable.default_user).showImageOnFail(R.drawable.default_user)
            .resetViewBeforeLoading(true).cacheOnDisc(true)
            .imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565)
            .displayer(new RoundedBitmapDisplayer(300)).cacheInMemory(true).build();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complain_my);
        ButterKnife.bind(this);
        //初始化
        imageLoader = ImageLoader.getInstance();
        img = getResources().getDrawable(R.drawable.icon_star_h);
        gridAdapter = new ScoreInfoGridAdapter(this);
        gridView.setAdapter(gridAdapter);
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));//无选中状态
        //获取从上个界面过来的数据
        String url = getIntent().getStringExtra("URL");
        userId = getIntent().getStringExtra("userId");
        query_userId = getIntent().getStringExtra("query_userId");
        query_userId = getIntent().getStringExtra("query_userId");
        name = getIntent().getStringExtra("name");
        // The avatar comes straight from the intent's URL, while the name and score come from
        // scoreQuery.
        imageLoader.displayImage(url, avatarIv, options);
        // Both requests are only queued here. Their callbacks arrive on the main thread after
        // onCreate returns, by which time mAdapter has been created further down.
        scoreQuery();
        scoreQueryMx();
        mPtrrv.setSwipeEnable(true);
        DemoLoadMoreView loadMoreView = new DemoLoadMoreView(OkGo.getContext(), mPtrrv.getRecyclerView());
        loadMoreView.setLoadmoreString(getString(R.string.demo_loadmore));
        loadMoreView.setLoadMorePadding(100);
        mPtrrv.setLayoutManager(new LinearLayoutManager(this));
        mPtrrv.onFinishLoading(true, false);
        // The empty-state view that the list shows when it has no entries; tapping it reloads page
        // 1 as a refresh, but only when a user is logged in.
        View TextView = View.inflate(this, R.layout.empty_view, null);
        mPtrrv.setEmptyView(TextView);
        mPtrrv.setLoadMoreFooter(loadMoreView);
        mAdapter = new ComplainAdapter(this, soreQueryList);
        mPtrrv.setAdapter(mAdapter);
        TextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UserUtil.isLogin()) {
                    isToast = true;
                    refresh = 1;
                    queryTheNumber = 1;
                    scoreQueryMx();
                } else {
                    ToastUtils.showToast(OkGo.getContext(), "您还没登录，请先去登录再来");
                }
            }
        });
        // A pull resets to page 1 in replace mode, so the whole list is rebuilt from the first
        // page.
        mPtrrv.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isToast = true;
                refresh = 1;
                queryTheNumber = 1;
                scoreQueryMx();
            }
        });
        // Load-more advances the page before the request, so scoreQueryMx sends the next page
        // number, and sets append mode.
        mPtrrv.setPagingableListener(new PullToRefreshRecyclerView.PagingableListener() {
            @Override
            public void onLoadMoreItems() {
                refresh = 2;
                queryTheNumber++;
                scoreQueryMx();
            }
        });
    }

    /**
     * Fetches the profile summary. The overall score sets the star row, the score list fills the
     * grid, and the name line gets the order count in a lighter colour.
     */
    public void scoreQuery() {
        GetRequest getScoreQuery = OkGo.get("http://api.freight.example:9091/FreightApi/GetScoreQuery").tag(this)
                .params("userId", userId, new boolean[0])
                .params("query_userId", query_userId, new boolean[0]);
        getScoreQuery.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (!TextUtils.isEmpty(s)) {
                    ResponseResult result = ResponseResult.build(s);
                    if (result.isSuccess()) {
                        ScoreInfo scoreInfo = GsonUtil.parseJsonWithGson(result.getStringData(), ScoreInfo.class);
                        // The score sum is turned into a string and cut at its first dot; for
                        // example, 87.5 becomes 87, which lights five stars in intView.
                        int string2int = stringToInt("" + scoreInfo.getBaseInfo().getScore_sum());
                        intView(string2int);
                        gridAdapter.refresh(scoreInfo.getScoreList());
                        // The name, three spaces, the order count and the suffix "单" form one
                        // line. The span then greys everything after the name. For example, the
                        // name ABCD with 12 orders gives "ABCD   12单", 10 characters long, and
                        // characters 4 to 10 turn #e2e2e2.
                        nameTv.setText(scoreInfo.getBaseInfo().getName() + "   " + scoreInfo.getBaseInfo().getOrder_qty() + "单");
                        SpannableString spanText = new SpannableString(nameTv.getText());
                        spanText.setSpan(new ForegroundColorSpan(Color.parseColor("#e2e2e2")), scoreInfo.getBaseInfo().getName().length(), spanText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        nameTv.setText(spanText);
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                Log.d("dbg", "//" + e.getMessage());
            }
        });
    }

    /**
     * Loads one page of rating entries, in the mode held by refresh, and then closes the refresh
     * spinner or the load-more footer to match.
     */
    public void scoreQueryMx() {
        // The page number is captured when the request starts so that the callbacks can tell
        // whether a newer request has replaced this one.
        final int page = queryTheNumber;
        GetRequest getScoreQueryMx = OkGo.get("http://api.freight.example:9091/FreightApi/GetScoreQueryMx").tag(this)
                .params("userId", userId, new boolean[0])
                .params("query_userId", query_userId, new boolean[0])
                .params("page", queryTheNumber, new boolean[0]);
        getScoreQueryMx.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.d("dbg", "s" + s);
                // Drops responses that are no longer current. For example, if load-more moved the
                // page to 3 and a pull then reset it to 1, the late page-3 response sees 3 != 1
                // and is ignored.
                if (page != queryTheNumber) {
                    return;
                }
                if (!TextUtils.isEmpty(s)) {
                    ResponseResult result = ResponseResult.build(s);
                    // The list is cleared before success is checked, so a page-1 response that is
                    // not a success also leaves the list empty.
                    if (refresh == 1) {
                        soreQueryList.clear();
                    }
                    if (result.isSuccess()) {
                        List<ScoreQuery> soreQuery = GsonUtil.stringToArray(result.getStringData(), ScoreQuery[].class);
                        soreQueryList.addAll(soreQuery);
                        // A non-empty page is shown, whichever mode is active.
                        if (soreQuery.size() != 0) {
                            Log.d("dbg", "s" + soreQueryList.size());
                            mAdapter.refresh(soreQueryList);
                            if (refresh == 1) {
                                mPtrrv.setOnRefreshComplete();
                                mPtrrv.onFinishLoading(true, true);
                            } else if (refresh == 2) {
                                mPtrrv.setOnLoadMoreComplete();
                                mPtrrv.onFinishLoading(true, true);
                            }
                        } else {
                            // An empty first page hides the list and shows the two content text
                            // views in its place; the toast appears only after a refresh the user
                            // started.
                            if (refresh == 1) {
                                mAdapter.refresh(soreQueryList);
                                mPtrrv.setOnRefreshComplete();
                                mPtrrv.onFinishLoading(true, true);
                                if (isToast) {
                                    ToastUtils.showToast(ComplainMyActivity.this, "没有数据");
                                }
                                mPtrrv.setVisibility(View.GONE);
                                contentTv1.setVisibility(View.VISIBLE);
                                contentTv.setVisibility(View.VISIBLE);
                            } else if (refresh == 2) {
                                mPtrrv.setOnLoadMoreComplete();
                                mPtrrv.onFinishLoading(false, false);
                                ToastUtils.showToast(ComplainMyActivity.this, "没有更多的数据");
                            }
                        }
                    } else {
                        // For a result that is not a success, the server's message is shown and
                        // the current list is redrawn as is.
                        ToastUtils.showToast(ComplainMyActivity.this, result.getMessage());
                        mAdapter.refresh(soreQueryList);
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
                // Errors from a replaced request are ignored, just like its successes, so they
                // cannot undo the page change of a newer request.
                if (page != queryTheNumber) {
                    return;
                }
                Log.d("dbg", "//" + e.getMessage());
                ToastUtils.showToast(OkGo.getContext(), "网络出错" + response);
                // A network error on a refresh drops all loaded entries and restarts paging at
                // page 1; on a load more the entries stay and the page number steps back.
                if (refresh == 2) {
                    queryTheNumber--;
                } else {
                    soreQueryList.clear();
                    queryTheNumber = 1;
                }
                // Redraws after the list or page was adjusted, so a failed refresh shows the list
                // empty.
                mAdapter.refresh(soreQueryList);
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
     * 截取字符串转换成Int类型
     *
     * @param string 带小数点的数字字符串
     * @return 小数点前的整数部分
     */
    public int stringToInt(String string) {
        // The input must contain a dot. Without one, indexOf returns -1 and substring(0, -1)
        // throws StringIndexOutOfBoundsException. For example, "87.5" gives "87" and then 87, and
        // "-3.2" gives -3.
        String result = string.substring(0, string.indexOf("."));
        return Integer.parseInt(result);
    }

    /**
     * Maps a score out of 100 to stars in bands of 20: up to 20, including 0 and negative values,
     * gives one star, 21 to 40 gives two, and 81 to 100 gives five. For example, 55 lights three
     * stars. A value above 100 lights none.
     */
    public void intView(int i) {
        if (i <= 20) {
            startTv.setBackground(img);
        } else if (20 < i && i <= 40) {
            startTv.setBackground(img);
            startTv2.setBackground(img);
        } else if (40 < i && i <= 60) {
            startTv.setBackground(img);
            startTv2.setBackground(img);
            startTv3.setBackground(img);
        } else if (60 < i && i <= 80) {
            startTv.setBackground(img);
            startTv2.setBackground(img);
            startTv3.setBackground(img);
            startTv4.setBackground(img);
        } else if (80 < i && i <= 100) {
            startTv.setBackground(img);
            startTv2.setBackground(img);
            startTv3.setBackground(img);
            startTv4.setBackground(img);
            startTv5.setBackground(img);
        }
    }
}
