/*
 * Shows transports in three tabs, one MyTransportFragment for each TransportType value (UNPick,
 * INTRANSIT, FINISH). A ViewPager holds the tabs and stays in step with a three-button RadioGroup.
 * A swipe checks the matching button through checkedChange, and a checked button moves the pager.
 * Both directions use the same mapping, from index 0 with rb_btn_0 to index 2 with rb_btn_2.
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
import com.belvono.cz.model.TransportType;
import com.belvono.cz.view.fragment.MyTransportFragment;

import java.util.ArrayList;

/**
 * 我的接车
 */
public class MyTransportActivity extends BaseActivity {

    @BindView(R.id.rg_pick_view)
    RadioGroup pickVg;

    @BindView(R.id.vp_pick)
    ViewPager pickVp;

    private ArrayList<Fragment> pagers;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_transport);
        ButterKnife.bind(this);
        pagers = new ArrayList<Fragment>();
        // Each fragment is given its type through setStyle before it is added, and its list
        // position becomes the page index that both listeners use.
        pagers.add(new MyTransportFragment().setStyle(TransportType.UNPick));
        pagers.add(new MyTransportFragment().setStyle(TransportType.INTRANSIT));
        pagers.add(new MyTransportFragment().setStyle(TransportType.FINISH));

        // 保存各个页面数据
        pickVp.setOffscreenPageLimit(1);
        // Returns the three instances built above, so getCount is always three.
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
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Fires after a swipe or a setCurrentItem changes the page. Checking a button that is
            // already checked in response triggers nothing more.
            @Override
            public void onPageSelected(int position) {
                checkedChange(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        pickVg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // A checked button marks itself and scrolls the pager, with animation, to the page
                // at the same index.
                switch (checkedId) {
                    case R.id.rb_btn_0:
                        checkedChange(0);
                        pickVp.setCurrentItem(0, true);
                        break;
                    case R.id.rb_btn_1:
                        checkedChange(1);
                        pickVp.setCurrentItem(1, true);
                        break;
                    case R.id.rb_btn_2:
                        checkedChange(2);
                        pickVp.setCurrentItem(2, true);
                        break;
                }
            }
        });
    }


    /**
     * Ignores any index outside 0 to 2.
     */
    public void checkedChange(int post) {
        switch (post) {
            case 0:
                ((RadioButton) findViewById(R.id.rb_btn_0)).setChecked(true);
                break;
            case 1:
                ((RadioButton) findViewById(R.id.rb_btn_1)).setChecked(true);
                break;
            case 2:
                ((RadioButton) findViewById(R.id.rb_btn_2)).setChecked(true);
                break;
        }
    }
}
