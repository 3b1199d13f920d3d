/*
 * Covers the home screen as the app opens from the launcher: the turning banner and where each
 * page leads, the open-order ticker, and the advert list for the device location. It also checks
 * the buttons that require a login. startApp runs the launcher until it starts the main screen,
 * page switches tabs and returns a fragment's view, and next builds whichever screen was started
 * last. at sets the device's last known GPS position before the app starts. picked builds an image
 * picker result around a PNG file written to the cache directory.
 */
package com.belvono.cz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.belvono.AppTest;
import com.belvono.cz.view.activity.AssignDriverActivity;
import com.belvono.cz.view.activity.ConferActivity;
import com.belvono.cz.view.activity.LauncherActivity;
import com.belvono.cz.view.activity.LoginActivity;
import com.belvono.cz.view.activity.MainActivity;
import com.belvono.cz.view.activity.MyBillActivity;
import com.belvono.cz.view.activity.MyNewsActivity;
import com.belvono.cz.view.activity.MyTransportActivity;
import com.belvono.cz.view.activity.ShareActivity;
import com.belvono.cz.view.activity.THSYActivity;
import com.belvono.cz.view.activity.WebActivity;
import com.belvono.cz.view.fragment.AdvertFragment;
import com.belvono.cz.view.fragment.LogisticsFragment;
import com.lhh.ptrrv.library.PullToRefreshRecyclerView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

public class HomeTest extends AppTest {

    @Test
    public void bannerTurnsAndEachPageOpensItsTarget() {
        MainActivity main = startApp();
        View home = page(main, R.id.tab_logistics, LogisticsFragment.class);
        ViewPager vp = home.findViewById(R.id.vp_news);
        assertEquals(0, vp.getCurrentItem());
        // The banner turns by itself from page 0 to page 1, and the dots follow by drawable
        // resource: dot 1 is focused and dot 0 is normal.
        waitFor(() -> vp.getCurrentItem() == 1);
        assertEquals(R.drawable.dot_focused, shadowOf(home.findViewById(R.id.dot_1).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.dot_normal, shadowOf(home.findViewById(R.id.dot_0).getBackground()).getCreatedFromResId());
        // Expected web addresses by page index; page 1 opens the share screen instead, so its slot
        // is null.
        String[] urls = {"http://www.company.example", null, "http://www.company.example/wap/m_ad_sj.html", "http://www.company.example/wap/m-cgzs.html"};
        for (int i = 0; i < 4; i++) {
            vp.setCurrentItem(i);
            // Banner pages are tagged with their index, so the tap hits page i itself.
            vp.findViewWithTag(i).performClick();
            if (i == 1) {
                next(main, ShareActivity.class);
            } else {
                WebActivity web = next(main, WebActivity.class);
                assertEquals(urls[i], shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
            }
        }
    }

    @Test
    public void tickerCountsTheOpenOrdersOfTheCurrentCity() {
        // At a point in one city the ticker counts that city's 1 open order; with no position it
        // falls back to another city's 3 orders and toasts that location failed.
        at(new double[]{23.125, 113.361});
        View home = page(startApp(), R.id.tab_logistics, LogisticsFragment.class);
        waitFor(() -> text(home, R.id.tip_view).equals("广州市当前有1单货源待抢"));
    }

    @Test
    public void tickerFallsBackToFoshanWhenLocationFails() {
        at(null);
        View home = page(startApp(), R.id.tab_logistics, LogisticsFragment.class);
        waitFor(() -> text(home, R.id.tip_view).equals("佛山市当前有3单货源待抢"));
        assertTrue(ShadowToast.showedToast("定位失败，请在授权管理授权定位权限"));
    }

    @Test
    public void advertsAreThoseOfTheCurrentDistrict() {
        View ads = page(startApp(), R.id.tab_advert, AdvertFragment.class);
        RecyclerView list = ((PullToRefreshRecyclerView) ads.findViewById(R.id.ptrrv)).getRecyclerView();
        // No position is set here; the list shows 3 adverts, and the city field names the
        // district's city.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("佛山市", text(ads, R.id.tv_city));
        assertEquals("顺德本地回程车优惠", title(list, 2));
    }

    @Test
    public void withoutALocationOnlyTheAdvertsForEverywhereShow() {
        at(null);
        View ads = page(startApp(), R.id.tab_advert, AdvertFragment.class);
        RecyclerView list = ((PullToRefreshRecyclerView) ads.findViewById(R.id.ptrrv)).getRecyclerView();
        // Without a position, only the 2 adverts meant for everywhere show.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("新司机注册送券", title(list, 0));
        assertTrue(ShadowToast.showedToast("定位失败，请在授权管理授权定位权限"));
        at(new double[]{22.805, 113.293}); // the home page's ticker, still running, finds it later without a toast
    }

    @Test
    public void homeButtonsAskForLoginFirstThenOpenTheirScreens() {
        MainActivity main = startApp();
        View home = page(main, R.id.tab_logistics, LogisticsFragment.class);
        // Before login, the bill button starts nothing and shows a prompt instead; the prompt's
        // confirm button opens the login screen.
        click(home.findViewById(R.id.btn_my_bill));
        assertNull(shadowOf(main).getNextStartedActivity());
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals("请先登录", text(prompt.getWindow().getDecorView(), R.id.title_text));
        click(prompt.findViewById(R.id.confirm_button));
        next(main, LoginActivity.class);
        // After logging in, each home button starts its own screen, checked against the class of
        // the intent it queued.
        assertNull(loginAs("13800000001", "123456"));
        Object[][] routes = {{R.id.btn_assign_driver, AssignDriverActivity.class}, {R.id.btn_my_news, MyNewsActivity.class},
                {R.id.btn_confer, ConferActivity.class}, {R.id.btn_my_transport, MyTransportActivity.class},
                {R.id.btn_sycx, THSYActivity.class}, {R.id.btn_my_bill, MyBillActivity.class}};
        for (Object[] r : routes) {
            click(home.findViewById((Integer) r[0]));
            assertEquals(((Class<?>) r[1]).getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    private static String title(RecyclerView list, int i) {
        // Binds row i into a holder of view type 0, which is the type used here for every advert
        // row.
        RecyclerView.ViewHolder h = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(h, i);
        return text(h.itemView, R.id.tv_txt);
    }

    /**
     * Controller of the main screen made by the latest startApp; it stays set after a test ends.
     */
    static ActivityController<MainActivity> app;

    /** Starts the app as the launcher icon does and returns the main screen it opens. */
    static MainActivity startApp() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // Moves the main looper's clock 2000 ms forward, so work the launcher posted within that
        // time runs, including the start of the main screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        Intent i = shadowOf(launcher).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), i.getComponent().getClassName());
        // The main screen is built from the launcher's own intent, so any extras it carries
        // arrive.
        app = Robolectric.buildActivity(MainActivity.class, i).setup();
        return app.get();
    }

    static View page(MainActivity main, int tab, Class<? extends Fragment> type) {
        ((RadioGroup) main.findViewById(R.id.tab_bar)).check(tab);
        // Only top-level fragments are searched, and the first instance of the type is taken.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return f.getView();
        throw new AssertionError(type.getSimpleName());
    }

    /** Builds the activity the screen started last, as the system would. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // Reads the next start queued by that activity; a null start or a start of another class
        // fails the test.
        Intent i = shadowOf(from).getNextStartedActivity();
        assertNotNull(i);
        assertEquals(type.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(type, i).setup().get();
    }

    /** A tap, then the main looper runs (ButterKnife ignores a second tap until it has). */
    static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(View v, int id) {
        // Throws ClassCastException if the view is not a TextView.
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** Puts the device at a point {lat, lng}, or nowhere (null): the location stand-in reports the last known position. */
    static void at(double[] p) {
        // A null location clears the last known fix, so no position is available.
        Location l = null;
        if (p != null) {
            l = new Location(LocationManager.GPS_PROVIDER);
            l.setLatitude(p[0]);
            l.setLongitude(p[1]);
        }
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, l);
    }

    /** The image picker's answer for one picked picture file. */
    static Intent picked(String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            // Writes a 40 by 40 PNG at full quality, so the file exists and decodes as an image.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageItem item = new ImageItem();
        item.path = f.getPath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        // The list goes under EXTRA_RESULT_ITEMS, the extra the picker returns its picked items
        // in.
        return new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items);
    }
}
