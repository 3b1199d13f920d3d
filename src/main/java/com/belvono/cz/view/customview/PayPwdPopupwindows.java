/*
 * Shows a bottom popup where the user enters a payment password, with an optional balance line.
 * Callers call showPayPwd, then read the password from getPaypwtEt and attach their own handler to
 * getNextBtn. The cancel view only closes the popup. This popup does not dim the activity window.
 */
package com.belvono.cz.view.customview;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belvono.cz.R;

/**
 *支付密码
 */
public class PayPwdPopupwindows {
	private TextView nextBtn;
	private TextView cancelTv;
	private EditText paypwtEt;
	private TextView myMoneyTv;
	private PopupWindow popup;

	public void showPayPwd(final Activity context, int position,String money) {
		popup = new PopupWindow(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.popupwindows_paypwd, null);
		popup.setWidth(LayoutParams.FILL_PARENT);
		popup.setHeight(LayoutParams.WRAP_CONTENT);
		popup.setBackgroundDrawable(new BitmapDrawable());
		popup.setFocusable(true);
		popup.setOutsideTouchable(true);
		popup.setContentView(view);
		popup.setAnimationStyle(R.style.animation);
		cancelTv = view.findViewById(R.id.tv_cancel);
		nextBtn = view.findViewById(R.id.btn_next);
		myMoneyTv = view.findViewById(R.id.tv_mymoney);
		paypwtEt = view.findViewById(R.id.et_paypwt);
		// With null or empty money the balance line keeps the layout's default text; otherwise it
		// shows the balance label followed by the amount as given.
		if(money != null && !money.isEmpty()){
			myMoneyTv.setText("余额："+money);
		}
		cancelTv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dismissPopu();
			}
		});
		popup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
	}

	public EditText getPaypwtEt() {
		return paypwtEt;
	}

	public TextView getNextBtn() {
		return nextBtn;
	}

	/**
	 * Needs showPayPwd to have run first, because popup is only created there.
	 */
	public void dismissPopu() {
		popup.dismiss();
	}
}
