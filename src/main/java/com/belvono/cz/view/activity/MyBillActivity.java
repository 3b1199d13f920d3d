/*
 * Shows bills in two MyBillFragment pages, in-transit and finished, inside a ViewPager kept in
 * step with a two-button RadioGroup. Swiping calls checkedChange to tick the matching button, and
 * tapping a button ticks it and moves the pager, so either control updates the other.
 */
package com.belvono.cz.view.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belvono.cz.R;
import com.belvono.cz.view.fragment.MyBillFragment;

import java.util.ArrayList;

public class MyBillActivity extends BaseActivity {
    @BindView(R.id.vp_mybill)
    ViewPager mybillVp;
    /**
     * Built once in onCreate; index 0 is in transit and index 1 is finished, matching rb_btn_1 and
     * rb_btn_2.
     */
    private ArrayList<Fragment> pagers;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_bill);
        ButterKnife.bind(this);
        pagers = new ArrayList<>();
        pagers.add(new MyBillFragment().setStyle(MyBillFragment.STYLE_IN_TRANSIT));
        pagers.add(new MyBillFragment().setStyle(MyBillFragment.STYLE_FINISHED));

        // With only two pages, a limit of 1 keeps both fragments alive whichever one is shown.
        mybillVp.setOffscreenPageLimit(1);
        mybillVp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pagers.get(position);
            }

            @Override
            public int getCount() {
                // Fixed at 2 to match the two entries in pagers; adding a page needs both changed.
                return 2;
            }
        });
        mybillVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The cycle stops here: setChecked fires onCheckedChanged, which calls
                // setCurrentItem for the page already shown, and ViewPager returns early for the
                // current item without reporting a selection.
                checkedChange(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        RadioGroup viewRg = findViewById(R.id.rg_mybill_view);
        viewRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.rb_btn_1:
                        checkedChange(0);
                        mybillVp.setCurrentItem(0, true);
                        break;
                    case R.id.rb_btn_2:
                        checkedChange(1);
                        mybillVp.setCurrentItem(1, true);
                        break;
                }
            }
        });
    }

    /**
     * Maps page index 0 or 1 to its radio button and checks it; any other index does nothing.
     */
    public void checkedChange(int i) {
        switch (i) {
            case 0:
                RadioButton rb1 = findViewById(R.id.rb_btn_1);
                rb1.setChecked(true);
                break;
            case 1:
                RadioButton rb2 = findViewById(R.id.rb_btn_2);
                rb2.setChecked(true);
                break;
        }
    }
}
