/*
 * Shows a non-cancelable confirm dialog from a custom layout and exposes its cancel and OK views,
 * so callers attach their own click handlers. Callers call showDialogueDialong first, then use
 * getBtnOK and getBtnCancel, and close the dialog with dialogCancel.
 */
package com.belvono.cz.view.customview;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.belvono.cz.R;

public class DialogueDialong {

	public TextView btnCancel, btnOK;
	public Dialog dialog;

	/** 显示dialog */
	public void showDialogueDialong(Context context, String dialog_content,
			String btn_cancel, String btn_ok) {
		View view = LayoutInflater.from(context).inflate(
				R.layout.dialong_dialogue, null);
		dialog = new AlertDialog.Builder(context).create();
		// The dialog is shown before setContentView, so the custom layout replaces the content the
		// AlertDialog sets up when it is first shown.
		dialog.show();
		dialog.getWindow().setContentView(view);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		TextView dialog_tv = view.findViewById(R.id.dialog_content);
		btnCancel = view.findViewById(R.id.dialog_cancel);
		btnOK = view.findViewById(R.id.dialog_ok);
		// A null or empty text leaves the layout's own text in place; the same holds for both
		// button labels below.
		if (!TextUtils.isEmpty(dialog_content)) {
			dialog_tv.setText(dialog_content);
		}
		if (!TextUtils.isEmpty(btn_cancel)) {
			btnCancel.setText(btn_cancel);
		}
		if (!TextUtils.isEmpty(btn_ok)) {
			btnOK.setText(btn_ok);
		}
	}

	public TextView getBtnOK() {
		return btnOK;
	}

	public TextView getBtnCancel() {
		return btnCancel;
	}

	/**
	 * This clears the reference, so another dialogCancel needs a new showDialogueDialong first.
	 */
	public void dialogCancel() {
		dialog.dismiss();
		dialog = null;
	}
}
