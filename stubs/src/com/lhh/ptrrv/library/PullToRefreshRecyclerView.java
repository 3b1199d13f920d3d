// Stand-in for com.lhh.ptrrv.library.PullToRefreshRecyclerView: pull-to-refresh RecyclerView with paging and an empty view.
package com.lhh.ptrrv.library;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.lhh.ptrrv.library.footer.loadmore.BaseLoadMoreView;

public class PullToRefreshRecyclerView extends SwipeRefreshLayout {

    public interface PagingableListener {
        void onLoadMoreItems();
    }

    private final RecyclerView recyclerView;
    private final FrameLayout content;
    private RecyclerView.Adapter adapter;
    private View emptyView;
    private BaseLoadMoreView footer;
    private PagingableListener pagingListener;
    private boolean hasMore, loading, userScrolled;
    private int firedAtCount = -1, loadedFrom = -1; // item count when load-more last fired; first new item to show
    private final Runnable check = new Runnable() {
        public void run() { checkLoadMore(); }
    };
    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        public void onChanged() { dataChanged(); }
        public void onItemRangeChanged(int start, int count) { dataChanged(); }
        public void onItemRangeInserted(int start, int count) { dataChanged(); }
        public void onItemRangeRemoved(int start, int count) { dataChanged(); }
        public void onItemRangeMoved(int from, int to, int count) { dataChanged(); }
    };

    public PullToRefreshRecyclerView(Context context) {
        this(context, null);
    }

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context) {
            @Override
            protected void onLayout(boolean changed, int l, int t, int r, int b) {
                super.onLayout(changed, l, t, r, b);
                scheduleCheck();
            }
        };
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                if (dy > 0) {
                    userScrolled = true;
                    scheduleCheck();
                }
            }
        });
        content = new FrameLayout(context);
        content.addView(recyclerView, new FrameLayout.LayoutParams(-1, -1));
        addView(content, new LayoutParams(-1, -1));
    }

    @Override
    public boolean canChildScrollUp() {
        return recyclerView.canScrollVertically(-1);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setSwipeEnable(boolean enable) {
        setEnabled(enable);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        if (this.adapter != null) this.adapter.unregisterAdapterDataObserver(observer);
        this.adapter = adapter;
        if (adapter != null) adapter.registerAdapterDataObserver(observer);
        recyclerView.setAdapter(adapter);
        dataChanged();
    }

    public void setEmptyView(View view) {
        if (emptyView != null) content.removeView(emptyView);
        emptyView = view;
        if (view != null) content.addView(view);
        updateEmptyView();
    }

    public void setLoadMoreFooter(BaseLoadMoreView view) {
        if (footer != null) recyclerView.removeItemDecoration(footer);
        footer = view;
        if (view != null) recyclerView.addItemDecoration(view);
    }

    public void setPagingableListener(PagingableListener listener) {
        pagingListener = listener;
    }

    public void setOnRefreshComplete() {
        setRefreshing(false);
        firedAtCount = -1;
        loadedFrom = -1;
        scheduleCheck();
    }

    public void setOnLoadMoreComplete() {
        loading = false;
        showFooter(false);
    }

    /** Ends a load; paging continues only while hasMoreItems. needSetSelection brings the first newly loaded item into view. */
    public void onFinishLoading(boolean hasMoreItems, boolean needSetSelection) {
        hasMore = hasMoreItems;
        loading = false;
        showFooter(false);
        if (needSetSelection && loadedFrom >= 0 && loadedFrom < itemCount()) recyclerView.scrollToPosition(loadedFrom);
        loadedFrom = -1;
        scheduleCheck();
    }

    private int itemCount() {
        return adapter == null ? 0 : adapter.getItemCount();
    }

    private void dataChanged() {
        updateEmptyView();
        scheduleCheck();
    }

    private void updateEmptyView() {
        if (emptyView != null) emptyView.setVisibility(itemCount() == 0 ? VISIBLE : GONE);
    }

    private void showFooter(boolean show) {
        if (footer != null) footer.setShowing(show);
    }

    private void scheduleCheck() {
        removeCallbacks(check);
        post(check);
    }

    // Fires the listener when the last item is visible. Without a user scroll it fires at most once per item count,
    // so a load that adds nothing does not start another one.
    private void checkLoadMore() {
        boolean user = userScrolled;
        userScrolled = false;
        int count = itemCount();
        if (pagingListener == null || !hasMore || loading || isRefreshing() || count == 0
                || (!user && count == firedAtCount) || recyclerView.hasPendingAdapterUpdates()) return;
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (!(lm instanceof LinearLayoutManager) || ((LinearLayoutManager) lm).findLastVisibleItemPosition() != count - 1) return;
        loading = true;
        firedAtCount = count;
        loadedFrom = count;
        showFooter(true);
        pagingListener.onLoadMoreItems();
    }
}
