/*
 * Shows a bottom pop-up with five scrolling wheels for year, month, day, hour and minute, and
 * writes the chosen moment into a caller's TextView as "yyyy-MM-dd HH:mm". The constructor builds
 * the window and the option lists once. Each showTime call dims the activity, preselects the
 * current system time on the wheels and records it in the five selected-value fields. Wheel
 * listeners overwrite those fields as the user scrolls. The confirm button reads them back, clamps
 * the day to the month's length, writes the text and dismisses; the dismiss listener then restores
 * full opacity.
 */
package com.belvono.cz.view.customview;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.text.format.Time;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belvono.cz.R;
import com.belvono.cz.view.pickerscrollview.PickerScrollView;
import com.belvono.cz.view.pickerscrollview.Pickers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimePickerPopupwindows {
	public PopupWindow popup;
	/**
	 * These arrays are static, so they are shared by every instance and rebuilt each time one is
	 * constructed; the wheels are fed from the per-instance lists below, not from these arrays.
	 */
	public static String[] yearContent = null;
	public static String[] monthContent = null;
	public static String[] dayContent = null;
	public static String[] hourContent = null;
	public static String[] minuteContent = null;
	private View view;
	
	private PickerScrollView yearWheel;
	private PickerScrollView monthWheel;
	private PickerScrollView dayWheel;
	private PickerScrollView hourWheel;
	private PickerScrollView minuteWheel;
	private TextView timeOkTv;
	private Activity context;
	/**
	 * Option lists filled once by initContent; each Pickers gets the padded label plus its
	 * zero-based index as a string.
	 */
	private List<Pickers> yearList = new ArrayList<Pickers>();
	private List<Pickers> monthList = new ArrayList<Pickers>();
	private List<Pickers> dayList = new ArrayList<Pickers>();
	private List<Pickers> hourList = new ArrayList<Pickers>();
	private List<Pickers> minuteList = new ArrayList<Pickers>();


	public TimePickerPopupwindows(Activity context) {
		this.context = context;
		popup = new PopupWindow(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		view = inflater.inflate(R.layout.popupwindows_timepicker, null);
		popup.setWidth(LayoutParams.MATCH_PARENT);
		popup.setHeight(LayoutParams.WRAP_CONTENT);
		popup.setBackgroundDrawable(new BitmapDrawable());
		// Undoes the 0.5 dimming applied by showTime, however the window closes: confirm button,
		// outside touch or back.
		popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				backgroundAlpha(1f);
			}
		});
		popup.setFocusable(true);
		popup.setOutsideTouchable(true);
		// 设置自定义布局
		popup.setContentView(view);
		// 设置进入退出动画效果
		popup.setAnimationStyle(R.style.animation);
		// The lists must be filled before showTime, which hands them to the wheels.
		initContent();

	}

	
	/**
	 * 年，月，日，时，分初始化数据
	 */
	private void initContent() {
		// Ten years starting at 2017, so the year wheel covers 2017 to 2026 inclusive.
		yearContent=new String[10];
		for (int i = 0; i < yearContent.length; i++) {
			yearContent[i]=String.valueOf(2017+i);
			yearList.add(new Pickers(yearContent[i], i + ""));
		}
		
		monthContent=new String[12];
		for (int i = 0; i < monthContent.length; i++) {
			monthContent[i]=String.valueOf(i + 1);
			// Single digits get a leading zero, so labels read "01" to "12"; showTime pads its
			// match strings the same way so the equals checks can hit.
			if (monthContent[i].length()<2) {
				monthContent[i]="0"+monthContent[i];
			}
			monthList.add(new Pickers(monthContent[i], i + ""));
		}
		// All 31 days are offered whatever the month; an impossible date such as 02-31 is
		// corrected only on confirm.
		dayContent=new String[31];
		for (int i = 0; i < dayContent.length; i++) {
			dayContent[i]=String.valueOf(i + 1);
			if (dayContent[i].length()<2) {
				dayContent[i]="0"+dayContent[i];
			}
			dayList.add(new Pickers(dayContent[i], i + ""));
		}
		// Hours run 00 to 23 and minutes 00 to 59, zero-padded like months.
		hourContent=new String[24];
		for (int i = 0; i < hourContent.length; i++) {
			hourContent[i]=String.valueOf(i);
			if (hourContent[i].length()<2) {
				hourContent[i]="0"+hourContent[i];
			}
			hourList.add(new Pickers(hourContent[i], i + ""));
		}

		minuteContent=new String[60];
		for (int i = 0; i <minuteContent.length; i++) {
			minuteContent[i]=String.valueOf(i);
			if (minuteContent[i].length()<2) {
				minuteContent[i]="0"+minuteContent[i];
			}
			minuteList.add(new Pickers(minuteContent[i], i + ""));
		}
	}

	/**
	 * Sets the hosting activity window's alpha, from 0.0 transparent to 1.0 opaque; it is used at
	 * 0.5 while the picker is open and at 1 on dismiss.
	 */
	public void backgroundAlpha(float bgAlpha) {
		WindowManager.LayoutParams lp = context.getWindow().getAttributes();
		lp.alpha = bgAlpha; // 0.0-1.0
		context.getWindow().setAttributes(lp);
	}
	/**
	 * Currently selected label per wheel, seeded by showTime and updated by the listeners; the
	 * confirm handler parses these labels as integers.
	 */
	String yearConetnt;
	String monthConetnt;
	String dayConetnt;
	String hourConetnt;
	String minuteConetnt;
	/**
	 * Each listener only stores the chosen label in its matching field; nothing reaches the target
	 * view until confirm.
	 */
	PickerScrollView.onSelectListener yearWheelListener=new PickerScrollView.onSelectListener() {
		
		@Override
		public void onSelect(Pickers pickers) {
			System.out.println("选择："+pickers.getShowId()+"--时间："+pickers.getShowConetnt());
			yearConetnt=pickers.getShowConetnt();
		}
	};
	
	PickerScrollView.onSelectListener monthWheelListener=new PickerScrollView.onSelectListener() {
		
		@Override
		public void onSelect(Pickers pickers) {
			System.out.println("选择："+pickers.getShowId()+"--时间："+pickers.getShowConetnt());
			monthConetnt=pickers.getShowConetnt();
		}
	};
	
	PickerScrollView.onSelectListener dayWheelListener=new PickerScrollView.onSelectListener() {
		
		@Override
		public void onSelect(Pickers pickers) {
			System.out.println("选择："+pickers.getShowId()+"--时间："+pickers.getShowConetnt());
			dayConetnt=pickers.getShowConetnt();
		}
	};
	
	PickerScrollView.onSelectListener hourWheelListener=new PickerScrollView.onSelectListener() {
		
		@Override
		public void onSelect(Pickers pickers) {
			System.out.println("选择："+pickers.getShowId()+"--时间："+pickers.getShowConetnt());
			hourConetnt=pickers.getShowConetnt();
		}
	};
	
	PickerScrollView.onSelectListener minuteWheelListener=new PickerScrollView.onSelectListener() {
		
		@Override
		public void onSelect(Pickers pickers) {
			System.out.println("选择："+pickers.getShowId()+"--时间："+pickers.getShowConetnt());
			minuteConetnt=pickers.getShowConetnt();
		}
	};

	public void showTime(TextView timeTv,int position) {
		backgroundAlpha(0.5f);
		// Time.month is zero-based (January is 0), while monthDay, hour and minute hold their
		// usual values.
		Time t = new Time();
		t.setToNow(); // 取得系统时间。
		final int curYear = t.year;
		final int curMonth = t.month;
		final int curDay = t.monthDay;
		final int curHour=t.hour;
		final int curMinute=t.minute;

		// The views are looked up on every call, but the same inflated layout is reused, so they
		// resolve to the same wheels each time.
		yearWheel = view.findViewById(R.id.yearwheel);
		monthWheel = view.findViewById(R.id.monthwheel);
		dayWheel = view.findViewById(R.id.daywheel);
		hourWheel = view.findViewById(R.id.hourwheel);
		minuteWheel = view.findViewById(R.id.minutewheel);
		timeOkTv = view.findViewById(R.id.tv_timeok);

		yearWheel.setData(yearList);
		// If the current year is outside 2017 to 2026, the first year stays selected.
		yearWheel.setSelected(0);
		yearConetnt=yearList.get(0).getShowConetnt();
		for (int i = 0; i < yearList.size(); i++) {
			if (yearList.get(i).getShowConetnt().equals(String.valueOf(curYear))) {
				yearWheel.setSelected(i);
				yearConetnt=String.valueOf(curYear);
			}
		}
		monthWheel.setData(monthList);
		String monthSt;
		// Shifts to 1-based and pads; for example, month index 2 becomes 3 and then "03", matching
		// the monthList label.
		int curMonthm=curMonth+1;
		if (String.valueOf(curMonthm).length()<2) {
			monthSt="0"+curMonthm;
		}else {
			monthSt=""+curMonthm;
		}
		// The system month, day, hour and minute always fall inside their lists, so each of these
		// loops finds exactly one match and seeds its field.
		for (int i = 0; i < monthList.size(); i++) {
			if (monthList.get(i).getShowConetnt().equals(monthSt)) {
				monthWheel.setSelected(i);
				monthConetnt=monthSt;
			}
		}
		dayWheel.setData(dayList);
		String daySt;
		if (String.valueOf(curDay).length()<2) {
			daySt="0"+curDay;
		}else {
			daySt=""+curDay;
		}
		for (int i = 0; i < dayList.size(); i++) {
			if (dayList.get(i).getShowConetnt().equals(daySt)) {
				dayWheel.setSelected(i);
				dayConetnt=daySt;
			}
		}
		hourWheel.setData(hourList);
		String hourSt;
		if (String.valueOf(curHour).length()<2) {
			hourSt="0"+curHour;
		}else {
			hourSt=""+curHour;
		}
		for (int i = 0; i < hourList.size(); i++) {
			if (hourList.get(i).getShowConetnt().equals(hourSt)) {
				hourWheel.setSelected(i);
				hourConetnt=hourSt;
			}
		}
		String minuteSt;
		if (String.valueOf(curMinute).length()<2) {
			minuteSt="0"+curMinute;
		}else {
			minuteSt=""+curMinute;
		}
		Log.d("lzb", "curMinute"+curMinute);
		minuteWheel.setData(minuteList);
		for (int i = 0; i < minuteList.size(); i++) {
			if (minuteList.get(i).getShowConetnt().equals(minuteSt)) {
				minuteWheel.setSelected(i);
				minuteConetnt=minuteSt;
			}
		}

		// Listeners are attached after preselection; the seeded values stand until the user
		// scrolls a wheel.
		yearWheel.setOnSelectListener(yearWheelListener);
		monthWheel.setOnSelectListener(monthWheelListener);
		dayWheel.setOnSelectListener(dayWheelListener);
		hourWheel.setOnSelectListener(hourWheelListener);
		minuteWheel.setOnSelectListener(minuteWheelListener);
		
		// A new click listener replaces the previous one on each call, so confirm writes into the
		// TextView passed to the latest showTime.
		timeOkTv.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view) {
				String day = dayConetnt;
				// Finds the month's real length by setting the calendar to day 1 of the chosen
				// year and month; Calendar months are zero-based, hence the minus 1. Example:
				// "2024", "02", "31" gives a maximum of 29, so the text becomes "2024-02-29
				// 14:05", while "15" is below the maximum and is kept.
				Calendar cal = Calendar.getInstance();
				cal.clear();
				cal.set(Integer.parseInt(yearConetnt), Integer.parseInt(monthConetnt) - 1, 1);
				int maxDay = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
				if (Integer.parseInt(day) > maxDay) {
					day = String.valueOf(maxDay);
				}
				StringBuffer sb = new StringBuffer();
				sb.append(yearConetnt).append("-")
						.append(monthConetnt)
						.append("-")
						.append(day);
				sb.append(" ");
				sb.append(hourConetnt)
				.append(":")
				.append(minuteConetnt);
				timeTv.setText(sb);
				popup.dismiss();
			
			
			}
		});

		// Anchored at the bottom of the screen with zero offsets; the width spans the screen and
		// the height wraps the wheels.
		popup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
	}
}
