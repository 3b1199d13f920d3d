/*
 * Shows a full-screen, centred waiting pop-up with a message and dims the given activity to 0.8
 * alpha. Callers attach their own handler to the public cancelTv and close the window with
 * dismissPopu.
 */
package com.belvono.cz.view.customview;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belvono.cz.R;

public class WaitPopupwindows {
    private PopupWindow popup;
    public TextView cancelTv;
    private TextView contentTv;
    private Activity con;
    /**
     * Builds a fresh window on every call and replaces the reference held in popup, so dismissPopu
     * closes only the most recent one.
     */
    public void showWait(Activity context,int position,String content) {
        this.con =context;
        popup = new PopupWindow(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.popupwindows_wait, null);
        popup.setWidth(LayoutParams.MATCH_PARENT);
        popup.setHeight(LayoutParams.MATCH_PARENT);
        popup.setBackgroundDrawable(new BitmapDrawable());
        popup.setFocusable(true);
        popup.setOutsideTouchable(true);
        // 设置自定义布局
        popup.setContentView(view);
        // 设置进入退出动画效果
        popup.setAnimationStyle(R.style.animation);
        cancelTv = view.findViewById(R.id.tv_cancel);
        contentTv = view.findViewById(R.id.tv_content);
        contentTv.setText(content);

        backgroundAlpha(0.8f);

        popup.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    public void backgroundAlpha(float bgAlpha) {
    	// con is set only by showWait, so calling this earlier does nothing.
    	if (con != null) {
            WindowManager.LayoutParams lp = con.getWindow().getAttributes();
            lp.alpha = bgAlpha; // 0.0-1.0
            con.getWindow().setAttributes(lp);
		}
        
    }
    
    public void dismissPopu(){
        // Does nothing before the first showWait.
        if (popup != null) {
			popup.dismiss();
		}
    }
}
