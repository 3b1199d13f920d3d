/*
 * Tests the driver's transport flow: pick-up with recorded waiting time, cancelling a grab from
 * two places, fee reduction, and coming back to the transport tab. The helpers find fragment pages
 * inside an activity, bind list rows by order number and read views in whichever dialog or popup
 * window is newest. They also turn queued start intents into built activities. Each tap runs the
 * main looper afterwards. Screens the app starts are collected from the application's queue of
 * started intents, which drain empties. Backend orders are read under the state object's lock.
 */
package com.belvono.cz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.MarkerOptions;
import com.belvono.AppTest;
import com.belvono.cz.view.activity.CostofSubsidiesActivity;
import com.belvono.cz.view.activity.MainActivity;
import com.belvono.cz.view.activity.MyTransportActivity;
import com.belvono.cz.view.activity.WaitActivity;
import com.belvono.cz.view.fragment.MyTransportFragment;
import com.belvono.cz.view.fragment.TransportOnePager;
import com.belvono.cz.view.fragment.TransportTwoPager;
import com.lhh.ptrrv.library.PullToRefreshRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


import backend.State;

public class DeliveryTest extends AppTest {

    /**
     * Logs in, builds the main screen and switches to the transport tab; the idle lets the tab
     * change and its queued work run before the caller looks at the fragments.
     */
    static MainActivity transportTab() {
        assertNull(loginAs("13800000001", "123456"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioGroup) main.findViewById(R.id.tab_bar)).check(R.id.tab_transport);
        idle();
        return main;
    }

    /**
     * Runs the tasks already queued on the main looper without moving its clock forward.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Works like find, but fails the test, naming the missing class, when no page of that class
     * exists.
     */
    static <T extends Fragment> T page(android.support.v4.app.FragmentActivity a, Class<T> c) {
        T f = find(a, c);
        if (f == null) throw new AssertionError(c.getSimpleName());
        return f;
    }

    /** The page of that class among the activity's fragments and their child fragments, or null. */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T find(android.support.v4.app.FragmentActivity a, Class<T> c) {
        // Searches only the activity's fragments and one level of their children, so a page nested
        // deeper is not found; the first match in manager order wins.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (c.isInstance(f)) return (T) f;
            for (Fragment g : f.getChildFragmentManager().getFragments()) if (c.isInstance(g)) return (T) g;
        }
        return null;
    }

    static RecyclerView list(Fragment f) {
        // The pull-to-refresh widget wraps the RecyclerView that actually holds the rows.
        return ((PullToRefreshRecyclerView) f.getView().findViewById(R.id.ptrrv)).getRecyclerView();
    }

    /** Binds the row showing that order number and returns its view (null if the list has none). */
    static View row(Fragment f, String orderNo) {
        RecyclerView rv = list(f);
        RecyclerView.Adapter a = rv.getAdapter();
        for (int i = 0; i < a.getItemCount(); i++) {
            // Each position gets a fresh holder bound off-screen, so rows that were never laid out
            // are found too; the cost is one bind per item on every call.
            RecyclerView.ViewHolder h = a.createViewHolder(rv, a.getItemViewType(i));
            a.bindViewHolder(h, i);
            View no = h.itemView.findViewById(R.id.tv_no);
            // Row layouts name the order-number view either tv_no or tv_order_no, so both ids are
            // tried.
            if (no == null) no = h.itemView.findViewById(R.id.tv_order_no);
            if (orderNo.equals(((TextView) no).getText().toString())) return h.itemView;
        }
        return null;
    }

    static View shownRow(Fragment f, String orderNo) {
        // Polls until the row exists, then binds it once more to return it, because the check
        // inside the wait keeps no result.
        waitFor(() -> row(f, orderNo) != null);
        return row(f, orderNo);
    }

    /** The view with this id in the newest window (dialog or popup) that has one. */
    static View window(int id) {
        String[] names = WindowManagerGlobal.getInstance().getViewRootNames();
        // Walks the root views from last to first, so the newest window wins when several share
        // the id, for example a result dialog opened over a confirm dialog.
        for (int i = names.length - 1; i >= 0; i--) {
            View v = WindowManagerGlobal.getInstance().getRootView(names[i]).findViewById(id);
            if (v != null) return v;
        }
        return null;
    }

    static String windowText(int id) {
        View v = window(id);
        // Returns empty text when no window has the view or it is not a TextView, so a waitFor on
        // its prefix keeps polling instead of failing.
        return v instanceof TextView ? ((TextView) v).getText().toString() : "";
    }

    static void clickWindow(int id) {
        click(window(id));
    }

    /** A tap; ButterKnife takes one tap a frame, so the frame is let run. */
    static void click(View v) {
        v.performClick();
        idle();
    }

    static void placeDevice(double lat, double lng) {
        // simulateLocation delivers this fix, stamped with the current time, through the location
        // manager to its registered listeners.
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setTime(System.currentTimeMillis());
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).simulateLocation(l);
    }

    static State.Order order(int id) {
        // Reads under the state lock, as ConferTest does.
        synchronized (backend.state()) {
            return backend.state().order(id);
        }
    }

    static void type(View v, String text) {
        ((EditText) v).setText(text);
    }

    static boolean toasted(String text) {
        return ShadowToast.showedToast(text);
    }

    /** Empties the queue of started screens; returns the last start of that class, or null. */
    static Intent drain(Class<?> c) {
        Intent found = null;
        // Consumes every queued start and keeps the last one aimed at that class; starts without a
        // component, such as dial intents, are skipped but still removed.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; )
            if (i.getComponent() != null && c.getName().equals(i.getComponent().getClassName())) found = i;
        return found;
    }

    static Intent started(Class<?> c) {
        // A one-slot array lets the lambda hand the matched intent out; each poll drains the queue
        // again, so starts of other classes seen while waiting are lost.
        Intent[] found = new Intent[1];
        waitFor(() -> (found[0] = drain(c)) != null);
        return found[0];
    }

    static <T extends android.app.Activity> T open(Class<T> c) {
        // Built from the intent the app started, so its extras reach the new screen; the idle lets
        // the screen's first queued work run.
        T a = Robolectric.buildActivity(c, started(c)).setup().get();
        idle();
        return a;
    }

    /** Taps the row's button (tv_complain) and opens the WaitActivity it asks for. */
    static WaitActivity openWait(Fragment page, String orderNo) {
        click(shownRow(page, orderNo).findViewById(R.id.tv_complain));
        return open(WaitActivity.class);
    }

    @Test
    public void pickupWaitsCallsTheShipperThenConfirmsAndTheOrderGoesInTransit() {
        // The device is placed at the pick-up point, so the map's first marker shows that point's
        // title and a latitude of 22.805.
        placeDevice(22.805, 113.293);
        MainActivity main = transportTab();
        TransportOnePager one = page(main, TransportOnePager.class);
        WaitActivity wait = openWait(one, "FS2025060004");
        waitFor(() -> wait.findViewById(R.id.btn_run).getVisibility() == View.VISIBLE);
        assertEquals("确认提货", ((TextView) wait.findViewById(R.id.btn_next)).getText().toString());
        MarkerOptions pickupPoint = ((MapView) wait.findViewById(R.id.mymap)).getMap().getMarkers().get(0).getOptions();
        assertEquals("提货地 22.805", pickupPoint.getTitle() + " " + pickupPoint.getPosition().latitude);

        // Tapping the phone number starts a dial intent for the shipper's number, which is read
        // from the wait screen's queue.
        click(wait.findViewById(R.id.tv_mobile));
        assertEquals("tel:13900000001", shadowOf(wait).getNextStartedActivity().getDataString());

        // Starting the wait records a start under key "1" of order 3004 and hides btn_run.
        click(wait.findViewById(R.id.btn_run));
        waitFor(() -> wait.findViewById(R.id.btn_run).getVisibility() == View.GONE);
        assertTrue(order(3004).waitStart.containsKey("1"));

        // Confirming pick-up needs the dialog's OK, and then a result dialog appears; closing it
        // finishes the screen with order 3004 in state 2 and a wait end under key "1".
        click(wait.findViewById(R.id.btn_next));
        clickWindow(R.id.dialog_ok);
        waitFor(() -> windowText(R.id.tv_content).startsWith("提货成功"));
        clickWindow(R.id.tv_cancel);
        assertTrue(wait.isFinishing());
        assertEquals(2, order(3004).state);
        assertTrue(order(3004).waitEnd.containsKey("1"));

        // The result is fed back to the main screen by hand, because these activities are built
        // separately. The to-pick-up list then empties, and a search by number finds the order on
        // the second page.
        shadowOf(main).receiveResult(wait.getIntent(), shadowOf(wait).getResultCode(), shadowOf(wait).getResultIntent());
        waitFor(() -> list(one).getAdapter().getItemCount() == 0);
        TransportTwoPager two = page(main, TransportTwoPager.class);
        type(two.getView().findViewById(R.id.et_yssearch), "FS2025060004");
        shownRow(two, "FS2025060004");
    }

    @Test
    public void theTransportPagesShowAgainAfterAnotherTab() {
        // Leaving for another tab and returning must show the second transport page again, with
        // its rows.
        MainActivity main = transportTab();
        RadioGroup tabs = main.findViewById(R.id.tab_bar);
        tabs.check(R.id.tab_logistics);
        idle();
        tabs.check(R.id.tab_transport);
        idle();
        TransportTwoPager two = page(main, TransportTwoPager.class);
        assertTrue(two.getView().isShown());
        shownRow(two, "FS2025060005");
    }

    @Test
    public void cancellingAGrabFromTheToPickUpPageReleasesTheOrder() {
        MainActivity main = transportTab();
        TransportOnePager one = page(main, TransportOnePager.class);
        // tv_control on a to-pick-up row asks to revoke the grab; accepting releases order 3004
        // (state and th both 0), and the row leaves the list.
        click(shownRow(one, "FS2025060004").findViewById(R.id.tv_control));
        assertEquals("是否确定要撤销抢单？", windowText(R.id.dialog_content));
        clickWindow(R.id.dialog_ok);
        waitFor(() -> toasted("取消抢单成功"));
        waitFor(() -> list(one).getAdapter().getItemCount() == 0);
        assertEquals(0, order(3004).state);
        assertEquals(0, order(3004).th);
    }

    @Test
    public void cancellingAGrabFromMyConsignmentsReleasesTheOrderAndDropsTheRow() {
        MainActivity main = transportTab();
        ((RadioGroup) main.findViewById(R.id.tab_bar)).check(R.id.tab_logistics);
        idle();
        // My consignments is reached from the home tab's button, and its to-pick-up page is the
        // MyTransportFragment.
        click(main.findViewById(R.id.btn_my_transport));
        MyTransportActivity my = open(MyTransportActivity.class);
        MyTransportFragment toPick = page(my, MyTransportFragment.class);
        click(shownRow(toPick, "FS2025060004").findViewById(R.id.tv_control));
        clickWindow(R.id.dialog_ok);
        waitFor(() -> toasted("撤单成功!"));
        // The row is gone right after the toast, and the order is released as in the previous
        // test.
        assertNull(row(toPick, "FS2025060004"));
        assertEquals(0, order(3004).state);
    }

    @Test
    public void feeReductionIsCheckedAgainstTheFreightThenRecorded() {
        MainActivity main = transportTab();
        TransportTwoPager two = page(main, TransportTwoPager.class);
        click(shownRow(two, "FS2025060005").findViewById(R.id.tv_look));
        CostofSubsidiesActivity cost = open(CostofSubsidiesActivity.class);
        // Before any reduction, the screen shows a reduced amount of 0.
        waitFor(() -> ((TextView) cost.findViewById(R.id.tv_content)).getText().toString().equals("已减免金额：0元"));

        // 500 exceeds the freight due, so it is refused with a toast and the screen stays open. 20
        // is then accepted: the screen finishes, the toast shows the amount with two decimals, and
        // subsidy_amt of order 3005 becomes 20.
        type(cost.findViewById(R.id.et_m), "500");
        click(cost.findViewById(R.id.btn_next));
        waitFor(() -> toasted("减免金额不能超过应收运费"));
        assertFalse(cost.isFinishing());

        type(cost.findViewById(R.id.et_m), "20");
        click(cost.findViewById(R.id.btn_next));
        waitFor(cost::isFinishing);
        assertTrue(toasted("已减免20.00元"));
        assertEquals(20, order(3005).subsidy_amt, 0.001);
    }
}
