/*
 * Builds a bottom popup with an image and two action views but shows it in a separate step.
 * intPopup must run before showPopup or dismissPopu, since popup is created there. Callers attach
 * the taking action through getTaking, and the cancel view closes the popup itself.
 */
package com.belvono.cz.view.customview;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.belvono.cz.R;

/**
 * 图片preview
 */
public class PicturePopupwindows {
	PopupWindow popup;
	View bt1;
	View bt3;
	ImageView imageTv;

	public void intPopup(Activity context, int id) {
		popup = new PopupWindow(context);
		View view = context.getLayoutInflater().inflate(
				R.layout.popupwindows_picture, null);
		popup.setWidth(LayoutParams.FILL_PARENT);
		popup.setHeight(LayoutParams.WRAP_CONTENT);
		popup.setBackgroundDrawable(new BitmapDrawable());
		popup.setFocusable(true);
		popup.setOutsideTouchable(true);
		popup.setContentView(view);
		popup.setAnimationStyle(R.style.animation);
		bt1 = view.findViewById(R.id.tv_taking_pictures);
		bt3 = view.findViewById(R.id.tv_cancel);
		imageTv = view.findViewById(R.id.tv_image);
		// id is applied as the view's background resource, so the image is stretched to the view's
		// bounds rather than set as its image source.
		imageTv.setBackgroundResource(id);
		bt3.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dismissPopu();
			}
		});
	}

	public ImageView getImageTv() {
		return imageTv;
	}

	public View getCancel() {
		return bt3;
	}

	public View getTaking() {
		return bt1;
	}

	// 显示popup
	public void showPopup(View view, int y) {
		// y lifts the popup that many pixels above the bottom edge of the window.
		popup.showAtLocation(view, Gravity.BOTTOM, 0, y);
	}

	public void dismissPopu() {
		popup.dismiss();
	}
}
