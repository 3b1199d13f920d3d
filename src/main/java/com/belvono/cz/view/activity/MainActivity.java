/*
 * Hosts the bottom tab bar and one frame that holds the pages. A checked radio button reaches
 * onTabBarSelected, which finds the button id's index in TAB_IDS and calls showPage. showPage
 * hides every other page, found by its "page" + index tag, then adds the chosen page the first
 * time or shows it again after that. Fragment tags are the only state kept, so a hidden page keeps
 * its views and data.
 */
package com.belvono.cz.view.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belvono.cz.R;
import com.belvono.cz.interfaces.OnTabBarSelectedListener;
import com.belvono.cz.view.fragment.AdvertFragment;
import com.belvono.cz.view.fragment.LogisticsFragment;
import com.belvono.cz.view.fragment.MineFragment;
import com.belvono.cz.view.fragment.RobOrderFragment;
import com.belvono.cz.view.fragment.TransportFragment;
import com.belvono.cz.view.fragment.WalletFragment;

/**
 * 主页：the six main pages in one frame, switched by the bottom tab bar. Each page is created the
 * first time its tab is chosen and afterwards only shown or hidden.
 */
public class MainActivity extends BaseActivity implements OnTabBarSelectedListener {
    /**
     * An id's position here is its page index. The index forms the fragment tag and picks the
     * class in newPage, so both must list the pages in the same order.
     */
    private static final int[] TAB_IDS = new int[]{
            R.id.tab_logistics,
            R.id.tab_roborder,
            R.id.tab_transport,
            R.id.tab_wallet,
            R.id.tab_mine,
            R.id.tab_advert,
    };

    @BindView(R.id.tab_bar)
    RadioGroup tabBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        tabBar.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                onTabBarSelected(checkedId);
            }
        });
        // On a fresh start, checking the first tab fires the listener and shows page 0. After a
        // restore this step is skipped, because the pages come back from the fragment manager
        // under their tags.
        if (savedInstanceState == null) {
            tabBar.check(R.id.tab_logistics);
        }
    }

    @Override
    public boolean onTabBarSelected(int tabid) {
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (TAB_IDS[i] == tabid) {
                showPage(i);
                return true;
            }
        }
        // An id that is not in TAB_IDS is reported as not handled, and the pages stay as they are.
        return false;
    }

    private void showPage(int index) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        String tag = "page" + index;
        Fragment page = fm.findFragmentByTag(tag);
        // only the six pages are switched; fragments that a page adds itself stay as that page left them
        for (int i = 0; i < TAB_IDS.length; i++) {
            Fragment f = fm.findFragmentByTag("page" + i);
            if (f != null && f != page) {
                ft.hide(f);
            }
        }
        if (page == null) {
            ft.add(R.id.frame_main, newPage(index), tag);
        } else {
            ft.show(page);
        }
        // commitNow runs the transaction at once, so a quick second tab change finds the page just
        // added under its tag instead of adding it twice.
        ft.commitNow();
    }

    private Fragment newPage(int index) {
        switch (index) {
            case 1:
                return new RobOrderFragment();
            case 2:
                return new TransportFragment();
            case 3:
                return new WalletFragment();
            case 4:
                return new MineFragment();
            case 5:
                return new AdvertFragment();
            default:
                return new LogisticsFragment();
        }
    }
}
