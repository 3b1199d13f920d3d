/*
 * Shows a full-screen preview of a shipment print record in a centered popup, with cancel and OK
 * views that callers wire up themselves. showDialong fills each labeled line from the PrintDetail
 * and keeps the inflated view as printFrame. It also dims the activity to 0.8 alpha until the
 * popup closes. dialogCancel and the dismiss listener both restore full brightness, so closing by
 * an outside touch or the back key also undoes the dimming.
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

import com.belvono.common.model.PrintDetail;
import com.belvono.cz.R;

public class PreViewOderDialong {
	private Activity con;
	public TextView btnCancel, btnOK;
	private PopupWindow popup;
	/**
	 * The same object as the popup's content view, so anything rendered from it matches what is on
	 * screen.
	 */
	private View printFrame;

	public void showDialong(Activity context, PrintDetail printDetail) {
		con = context;
		popup = new PopupWindow(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.dialong_previewoder, null);
		printFrame = view;

		popup.setWidth(LayoutParams.FILL_PARENT);
		popup.setHeight(LayoutParams.FILL_PARENT);
		popup.setBackgroundDrawable(new BitmapDrawable());
		// Covers closes that bypass dialogCancel, such as an outside touch or the back key.
		popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				backgroundAlpha(1f);
			}
		});
		popup.setFocusable(true);
		popup.setOutsideTouchable(true);
		popup.setContentView(view);
		popup.setAnimationStyle(R.style.animation);
		TextView theTitleTv = view.findViewById(R.id.tv_thetitle);
		TextView oderNoTv = view.findViewById(R.id.tv_oderno);
		TextView payWayTv = view.findViewById(R.id.tv_payway);
		TextView numTv = view.findViewById(R.id.tv_num);
		TextView agentAmtTv = view.findViewById(R.id.tv_agent_amt);
		TextView totalTv = view.findViewById(R.id.tv_total);
		TextView snameTv = view.findViewById(R.id.tv_sname);
		TextView saddressTv = view.findViewById(R.id.tv_saddress);
		TextView fnameTv = view.findViewById(R.id.tv_fname);
		TextView faddressTv = view.findViewById(R.id.tv_faddress);
		TextView timeTv = view.findViewById(R.id.tv_time);
		theTitleTv.setText(printDetail.getTitle());
		// Each line is a fixed label joined to the raw getter value; by Java string concatenation
		// a null value shows as the text "null".
		oderNoTv.setText("运单号："+printDetail.getOrderNo());
		timeTv.setText("时间：" + printDetail.getCreate_time());
		payWayTv.setText("付款方式：" + printDetail.getPayment_type());
		numTv.setText("规格：" + printDetail.getSpecifications());
		// Amounts are shown as returned, with the yuan unit appended and no formatting or rounding
		// applied here.
		agentAmtTv.setText("代收款：" + printDetail.getAgent_amt()+"（元）");
		totalTv.setText("运费合计：" + printDetail.getTotal_amt()+"（元）");
		// Name and phone share one line, separated by a run of spaces; the sender line below uses
		// the same layout.
		snameTv.setText("收货人："+printDetail.getReceive_name()+"          "+"电话："
				+printDetail.getReceive_mobile()
						);
		saddressTv.setText("收货人地址："+printDetail.getReceive_address());
		fnameTv.setText("发货人："+printDetail.getClient_name()+"          "
				+"电话："+printDetail.getClient_mobile());
		faddressTv.setText("发货人地址："+printDetail.getClient_address()
				);
		btnCancel = view.findViewById(R.id.dialog_cancel);
		btnOK = view.findViewById(R.id.dialog_ok);
		// The window is dimmed only after every field is filled, right before the popup is shown.
		backgroundAlpha(0.8f);
		// 设置PopupWindow显示在中间
		popup.showAtLocation(view, Gravity.CENTER, 0, 0);
	}

	public void backgroundAlpha(float alpha) {
		if (con != null) {
			WindowManager.LayoutParams lp = con.getWindow().getAttributes();
			lp.alpha = alpha;
			con.getWindow().setAttributes(lp);
		}
	}

	/**
	 * The inflated preview, which callers render into the print bitmap. Null before showDialong.
	 */
	public View getPrintFrame() {
		return printFrame;
	}

	public TextView getBtnOK() {
		return btnOK;
	}

	public TextView getBtnCancel() {
		return btnCancel;
	}

	public void dialogCancel() {
		// Brightness is restored even when popup is still null, that is, before showDialong has
		// run.
		backgroundAlpha(1f);
		if(popup != null)
			popup.dismiss();

	}
}
