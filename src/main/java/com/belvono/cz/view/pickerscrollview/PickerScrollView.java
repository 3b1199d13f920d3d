/*
 * Draws each entry as a centred line of text. The rows are mItemHeight apart around the selected
 * entry and shifted by mMoveLen, the drag offset. onTouchEvent adds finger movement to that
 * offset, and each time it passes half a row the selection moves by one and a row is taken off the
 * offset. On release the offset goes back to zero and the listener receives the selected entry.
 */
package com.belvono.cz.view.pickerscrollview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical picker: the entries are drawn as a list and the one in the centre is selected.
 * Dragging moves the list; on release it settles on the centre entry and reports it.
 */
public class PickerScrollView extends View {

    public interface onSelectListener {
        void onSelect(Pickers pickers);
    }

    private List<Pickers> mDataList = new ArrayList<Pickers>();
    private int mCurrentSelected;
    private float mMoveLen;
    private float mLastDownY;
    private float mItemHeight;
    private Paint mPaint;
    private onSelectListener mSelectListener;

    public PickerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mItemHeight = 40 * density;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(16 * density);
    }

    public void setOnSelectListener(onSelectListener listener) {
        mSelectListener = listener;
    }

    public void setData(List<Pickers> datas) {
        // The given list is kept as it is, not copied, and the selection goes back to the first
        // entry.
        mDataList = datas == null ? new ArrayList<Pickers>() : datas;
        mCurrentSelected = 0;
        invalidate();
    }

    public void setSelected(int selected) {
        // An index outside the list is ignored and leaves the selection unchanged.
        if (selected >= 0 && selected < mDataList.size()) {
            mCurrentSelected = selected;
            mMoveLen = 0;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centreY = getHeight() / 2f;
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        for (int i = 0; i < mDataList.size(); i++) {
            // Example: 40 px rows in a 200 px tall view give a centre of 100. With entry 2
            // selected and an offset of -10, entry 3 is drawn at 100 + 40 - 10 = 130.
            float y = centreY + (i - mCurrentSelected) * mItemHeight + mMoveLen;
            // Rows more than one row height outside the view are not drawn.
            if (y < -mItemHeight || y > getHeight() + mItemHeight) {
                continue;
            }
            mPaint.setColor(i == mCurrentSelected ? Color.parseColor("#333333") : Color.parseColor("#aaaaaa"));
            // Subtracting half of ascent + descent places the middle of the text on y rather than
            // its baseline.
            canvas.drawText(mDataList.get(i).getShowConetnt(), getWidth() / 2f, y - (fm.ascent + fm.descent) / 2, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastDownY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                mMoveLen += event.getY() - mLastDownY;
                mLastDownY = event.getY();
                // Dragging down by more than half a row selects the previous entry. With 40 px
                // rows, a 50 px drag moves back one entry and leaves an offset of 10 px.
                while (mMoveLen > mItemHeight / 2 && mCurrentSelected > 0) {
                    mCurrentSelected--;
                    mMoveLen -= mItemHeight;
                }
                while (mMoveLen < -mItemHeight / 2 && mCurrentSelected < mDataList.size() - 1) {
                    mCurrentSelected++;
                    mMoveLen += mItemHeight;
                }
                // At the first or last entry the loops stop, so this clamp keeps the list from
                // being pulled more than half a row past its end.
                mMoveLen = Math.max(-mItemHeight / 2, Math.min(mItemHeight / 2, mMoveLen));
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mMoveLen = 0;
                invalidate();
                if (mSelectListener != null && !mDataList.isEmpty()) {
                    mSelectListener.onSelect(mDataList.get(mCurrentSelected));
                }
                break;
        }
        // Returning true for every action keeps the later MOVE and UP events of the gesture coming
        // to this view.
        return true;
    }
}
