/*
 * Draws a load-more spinner below the last RecyclerView child: a grey circle outline with a green
 * arc on top whose sweep grows on each draw pass. mProgress moves by 5 per onDrawLoadMore call, so
 * the animation only advances as often as the list redraws.
 */
package com.belvono.cz.view.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lhh.ptrrv.library.footer.loadmore.BaseLoadMoreView;

public class DemoLoadMoreView extends BaseLoadMoreView {
    private int mCircleSize = 25;
    private int mProgress = 30;

    private int mCircleOffset = 0;

    private Paint paint = new Paint();
    private RectF oval = new RectF();

    public DemoLoadMoreView(Context context, RecyclerView recyclerView) {
        super(context, recyclerView);
    }

    @Override
    public void onDrawLoadMore(Canvas c, RecyclerView parent) {
        super.onDrawLoadMore(c, parent);
        // Steps from 30 by 5 and wraps at exactly 100, e.g. 95 → 100 → 0; because 30 and the step
        // are both multiples of 5, the equality test is always reached.
        mProgress += 5;
        if (mProgress == 100) {
            mProgress = 0;
        }
        final int left = parent.getPaddingLeft();
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();

        final View child = parent.getChildAt(childCount - 1);
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        // The circle's center sits half the load-more padding below the last child's bottom edge
        // plus its bottom margin.
        final int top = child.getBottom() + params.bottomMargin;
        final int bottom = top + getLoadMorePadding() / 2;

        paint.setAntiAlias(true);
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.GRAY);
        paint.setStrokeWidth(5f);
        paint.setStyle(Paint.Style.STROKE);
        // The horizontal center is half the inner width, e.g. width 1080 with no padding gives x =
        // 540, and mCircleOffset shifts it left.
        c.drawCircle((right - left) / 2 - mCircleOffset, bottom, mCircleSize, paint);

        paint.setColor(Color.parseColor("#43CD80"));
        oval.set((right - left) / 2 - mCircleOffset - mCircleSize,
                bottom - mCircleSize,
                (right - left) / 2 - mCircleOffset + mCircleSize,
                bottom + mCircleSize);
        float progress = mProgress / 100f;
        // Starts at -90 degrees (12 o'clock) and sweeps clockwise; mProgress 50 gives 0.5 × 360 =
        // 180 degrees, a half circle.
        c.drawArc(oval, -90, 360 * progress, false, paint);

    }

}
