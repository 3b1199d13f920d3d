/*
 * Shows two negotiation lists in a swipeable pager, with a radio group above it acting as tabs.
 * Swiping the pager checks the matching radio button through checkedChange, and checking a button
 * moves the pager, so the two views stay in step in both directions. The navigation bar's left
 * button closes the screen and its right button hands off to ActivityManager.toConferableActivity.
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

import com.belvono.common.view.bars.NavigationBar;
import com.belvono.common.view.bars.OnNaviBarBtnClickListener;
import com.belvono.cz.ActivityManager;
import com.belvono.cz.R;
import com.belvono.cz.view.fragment.ConferFragment;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;

public class ConferActivity extends BaseActivity {

    @BindView(R.id.navina)
    NavigationBar navigationBar;
    @BindView(R.id.vp_pick)
    ViewPager pickVp;
    @BindView(R.id.rg_pick_view)
    RadioGroup pickVg;

    private ArrayList<Fragment> pagers;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confer);
        ButterKnife.bind(this);

        // The list order sets the page index: page 0 holds the received negotiations and page 1
        // the applied ones. The radio buttons map onto these indexes.
        pagers = new ArrayList<>();
        pagers.add(new ConferFragment().setStyle(ConferFragment.CONFER_TYPE_RECEIVE));
        pagers.add(new ConferFragment().setStyle(ConferFragment.CONFER_TYPE_APPLY));

        // With a limit of one, the pager keeps the neighbouring page alive, which with two pages
        // means both fragments stay created while the other one is visible.
        pickVp.setOffscreenPageLimit(1);
        pickVp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Returns the prebuilt fragment rather than a new one, so the page shown is the
                // instance configured with its style above.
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

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab row matching a page that was reached by swiping.
                checkedChange(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        pickVg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Each case checks its own button again and moves the pager; checking a
                // RadioButton that is already checked fires no new change event, so this does not
                // loop back into this listener.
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

        navigationBar.setNaviBarBtnClickListener(new OnNaviBarBtnClickListener() {
            @Override
            public void onLeftButtonClick() {
                finish();
            }

            @Override
            public void onRightButtonClick() {
                ActivityManager.toConferableActivity(OkGo.getContext());
            }
        });
    }

    /**
     * Checks the radio button for a page index; indexes outside 0 to 2 fall through the switch and
     * change nothing. Because the buttons share one RadioGroup, checking one unchecks the others
     * and notifies the group listener only when the check actually changes.
     */
    public void checkedChange(int childIndex) {
        switch (childIndex) {
            case 0:
                RadioButton radioButton = findViewById(R.id.rb_btn_0);
                radioButton.setChecked(true);
                break;
            case 1:
                radioButton = findViewById(R.id.rb_btn_1);
                radioButton.setChecked(true);
                break;
            case 2:
                radioButton = findViewById(R.id.rb_btn_2);
                radioButton.setChecked(true);
                break;
        }
    }
}
