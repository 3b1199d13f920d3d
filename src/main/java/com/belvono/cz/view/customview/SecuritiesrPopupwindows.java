/*
 * Shows a full-screen popup announcing a coupon amount, dimming the host activity while it is up.
 * When it closes through the popup itself, by the cancel view, an outside tap or back, host
 * opacity returns to 1 and the host activity finishes. The dismissedByCall flag lets the dismiss
 * listener tell a dismissPopu call apart from other dismissals.
 */
package com.belvono.cz.view.customview;

import android.app.Activity;
import android.content.Context;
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

public class SecuritiesrPopupwindows {
	private PopupWindow popup;
	private Activity con;
	/**
	 * Reset on every show so a dismissPopu call on an earlier popup does not suppress the listener
	 * for this one.
	 */
	private boolean dismissedByCall;

	private View cancelTv;
	private TextView moneyTv;

	public void showSecurities(Activity context, int couponAmt) {
		this.con = context;
		dismissedByCall = false;
		popup = new PopupWindow(context);
		View view = ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.popupwindows_securities_r, null);
		popup.setWidth(LayoutParams.MATCH_PARENT);
        popup.setHeight(LayoutParams.MATCH_PARENT);
        popup.setBackgroundDrawable(new BitmapDrawable()); 
        popup.setFocusable(true);
        popup.setOutsideTouchable(true);
        popup.setContentView(view);
        popup.setAnimationStyle(R.style.animation);   
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				// Outside taps and back close the popup the same way as cancel does.
				if (!dismissedByCall) {
					backgroundAlpha(1f);
					con.finish();
				}
			}
		});
        cancelTv = view.findViewById(R.id.tv_cancel);
        moneyTv = view.findViewById(R.id.tv_money);
        // The amount is shown as a whole number followed by the yuan sign, e.g. 50 becomes "50元".
        moneyTv.setText(couponAmt+"元");
		backgroundAlpha(0.8f);
		cancelTv.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// dismissPopu sets the flag, so the listener skips its branch and the restore and
				// finish happen on the next two lines instead.
				dismissPopu();
				backgroundAlpha(1f);
				con.finish();
			}
		});
		popup.showAtLocation(view, Gravity.CENTER, 0, 0);     
	}

	public void backgroundAlpha(float bgAlpha) {
		if (this.con != null) {
			WindowManager.LayoutParams lp = con.getWindow().getAttributes();
			lp.alpha = bgAlpha;
			con.getWindow().setAttributes(lp);
		}
	}
	/**
	 * 关闭弹窗
	 */
	public void dismissPopu() {
		// A caller dismissing through here neither restores opacity nor finishes the activity,
		// since the flag makes the listener skip both.
		if (popup != null) {
			dismissedByCall = true;
			popup.dismiss();
		}
	}
}
