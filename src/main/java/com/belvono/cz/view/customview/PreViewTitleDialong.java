/*
 * Builds and shows a full-screen popup that previews a print label. showDialong inflates the
 * layout, fills its text views from a PrintDetail, dims the host activity and shows the view
 * centred. The inflated view is kept so getPrintFrame can return it after showing. The OK and
 * cancel views are exposed with no listeners set here, so callers wire their own actions after
 * showDialong returns. Host dimming is shared state: showing sets alpha 0.8, and both dialogCancel
 * and the dismiss listener set it back to 1.
 */
package com.belvono.cz.view.customview;

import android.app.Activity;
import android.content.Context;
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

public class PreViewTitleDialong {
	private PopupWindow popup;
	private View printFrame;
	private Activity con;

	public TextView btnOK, btnCancel;

	

	public void showDialong(Activity context,PrintDetail p) {
		// Stored before any backgroundAlpha call, which does nothing while the activity is still
		// null.
		this.con = context;
		popup = new PopupWindow(context);
		View view = ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.dialong_previewtitle, null);
		printFrame = view;
		popup.setWidth(LayoutParams.MATCH_PARENT);
        popup.setHeight(LayoutParams.MATCH_PARENT);
        popup.setBackgroundDrawable(new BitmapDrawable()); 
        popup.setFocusable(true);
        popup.setOutsideTouchable(true);
        // Restores full opacity on any dismissal, including outside taps and back, not only
        // through dialogCancel.
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        popup.setContentView(view);
        popup.setAnimationStyle(R.style.animation);   
        TextView theTitleTv = view.findViewById(R.id.tv_thetitle);
        TextView serviceTelTv = view.findViewById(R.id.tv_service_tel);
        TextView oderNoTv = view.findViewById(R.id.tv_oderno);
        TextView goodNameTv = view.findViewById(R.id.tv_goodname);
        TextView snameTv = view.findViewById(R.id.tv_sname);
        TextView saddressTv = view.findViewById(R.id.tv_saddress);
        TextView fcityTv = view.findViewById(R.id.tv_fcity);
        TextView timeTv = view.findViewById(R.id.tv_time);
        
        theTitleTv.setText(p.getPrint_label_title());
        serviceTelTv.setText("客服电话:"+p.getCenter_tel());
        oderNoTv.setText("运单号："+p.getOrderNo());
        timeTv.setText("时间："+p.getCreate_time());
        goodNameTv.setText("规格："+p.getSpecifications());
        // Receiver name and phone share one line, separated by a run of spaces.
        snameTv.setText("收货人："+p.getReceive_name()+"          电话："+p.getReceive_mobile());
        saddressTv.setText("收货人地址："+p.getReceive_address());
        // Route reads from client city to receiver city, e.g. cities A and B give "线路：A→B".
        fcityTv.setText("线路："+p.getClient_CityName()+"→"+p.getReceive_CityName());
		// These public fields stay null until showDialong has run, so the getters return null
		// before that.
		btnCancel = view.findViewById(R.id.dialog_cancel);
		btnOK = view.findViewById(R.id.dialog_ok);

		// Dims the host window to 80% opacity. Any dismissal of the popup sets it back to 1.
		backgroundAlpha(0.8f);
		popup.showAtLocation(view, Gravity.CENTER, 0, 0);  
	}

	
	/**
	 * Sets the alpha of the host activity's window attributes, where 1 is fully opaque and lower
	 * values dim it; does nothing until showDialong has stored the activity.
	 */
	public void backgroundAlpha(float bgAlpha) {
		if (this.con != null) {
			WindowManager.LayoutParams lp = con.getWindow().getAttributes();
			lp.alpha = bgAlpha;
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
	
	/**
	 * Restores opacity first, then dismisses if a popup was ever created; before showDialong both
	 * steps do nothing, as the activity and popup are still null.
	 */
	public void dialogCancel(){
		backgroundAlpha(1f);
		if(popup != null){
			popup.dismiss();
		}
	}
}
