/*
 * Runs a 60-second resend countdown on one view. A runnable ticks once a second through a Handler,
 * and the handler writes the seconds left into a TextView. At 60 it restores the text and enables
 * the view again.
 */
package com.belvono.cz.utlis;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

/**
 * @ClassName: SmsTimer 倒计时
 */

public class SmsTimer {
	private Context context;
	View view;

	/**
	 * Ticks since startTime. The runnable increments it and the handler resets it at 60. Both run
	 * through the same Handler.
	 */
	Integer sendTime = 0;

	public SmsTimer(Context context,View view) {
		this.context = context;
		this.view=view;
	}
	private Handler checkTimeHandler = new Handler() {
		public void handleMessage(Message msg) {
			// 倒计时处理
			if (view instanceof TextView) {
				((TextView)view).setText( String.valueOf(60 -msg .what)+ "秒后重发");
				// Message 59 shows 1 second left. Message 60 first shows 0, then at once replaces
				// it with the resend text and re-enables the view.
				if (msg.what == 60) {
					sendTime = 0;
					((TextView)view).setText("重新发送");
					view.setEnabled(true);
				}
			}
			super.handleMessage(msg);
		};
	};
	private Runnable checkTimeRunnable = new Runnable() {
		public void run() {
			sendTime++;
			// At 60 the last tick is sent but the runnable is not posted again, which ends the
			// loop.
			if(sendTime >= 60) {
				checkTimeHandler.sendEmptyMessage(sendTime);
			} else {
				checkTimeHandler.sendEmptyMessage(sendTime);
				checkTimeHandler.postDelayed(this, 1000);
			}
		}
	};

	public void startTime() {
		sendTime = 0;
		checkTimeHandler.postDelayed(checkTimeRunnable, 0);
		// A TextView is only disabled. Any other view loses its click listener and is hidden, and
		// the handler never restores it.
		if (view instanceof TextView){
			view.setEnabled(false);
		}else{
			view.setOnClickListener(null);
			view.setVisibility(View.GONE);
		}
	}

	/**
	 * Stops any further posted runnable ticks. A tick message that is already queued is still
	 * handled.
	 */
	public void removeCallback(){
		if (null!=checkTimeRunnable)
			checkTimeHandler.removeCallbacks(checkTimeRunnable);
	}
}
