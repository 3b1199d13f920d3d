/*
 * Shows one tip at a time from its own copy of the list. A Runnable moves to the next tip every
 * TIP_SPACE_TIME ms and posts itself again each time. setTipList restarts the cycle, and detaching
 * from the window stops it.
 */
package com.belvono.cz.view.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * One-line text that cycles through the tips set with setTipList, every 3 seconds.
 */
public class TipView extends TextView {
    private static final int TIP_SPACE_TIME = 3000;
    private List<String> tipList = new ArrayList<String>();
    private int index = 0;

    private Runnable nextRunnable = new Runnable() {
        @Override
        public void run() {
            if (tipList.isEmpty()) {
                return;
            }
            // The index wraps around: with three tips it goes 0, 1, 2, 0.
            index = (index + 1) % tipList.size();
            setText(tipList.get(index));
            postDelayed(nextRunnable, TIP_SPACE_TIME);
        }
    };

    public TipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
    }

    public void setTipList(List<String> tips) {
        removeCallbacks(nextRunnable);
        // The list is copied, so later changes to the caller's list do not affect the rotation;
        // null counts as an empty list.
        tipList = tips == null ? new ArrayList<String>() : new ArrayList<String>(tips);
        index = 0;
        setText(tipList.isEmpty() ? "" : tipList.get(0));
        // A single tip just stays, since there is nothing to rotate to.
        if (tipList.size() > 1) {
            postDelayed(nextRunnable, TIP_SPACE_TIME);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing the callback here stops the Runnable from going on posting itself after the
        // view has left the window.
        removeCallbacks(nextRunnable);
        super.onDetachedFromWindow();
    }
}
