/*
 * Base for popups anchored to the bottom of the screen. The constructor asks the subclass for its
 * content view, create() configures the PopupWindow and dims the host window to half alpha, and
 * show() places it at the bottom of the decor view. Dismissal restores full alpha through the
 * dismiss listener. create() must precede show(), since only create() attaches the content view.
 */
package com.belvono.common.view.popup;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.belvono.common.R;

public abstract class BasePopupWindow {
    private Activity activity;
    private PopupWindow popup;
    private View contentView;

    public BasePopupWindow(Activity activity) {
        this.activity = activity;
        popup = new PopupWindow(activity);
        // Called from the constructor, before subclass field initializers run, so subclasses must
        // not give initializers to fields assigned in buildContentView.
        contentView = buildContentView();
    }

    public Activity getActivity() {
        return activity;
    }

    // 设置手机屏幕透明度变化
    private void backgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    protected abstract View buildContentView();

    public BasePopupWindow create() {
        // 设置宽度
        popup.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        // 设置高度
        popup.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // 设置背景
        popup.setBackgroundDrawable(new BitmapDrawable());
        // 设置可获取焦点
        popup.setFocusable(true);
        popup.setOutsideTouchable(true);
        popup.setAnimationStyle(R.style.popup_anim_up);
        
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });

        // Dimming happens here, not in show(); only a dismiss brings alpha back to 1.
        backgroundAlpha(0.5f);
        popup.setContentView(contentView);
        // Lets the keyboard open together with the popup and resizes the window so the input stays
        // above it.
        popup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        
        return this;
    }

    public void show() {
        if(contentView == null)
            throw new NullPointerException("内容视图不能为空");
       
        // 设置Popupwindow显示位置（从底部弹出）
       popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
           

    }

    public void dismiss() {
        popup.dismiss();
    }
}
