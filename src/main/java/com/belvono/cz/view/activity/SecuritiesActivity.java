/*
 * Coupon screen with three fragment tabs in a ViewPager. The tabs are kept in step with a radio
 * group and three indicator views through checkedChange. The "tepy" extra is passed to every page,
 * and the value "0" hides the next button. A bus message "yhjxz" on the "yhj" tag returns
 * SETREGION_SECURITES and closes the screen. The next button does the same after resetting
 * RobOrderFragment's static coupon fields.
 */
package com.belvono.cz.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvono.common.util.RxBus;
import com.belvono.cz.ActivityManager;
import com.belvono.cz.R;
import com.belvono.cz.view.fragment.RobOrderFragment;
import com.belvono.cz.view.fragment.SecuritiesFinishPager;
import com.belvono.cz.view.fragment.SecuritiesNotPager;
import com.belvono.cz.view.fragment.SecuritiesPager;

import java.util.ArrayList;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

/**
 * 功能/模块：优惠券
 */
public class SecuritiesActivity extends BaseActivity {
	@BindView(R.id.tv_title)
    TextView titleView;
	@BindView(R.id.rg_pick_view)
	RadioGroup pickVg;
	/**
	 * Indicator views for the tabs; checkedChange shows exactly one of the three for the selected
	 * position.
	 */
	@BindView(R.id.rz1_l)
	View rz1_L;
	@BindView(R.id.rz2_l)
	View rz2_L;
	@BindView(R.id.rz3_l)
	View rz3_L;
	@BindView(R.id.vp_pick)
	ViewPager pickVp;
  	@BindView(R.id.bnt_next)
	TextView nextBnt;
	@BindView(R.id.tv_topbar_right)
	TextView topbarRightTv;

	private Observable<String> nNotify;
	private Subscription nSubscription;
    /**
     * Read from the intent; onCreate calls equals on it, so the extra must be present.
     */
    String tepy;

	private ArrayList<Fragment> pagers;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_securities);
		ButterKnife.bind(this);
        titleView.setText("我的优惠券");
		tepy = getIntent().getStringExtra("tepy");
		topbarRightTv.setText("规则");
		topbarRightTv.setVisibility(View.VISIBLE);

        if(tepy.equals("0")){
			nextBnt.setVisibility(View.GONE);
		}
		// Page order 0, 1, 2 must match rb_btn_0..2 and rz1_L..rz3_L, because both listeners map
		// positions directly.
		pagers = new ArrayList<>();
		pagers.add(new SecuritiesPager().setStyle(tepy));
		pagers.add(new SecuritiesFinishPager().setStyle(tepy));
		pagers.add(new SecuritiesNotPager().setStyle(tepy));
		// Keeps one page on each side alive; with three pages, the middle tab keeps both others.
		pickVp.setOffscreenPageLimit(1);
		pickVp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				return pagers.get(position);
			}

			@Override
			public int getCount() {
				return pagers.size();
			}
		});
		pickVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {}

			@Override
			public void onPageSelected(int arg0) {
				// A swipe checks the matching radio button, which fires onCheckedChanged and calls
				// setCurrentItem on the page already shown. Re-checking a button that is already
				// checked fires no callback, so the loop stops.
				checkedChange(arg0);
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});
		pickVg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
					case R.id.rb_btn_0:
						checkedChange(0);
						pickVp.setCurrentItem(0,true);
						break;
					case R.id.rb_btn_1:
						checkedChange(1);
						pickVp.setCurrentItem(1,true);

						break;
					case R.id.rb_btn_2:
						checkedChange(2);
						pickVp.setCurrentItem(2,true);
						break;
				}
			}
		});
		// Only the payload "yhjxz" on tag "yhj" is acted on; other payloads on that tag are
		// ignored.
		nNotify =  RxBus.get().register("yhj", String.class);
		nSubscription = nNotify.subscribe(new Action1<String>() {
			@Override
			public void call(String type) {
				if(type.equals("yhjxz")){
					Intent intent = new Intent();
					// Returns the same result code as the next button, with an empty intent.
					setResult(SignActivity.SETREGION_SECURITES, intent);
					finish();
				}
			}
		});
    }

	@Override
	protected void onDestroy() {
		// Unsubscribing stops bus messages from calling finish or setResult on a destroyed
		// activity.
		if (nSubscription != null) {
			nSubscription.unsubscribe();
		}
		super.onDestroy();
	}

	/**
	 * 切换
	 */
	public void checkedChange(int position){
		// Positions outside 0 to 2 change nothing.
		switch (position){
			case 0:
				RadioButton rb0 = findViewById(R.id.rb_btn_0);
				rb0.setChecked(true);
				rz1_L.setVisibility(View.VISIBLE);
				rz2_L.setVisibility(View.INVISIBLE);
				rz3_L.setVisibility(View.INVISIBLE);
				break;
			case 1:
				RadioButton rb1 = findViewById(R.id.rb_btn_1);
				rb1.setChecked(true);
				rz1_L.setVisibility(View.INVISIBLE);
				rz2_L.setVisibility(View.VISIBLE);
				rz3_L.setVisibility(View.INVISIBLE);
				break;
			case 2:
				RadioButton rb2 = findViewById(R.id.rb_btn_2);
				rb2.setChecked(true);
				rz1_L.setVisibility(View.INVISIBLE);
				rz2_L.setVisibility(View.INVISIBLE);
				rz3_L.setVisibility(View.VISIBLE);

				break;
		}
	}

	@OnClick({R.id.btn_back,R.id.bnt_next,R.id.tv_topbar_right})
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;

		  case R.id.bnt_next:
			  // Sets the selected coupon amount, id and text to "0" before returning the same
			  // result code as the bus path. The caller can only tell the two apart through these
			  // static fields.
			  RobOrderFragment.securitiesAmt = "0";
			  RobOrderFragment.securitiesId = "0";
			  RobOrderFragment.securitiesTxt = "0";
				  Intent intent = new Intent();
				  setResult(SignActivity.SETREGION_SECURITES,intent);
				  finish();
			  break;
			case R.id.tv_topbar_right: {
				// The "规则" label in the top bar opens the rules page in the app's web activity.
				ActivityManager.toWebActivity(this, "http://app.example:8090/app/registered/OperationInfo_cz.html");
			}
			break;
		}
	}

}
