/*
 * Shows a full-screen centered popup from popupwindows_input and dims the activity to 0.8 alpha
 * until it closes. After showInputPopupw, callers get the taking view through getTakingTv and
 * attach their own action to it. The built-in cancel view only closes the popup.
 */
package com.belvono.cz.view.customview;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belvono.cz.R;

public class InputPopupwindows {
	private PopupWindow popup;
	/**
	 * Package-visible; it is set by showInputPopupw and is null before that.
	 */
	TextView takingTv;
	private Activity con;
	private TextView cancelTv;

	public void showInputPopupw(Activity context, int position) {
		con = context;
		popup = new PopupWindow(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.popupwindows_input, null);

		popup.setWidth(LayoutParams.FILL_PARENT);
		popup.setHeight(LayoutParams.FILL_PARENT);
		popup.setBackgroundDrawable(new BitmapDrawable());
		popup.setFocusable(true);
		popup.setOutsideTouchable(true);
		// Resets alpha when the popup closes by any means, not only through dismissPopu.
		popup.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				backgroundAlpha(1f);
			}
		});
		popup.setContentView(view);
		popup.setAnimationStyle(R.style.animation);
		cancelTv = view.findViewById(R.id.tv_cancel);
		takingTv = view.findViewById(R.id.tv_taking);
		backgroundAlpha(0.8f);
		cancelTv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dismissPopu();
			}
		});
		// 设置PopupWindow显示在中间
		popup.showAtLocation(view, Gravity.CENTER, 0, 0);
	}

	public TextView getTakingTv() {
		return takingTv;
	}

	/**
	 * Does nothing until showInputPopupw has stored the Activity.
	 */
	public void backgroundAlpha(float alpha) {
		if (con != null) {
			WindowManager.LayoutParams lp = con.getWindow().getAttributes();
			lp.alpha = alpha;
			con.getWindow().setAttributes(lp);
		}
	}

	/** 取消提示框 */
	public void dismissPopu() {
		if (popup != null) {
			
			popup.dismiss();
		}
		// Runs even when no popup exists, so the window brightness is reset in either case.
		backgroundAlpha(1f);
	}
}
