/*
 * Builds a four-page transport screen: a ViewPager holds a stowage page and three transport pages,
 * and it stays in step with a RadioGroup and four indicator views. Swiping and radio checks both
 * go through checkedChange, which checks the matching button and shows a single indicator. A
 * separate add button opens StowageNewActivity. Its visibility follows the login state and an
 * out-right flag, both when the view is created and on later "user" events from RxBus. The
 * subscription taken in onCreateView is released in onDestroyView.
 */
package com.belvono.cz.view.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belvono.common.util.RxBus;
import com.belvono.common.util.UserUtil;
import com.belvono.cz.R;
import com.belvono.cz.model.TransportType;
import com.belvono.cz.view.activity.StowageNewActivity;

import java.util.ArrayList;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

public class TransportFragment extends BaseFragment {

    @BindView(R.id.frame_statusbar)
    View statusFrame;

    /**
     * This is a fixed list of the four child pages, and indexes 0 to 3 line up with rb_btn_0 to
     * rb_btn_3 and with rz1_L to rz4_L.
     */
    private ArrayList<Fragment> pagers;
    @BindView(R.id.rg_pick_view)
    RadioGroup pickVg;
    @BindView(R.id.vp_pick)
    ViewPager pickVp;
    @BindView(R.id.rz1_l)
    View rz1_L;
    @BindView(R.id.rz2_l)
    View rz2_L;
    @BindView(R.id.rz3_l)
    View rz3_L;
    @BindView(R.id.rz4_l)
    View rz4_L;
    @BindView(R.id.tv_xz)
    TextView xzTv;
    /**
     * This is the inflated root. checkedChange finds the radio buttons in it, so it must be
     * assigned before checkedChange is first called.
     */
    View view;
    private Observable<String> nNotify1;
    /**
     * The subscription is held so that onDestroyView can cancel it and stop events from reaching a
     * destroyed view.
     */
    private Subscription nNotify1Subscription;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Because the parent is null, the root's layout parameters are not resolved against
        // container.
        view = inflater.inflate(R.layout.main_transport, null);

        ButterKnife.bind(this, view);

        // The frame is shown only on API 21 and above. Older devices set it to GONE, so it takes
        // up no space.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            statusFrame.setVisibility(View.VISIBLE);
        } else {
            statusFrame.setVisibility(View.GONE);
        }

        pagers = new ArrayList<>();
        pagers.add(new StowagePager());
        pagers.add(new TransportOnePager().setStyle(TransportType.UNPick));
        pagers.add(new TransportTwoPager().setStyle(TransportType.INTRANSIT));
        pagers.add(new TransportThreePager().setStyle(TransportType.FINISH));

        // With four pages, a limit of 3 keeps every other page alive whichever page is current, so
        // no page is destroyed while swiping.
        pickVp.setOffscreenPageLimit(3);
        // The child fragment manager is used because the pages are nested inside this fragment.
        // getItem returns the same instances held in pagers.
        pickVp.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {

            @Override
            public int getCount() {
                return pagers.size();
            }

            @Override
            public Fragment getItem(int index) {
                return pagers.get(index);
            }

        });

        pickVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int position) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(final int position) {
                // Swiping updates the radio group and the indicators to match the new page.
                checkedChange(position);
            }
        });

        // Start on the in-transit page
        checkedChange(2);
        // Page 2 was already checked above, before pickVg gets its listener below, so that check
        // triggers no onCheckedChanged. Moving from page 0 to 2 may still fire onPageSelected,
        // which just repeats checkedChange(2).
        pickVp.setCurrentItem(2, true);

        // Each checked button moves the pager to its page. The round trip with onPageSelected
        // settles: checking a button that is already checked sends no notice, and setting the
        // current page again fires no onPageSelected.
        pickVg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedID) {
                switch (checkedID) {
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
                    case R.id.rb_btn_3:
                        checkedChange(3);
                        pickVp.setCurrentItem(3, true);
                        break;
                    // Any other id is ignored.
                    default:
                        break;
                }
            }
        });

        // 校验新增
        if (UserUtil.isLogin() && UserUtil.getApp_cz_ts_out_right().equals("1")) {
            // At creation, as after later "login" events, the button needs the out-right flag.
            xzTv.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE, so the button keeps its place in the layout.
            xzTv.setVisibility(View.INVISIBLE);
        }
        // Only the messages "login" and "loginout" on the "user" tag change the button. Any other
        // message is ignored.
        nNotify1 = RxBus.get().register("user", String.class);
        nNotify1Subscription = nNotify1.subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                if (s.equals("login")) {
                    // On a login event only the out-right flag decides: "1" shows the button and
                    // any other value hides it.
                    if (UserUtil.getApp_cz_ts_out_right().equals("1")) {
                        xzTv.setVisibility(View.VISIBLE);
                    } else {
                        xzTv.setVisibility(View.INVISIBLE);
                    }
                } else if (s.equals("loginout")) {
                    // A logout event always hides the button, whatever the flag.
                    xzTv.setVisibility(View.INVISIBLE);
                }
            }
        });
        xzTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), StowageNewActivity.class);
                Bundle bundle = new Bundle();
                // The "TransportNew" key is put in with a null value rather than left out.
                bundle.putSerializable("TransportNew", null);
                intent.putExtras(bundle);
                startActivity(intent);

            }
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        // The null check lets this run more than once. After unsubscribing, no event can reach
        // xzTv once the view is gone.
        if (nNotify1Subscription != null) {
            nNotify1Subscription.unsubscribe();
            nNotify1Subscription = null;
        }
        super.onDestroyView();
    }

    /**
     * For positions 0 to 3 this checks rb_btn_N and shows exactly one indicator, and any other
     * position changes nothing. For example, position 2 checks rb_btn_2 and shows only rz3_L.
     */
    public void checkedChange(int position) {
        switch (position) {
            case 0:
                // The buttons are looked up in view by id rather than through bound fields, so
                // view must already be set.
                RadioButton rb = view.findViewById(R.id.rb_btn_0);
                rb.setChecked(true);
                rz1_L.setVisibility(View.VISIBLE);
                rz2_L.setVisibility(View.INVISIBLE);
                rz3_L.setVisibility(View.INVISIBLE);
                rz4_L.setVisibility(View.INVISIBLE);
                break;
            case 1:
                RadioButton rb1 = view.findViewById(R.id.rb_btn_1);
                rb1.setChecked(true);
                rz1_L.setVisibility(View.INVISIBLE);
                rz2_L.setVisibility(View.VISIBLE);
                rz3_L.setVisibility(View.INVISIBLE);
                rz4_L.setVisibility(View.INVISIBLE);
                break;
            case 2:
                RadioButton rb2 = view.findViewById(R.id.rb_btn_2);
                rb2.setChecked(true);
                rz1_L.setVisibility(View.INVISIBLE);
                rz2_L.setVisibility(View.INVISIBLE);
                rz3_L.setVisibility(View.VISIBLE);
                rz4_L.setVisibility(View.INVISIBLE);
                break;
            case 3:
                RadioButton rb3 = view.findViewById(R.id.rb_btn_3);
                rb3.setChecked(true);
                rz1_L.setVisibility(View.INVISIBLE);
                rz2_L.setVisibility(View.INVISIBLE);
                rz3_L.setVisibility(View.INVISIBLE);
                rz4_L.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }
}
