package com.belvono.cz.view.customview;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.TextView;

import com.belvono.cz.R;

/**
 * 输入对话框
 */
public class InputDialong {

	/**
	 * All views are null until showInputDialog has run.
	 */
	public TextView cancelBtn, okBtn;
	public EditText contentEt;
	public AlertDialog dialog;

	/** 显示输入对话框 */
	public void showInputDialog(Context context, String dialogTitle,
			String btnCancel, String btnOK) {
		dialog = new AlertDialog.Builder(context).create();
		dialog.setView(LayoutInflater.from(context).inflate(
				R.layout.dialong_input, null));
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		// Must come before the findViewById calls: the setView layout is only attached to the
		// dialog on show, and before that the lookups return null.
		dialog.show();
		okBtn = dialog.findViewById(R.id.btn_ok);
		cancelBtn = dialog.findViewById(R.id.btn_cancel);
		contentEt = dialog.findViewById(R.id.et_content);
		TextView titleTv = dialog.findViewById(R.id.dialog_content);
		// A null or empty argument keeps the text from the layout.
		if (!TextUtils.isEmpty(dialogTitle)) {
			titleTv.setText(dialogTitle);
		}
		if (!TextUtils.isEmpty(btnCancel)) {
			cancelBtn.setText(btnCancel);
		}
		if (!TextUtils.isEmpty(btnOK)) {
			okBtn.setText(btnOK);
		}
	}

	public TextView getBtnOK() {
		return okBtn;
	}

	public TextView getBtnCancel() {
		return cancelBtn;
	}

	public EditText getContentEt(){
		return contentEt;
	}
	/**
	 * Needs a prior showInputDialog, since dialog is null before then and after this call.
	 */
	public void dialogCancel() {
		dialog.dismiss();
		dialog = null;
	}
}
