/*
 * Shows a full-screen centered popup with a message and a cancel view, and dims the activity
 * window to 0.8 alpha while it is open. The Activity is kept in con, so backgroundAlpha can
 * restore full brightness from the dismiss listener, the cancel click or dismissPopu.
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

public class DialongShow {
	/**
	 * Public, so callers can replace the click listener; the default listener closes the popup and
	 * restores brightness.
	 */
	public View cancelTv;
	public PopupWindow popup;
	private Activity con;
	private TextView viewTv;

	public void showDialong(Activity context, String txt) {
		con = context;
		popup = new PopupWindow(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.dialong_show, null);

		popup.setWidth(LayoutParams.FILL_PARENT);
		popup.setHeight(LayoutParams.FILL_PARENT);
		popup.setBackgroundDrawable(new BitmapDrawable());
		popup.setFocusable(true);
		popup.setOutsideTouchable(true);
		// Restores brightness for every way the popup closes, including outside touches and the
		// back key, not only the cancel view.
		popup.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				backgroundAlpha(1f);
			}
		});
		popup.setContentView(view);
		popup.setAnimationStyle(R.style.animation);
		cancelTv = view.findViewById(R.id.tv_cancel);
		viewTv = view.findViewById(R.id.tv_view);
		viewTv.setText(txt);
		backgroundAlpha(0.8f);
		cancelTv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dismissPopu();
				backgroundAlpha(1f);
			}
		});
		// 设置PopupWindow显示在中间
		popup.showAtLocation(view, Gravity.CENTER, 0, 0);
	}

	/**
	 * Does nothing until showDialong has stored an Activity in con.
	 */
	public void backgroundAlpha(float alpha) {
		if (con != null) {
			WindowManager.LayoutParams lp = con.getWindow().getAttributes();
			lp.alpha = alpha;
			con.getWindow().setAttributes(lp);
		}
	}
	/**取消提示框*/
	public void dismissPopu() {
		// Before showDialong the popup is null, and nothing happens.
		if(popup != null){
			backgroundAlpha(1f);
			popup.dismiss();
		}
	}
}
