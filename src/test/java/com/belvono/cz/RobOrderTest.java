/*
 * Robolectric tests drive the order board tab and the screens reached from it: filtering, grabbing
 * orders, order detail and navigation, Bluetooth printing, shipper ratings, popup adverts,
 * background position and push-id reports, paging, and saved trips. openMain starts the app at its
 * launcher, and board() switches to the board tab and caches its fragment in page. Each started
 * activity is followed by building it with open() and handing its result back through
 * receiveResult. Backend state is usually changed under its monitor before the UI reads it.
 * closeMain cancels the pages' requests and timers after each test so none leak into the next.
 */
package com.belvono.cz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import backend.State;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.amap.api.services.core.PoiItem;
import com.belvono.AppTest;
import com.belvono.cz.view.activity.ChargeDetailActivity;
import com.belvono.cz.view.activity.ComplainMyActivity;
import com.belvono.cz.view.activity.LauncherActivity;
import com.belvono.cz.view.activity.LineActivity;
import com.belvono.cz.view.activity.LineAddActivity;
import com.belvono.cz.view.activity.LineAddresActivity;
import com.belvono.cz.view.activity.LoginActivity;
import com.belvono.cz.view.activity.MainActivity;
import com.belvono.cz.view.activity.OrderDetail2Activity;
import com.belvono.cz.view.activity.PCDSelectActivity;
import com.belvono.cz.view.activity.QueryAddressActivity;
import com.belvono.cz.view.activity.RegisterActivity;
import com.belvono.cz.view.activity.RobOrderConditionActivity;
import com.belvono.cz.view.activity.SearchBLEActivity;
import com.belvono.cz.view.activity.ShareActivity;
import com.belvono.cz.view.activity.WebActivity;
import com.belvono.cz.view.fragment.RobOrderFragment;
import com.belvono.cz.view.fragment.TransportOnePager;
import com.lhh.ptrrv.library.PullToRefreshRecyclerView;
import com.lzy.okgo.OkGo;
import com.lvrenyang.io.BLEPrinting;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.Charset;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Timer;
import java.util.function.BooleanSupplier;

/**
 * Shares AppTest's backend, loginAs and waitFor. It defines its own click, text and clock-driven
 * waitClock, and other tests reuse these helpers.
 */
public class RobOrderTest extends AppTest {
    /**
     * Receive addresses of the backend's orders. Tests identify board rows by these strings, and
     * GZ's coordinates appear in the navigation URI.
     */
    static final String GZ = "广东省广州市天河区天河路385号", SZ = "广东省深圳市南山区科技园南区深南大道9988号",
            CS = "湖南省长沙市岳麓区麓山南路932号", HZ = "浙江省杭州市西湖区文三路90号";
    /**
     * Set by openMain and stays null in tests that never open the main activity, which closeMain
     * checks for.
     */
    private MainActivity main;
    /**
     * Set by board(), so helpers that use page need board() to have run first.
     */
    private RobOrderFragment page;

    /** Stops the pages' timers and requests, which would outlive the test. */
    @After
    public void closeMain() throws Exception {
        // Runs pending posts first. Then, for each fragment, it cancels OkGo requests tagged with
        // that fragment and uses reflection to cancel every non-null Timer field the fragment's
        // own class declares. Inherited fields are not scanned.
        shadowOf(Looper.getMainLooper()).idle();
        if (main != null) {
            for (Fragment p : main.getSupportFragmentManager().getFragments()) {
                OkGo.getInstance().cancelTag(p);
                for (Field f : p.getClass().getDeclaredFields()) {
                    f.setAccessible(true);
                    if (f.getType() == Timer.class && f.get(p) != null) ((Timer) f.get(p)).cancel();
                }
            }
        }
    }

    /**
     * Gives the shadow LocationManager a GPS fix with the given coordinates and the current time,
     * so registered location listeners receive it.
     */
    static void placeAt(double lat, double lng) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l);
    }

    /** Runs the main looper with its clock moving (delayed posts, real timers) until the condition holds. */
    static void waitClock(BooleanSupplier condition, long ms) {
        // The deadline is in wall time. Each round moves the looper clock 100 ms and sleeps 20 ms
        // so real timer and request threads can progress. A 5000 ms limit therefore allows at most
        // about 250 rounds, roughly 25 s of looper time.
        long end = System.currentTimeMillis() + ms;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt is turned into a test failure instead of being swallowed.
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Creates and binds a fresh view holder for pos instead of reading a laid-out child. This
     * means rows that are off screen or not yet laid out can still be read and clicked. Clicks
     * reach whatever listeners the adapter bound to that holder.
     */
    static View row(RecyclerView rv, int pos) {
        RecyclerView.Adapter a = rv.getAdapter();
        RecyclerView.ViewHolder h = a.createViewHolder(rv, a.getItemViewType(pos));
        a.bindViewHolder(h, pos);
        return h.itemView;
    }

    /**
     * Collects the text of view id from every adapter row, in adapter order.
     */
    static List<String> rows(RecyclerView rv, int id) {
        List<String> l = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) l.add(text(row(rv, i), id));
        return l;
    }

    /** Clicks the view {@code clickId} of the first row whose view {@code id} shows {@code label}. */
    static boolean clickRow(RecyclerView rv, int id, String label, int clickId) {
        // Returns false when no row matches, so waitFor callers keep retrying until the list has
        // loaded the label.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View r = row(rv, i);
            if (text(r, id).equals(label)) return r.findViewById(clickId).performClick();
        }
        return false;
    }

    /** Clicks and lets the main looper run (ButterKnife ignores a click until its previous one has been posted back). */
    static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Both text overloads cast to TextView, so id must name a TextView or a subclass such as
     * EditText or Button.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Whether the toast was shown (other pages' toasts may come after it). */
    static boolean toasted(String text) {
        return ShadowToast.showedToast(text);
    }

    /**
     * Checks that the started intent targets c, then creates and resumes c from it, because
     * Robolectric records started activities without running them.
     */
    static <T extends Activity> T open(Class<T> c, Intent started) {
        assertEquals(c.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(c, started).setup().get();
    }

    /** Starts the app at its launcher, which opens the main pages after its splash. */
    private void openMain() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // The launcher's start of the main pages only fires once the looper clock moves, so
        // waitClock is used here.
        waitClock(() -> shadowOf(launcher).peekNextStartedActivity() != null, 5000);
        main = open(MainActivity.class, shadowOf(launcher).getNextStartedActivity());
    }

    private RecyclerView board() {
        // Opens main on first use. The wait below needs at least one order on the board, so tests
        // expecting an empty board reach that state through filters afterwards.
        if (main == null) openMain();
        ((RadioGroup) main.findViewById(R.id.tab_bar)).check(R.id.tab_roborder);
        // The board fragment is found by its tag page1.
        page = (RobOrderFragment) main.getSupportFragmentManager().findFragmentByTag("page1");
        RecyclerView rv = ((PullToRefreshRecyclerView) page.getView().findViewById(R.id.ptrrv)).getRecyclerView();
        waitFor(() -> rv.getAdapter().getItemCount() > 0);
        return rv;
    }

    /**
     * Takes main's next started activity, or returns null when none is queued.
     */
    private Intent started() {
        return shadowOf(main).getNextStartedActivity();
    }

    /** Picks a place in PCDSelectActivity, level by level, confirms, and hands the result back to the page. */
    private void pickPlace(int viewId, String... names) {
        click(page.getView().findViewById(viewId));
        Intent request = started();
        PCDSelectActivity pcd = open(PCDSelectActivity.class, request);
        RecyclerView list = pcd.findViewById(R.id.recycler_view);
        // Each level is clicked once its name appears in the list. With no names, the picker is
        // confirmed at its top level, which the board shows as the whole country.
        for (String n : names) waitFor(() -> clickRow(list, R.id.tv_select, n, R.id.tv_select));
        click(pcd.findViewById(R.id.btn_topbar_ok));
        // Confirming finishes the picker. Its result is then delivered to main against the
        // original request intent.
        assertTrue(pcd.isFinishing());
        shadowOf(main).receiveResult(request, shadowOf(pcd).getResultCode(), shadowOf(pcd).getResultIntent());
    }

    /**
     * Taps the grab button of the row whose destination is receiveAddress, and fails if no such
     * row exists.
     */
    private static void grab(RecyclerView rv, String receiveAddress) {
        assertTrue(clickRow(rv, R.id.tv_receive_address, receiveAddress, R.id.btn_rob_order));
    }

    private static void confirm() {
        // Confirms the latest dialog through its dialog_ok button.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok));
    }

    private static void confirmPopup() {
        // Does the same for a PopupWindow-based confirmation, which the print screen uses.
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.dialog_ok));
    }

    /**
     * Looks up an order by id while holding the backend state's monitor.
     */
    private static State.Order order(int id) {
        synchronized (backend.state()) {
            return backend.state().order(id);
        }
    }

    @Test
    public void browseShowsLoadsNearMeAndFollowsTheFilters() {
        RecyclerView rv = board();
        assertEquals("佛山市", text(page.getView(), R.id.tv_city));
        // With no filters set, the board shows GZ then HZ.
        assertEquals(Arrays.asList(GZ, HZ), rows(rv, R.id.tv_receive_address));
        assertEquals("运费合计380.0元/现付", text(row(rv, 0), R.id.tv_total_amt));

        // Each filter change reloads the board, hence the waits. Origin 佛山市 gives 3 rows,
        // destination 广东省 narrows them to GZ and SZ, and a car type leaves only SZ.
        pickPlace(R.id.tv_faddress, "广东省", "佛山市");
        assertEquals("佛山市", text(page.getView(), R.id.tv_faddress));
        waitFor(() -> rows(rv, R.id.tv_receive_address).size() == 3);
        pickPlace(R.id.tv_taddress, "广东省");
        waitFor(() -> rows(rv, R.id.tv_receive_address).equals(Arrays.asList(GZ, SZ)));

        pickCarType("4.2米厢式货车");
        waitFor(() -> rows(rv, R.id.tv_receive_address).equals(Arrays.asList(SZ)));

        // Clearing the origin and choosing 湖南省 with the car type still set leaves nothing.
        // Clearing the car type then shows CS.
        pickPlace(R.id.tv_faddress);
        assertEquals("全国", text(page.getView(), R.id.tv_faddress));
        pickPlace(R.id.tv_taddress, "湖南省");
        waitFor(() -> rv.getAdapter().getItemCount() == 0);
        pickCarType("不限");
        waitFor(() -> rows(rv, R.id.tv_receive_address).equals(Arrays.asList(CS)));
    }

    private void pickCarType(String name) {
        click(page.getView().findViewById(R.id.tv_condition));
        Intent request = started();
        RobOrderConditionActivity cond = open(RobOrderConditionActivity.class, request);
        TagFlowLayout types = cond.findViewById(R.id.flowlayout_car_type);
        // Waits until the tag layout holds more than one child before searching it.
        waitFor(() -> types.getChildCount() > 1);
        for (int i = 0; i < types.getChildCount(); i++) {
            // Clicks every tag whose text equals name. The label check below fails if none
            // matched.
            if (((TextView) types.getChildAt(i)).getText().toString().equals(name)) click(types.getChildAt(i));
        }
        assertEquals(name, text(cond, R.id.tv_car_type));
        click(cond.findViewById(R.id.btn_topbar_ok));
        // Hands the condition screen's result back to main against its request.
        shadowOf(main).receiveResult(request, shadowOf(cond).getResultCode(), shadowOf(cond).getResultIntent());
    }

    @Test
    public void grabAssignsTheOrderAndReloadsBoardAndPickupList() {
        assertNull(loginAs("13800000001", "123456"));
        openMain();
        ((RadioGroup) main.findViewById(R.id.tab_bar)).check(R.id.tab_transport);
        // A one-element array lets the lambda store the list it finds.
        RecyclerView[] pick = new RecyclerView[1];
        waitFor(() -> {
            TransportOnePager f = DeliveryTest.find(main, TransportOnePager.class);
            if (f != null) pick[0] = ((PullToRefreshRecyclerView) f.getView().findViewById(R.id.ptrrv)).getRecyclerView();
            return pick[0] != null && pick[0].getAdapter().getItemCount() == 1;
        });
        RecyclerView rv = board();
        assertEquals(Arrays.asList(GZ, HZ), rows(rv, R.id.tv_receive_address));
        grab(rv, GZ);
        confirm();
        waitFor(() -> toasted("抢单成功"));
        // The grab sets order 3001's state to 1 and th to 101. 101 is the id of user 13800000001,
        // as the tracking test shows.
        assertEquals(1, order(3001).state);
        assertEquals(101, order(3001).th);
        // The grabbed order leaves the board and the pickup list grows to 2.
        waitFor(() -> rows(rv, R.id.tv_receive_address).equals(Arrays.asList(HZ)));
        waitFor(() -> pick[0].getAdapter().getItemCount() == 2);
    }

    @Test
    public void grabOpensLoginWhenLoggedOutAndKeepsTheListWhenRefused() {
        RecyclerView rv = board();
        grab(rv, GZ);
        // Logged out, the grab button opens the login screen and shows no confirmation dialog.
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
        assertNull(ShadowDialog.getLatestDialog());

        assertNull(loginAs("13800000002", "654321"));
        // Before the second user grabs 3001, the backend marks it as taken by 101. The grab is
        // refused, the board keeps both rows and the order keeps its first taker.
        synchronized (backend.state()) {
            backend.state().order(3001).state = 1;
            backend.state().order(3001).th = 101;
        }
        grab(rv, GZ);
        confirm();
        waitFor(() -> toasted("手慢了，该订单已被抢"));
        assertEquals(Arrays.asList(GZ, HZ), rows(rv, R.id.tv_receive_address));
        assertEquals(101, order(3001).th);
    }

    @Test
    public void detailFromTheBoardShowsFreightStopsAndMapAndNavigates() {
        RecyclerView rv = board();
        click(row(rv, 0).findViewById(R.id.rt_item));
        Intent i = started();
        // Opening from the board passes style 1, which shows the map and hides printing. The style
        // 0 screens from detail0 show the reverse.
        assertEquals("1", i.getStringExtra("style"));
        OrderDetail2Activity d = open(OrderDetail2Activity.class, i);
        waitFor(() -> text(d, R.id.tv_no).equals("FS2025060001"));
        assertEquals("342元", text(d, R.id.tv_total));
        assertEquals("现付", text(d, R.id.tv_payway));
        assertEquals(View.GONE, d.findViewById(R.id.tv_print).getVisibility());
        MapView map = d.findViewById(R.id.map);
        assertEquals(View.VISIBLE, map.getVisibility());
        assertEquals(2, map.getMap().getMarkers().size());
        RecyclerView stops = d.findViewById(R.id.recycler);
        assertEquals(Arrays.asList("提货地", "目的地"), rows(stops, R.id.tv_the));

        // Installing a package with this package name makes navigation go through it. The
        // resulting geo URI carries the destination's coordinates and its encoded address.
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        shadowOf(d.getPackageManager()).installPackage(amap);
        click(row(stops, 1).findViewById(R.id.tv_bourn));
        waitFor(() -> shadowOf(d).peekNextStartedActivity() != null);
        assertTrue(toasted("即将用高德地图打开导航"));
        assertEquals("geo:23.125,113.361?q=" + android.net.Uri.encode(GZ), shadowOf(d).getNextStartedActivity().getData().toString());
    }

    /**
     * Builds the detail screen directly with style 0 for orderNo and waits until that number is
     * shown.
     */
    private OrderDetail2Activity detail0(String orderNo) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), OrderDetail2Activity.class);
        i.putExtra("orderNo", orderNo);
        i.putExtra("style", "0");
        OrderDetail2Activity d = Robolectric.buildActivity(OrderDetail2Activity.class, i).setup().get();
        waitFor(() -> text(d, R.id.tv_no).equals(orderNo));
        return d;
    }

    @Test
    public void detailFromOtherListsCallsShowsFeesAndSendsToTheMarket() {
        OrderDetail2Activity d = detail0("FS2025060004");
        assertEquals(View.GONE, d.findViewById(R.id.map).getVisibility());
        assertEquals(View.VISIBLE, d.findViewById(R.id.tv_print).getVisibility());
        RecyclerView stops = d.findViewById(R.id.recycler);
        View receiver = row(stops, 1);
        // Tapping the receiver's phone starts a dial intent to the order's receive_mobile.
        click(receiver.findViewById(R.id.tv_mobile));
        Intent call = shadowOf(d).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:" + order(3004).receive_mobile, call.getData().toString());

        click(d.findViewById(R.id.tv_look));
        // The fee breakdown opens from the detail screen.
        ChargeDetailActivity fees = open(ChargeDetailActivity.class, shadowOf(d).getNextStartedActivity());
        assertEquals("18元", text(fees, R.id.tv_plat_amt));

        // With no map package installed, the destination tap only shows the no-app-market toast
        // and starts nothing.
        click(receiver.findViewById(R.id.tv_bourn));
        waitFor(() -> toasted("您的手机还没有应用市场"));
        assertNull(shadowOf(d).getNextStartedActivity());
    }

    @Test
    public void printSendsTheWaybillAndLabelsToTheFoundPrinter() {
        OrderDetail2Activity d = detail0("FS2025060004");
        click(d.findViewById(R.id.tv_print));
        waitFor(() -> shadowOf(d).peekNextStartedActivity() != null);
        SearchBLEActivity ble = open(SearchBLEActivity.class, shadowOf(d).getNextStartedActivity());
        click(ble.findViewById(R.id.buttonSearch));
        // The search button registers the activity itself as the LE scan callback. The test then
        // delivers one device to it directly.
        assertTrue(shadowOf(BluetoothAdapter.getDefaultAdapter()).getLeScanCallbacks().contains(ble));
        ble.onLeScan(BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55"), -40, new byte[0]);
        shadowOf(Looper.getMainLooper()).idle();
        LinearLayout devices = ble.findViewById(R.id.linearlayoutdevices);
        assertEquals(1, devices.getChildCount());
        // Choosing the found device is followed by waiting until the print buttons become enabled.
        devices.getChildAt(0).performClick();
        View printOrder = ble.findViewById(R.id.tv_printoder), printLabels = ble.findViewById(R.id.tv_printtitl);
        waitFor(printOrder::isEnabled);

        EditText copies = ble.findViewById(R.id.et_num);
        // A copy count of 0 is refused with a toast.
        copies.setText("0");
        click(printOrder);
        assertTrue(toasted("打印数量必须大于0"));
        // received() accumulates every byte sent. from marks where this job starts, so printed()
        // decodes only the new bytes.
        int from = BLEPrinting.received().length;
        copies.setText("2");
        click(printOrder);
        confirmPopup();
        // Waits for the text that ends the waybill and for the button to be enabled again.
        waitFor(() -> printed(from).contains("（元）") && printOrder.isEnabled());
        String waybill = printed(from);
        State.Order o = order(3004);
        // split(...).length - 1 counts the occurrences of the waybill-number line: two copies give
        // 2.
        assertEquals(2, waybill.split("运单号：" + o.orderNo).length - 1);
        assertTrue(waybill.contains("收货人：" + o.receive_name) && waybill.contains("发货人地址：" + o.client_address));

        int from2 = BLEPrinting.received().length;
        click(printLabels);
        confirmPopup();
        // Label numbers are the order number followed by 001, 002 and so on. The wait is for the
        // second label.
        waitFor(() -> printed(from2).contains("标签号：" + o.orderNo + "002"));
        assertTrue(printed(from2).contains("标签号：" + o.orderNo + "001"));
    }

    /**
     * Decodes the bytes from offset from to the end as GBK.
     */
    private static String printed(int from) {
        byte[] b = BLEPrinting.received();
        return new String(b, from, b.length - from, Charset.forName("GBK"));
    }

    @Test
    public void avatarOpensTheShippersRating() {
        // Adds one review from user 101 to user 201 so the shipper's list has exactly one entry.
        synchronized (backend.state()) {
            State.Rating r = new State.Rating();
            r.rowId = 9700; r.order_id = 3006; r.fromUser = 101; r.toUser = 201; r.score = 4; r.content = "装货很快";
            backend.state().ratings.add(r);
        }
        RecyclerView rv = board();
        click(row(rv, 0).findViewById(R.id.client_avatar));
        Intent i = started();
        // The first board row's avatar passes its client's id, 201, as query_userId.
        assertEquals("201", i.getStringExtra("query_userId"));
        ComplainMyActivity c = open(ComplainMyActivity.class, i);
        waitFor(() -> text(c, R.id.tv_name).startsWith("陈经理"));
        RecyclerView list = ((PullToRefreshRecyclerView) c.findViewById(R.id.ptrrv)).getRecyclerView();
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("装货很快", text(row(list, 0), R.id.tv_content));
    }

    @Test
    public void popupAdvertRoutesEachCouponType() {
        synchronized (backend.state()) {
            // Replaces all adverts with four popup adverts of coupon types 1, 2, 4 and 5.
            backend.state().adverts.clear();
            for (String t : new String[]{"1", "2", "4", "5"}) {
                State.Advert a = new State.Advert();
                a.coupon_type = t;
                a.tranferUrl = "http://www.company.example/ad" + t + ".html";
                a.popup = true;
                backend.state().adverts.add(a);
            }
        }
        board();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ViewPager vp = popup.getContentView().findViewById(R.id.vp_news);
        View[] ads = new View[4];
        // ViewPager keeps only nearby pages, so each page is made current before it is looked up
        // by its position tag.
        for (int i = 0; i < 4; i++) {
            vp.setCurrentItem(i, false);
            ads[i] = vp.findViewWithTag(i);
        }
        List<String> opened = new ArrayList<>();
        // Logged out: type 1 opens registration, types 2 and 5 open login, and type 4 opens
        // WebActivity with its url. The popup is closed once this is done.
        for (View ad : ads) {
            ad.performClick();
            Intent next = started();
            opened.add(next.getComponent().getClassName() + (next.hasExtra("url") ? " " + next.getStringExtra("url") : ""));
        }
        assertFalse(popup.isShowing());
        assertEquals(Arrays.asList(RegisterActivity.class.getName(), LoginActivity.class.getName(),
                WebActivity.class.getName() + " http://www.company.example/ad4.html", LoginActivity.class.getName()), opened);

        // After login, type 2 opens sharing and type 5 starts nothing.
        assertNull(loginAs("13800000001", "123456"));
        ads[1].performClick();
        assertEquals(ShareActivity.class.getName(), started().getComponent().getClassName());
        ads[3].performClick();
        assertNull(started());
    }

    @Test
    public void backgroundTimersReportPositionAndPushIdAndReloadTheBoard() {
        assertNull(loginAs("13800000001", "123456"));
        placeAt(22.805, 113.293);
        RecyclerView rv = board();
        State.User me = backend.state().user(101);
        // The first fix reaches the backend as city code 440606.
        waitFor(() -> me.cityCode.equals("440606"));
        synchronized (backend.state()) {
            // Clears the stored push id and sets order 3010's state to 1, so the next timed
            // reports and reload have something to change.
            me.registrationId = "";
            State.Order o = backend.state().order(3010);
            o.state = 1;
        }
        placeAt(23.021, 113.122);
        // The reports come from timers, so the clock has to move. Both the new latitude and a
        // non-empty push id must reach the backend within 15 s of wall time.
        waitClock(() -> {
            synchronized (backend.state()) {
                return me.lat == 23.021 && !me.registrationId.isEmpty();
            }
        }, 15000);
        assertEquals(JPushInterface.getRegistrationID(main), me.registrationId);
        assertEquals("440604", me.cityCode);
        // The timed board reload leaves only GZ.
        waitFor(() -> rows(rv, R.id.tv_receive_address).equals(Arrays.asList(GZ)));

        // The tracking screen for driver 101 places its first marker at the last reported
        // latitude, then follows a newer fix.
        Intent track = new Intent(main, QueryAddressActivity.class).putExtra("driverId", 101L).putExtra("driverMobile", "13800000001");
        ActivityController<QueryAddressActivity> c = Robolectric.buildActivity(QueryAddressActivity.class, track).setup();
        List<Marker> markers = ((MapView) c.get().findViewById(R.id.mymap)).getMap().getMarkers();
        waitClock(() -> !markers.isEmpty(), 5000);
        assertEquals(23.021, markers.get(0).getOptions().getPosition().latitude, 1e-9);
        placeAt(23.125, 113.122);
        waitClock(() -> markers.get(0).getOptions().getPosition().latitude == 23.125, 15000);
        c.pause().stop().destroy();
    }

    @Test
    public void loadMoreAppendsTheNextPageUntilNoneIsLeft() {
        synchronized (backend.state()) {
            // Eleven extra orders join the board's existing two, giving 13 rows: a first page of
            // 10, then 3 more.
            for (int k = 0; k < 11; k++) {
                State.Order o = new State.Order();
                o.order_id = 3100 + k; o.orderNo = "FS20250601" + k; o.client_position = "440606"; o.receive_position = "440106";
                o.receive_address = "广州市第" + k + "号";
                backend.state().orders.add(o);
            }
        }
        RecyclerView rv = board();
        assertEquals(10, rv.getAdapter().getItemCount());
        // Scrolling to the end of the first page loads the next one. Scrolling to the new end
        // finds nothing more and only shows a toast.
        rv.scrollToPosition(9);
        waitFor(() -> rv.getAdapter().getItemCount() == 13);
        assertEquals("广州市第10号", rows(rv, R.id.tv_receive_address).get(12));
        rv.scrollToPosition(12);
        waitFor(() -> toasted("没有更多的数据"));
        assertEquals(13, rv.getAdapter().getItemCount());
    }

    /**
     * Opens the board, taps tv_yhj to open the trip list, and waits until it holds at least one
     * trip.
     */
    private LineActivity trips() {
        board();
        click(page.getView().findViewById(R.id.tv_yhj));
        LineActivity line = open(LineActivity.class, started());
        waitFor(() -> ((RecyclerView) line.findViewById(R.id.recycler)).getAdapter().getItemCount() > 0);
        return line;
    }

    /** Searches a place in LineAddresActivity, takes the first hit and hands it back to the trip form. */
    private static String pickPoi(LineAddActivity add, int buttonId, String key) {
        click(add.findViewById(buttonId));
        Intent request = shadowOf(add).getNextStartedActivity();
        LineAddresActivity poi = open(LineAddresActivity.class, request);
        ((EditText) poi.findViewById(R.id.input_edittext)).setText(key);
        ListView hits = poi.findViewById(R.id.inputlist);
        // Search hits arrive asynchronously, hence waitClock. The title of hit 0 is returned so
        // the caller can compare it with the form.
        waitClock(() -> hits.getAdapter().getCount() > 0, 5000);
        hits.performItemClick(hits.getAdapter().getView(0, null, hits), 0, 0);
        shadowOf(add).receiveResult(request, shadowOf(poi).getResultCode(), shadowOf(poi).getResultIntent());
        return ((PoiItem) hits.getAdapter().getItem(0)).getTitle();
    }

    private static void pickInPopup() {
        // Confirms the latest popup picker with its current choice.
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_timeok));
    }

    @Test
    public void tripIsPublishedListedAndDeleted() {
        assertNull(loginAs("13800000001", "123456"));
        LineActivity line = trips();
        RecyclerView list = line.findViewById(R.id.recycler);
        // One trip exists before publishing.
        assertEquals(Arrays.asList("广东省佛山市顺德区大良街道南国东路8号"), rows(list, R.id.tv_client_address));
        click(line.findViewById(R.id.btn_next));
        Intent request = shadowOf(line).getNextStartedActivity();
        LineAddActivity add = open(LineAddActivity.class, request);
        String from = pickPoi(add, R.id.btn_location, "顺德"), to = pickPoi(add, R.id.btn_location2, "天河");
        assertEquals(from, text(add, R.id.tv_location));
        click(add.findViewById(R.id.btn_car));
        pickInPopup();
        assertEquals("小面包车", text(add, R.id.tv_car));
        Calendar when = Calendar.getInstance();
        when.set(2025, 5, 2, 8, 30, 0);
        // Fixes the clock so the time picker's default choice, which is confirmed unchanged, is a
        // known value.
        SystemClock.setCurrentTimeMillis(when.getTimeInMillis());
        click(add.findViewById(R.id.btn_time));
        pickInPopup();
        assertEquals("2025-06-02 08:30", text(add, R.id.tv_th_time));
        ((EditText) add.findViewById(R.id.et_remark)).setText("周末回程");
        click(add.findViewById(R.id.btn_next));
        waitFor(add::isFinishing);
        assertTrue(toasted("保存成功"));
        // The form's result goes back to the trip list, which reloads to two trips with the new
        // one first.
        shadowOf(line).receiveResult(request, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList(to, "广东省广州市天河区天河路385号"), rows(list, R.id.tv_receive_address));
        // trips.get(0) is the newly saved trip, read here without taking the lock.
        State.Trip saved = backend.state().trips.get(0);
        assertEquals(1, saved.requ_CarTypeID);
        assertEquals("2025-06-02 08:30", saved.th_time);
        assertEquals("周末回程", saved.remark);

        // Delete controls stay invisible until the top-bar toggle enters edit mode.
        assertEquals(View.INVISIBLE, row(list, 0).findViewById(R.id.view).getVisibility());
        click(line.findViewById(R.id.tv_topbar_right));
        assertEquals("编辑", text(line, R.id.tv_topbar_right));
        View first = row(list, 0);
        assertEquals(View.VISIBLE, first.findViewById(R.id.view).getVisibility());
        click(first.findViewById(R.id.tv_delete));
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(toasted("删除成功"));
        // Deleting the first row removes the new trip and leaves the original 9501.
        assertEquals(9501, backend.state().trips.get(0).tripID);
        assertEquals(1, backend.state().trips.size());
    }

    @Test
    public void tripFormNamesTheFirstEmptyField() {
        assertNull(loginAs("13800000001", "123456"));
        LineActivity line = trips();
        click(line.findViewById(R.id.btn_next));
        LineAddActivity add = open(LineAddActivity.class, shadowOf(line).getNextStartedActivity());
        // Each empty field is named in turn, and after each toast that field is filled before
        // saving again. The fourth toast is about the time, which is never filled, so the trip
        // count stays 1.
        String[] said = {"请选择始发地", "请选择目的地", "车型必选", "预约时间"};
        for (int step = 0; step < 4; step++) {
            // Clears earlier toasts so each check only sees the current attempt's toast.
            ShadowToast.reset();
            click(add.findViewById(R.id.btn_next));
            assertTrue(said[step], toasted(said[step]));
            if (step == 0) pickPoi(add, R.id.btn_location, "顺德");
            if (step == 1) pickPoi(add, R.id.btn_location2, "天河");
            if (step == 2) {
                click(add.findViewById(R.id.btn_car));
                pickInPopup();
            }
        }
        assertEquals(1, backend.state().trips.size());
    }

    @Test
    public void shareSendsTheTripsMessageToTheShareSheet() {
        assertNull(loginAs("13800000001", "123456"));
        LineActivity line = trips();
        // Cleared so the wait below only ends on this share.
        OnekeyShare.last = null;
        click(row(line.findViewById(R.id.recycler), 0).findViewById(R.id.tv_look));
        waitFor(() -> OnekeyShare.last != null);
        assertEquals("常用路线：广东省佛山市顺德区大良街道南国东路8号 → 广东省广州市天河区天河路385号", OnekeyShare.last.title);
        assertTrue(OnekeyShare.last.url.endsWith("id=9501"));
        assertTrue(OnekeyShare.last.text.startsWith("车型：4.2米厢式货车"));
        // The shared image path must point to a non-empty file.
        assertTrue(new File(OnekeyShare.last.imagePath).length() > 0);
    }
}
