/*
 * Shows two message pages in a swipeable ViewPager that stays in step with a two-button RadioGroup
 * tab bar. A swipe checks the matching radio button through checkedChange, and checking a button
 * moves the pager to that page. The two directions call each other, but each stops once the target
 * state is already in place, so they do not loop.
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
import com.belvono.cz.view.fragment.MynewsOneFragment;
import com.belvono.cz.view.fragment.MynewsTwoFragment;

import java.util.ArrayList;

public class MyNewsActivity extends BaseActivity {
    @BindView(R.id.vp_mynews)
    ViewPager mynewsVp;
    private ArrayList<Fragment> pagers;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mynews);
        ButterKnife.bind(this);
        // List order fixes the page index: position 0 is MynewsOneFragment and position 1 is
        // MynewsTwoFragment, matching rb_btn_1 and rb_btn_2.
        pagers = new ArrayList<Fragment>();
        pagers.add(new MynewsOneFragment());
        pagers.add(new MynewsTwoFragment());


        // 保存各个页面数据
        mynewsVp.setOffscreenPageLimit(1);
        // The adapter returns the fragment instances held in pagers instead of creating new ones.
        mynewsVp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pagers.get(position);
            }

            @Override
            public int getCount() {
                return pagers.size();
            }
        });
        mynewsVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                checkedChange(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The RadioGroup is looked up directly rather than bound like the pager.
        RadioGroup viewRg = findViewById(R.id.rg_mynews_view);
        viewRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_btn_1:
                        checkedChange(0);
                        mynewsVp.setCurrentItem(0, true);
                        break;
                    case R.id.rb_btn_2:
                        checkedChange(1);
                        mynewsVp.setCurrentItem(1, true);
                        break;
                }
            }
        });
    }


    /**
     * Maps a page index to its radio button. Any index other than 0 or 1 is ignored, and checking
     * a button that is already checked changes nothing.
     */
    public void checkedChange(int post) {
        switch (post) {
            case 0:
                ((RadioButton) findViewById(R.id.rb_btn_1)).setChecked(true);
                break;
            case 1:
                ((RadioButton) findViewById(R.id.rb_btn_2)).setChecked(true);
                break;
        }
    }
}
