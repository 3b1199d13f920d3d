/*
 * Two-page pick-goods screen: a ViewPager holds two PickGoodsFragment instances, one for
 * unfinished and one for finished items, and stays in step with a two-button RadioGroup. Swiping
 * to a page checks the matching button, and checking a button moves the pager. Each direction goes
 * through checkedChange, and the cycle stops because re-checking an already checked button, or
 * selecting the current page, triggers no further change.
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
import com.belvono.cz.view.fragment.PickGoodsFragment;

import java.util.ArrayList;

public class THSYActivity extends BaseActivity {

    @BindView(R.id.rg_pick_view)
    RadioGroup pickVg;
    @BindView(R.id.vp_pick)
    ViewPager pickVp;
    /**
     * Built once in initViewPager; the adapter returns these same instances instead of creating
     * new fragments.
     */
    private ArrayList<Fragment> pagers;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thsy);
        ButterKnife.bind(this);
        initViewPager();
    }

    private void initViewPager() {
        pagers=new ArrayList<Fragment>();
        pagers.add(new PickGoodsFragment().setStyle(PickGoodsFragment.STYLE_UN_FINISH));
        pagers.add(new PickGoodsFragment().setStyle(PickGoodsFragment.STYLE_FINISHED));
        // With a limit of 1 and two pages, the page that is not shown is still kept alive.
        pickVp.setOffscreenPageLimit(1);
        pickVp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pagers.get(position);
            }

            @Override
            public int getCount() {
                // Fixed at 2 to match the two fragments added above.
                return 2;
            }
        });
        pickVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the radio buttons matched to the page the user swiped to.
                checkedChange(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        pickVg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.rb_btn_1:
                        checkedChange(0);
                        // Animates to the page for the checked button. If the pager is already
                        // there, the call makes no change.
                        pickVp.setCurrentItem(0,true);
                        break;
                    case R.id.rb_btn_2:
                        checkedChange(1);
                        pickVp.setCurrentItem(1,true);
                        break;
                }
            }
        });
    }

    /**
     * Checks the button for page 0 or 1; any other position is ignored.
     */
    public void checkedChange(int position){
        switch (position){
            case 0:
                ((RadioButton) findViewById(R.id.rb_btn_1)).setChecked(true);break;
            case 1:
                ((RadioButton) findViewById(R.id.rb_btn_2)).setChecked(true);break;
        }
    }

}
