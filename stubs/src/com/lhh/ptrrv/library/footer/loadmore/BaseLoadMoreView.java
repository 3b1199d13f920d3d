// Stand-in for com.lhh.ptrrv.library.footer.loadmore.BaseLoadMoreView: the "loading more" footer drawn below the last item.
package com.lhh.ptrrv.library.footer.loadmore;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

public class BaseLoadMoreView extends RecyclerView.ItemDecoration {
    protected final Context mContext;
    protected final RecyclerView mRecyclerView;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String loadMoreString = "";
    private int loadMorePadding = 100;
    private boolean showing;

    public BaseLoadMoreView(Context context, RecyclerView recyclerView) {
        mContext = context;
        mRecyclerView = recyclerView;
        textPaint.setColor(Color.GRAY);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics()));
    }

    public void setLoadmoreString(String s) {
        loadMoreString = s == null ? "" : s;
    }

    public void setLoadMorePadding(int padding) {
        loadMorePadding = padding;
    }

    public int getLoadMorePadding() {
        return loadMorePadding;
    }

    public void setShowing(boolean show) {
        if (showing == show) return;
        showing = show;
        mRecyclerView.invalidateItemDecorations();
    }

    private boolean lastItemShown(RecyclerView parent, RecyclerView.State state) {
        int n = parent.getChildCount();
        return showing && n > 0 && parent.getChildAdapterPosition(parent.getChildAt(n - 1)) == state.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (showing && parent.getChildAdapterPosition(view) == state.getItemCount() - 1) outRect.set(0, 0, 0, loadMorePadding);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (!lastItemShown(parent, state)) return;
        onDrawLoadMore(c, parent);
        parent.postInvalidateDelayed(30);
    }

    /** Draws the load-more text in the band below the last child; subclasses draw their indicator around it. */
    public void onDrawLoadMore(Canvas c, RecyclerView parent) {
        View last = parent.getChildAt(parent.getChildCount() - 1);
        float top = last.getBottom() + ((RecyclerView.LayoutParams) last.getLayoutParams()).bottomMargin;
        float y = top + loadMorePadding / 2f - (textPaint.ascent() + textPaint.descent()) / 2;
        c.drawText(loadMoreString, parent.getMeasuredWidth() / 2f + loadMorePadding / 2f, y, textPaint);
    }
}
