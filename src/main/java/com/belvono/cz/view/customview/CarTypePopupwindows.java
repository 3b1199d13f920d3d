/*
 * Shows a bottom-anchored picker of car type names and writes the chosen name and its ID into two
 * TextViews the caller supplies. initContent turns the CarType list into picker entries and the
 * shared carContent array. It must run with a non-empty list before showCar, which reads
 * carContent[0] as the default choice. While the popup is open the activity window is dimmed to
 * half alpha, and the dismiss listener restores it. The picker listener keeps showConetnt current
 * as the user scrolls, and the confirm view matches that name back against the cars list to find
 * the ID.
 */
package com.belvono.cz.view.customview;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belvono.common.model.CarType;
import com.belvono.cz.R;
import com.belvono.cz.view.pickerscrollview.PickerScrollView;
import com.belvono.cz.view.pickerscrollview.Pickers;

import java.util.ArrayList;
import java.util.List;

public class CarTypePopupwindows {
	public PopupWindow popup;
	/**
	 * Picker entries in the same order as carContent; each entry's second value is its index as a
	 * string, so entry 0 pairs with carContent[0].
	 */
	private List<Pickers> list = new ArrayList<Pickers>();
	public static String[] carContent = null;
	private PickerScrollView pickerscrlllview;

	private TextView timeOkTv;// ok
	private String showConetnt;
	private Activity context;

	public CarTypePopupwindows(Activity context) {
		this.context = context;
	}

	public void initContent(List<CarType> cars) {
		if (!cars.isEmpty()) {
			carContent = new String[cars.size()];
			for (int i = 0; i < cars.size(); i++) {
				carContent[i] = cars.get(i).getFCarTypeName();
				list.add(new Pickers(carContent[i], "" + i));
			}
		}
	}

	public void backgroundAlpha(float alpha) {
		WindowManager.LayoutParams lp = context.getWindow().getAttributes();
		lp.alpha = alpha;
		context.getWindow().setAttributes(lp);
	}

	public void showCar(Activity context, final TextView timeTv, int position,
			final TextView carIdTv, final List<CarType> cars) {
		popup = new PopupWindow(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.popupwindows_car, null);

		popup.setWidth(LayoutParams.FILL_PARENT);
		popup.setHeight(LayoutParams.WRAP_CONTENT);
		popup.setBackgroundDrawable(new BitmapDrawable());
		popup.setFocusable(true);
		popup.setOutsideTouchable(true);
		popup.setContentView(view);
		popup.setAnimationStyle(R.style.animation);
		timeOkTv = view.findViewById(R.id.tv_timeok);
		pickerscrlllview = (PickerScrollView) view
				.findViewById(R.id.pickerscrlllview);

		pickerscrlllview.setData(list);
		pickerscrlllview.setSelected(0);
		// Matches setSelected(0), so confirming without scrolling uses the first name.
		showConetnt = carContent[0];
		pickerscrlllview.setOnSelectListener(pickerListener);

		timeOkTv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Lookup is by name: each match overwrites both TextViews, so the last car type
				// with that name wins, and with no match the TextViews stay unchanged while the
				// popup still closes.
				for (CarType c : cars) {
					if (showConetnt.equals(c.getFCarTypeName())) {
						String carId = c.getFCarTypeID().toString();
						timeTv.setText(showConetnt);
						carIdTv.setText(carId);
					}
				}
				popup.dismiss();
			}
		});

		popup.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				backgroundAlpha(1f);
			}
		});

		// The dismiss listener set above undoes this dimming however the popup closes: confirm,
		// outside touch or back key.
		backgroundAlpha(0.5f);
		
		popup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
	}

	/**
	 * Keeps showConetnt in step with the wheel, so the confirm handler reads the current
	 * selection.
	 */
	PickerScrollView.onSelectListener pickerListener = new PickerScrollView.onSelectListener() {

		@Override
		public void onSelect(Pickers pickers) {
			showConetnt = pickers.getShowConetnt();
		}
	};
}
