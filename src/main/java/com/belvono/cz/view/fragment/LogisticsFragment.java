/*
 * Home screen with an auto-rotating four-image banner and a dot indicator, a tip line showing a
 * vehicle status message, and navigation buttons that require login. A one-shot timer task posts
 * message 0 to a Handler after 3 s. The handler advances the pager, schedules the next task, and
 * while no tip has loaded it asks for the device location and queries CurOrderQueryPresenter with
 * the city. A successful reply fills tips, which stops further queries, and a failure sets tips
 * back to null so the next tick tries again. onDestroyView ends the cycle.
 */
package com.belvono.cz.view.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.belvono.common.interfaces.FinishListener;
import com.belvono.common.interfaces.IBaseView;
import com.belvono.common.model.Tip;
import com.belvono.common.presenter.CurOrderQueryPresenter;
import com.belvono.common.util.ScreenUtil;
import com.belvono.common.util.ServiceInterfaceUtil;
import com.belvono.common.util.ToastUtils;
import com.belvono.common.util.UserUtil;
import com.belvono.cz.ActivityManager;
import com.belvono.cz.R;
import com.belvono.cz.adapters.NewsAdapter;
import com.belvono.cz.view.activity.MainActivity;
import com.belvono.cz.view.customview.TipView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class LogisticsFragment extends BaseFragment {
    /**
     * IMAGES and URLS are indexed together by the banner position stored in each ImageView's tag.
     */
    private static final int[] IMAGES = new int[]{
            R.drawable.in_01,
            R.drawable.in_02,
            R.drawable.in_03,
            R.drawable.in_04,
    };
    private static final String[] URLS = new String[]{
            "http://www.company.example",
            "",
            "http://www.company.example/wap/m_ad_sj.html",
            "http://www.company.example/wap/m-cgzs.html"
    };

    @BindView(R.id.frame_ad)
    RelativeLayout adFrame;
    @BindView(R.id.dot_0)
    View dot_0Tv;
    @BindView(R.id.dot_1)
    View dot_1Tv;
    @BindView(R.id.dot_2)
    View dot_2Tv;
    @BindView(R.id.dot_3)
    View dot_3Tv;
    @BindView(R.id.tip_view)
    TipView tipView;
    private ArrayList<View> dots;//小圆点
    @BindView(R.id.vp_news)
    ViewPager newsVp;
    private Timer mTimer;
    /**
     * Raw pager position of the previously focused dot, reduced with % images.size() when used.
     */
    private int oldPosition = 0;// 记录上一次点的位置

    /**
     * Null until a status message arrives; each timer tick re-queries while it is null.
     */
    List<String> tips = null;

    private List<ImageView> images;
    /**
     * TimerTask runs on the timer's thread, so it only posts a message and the pager change
     * happens on the handler's thread.
     */
    private Handler connHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Caps the position so it never grows without bound: at 3000 or more it jumps
                    // back to 0, otherwise it moves one page forward.
                    if (newsVp.getCurrentItem() >= 3000) {//这个地方给一个max值, 不要过大
                        newsVp.setCurrentItem(0);
                    } else {
                        newsVp.setCurrentItem(newsVp.getCurrentItem() + 1);
                    }
                    // Rescheduling a new one-shot task on each tick produces a repeat every 3 s.
                    mTimer.schedule(new MyPagerTask(), 3000);
                    if (null == tips) {
                        getCarQuery();
                    }
                    break;
            }
        }
    };

    CurOrderQueryPresenter presenter;

    //定义定时任务时间
    private class MyPagerTask extends TimerTask {
        @Override
        public void run() {
            connHandler.sendEmptyMessage(0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pager_main_logistics, null);
        ButterKnife.bind(this, view);
        //根据屏幕宽度设置广告栏宽度
        int width = ScreenUtil.getScreenWidth(getContext());
        // Keeps the banner aspect ratio fixed to the screen width, e.g. a width of 1080 gives a
        // height of (int) 751.95 = 751.
        int heidth = (int) (0.69625f * width);
        adFrame.setLayoutParams(new LinearLayout.LayoutParams(width, heidth));
        images = new ArrayList<>();

        dots = new ArrayList<>();
        dots.add(dot_0Tv);
        dots.add(dot_1Tv);
        dots.add(dot_2Tv);
        dots.add(dot_3Tv);

        for (int i = 0; i < 4; i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            Picasso.with(getContext())
                    .load(IMAGES[i])
                    .config(Bitmap.Config.RGB_565)
                    .into(imageView);
            // The tag carries the index to the click listener; index 1 opens the share screen
            // instead of a web page.
            imageView.setTag(i);
            images.add(imageView);

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int index = Integer.parseInt(view.getTag().toString());
                    if (index == 1) {
                        ActivityManager.toShareActivity(getContext());
                    } else {
                        ActivityManager.toWebActivity(getContext(), URLS[index]);
                    }
                }
            });
        }
        //为ViewPager绑定适配器
        newsVp.setAdapter(new NewsAdapter(images));
        //设置定时器任务和时间
        mTimer = new Timer();
        mTimer.schedule(new MyPagerTask(), 3000);

        //ViewPager绑定改变页面监听器
        newsVp.addOnPageChangeListener(new MyOnPageChangeListener());

        //车辆动态
        presenter = new CurOrderQueryPresenter(new IBaseView<Tip>() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onRequestSuccess(Tip result) {
                tips = new ArrayList<String>();
                tips.add(result.getMessage());
                tipView.setTipList(tips);
            }

            @Override
            public void onRequestFail(String error) {
                tips = null;
            }

            @Override
            public void onRequestFinish() {

            }
        });
        return view;
    }

    //监听ViewPager
    private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        //在页面滑动过程中被调用的方法
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        //此方法是当新的页面被选中时，被回调
        public void onPageSelected(int position) {
            // Maps the raw position onto the four dots, e.g. position 6 with 4 images highlights
            // dot 2 and clears the dot of the previous position.
            dots.get(position % images.size()).setBackgroundResource(R.drawable.dot_focused);
            dots.get(oldPosition % images.size()).setBackgroundResource(R.drawable.dot_normal);
            oldPosition = position;
        }

        //页面滑动状态发生变化时调用的方法
        public void onPageScrollStateChanged(int arg0) {
        }
    }
    @OnClick({R.id.btn_my_bill, R.id.btn_confer, R.id.btn_sycx, R.id.btn_home_more, R.id.btn_my_transport,
            R.id.btn_assign_driver, R.id.btn_my_news, R.id.btn_home_other})
    public void onClick(View view) {
        //判断是否登录
        if (!UserUtil.isLogin()) {
            ((MainActivity)getActivity()).showUnLoginWarnningDialog();
            return;
        }
        switch (view.getId()) {
            case R.id.btn_assign_driver://派发委托单
                ActivityManager.toAssignDriverActivity(getContext());
                break;
            case R.id.btn_my_news://我的消息
                ActivityManager.toMyNewsActivity(getContext());
                break;
            case R.id.btn_confer://车型议谈
                ActivityManager.toConferActivity(getContext());
                break;
            case R.id.btn_my_transport://我的委托单
                ActivityManager.toMyTransportActivity(getContext());
                break;
            case R.id.btn_sycx:
                ActivityManager.toTHSYActivity(getContext());
                break;
            case R.id.btn_my_bill://我的订单
                ActivityManager.toMyBillActivity(getContext());
                break;
        }
    }


    //车辆查询
    public void getCarQuery(){
        // If the location comes back null, no query is made and tips stays null, so the next tick
        // retries.
        FinishListener<AMapLocation> finishListener = new FinishListener<AMapLocation>() {
            @Override
            public void finish(AMapLocation aMapLocation) {
                if (null != aMapLocation) {
                    presenter.curOrderQuery(aMapLocation.getCity());
                }
            }

            @Override
            public void error(int error, String msg) {
                // Only error code 12 shows the permission toast; every error still queries using a
                // fixed fallback city.
                if (error == 12) {
                    ToastUtils.showToast(getContext(), "定位失败，请在授权管理授权定位权限");
                }
                presenter.curOrderQuery("佛山市");
            }
        };
        ServiceInterfaceUtil.getLocation(getContext(),finishListener);
    }

    @Override
    public void onDestroyView() {
        // The timer is cancelled first so no new task posts a message, then any already queued
        // message 0 is removed before the views go away.
        mTimer.cancel();
        connHandler.removeMessages(0);
        super.onDestroyView();
    }
}
