/*
 * Drives the stowage screens end to end against the backend state: the list with search and
 * paging, creating a stowage from route, driver, orders and price, editing one, departure and
 * arrival, refusals, and the add button's visibility per user. Each test logs in and opens the
 * stowage pager under the transport tab. It then walks the screens by taking each started intent
 * from the shadow and building it, and hands for-result answers back by hand. Backend state is
 * read and written only inside blocks synchronized on it.
 */
package com.belvono.cz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.belvono.AppTest;
import com.belvono.cz.view.activity.MainActivity;
import com.belvono.cz.view.activity.RouteActiviy;
import com.belvono.cz.view.activity.StowageNewActivity;
import com.belvono.cz.view.activity.StowageOrderActivity;
import com.belvono.cz.view.activity.StowageSaveActivity;
import com.belvono.cz.view.activity.StowageSelectActivity;
import com.belvono.cz.view.fragment.StowagePager;
import com.lhh.ptrrv.library.PullToRefreshRecyclerView;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.State;

public class StowageTest extends AppTest {

    /**
     * Set by openStowagePage and used by the helpers and tests that run after it.
     */
    private MainActivity main;
    private StowagePager pager;

    /**
     * Every test calls this first. Logs in (a null reply counts as success) and builds the main
     * screen. Then switches to the transport tab and its first sub-tab, and polls until the pager
     * has a view whose list shows at least one row.
     */
    private void openStowagePage() {
        assertEquals(null, loginAs("13800000001", "123456"));
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioGroup) main.findViewById(R.id.tab_bar)).check(R.id.tab_transport);
        main.findViewById(R.id.rb_btn_0).performClick();
        waitFor(() -> {
            pager = DeliveryTest.find(main, StowagePager.class);
            return pager != null && pager.getView() != null && list(pager.getView()).getChildCount() > 0;
        });
    }

    private static RecyclerView list(View root) {
        // Advances the main looper 50 ms before each lookup, so adapter updates and posted tasks
        // get to run; polls inside waitFor depend on this to make progress.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return ((PullToRefreshRecyclerView) root.findViewById(R.id.ptrrv)).getRecyclerView();
    }

    private static RecyclerView list(Activity a) {
        return list(a.getWindow().getDecorView());
    }

    private static View row(RecyclerView rv, String no) {
        return row(rv, R.id.tv_no, no);
    }

    /** the shown row whose view id reads no */
    private static View row(RecyclerView rv, int id, String no) {
        // A one-element array because the lambda can only capture effectively final locals. If
        // several rows match, the last one scanned wins, and waitFor keeps polling until one
        // shows.
        View[] found = new View[1];
        waitFor(() -> {
            for (int i = 0; i < rv.getChildCount(); i++) if (no.equals(text(rv.getChildAt(i), id))) found[0] = rv.getChildAt(i);
            return found[0] != null;
        });
        return found[0];
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * getNextStartedActivity consumes the recorded intent, so each started screen can be taken
     * only once, and a screen of another class fails the assertion.
     */
    private static <T extends Activity> T started(Activity from, Class<T> cls) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(cls, i).setup().get();
    }

    /** hands a finished for-result screen's answer back to the screen that opened it */
    private static void answer(Activity to, Activity from) {
        assertTrue(from.isFinishing());
        // The peek leaves the for-result request in place and supplies its original intent, and
        // receiveResult delivers the child's code and data to the opener.
        shadowOf(to).receiveResult(shadowOf(to).peekNextStartedActivityForResult().intent,
                shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    private static void toast(String text) {
        // showedToast checks every toast shown so far in the test, not only the latest, so a later
        // toast cannot hide the match.
        waitFor(() -> ShadowToast.showedToast(text));
    }

    /**
     * Needs openStowagePage first and the add button visible. Picks the route row by name in the
     * route picker, returns it and checks the pickup address the route fills in. Then types the
     * driver mobile and presses next. The caller decides what the press should lead to.
     */
    private StowageNewActivity newStowage(String mobile) {
        View xz = main.findViewById(R.id.tv_xz);
        assertEquals(View.VISIBLE, xz.getVisibility());
        xz.performClick();
        StowageNewActivity add = started(main, StowageNewActivity.class);
        add.findViewById(R.id.tv_lx).performClick();
        RouteActiviy route = started(add, RouteActiviy.class);
        row(list(route), R.id.tv_name, "佛山-广州干线").findViewById(R.id.lay_view).performClick();
        answer(add, route);
        assertEquals("佛山顺德网点", text(add.getWindow().getDecorView(), R.id.tv_kaddress));
        ((EditText) add.findViewById(R.id.et_mobile)).setText(mobile);
        add.findViewById(R.id.btn_next).performClick();
        return add;
    }

    @Test
    public void stowageListSearchesAndPages() {
        synchronized (backend.state()) {
            for (int i = 0; i < 12; i++) {
                State.Out o = new State.Out();
                o.out_id = 6000 + i; o.out_no = "PZX" + i; o.userId = 101; o.transport_line_id = 2; o.driverMobile = "13800000002";
                backend.state().outs.add(o);
            }
        }
        openStowagePage();
        View first = row(list(pager.getView()), "PZ2025060001");
        assertEquals("佛山-广州干线", text(first, R.id.tv_lx));
        ((EditText) pager.getView().findViewById(R.id.et_yssearch)).setText("PZX1");
        // The search text PZX1 matches PZX1, PZX10 and PZX11, so the filtered list holds 3 items.
        waitFor(() -> list(pager.getView()).getAdapter().getItemCount() == 3);
        row(list(pager.getView()), "PZX1");
        ((EditText) pager.getView().findViewById(R.id.et_yssearch)).setText("");
        // Clearing the search reloads the first page, which holds 10 items.
        waitFor(() -> list(pager.getView()).getAdapter().getItemCount() == 10);
        list(pager.getView()).scrollToPosition(9);
        // Scrolling to the last loaded row loads the next page, and the count reaching 13 means
        // that page added 3 items.
        waitFor(() -> list(pager.getView()).getAdapter().getItemCount() == 13);
    }

    @Test
    public void newStowageGoesFromRouteAndDriverThroughOrdersAndPriceToSave() {
        openStowagePage();
        StowageNewActivity add = newStowage("13800000002");
        // The next press waits on an answer (an unregistered mobile gets a refusal toast instead),
        // so the start is polled for before it is taken.
        waitFor(() -> shadowOf(add).peekNextStartedActivity() != null);
        StowageSelectActivity select = started(add, StowageSelectActivity.class);
        select.findViewById(R.id.tv_topbar_right).performClick();
        StowageOrderActivity orders = started(select, StowageOrderActivity.class);
        // Ticks two orders in the order picker, then next returns them to the select screen as its
        // result.
        row(list(orders), "FS2025060005").findViewById(R.id.tv_drawable).performClick();
        row(list(orders), "FS2025060011").findViewById(R.id.tv_drawable).performClick();
        orders.findViewById(R.id.btn_next).performClick();
        answer(select, orders);
        // tv_zs marks this one order, and later it alone appears in direct_ids.
        row(list(select), "FS2025060011").findViewById(R.id.tv_zs).performClick();
        select.findViewById(R.id.btn_next).performClick();
        waitFor(() -> shadowOf(select).peekNextStartedActivity() != null);
        StowageSaveActivity save = started(select, StowageSaveActivity.class);
        synchronized (backend.state()) {
            State.Order a = backend.state().order(3005), b = backend.state().order(3011);
            assertEquals(backend.state().line(1).price_per_cube * (a.cube + b.cube),
                    Double.parseDouble(((EditText) save.findViewById(R.id.et_code)).getText().toString()), 0.01);
        }
        ((EditText) save.findViewById(R.id.et_code)).setText("420");
        save.findViewById(R.id.btn_next).performClick();
        toast("配载成功");
        // A successful save finishes the whole creation chain: save, select and new screens.
        assertTrue(save.isFinishing() && select.isFinishing() && add.isFinishing());
        State.Out out;
        synchronized (backend.state()) {
            // The new out is expected first in outs, with both order ids, the direct one, the
            // driver and the typed amount.
            out = backend.state().outs.get(0);
            assertEquals("[3005, 3011] [3011] 13800000002 420.0", out.order_ids + " " + out.direct_ids + " " + out.driverMobile + " " + out.main_line_sj_amt);
        }
        row(list(pager.getView()), out.out_no);
    }

    @Test
    public void changingAStowageLoadsItsOrdersAndSavesTheNewSelection() {
        openStowagePage();
        // order_detail on an existing row opens the same new-stowage screen in edit mode.
        row(list(pager.getView()), "PZ2025060001").findViewById(R.id.order_detail).performClick();
        StowageNewActivity edit = started(main, StowageNewActivity.class);
        // The edit screen fills the driver mobile after loading the stowage, so the poll waits for
        // it before going on.
        waitFor(() -> "13800000002".equals(((EditText) edit.findViewById(R.id.et_mobile)).getText().toString()));
        assertEquals("修改配载", text(edit.getWindow().getDecorView(), R.id.tv_title));
        edit.findViewById(R.id.btn_next).performClick();
        waitFor(() -> shadowOf(edit).peekNextStartedActivity() != null);
        StowageSelectActivity select = started(edit, StowageSelectActivity.class);
        // The order the stowage already holds must be listed on the select screen without being
        // picked again.
        row(list(select), "FS2025060009");
        row(list(select), "FS2025060005").findViewById(R.id.tv_drawable).performClick();
        select.findViewById(R.id.btn_next).performClick();
        waitFor(() -> shadowOf(select).peekNextStartedActivity() != null);
        StowageSaveActivity save = started(select, StowageSaveActivity.class);
        save.findViewById(R.id.btn_next).performClick();
        toast("配载已修改");
        synchronized (backend.state()) {
            // The kept order stays first and the newly ticked one is appended after it.
            assertEquals("[3009, 3005]", backend.state().out(5001).order_ids.toString());
        }
    }

    @Test
    public void departureThenArrivalMoveTheStowageAndItsControl() {
        openStowagePage();
        // Departure has to come before arrival, because confirm first waits for the control to
        // show the label for that step.
        confirm("发车确认", "发车确认成功");
        confirm("到达确认", "到达确认成功");
        // After arrival the row's control turns INVISIBLE, and both the out's state and its
        // order's main_line_state read 2.
        waitFor(() -> row(list(pager.getView()), "PZ2025060001").findViewById(R.id.tv_control).getVisibility() == View.INVISIBLE);
        synchronized (backend.state()) {
            assertEquals(2, backend.state().out(5001).state);
            assertEquals(2, backend.state().order(3009).main_line_state);
        }
    }

    /**
     * Waits for the first stowage's control to read control, taps it, presses OK in the latest
     * dialog and waits for the done toast.
     */
    private void confirm(String control, String done) {
        waitFor(() -> control.equals(text(row(list(pager.getView()), "PZ2025060001"), R.id.tv_control)));
        row(list(pager.getView()), "PZ2025060001").findViewById(R.id.tv_control).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.dialog_ok).performClick();
        toast(done);
    }

    @Test
    public void unknownDriverAndEmptySelectionAreRefused() {
        openStowagePage();
        StowageNewActivity add = newStowage("13812345678");
        toast("该手机号未注册司机");
        // The refused mobile must start no screen. The same screen is then reused with a
        // registered driver.
        assertEquals(null, shadowOf(add).peekNextStartedActivity());
        ((EditText) add.findViewById(R.id.et_mobile)).setText("13800000002");
        add.findViewById(R.id.btn_next).performClick();
        waitFor(() -> shadowOf(add).peekNextStartedActivity() != null);
        StowageSelectActivity select = started(add, StowageSelectActivity.class);
        select.findViewById(R.id.btn_next).performClick();
        // The refusal happens on the press itself, so the latest toast is read at once without
        // waiting, and no screen is started.
        assertEquals("您还没选择单", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(select).peekNextStartedActivity());
    }

    @Test
    public void onlyUsersWithTheOutRightKeepTheAddButtonAfterLogin() {
        openStowagePage();
        // A second login while the first main screen is still open. That screen hides the add
        // button, and so does a freshly built one. Logging back in as the first user shows it
        // again on the original screen, so visibility follows the current login and not only
        // screen creation.
        assertEquals(null, loginAs("13800000002", "654321"));
        assertEquals(View.INVISIBLE, main.findViewById(R.id.tv_xz).getVisibility());
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioGroup) again.findViewById(R.id.tab_bar)).check(R.id.tab_transport);
        assertEquals(View.INVISIBLE, again.findViewById(R.id.tv_xz).getVisibility());
        assertEquals(null, loginAs("13800000001", "123456"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_xz).getVisibility());
    }
}
