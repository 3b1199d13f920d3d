/*
 * Shows a non-cancelable loading dialog with a title text, and a tap on that title cancels it.
 * showLoading builds and shows the dialog, and setTextTitle, cancel and show act on that dialog
 * afterwards.
 */
package com.belvono.cz.view.customview;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.TextView;

import com.belvono.cz.R;

public class LoadingDialog {
	TextView titleTv;
	AlertDialog dlg;

	public void showLoading(Context context) {
		dlg = new AlertDialog.Builder(context, R.style.dialog_common).create();
		dlg.show();
		Window window = dlg.getWindow();
		// The content is set after show, so the loading layout replaces what the AlertDialog
		// installs.
		window.setContentView(R.layout.dialog_loading);
		dlg.setCanceledOnTouchOutside(false);
		dlg.setCancelable(false);
		titleTv = window.findViewById(R.id.tv_title);
		View relative_view = window.findViewById(R.id.relative_view);
		// An alpha of 200 out of 255 leaves the background about 78% opaque.
		relative_view.getBackground().setAlpha(200);
		titleTv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (dlg != null) {
					dlg.cancel();
				}
			}
		});
	}

	public void setTextTitle(String tips) {
		if (titleTv != null)
			titleTv.setText(tips);
	}

	public void cancel() {
		if (dlg != null)
			dlg.cancel();
	}

	/**
	 * Reopens the same dialog after cancel; before showLoading it does nothing.
	 */
	public void show() {
		if (dlg != null)
			dlg.show();
	}
}
