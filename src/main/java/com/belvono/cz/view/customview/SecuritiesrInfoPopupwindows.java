/*
 * Shows a full-screen advert popup whose pages are images loaded from URLs into a ViewPager, with
 * up to four indicator dots and timed auto-paging. showSecuritiesrInfo sizes the advert frame from
 * the screen width and the advert's proportion, builds one ImageView and dot per advert entry,
 * shows the popup and starts a timer when there is more than one entry. Each timer tick posts to
 * connHandler, which moves to the next page on the handler's thread and schedules the next tick,
 * while the page listener moves the highlighted dot. Dismissal by any route cancels the timer and
 * restores host opacity.
 */
package com.belvono.cz.view.customview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvono.common.model.PopupAdverts;
import com.belvono.common.util.ScreenUtil;
import com.belvono.common.util.UserUtil;
import com.belvono.cz.ActivityManager;
import com.belvono.cz.R;
import com.belvono.cz.adapters.NewsAdapter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SecuritiesrInfoPopupwindows {
	private PopupWindow popup;
	private Activity con;
	private ViewPager newsVp;
	// 定义动态显示和移动图片集合
	private List<ImageView> images;
	// 定义图片下方点
	private ArrayList<View> dots;
	/**
	 * Shared by the show method, the handler and the dismiss listener; set to null on dismissal,
	 * which stops the handler from scheduling further ticks.
	 */
	private Timer mTimer;
	// 记录上一次点的位置
	private int oldPosition = 0;
	private ImageLoader imageLoader;
	private DisplayImageOptions options = new DisplayImageOptions.Builder()
			// 设置图片Uri为空的时候显示的图片
			.showImageForEmptyUri(R.drawable.image_default)
			// 设置图片加载失败的时候显示的图片
			.showImageOnFail(R.drawable.image_default)
			// 设置加载前是否重置View
			.resetViewBeforeLoading(true)
			// 设置下载的图片是否缓存在SD卡中
			.cacheOnDisc(true).imageScaleType(ImageScaleType.EXACTLY)
			// 设置图片的解码类型
			.bitmapConfig(Bitmap.Config.RGB_565)
			// 设置图片的显示方式
			.displayer(new RoundedBitmapDisplayer(0))
			// 设置下载的图片是否缓存在内存中
			.cacheInMemory(true)
			// 构建完成
			.build();
	private RelativeLayout adFrame;

	/**
	 * Looked up in showSecuritiesrInfo but given no listener here, so callers attach the close
	 * action.
	 */
	public TextView cancelTv;
	

	public void showSecuritiesrInfo(Activity context,final PopupAdverts adverts) {
		this.con = context;
		imageLoader = ImageLoader.getInstance();
		popup = new PopupWindow(context);
		View view = ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.popupwindows_securities_info, null);
		popup.setWidth(LayoutParams.MATCH_PARENT);
        popup.setHeight(LayoutParams.MATCH_PARENT);
        popup.setBackgroundDrawable(new BitmapDrawable()); 
        popup.setFocusable(true);
        popup.setOutsideTouchable(true);
        popup.setContentView(view);
        // Cancelling the timer here covers outside taps and back as well as dismissPopu.
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
        	@Override
        	public void onDismiss() {
        		if (mTimer != null) {
        			mTimer.cancel();
        			mTimer = null;
        		}
        		backgroundAlpha(1f);
        	}
        });
        popup.setAnimationStyle(R.style.animation);   
        cancelTv = view.findViewById(R.id.tv_cancel);
        adFrame = view.findViewById(R.id.frame_ad);
        newsVp = view.findViewById(R.id.vp_news);
        
        View dot_0Tv = view.findViewById(R.id.dot_0);
        View dot_1Tv = view.findViewById(R.id.dot_1);
        View dot_2Tv = view.findViewById(R.id.dot_2);
        View dot_3Tv = view.findViewById(R.id.dot_3);
		// Frame width is 80% of the screen width and its height is that width times the proportion
		// string; e.g. a 1080 screen gives 864, and proportion "0.5" then gives 432.
		int width = (int)(ScreenUtil.getScreenWidth(context)*0.8);
		int heidth = (int)(Float.parseFloat(adverts.getProportion())*width);
		
		adFrame.setLayoutParams(new LinearLayout.LayoutParams(width, heidth));
	
        images = new ArrayList<ImageView>();
        dots = new ArrayList<View>();
		// Each pass makes dot i visible along with all earlier ones and hides later ones, so after
		// the loop the visible dots match the entry count, up to four, and the dots list holds the
		// same dots in order.
		for (int i = 0; i < adverts.getPopMsg().size(); i++) {
			if(i == 0){
				dots.add(dot_0Tv);
				dot_0Tv.setVisibility(View.VISIBLE);
				dot_1Tv.setVisibility(View.GONE);
				dot_2Tv.setVisibility(View.GONE);
				dot_3Tv.setVisibility(View.GONE);
			}else if(i == 1){
				dots.add(dot_1Tv);
				dot_0Tv.setVisibility(View.VISIBLE);
				dot_1Tv.setVisibility(View.VISIBLE);
				dot_2Tv.setVisibility(View.GONE);
				dot_3Tv.setVisibility(View.GONE);
			}else if(i == 2){
				dots.add(dot_2Tv);
				dot_0Tv.setVisibility(View.VISIBLE);
				dot_1Tv.setVisibility(View.VISIBLE);
				dot_2Tv.setVisibility(View.VISIBLE);
				dot_3Tv.setVisibility(View.GONE);
			}else if(i == 3){
				dots.add(dot_3Tv);
				dot_0Tv.setVisibility(View.VISIBLE);
				dot_1Tv.setVisibility(View.VISIBLE);
				dot_2Tv.setVisibility(View.VISIBLE);
				dot_3Tv.setVisibility(View.VISIBLE);
			}
			
			ImageView imageView = new ImageView(context);
			imageView.setScaleType(ScaleType.CENTER);
			// The index tag lets the shared click logic find which advert entry was tapped.
			imageView.setTag(i);
			imageLoader.displayImage(adverts.getPopMsg().get(i).getUrl(), imageView, options);
			images.add(imageView);
			imageView.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Coupon type picks the action: "1" opens registration, "2" opens sharing when
					// logged in or login otherwise, "4" opens the entry's transfer URL in a web
					// page, "5" opens login only when logged out, and any other type just closes
					// the popup.
					int tag = (Integer)v.getTag();
					String type = adverts.getPopMsg().get(tag).getCoupon_type();
					if(type.equals("1")){//转发注册手机号
//						新账号注册
						ActivityManager.toRegisterActivity(context);
					}else if(type.equals("2")){
//						转发赠送有礼活动	
						if(UserUtil.isLogin()){
							ActivityManager.toShareActivity(context);
						}else{
							ActivityManager.toLoginActivity(context);
						}
					}else if(type.equals("4")){
						ActivityManager.toWebActivity(context, adverts.getPopMsg().get(tag).getTranferUrl());
					}else if(type.equals("5")){
//						自动登陆
						if(!UserUtil.isLogin()){
							ActivityManager.toLoginActivity(context);
						}
					}
					// Runs after every branch, so a tap always closes the popup, which also
					// cancels the timer through the dismiss listener.
					dismissPopu();
				}
			});
		}
        popup.showAtLocation(view, Gravity.CENTER, 0, 0);     
		newsVp.setAdapter(new NewsAdapter(images));
		// A single entry gets no timer and no auto-paging.
		if (adverts.getPopMsg().size() != 1) {
			// 计时器每3秒滚动
			mTimer = new Timer();
			// 3秒后滚动到下一页
			mTimer.schedule(new MyPagerTask(), 3000);
		}
		newsVp.setOnPageChangeListener(new MyOnPageChangeListener());
		backgroundAlpha(0.8f);
	}

	/**
	 * Fires once per schedule call; paging continues only because the handler schedules a new task
	 * after each page change.
	 */
	private class MyPagerTask extends TimerTask {

		@Override
		public void run() {
			// TimerTask runs on the timer's own background thread, so the page change is posted to
			// the handler rather than done here.
			connHandler.sendEmptyMessage(0);
		}
	}

	/**
	 * 消息处理
	 */
	private Handler connHandler = new Handler() {
		// The Handler is made with no looper argument, so it is bound to the looper of the thread
		// that constructed this object; only message 0 is handled.
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 0:
				// 当前页面滑动到3000就跳回第一页
				if (newsVp.getCurrentItem() >= 3000) {
					// Reaching page 3000 resets to page 0 without scheduling another task, so
					// auto-paging stops there.
					newsVp.setCurrentItem(0);
				} else {
					// 否则翻到下一页，并再次开始计时
					newsVp.setCurrentItem(newsVp.getCurrentItem() + 1);
					// 设置延迟为3秒
					if (mTimer != null) {
						// The null check keeps a tick that arrives after dismissal from scheduling
						// another.
						mTimer.schedule(new MyPagerTask(), 3000);
					}
				}

				break;
			}
		}
	};

	/**
	 * 页面切换监听
	 */
	private class MyOnPageChangeListener implements OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int position) {
			// The pager position is taken modulo the dot count to pick a dot, e.g. 5 % 3 = 2.
			// The new dot is highlighted first, then the previous one is cleared.
			dots.get(position % dots.size()).setBackgroundResource(R.drawable.dot_focused);
			dots.get(oldPosition % dots.size()).setBackgroundResource(
					R.drawable.dot_normal);
			// Remembered so the next selection can clear this dot.
			oldPosition = position;

		}

	}
	
	/**
	 * Sets the host window's alpha, 0.8 while shown and 1 once closed; does nothing before
	 * showSecuritiesrInfo stores the activity.
	 */
	public void backgroundAlpha(float bgAlpha) {
		if (this.con != null) {
			WindowManager.LayoutParams lp = con.getWindow().getAttributes();
			lp.alpha = bgAlpha;
			con.getWindow().setAttributes(lp);
		}
	}
	/**
	 * 关闭弹窗，并恢复背景透明度
	 */
	public void dismissPopu() {
		// Restores opacity only when a popup exists; the dismiss listener then restores it again
		// and cancels the timer.
		if (popup != null) {
			backgroundAlpha(1f);
			popup.dismiss();
		}
	}
}
