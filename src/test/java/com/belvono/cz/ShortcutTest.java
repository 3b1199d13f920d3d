/*
 * Robolectric tests that drive the driver app's shortcut screens (assigning drivers, messages, the
 * three-tab consignment list, complaints, ratings, receipt photos, and the pickup and cash query)
 * against the in-process backend. Each test logs in as driver 101, opens a screen by tapping
 * through the UI or by building the activity directly, and then asserts on the rows, toasts and
 * started intents. It also asserts on the backend records. The static helpers below are shared:
 * they click and then idle the main looper, read the started intents, build the activities those
 * intents name, and read or bind list rows. Backend state is read and seeded only while holding
 * the lock on backend.state().
 */
package com.belvono.cz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.belvono.AppTest;
import com.belvono.cz.view.activity.AssignDriverActivity;
import com.belvono.cz.view.activity.MainActivity;
import com.belvono.cz.view.activity.MyTransportActivity;
import com.belvono.cz.view.fragment.LogisticsFragment;
import com.belvono.cz.view.fragment.MineFragment;
import com.lhh.ptrrv.library.PullToRefreshRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.State;

/**
 * Extends AppTest, which supplies loginAs, waitFor and backend, so every test runs against the
 * seeded backend data.
 */
public class ShortcutTest extends AppTest {

    /**
     * Mobile of driver 101, the account every test logs in with. The assign-driver rows also show
     * it as the prefilled driver mobile.
     */
    static final String DRIVER = "13800000001";

    /** Logs in as driver 101 and returns the view of the home page, or of the Mine page. */
    static View page(boolean mine) {
        assertNull(loginAs(DRIVER, "123456"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Checking the Mine radio button in the tab bar switches the shown fragment before the
        // fragment list is searched.
        if (mine) ((RadioGroup) main.findViewById(R.id.tab_bar)).check(R.id.tab_mine);
        // Returns the view of the first attached fragment of the wanted class. If none is
        // attached, the test fails with a bare AssertionError.
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if ((mine ? MineFragment.class : LogisticsFragment.class).isInstance(f)) return f.getView();
        throw new AssertionError();
    }

    /** Clicks, then lets the main looper run (ButterKnife takes the next click only after that). */
    static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * getNextStartedActivity takes the intent off Robolectric's queue, so each started activity is
     * read only once.
     */
    static Intent clickAndGetIntent(View v) {
        click(v);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * The class is resolved from the intent's component name, so the intent must be explicit. An
     * intent with no component throws a NullPointerException at getComponent().getClassName().
     */
    @SuppressWarnings("unchecked")
    static <T extends Activity> ActivityController<T> start(Intent i) {
        try {
            return Robolectric.buildActivity((Class<T>) Class.forName(i.getComponent().getClassName()), i).setup();
        } catch (ClassNotFoundException e) {
            // Wraps the checked exception so callers need no throws clause and an unknown class
            // fails the test.
            throw new AssertionError(e);
        }
    }

    /** Clicks the view and builds the activity it starts, with the intent it was started with. */
    static <T extends Activity> T tap(View v) {
        // The explicit type witness lets callers pick the activity type by assignment, e.g. an
        // AssignDriverActivity for the assign-driver button.
        return ShortcutTest.<T>start(clickAndGetIntent(v)).get();
    }

    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** Root view of a ViewPager page of a screen. */
    static View tab(FragmentActivity a, int position) {
        // Idling first lets pending fragment transactions run, so the pager's fragment is attached
        // before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // FragmentPagerAdapter tags its fragments "android:switcher:<pager id>:<position>", so
        // position 1 of vp_pick is found by that tag.
        return a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_pick + ":" + position).getView();
    }

    static RecyclerView list(View root) {
        return ((PullToRefreshRecyclerView) root.findViewById(R.id.ptrrv)).getRecyclerView();
    }

    /** Scrolls row i into view, as a person does, and returns it. */
    static View row(View root, int i) {
        RecyclerView rv = list(root);
        rv.scrollToPosition(i);
        // The 50 ms of looper time lets the RecyclerView lay out after the scroll. Without it,
        // findViewHolderForAdapterPosition returns null and itemView throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * setText fires the field's text watchers. The search fields rely on this: typing in them
     * reloads the list.
     */
    static void type(View v, int id, String s) {
        ((EditText) v.findViewById(id)).setText(s);
    }

    static String toast() {
        // String.valueOf turns "no toast yet" into the text "null", so assertEquals still compares
        // two strings.
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    /**
     * When waitFor gives up with an AssertionError, the assertEquals reports the latest toast
     * actually shown instead of a bare timeout.
     */
    static void waitForToast(String s) {
        try {
            waitFor(() -> ShadowToast.showedToast(s));
        } catch (AssertionError e) {
            assertEquals(s, toast());
        }
    }

    static int count(View root) {
        // Idles first so adapter updates posted to the main thread are counted.
        shadowOf(Looper.getMainLooper()).idle();
        return list(root).getAdapter().getItemCount();
    }

    /** The order numbers of every loaded row, in adapter order. */
    @SuppressWarnings("unchecked")
    static List<String> orderNos(View root) {
        RecyclerView rv = list(root);
        RecyclerView.Adapter a = rv.getAdapter();
        List<String> l = new ArrayList<>();
        for (int i = 0; i < a.getItemCount(); i++) {
            // A fresh holder is created and bound for every position instead of reading laid-out
            // rows. Rows scrolled out of view are listed too.
            RecyclerView.ViewHolder h = a.createViewHolder(rv, a.getItemViewType(i));
            a.bindViewHolder(h, i);
            l.add(text(h.itemView, R.id.tv_order_no));
        }
        return l;
    }

    /** Scrolls to the last row, as a person does to load the next page. */
    static void scrollToEnd(View root) {
        // Scrolling to the last loaded row triggers the list's load-more. The 50 ms idle lets the
        // scroll settle.
        list(root).scrollToPosition(count(root) - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Adds n orders picked up by driver 101 (FP00, FP01, ...) and returns their numbers. */
    static List<String> addOrders(int n) {
        // Orders get ids 4000 + i and numbers FP00, FP01, ..., e.g. n = 15 gives ids 4000..4014
        // and FP00..FP14. The numbers stay two-digit only while n is at most 100.
        List<String> l = new ArrayList<>();
        synchronized (backend.state()) {
            for (int i = 0; i < n; i++) {
                State.Order o = new State.Order();
                // State 1 with th and sh both 101 puts each order in driver 101's picked-up list,
                // for client 201.
                o.order_id = 4000 + i; o.orderNo = String.format("FP%02d", i); o.state = 1; o.th = o.sh = 101; o.client_UserID = 201;
                backend.state().orders.add(o);
                l.add(o.orderNo);
            }
        }
        return l;
    }

    static State.Order order(int id) {
        synchronized (backend.state()) {
            return backend.state().order(id);
        }
    }

    static View rowOf(View root, String orderNo) {
        // If the order number is not loaded, indexOf gives -1 and row fails on the missing holder.
        return row(root, orderNos(root).indexOf(orderNo));
    }

    @Test
    public void assignDriverFromHomeAssignsTheDeliveryDriver() {
        AssignDriverActivity a = tap(page(false).findViewById(R.id.btn_assign_driver));
        waitFor(() -> count(root(a)) == 5);
        View row = rowOf(root(a), "FS2025060004");
        assertEquals(DRIVER, text(row, R.id.et_sh_mobile));
        // Reassigns only the delivery driver (sh) to 102. The pickup driver (th) must stay 101.
        type(row, R.id.et_sh_mobile, "13800000002");
        click(row.findViewById(R.id.btn_sh_do));
        waitForToast("指派成功");
        assertEquals(102, order(3004).sh);
        assertEquals(101, order(3004).th);
        // Typing a fragment of an order number filters the list down to that single order.
        type(root(a), R.id.et_search2, "060011");
        waitFor(() -> count(root(a)) == 1);
        assertEquals("FS2025060011", text(row(root(a), 0), R.id.tv_order_no));
    }

    @Test
    public void assignDriverRefusesAnEmptyOrUnknownMobile() {
        assertNull(loginAs(DRIVER, "123456"));
        AssignDriverActivity a = Robolectric.buildActivity(AssignDriverActivity.class).setup().get();
        waitFor(() -> count(root(a)) == 5);
        View row = rowOf(root(a), "FS2025060004");
        // Both empty-mobile toasts are read at once rather than awaited, so these checks must
        // happen in the activity before any backend call.
        type(row, R.id.et_sh_mobile, "");
        click(row.findViewById(R.id.btn_sh_do));
        assertEquals("送货司机联系电话不能为空", toast());
        type(row, R.id.et_th_mobile, "");
        click(row.findViewById(R.id.btn_th_do));
        assertEquals("提货司机联系电话不能为空", toast());
        type(row, R.id.et_th_mobile, "13800000003");
        click(row.findViewById(R.id.btn_th_do));
        waitForToast("该手机号不是已认证的司机");
        // Neither the refused nor the unknown mobile may change order 3004's drivers.
        assertEquals(101, order(3004).th);
        assertEquals(101, order(3004).sh);
    }

    @Test
    public void assignDriverLoadMoreAppendsTheNextPage() {
        // The 5 seeded orders come first, followed by the 15 added by addOrders, 20 in all. The
        // first page holds the first 10.
        List<String> all = new ArrayList<>(Arrays.asList("FS2025060004", "FS2025060005", "FS2025060009", "FS2025060011", "FS2025060012"));
        all.addAll(addOrders(15));
        assertNull(loginAs(DRIVER, "123456"));
        AssignDriverActivity a = Robolectric.buildActivity(AssignDriverActivity.class).setup().get();
        waitFor(() -> count(root(a)) >= 10);
        assertEquals(all.subList(0, 10), orderNos(root(a)));
        scrollToEnd(root(a));
        // After load-more the list must hold all 20 in that order, with the second page appended
        // rather than replacing the first.
        waitFor(() -> count(root(a)) == 20);
        assertEquals(all, orderNos(root(a)));
    }

    @Test
    public void messagesFromHomeAreSearched() {
        View news = root(tap(page(false).findViewById(R.id.btn_my_news)));
        // The messages screen starts with 2 messages. Searching for a signed-off text leaves 1.
        waitFor(() -> count(news) == 2);
        assertEquals("运单号：FS2025060004", text(row(news, 0), R.id.tv_code));
        type(news, R.id.et_xisearch, "已签收");
        waitFor(() -> count(news) == 1);
        assertEquals("订单FS2025060006已签收，运费198.00元已到账", text(row(news, 0), R.id.tv_message));
    }

    @Test
    public void myConsignmentsShowThreeTabsCallsAndDetail() {
        MyTransportActivity t = tap(page(false).findViewById(R.id.btn_my_transport));
        waitFor(() -> count(tab(t, 0)) == 1);
        View row = row(tab(t, 0), 0);
        assertEquals("FS2025060004", text(row, R.id.tv_order_no));
        assertEquals("撤销抢单", text(row, R.id.tv_control));
        // Tapping the phone fields starts a dial intent whose data is "tel:" plus the number.
        assertEquals("tel:13800000001", clickAndGetIntent(row.findViewById(R.id.tv_th_mobile)).getDataString());
        assertEquals("tel:13700000001", clickAndGetIntent(row.findViewById(R.id.tv_receive_mobile)).getDataString());
        Intent detail = clickAndGetIntent(row.findViewById(R.id.tv_order_no));
        assertEquals("FS2025060004", detail.getStringExtra("orderNo"));
        // The order-number tap opens the detail with the order number and style "0" as string
        // extras.
        assertEquals("0", detail.getStringExtra("style"));
        // Switches to the second tab (4 rows) and then the third, where a finished order offers
        // rating.
        click(t.findViewById(R.id.rb_btn_1));
        waitFor(() -> count(tab(t, 1)) == 4);
        type(tab(t, 1), R.id.et_yssearch, "060009");
        waitFor(() -> count(tab(t, 1)) == 1);
        click(t.findViewById(R.id.rb_btn_2));
        waitFor(() -> count(tab(t, 2)) == 1);
        assertEquals("评分", text(row(tab(t, 2), 0), R.id.tv_control));
    }

    @Test
    public void searchedConsignmentsPageOnlyThroughMatchingRows() {
        List<String> added = addOrders(15);
        MyTransportActivity t = consignments(0);
        scrollToEnd(tab(t, 0));
        // 1 seeded consignment plus the 15 added make 16 rows once the list has paged to its end.
        waitFor(() -> count(tab(t, 0)) == 16);
        type(tab(t, 0), R.id.et_yssearch, "FP");
        // Waiting for FP00 in the first row shows the search result has replaced the unfiltered
        // list.
        waitFor(() -> orderNos(tab(t, 0)).get(0).equals("FP00"));
        scrollToEnd(tab(t, 0));
        waitFor(() -> count(tab(t, 0)) >= 15);
        // After paging the search, the rows must be exactly the 15 FP orders, with the seeded
        // order excluded and nothing duplicated.
        assertEquals(added, orderNos(tab(t, 0)));
    }

    /**
     * tab 0 stays on the opening page. tab 1 clicks rb_btn_1, and any higher value clicks
     * rb_btn_2. The wait needs at least one row, so an empty tab fails here.
     */
    private MyTransportActivity consignments(int tab) {
        assertNull(loginAs(DRIVER, "123456"));
        MyTransportActivity t = Robolectric.buildActivity(MyTransportActivity.class).setup().get();
        if (tab > 0) click(t.findViewById(tab == 1 ? R.id.rb_btn_1 : R.id.rb_btn_2));
        waitFor(() -> count(tab(t, tab)) > 0);
        return t;
    }

    @Test
    public void mainLineStateAndTrackingNoteAreSaved() {
        MyTransportActivity t = consignments(0);
        View row = row(tab(t, 0), 0);
        assertEquals("待发车", text(row, R.id.tv_main_line_state));
        click(row.findViewById(R.id.tv_main_line_state));
        AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(Arrays.asList("待发车", "在途", "已到达"), Arrays.asList(shadowOf(choice).getItems()));
        // The three items map to states 0, 1 and 2, so clicking item 2 must store main_line_state
        // 2 on order 3004.
        shadowOf(choice).clickOnItem(2);
        waitFor(() -> order(3004).main_line_state == 2 && text(row, R.id.tv_main_line_state).equals("已到达"));
        // The search reloads the row from the backend, which shows the new state was saved and not
        // only displayed.
        type(tab(t, 0), R.id.et_yssearch, "060004");
        waitFor(() -> count(tab(t, 0)) == 1 && text(row(tab(t, 0), 0), R.id.tv_main_line_state).equals("已到达"));

        click(t.findViewById(R.id.rb_btn_1));
        waitFor(() -> count(tab(t, 1)) == 4);
        View moving = rowOf(tab(t, 1), "FS2025060009");
        type(moving, R.id.et_trace_content, "");
        click(moving.findViewById(R.id.btn_trace_content_modify));
        // The empty-note toast is read at once, so it is refused before any request is sent.
        assertEquals("请填写跟踪信息!", toast());
        type(moving, R.id.et_trace_content, "已过广州收费站");
        click(moving.findViewById(R.id.btn_trace_content_modify));
        waitForToast("跟踪信息已更新");
        assertEquals("已过广州收费站", order(3009).trace_content);
    }

    @Test
    public void trackingTheDeliveryDriverShowsHisPlace() {
        synchronized (backend.state()) {
            State.User u = backend.state().user(101);
            // Gives driver 101 a location so the map screen has a place to show.
            u.lat = 23.125; u.lng = 113.361;
        }
        MyTransportActivity t = consignments(1);
        Intent i = clickAndGetIntent(row(tab(t, 1), 0).findViewById(R.id.tv_order_detail));
        // The tracking intent carries the delivery driver's id as a long extra. The default 0
        // would show the extra is missing.
        assertEquals(101L, i.getLongExtra("driverId", 0));
        ActivityController<Activity> map = start(i);
        View v = root(map.get());
        waitFor(() -> !text(v, R.id.tv_address).isEmpty());
        assertEquals("广州市天河区天河路", text(v, R.id.tv_address));
        assertEquals("张师傅", text(v, R.id.tv_incept_user));
        assertEquals("粤E12345", text(v, R.id.tv_carno));
        assertEquals(DRIVER, text(v, R.id.tv_phone));
        // Runs the map activity through the rest of its lifecycle so its pause, stop and destroy
        // code runs inside the test too.
        map.pause().stop().destroy();
    }

    @Test
    public void complaintIsSentAndEmptyTextIsRefused() {
        MyTransportActivity t = consignments(0);
        Activity c = tap(row(tab(t, 0), 0).findViewById(R.id.tv_complain));
        assertEquals("FS2025060004", text(root(c), R.id.tv_order_no));
        type(root(c), R.id.et_content, "司机未按时提货");
        click(c.findViewById(R.id.tv_do));
        // Sending without choosing whom to complain about is refused first. Then, with rb_btn_3
        // chosen, an empty text is refused and the screen stays open.
        assertEquals("请选择投诉对象", toast());
        type(root(c), R.id.et_content, "");
        click(c.findViewById(R.id.rb_btn_3));
        click(c.findViewById(R.id.tv_do));
        assertEquals("请输入内容", toast());
        assertFalse(c.isFinishing());
        type(root(c), R.id.et_content, "司机未按时提货");
        click(c.findViewById(R.id.tv_do));
        waitForToast("投诉已提交");
        assertTrue(c.isFinishing());
        synchronized (backend.state()) {
            State.Complaint k = backend.state().complaints.get(0);
            assertEquals("FS2025060004", k.orderNo);
            // Choosing rb_btn_3 stores complaint target 3 (checkture) on the saved complaint.
            // get(0) expects this to be the only complaint.
            assertEquals(3, k.checkture);
            assertEquals("司机未按时提货", k.content);
        }
    }

    @Test
    public void finishedConsignmentIsRated() {
        MyTransportActivity t = consignments(2);
        Activity e = tap(row(tab(t, 2), 0).findViewById(R.id.tv_control));
        type(root(e), R.id.et_remark, "准时送达");
        click(e.findViewById(R.id.tv_do));
        // Sending without a star is refused. Tapping the fourth star stores 4 as temp on the
        // grade.
        assertEquals("请选择星星评价等级", toast());
        click(e.findViewById(R.id.tv_star4));
        click(e.findViewById(R.id.tv_do));
        waitForToast("评价成功");
        assertTrue(e.isFinishing());
        synchronized (backend.state()) {
            State.Grade g = backend.state().grades.get(0);
            assertEquals("FS2025060006", g.orderNo);
            assertEquals(4, g.temp);
            assertEquals(1, g.checkture);
        }
    }

    @Test
    public void finishedConsignmentShowsItsReceiptPhotos() {
        MyTransportActivity t = consignments(2);
        View pic = row(tab(t, 2), 0).findViewById(R.id.btn_check_order_pic);
        // A finished order shows its receipt-photo button. The photo screen it opens lists 1
        // photo.
        assertEquals(View.VISIBLE, pic.getVisibility());
        Activity p = tap(pic);
        waitFor(() -> count(root(p)) == 1);
    }

    @Test
    public void pickupAndCashQueryFromMinePage() {
        // The Mine page button opens a two-tab pickup and cash query. The first tab lists 4 unpaid
        // orders and the second 1 paid order.
        FragmentActivity s = tap(page(true).findViewById(R.id.btn_sycx));
        waitFor(() -> count(tab(s, 0)) == 4);
        View row = rowOf(tab(s, 0), "FS2025060005");
        assertEquals("收银状态：未收银", text(row, R.id.tv_st));
        assertEquals("tel:13900000001", clickAndGetIntent(row.findViewById(R.id.tv_client_mobile)).getDataString());
        // The search filters the first tab to one order before switching to the second tab.
        type(tab(s, 0), R.id.et_sysearch, "060011");
        waitFor(() -> count(tab(s, 0)) == 1);
        click(s.findViewById(R.id.rb_btn_2));
        waitFor(() -> count(tab(s, 1)) == 1);
        assertEquals("收银状态：已收银", text(row(tab(s, 1), 0), R.id.tv_st));
    }



}
