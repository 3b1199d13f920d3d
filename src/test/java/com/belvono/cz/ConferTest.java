/*
 * Drives the negotiation screens end to end as a logged-in driver and checks both what they show
 * and what ends up in the shared backend state. Each test reaches ConferActivity, either directly
 * or through the home page, and finds rows in its two tabs with ShortcutTest's helpers. It answers
 * the dialogs with confirm, then reads the stored negotiations through confer and the orders
 * through order. The creation test also follows the query screen into NegotiateContentActivity and
 * hands the result back by hand, because each activity here is built separately. Every read of
 * backend state takes the state object's lock.
 */
package com.belvono.cz;

import static com.belvono.cz.ShortcutTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.belvono.AppTest;
import com.belvono.cz.view.activity.ConferActivity;
import com.belvono.cz.view.activity.ConferableQueryActivity;
import com.belvono.cz.view.activity.NegotiateContentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.State;

public class ConferTest extends AppTest {

    /**
     * Scans the negotiations under the state object's lock, so the list is not read while code
     * holding that lock changes it; returns null when no negotiation has that id.
     */
    static State.Confer confer(long id) {
        synchronized (backend.state()) {
            for (State.Confer c : backend.state().confers) if (c.confer_id == id) return c;
        }
        return null;
    }

    /**
     * Counts the negotiations under the same lock; the creation and refusal tests use it to show
     * that the fee dialog alone stores nothing.
     */
    static int confers() {
        synchronized (backend.state()) {
            return backend.state().confers.size();
        }
    }

    /** Answers the shown two-button dialog with OK, after checking its text. */
    static void confirm(String message) {
        // Takes the newest dialog, so this must follow the tap that opened it; any dialog shown
        // later would be checked instead.
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals(message, text(d.getWindow().getDecorView(), R.id.dialog_content));
        click(d.findViewById(R.id.dialog_ok));
    }

    private ConferActivity open() {
        // The login has to succeed (null) before the screen is built; setup then runs the whole
        // create-to-resume lifecycle.
        assertNull(loginAs(DRIVER, "123456"));
        return Robolectric.buildActivity(ConferActivity.class).setup().get();
    }

    @Test
    public void receivedNegotiationIsAgreedFromHome() {
        // Comes in through the home page's confer button, using page(false) and tap, which return
        // the started ConferActivity.
        ConferActivity c = tap(page(false).findViewById(R.id.btn_confer));
        waitFor(() -> count(tab(c, 0)) == 1);
        View row = row(tab(c, 0), 0);
        assertEquals("FS2025060004", text(row, R.id.tv_order_no));
        assertEquals("未确认", text(row, R.id.tv_state));
        assertEquals("退单", text(row, R.id.tv_undo));
        // Consenting to negotiation 6001 stores state 1 and applies the agreed change to order
        // 3004: up_floor_amt becomes 30 and total_amt becomes 210.
        click(row.findViewById(R.id.tv_consent));
        confirm("您确定要同意么？");
        waitForToast("已同意协商，订单已更新");
        assertEquals(1, confer(6001).sate);
        assertEquals(30, order(3004).up_floor_amt, 0.001);
        assertEquals(210, order(3004).total_amt, 0.001);
        // The row is looked up again on each poll rather than reusing the earlier view; once the
        // negotiation is confirmed, the consent button stays in the layout but is INVISIBLE.
        waitFor(() -> text(row(tab(c, 0), 0), R.id.tv_state).equals("已确认"));
        assertEquals(View.INVISIBLE, row(tab(c, 0), 0).findViewById(R.id.tv_consent).getVisibility());
    }

    @Test
    public void receivedIsChargedBackAndAppliedIsRevoked() {
        ConferActivity c = open();
        waitFor(() -> count(tab(c, 0)) == 1);
        // On the received tab, tv_undo is the charge-back action; it sets negotiation 6001 to
        // state 2.
        click(row(tab(c, 0), 0).findViewById(R.id.tv_undo));
        confirm("您确定要撤单么？");
        waitForToast("撤单成功！");
        assertEquals(2, confer(6001).sate);

        // rb_btn_1 switches to the second tab, which lists the negotiations this driver applied
        // for.
        click(c.findViewById(R.id.rb_btn_1));
        waitFor(() -> count(tab(c, 1)) == 1);
        // The search box filters by order number: one number leaves no rows, and the other keeps
        // the single row for negotiation 6002.
        type(tab(c, 1), R.id.et_yssearch, "XS2025060001");
        waitFor(() -> count(tab(c, 1)) == 0);
        type(tab(c, 1), R.id.et_yssearch, "XS2025060002");
        waitFor(() -> count(tab(c, 1)) == 1);
        View row = row(tab(c, 1), 0);
        // On this tab the same tv_undo revokes the negotiation instead, and consent is hidden;
        // revoking sets state 3 and the row's state text changes to match.
        assertEquals("撤销协商", text(row, R.id.tv_undo));
        assertEquals(View.INVISIBLE, row.findViewById(R.id.tv_consent).getVisibility());
        click(row.findViewById(R.id.tv_undo));
        confirm("您确定要撤销协商么？");
        waitForToast("撤销成功！");
        assertEquals(3, confer(6002).sate);
        waitFor(() -> text(row(tab(c, 1), 0), R.id.tv_state).equals("撤销协商"));
    }

    @Test
    public void negotiationIsSubmittedThroughBothDialogsAndTheListReloads() {
        ConferActivity c = open();
        // The top-bar button opens the query of orders that can still be negotiated; three qualify
        // at first.
        ConferableQueryActivity q = tap(c.findViewById(R.id.btn_topbar_right));
        waitFor(() -> count(root(q)) == 3);
        assertEquals(Arrays.asList("FS2025060009", "FS2025060011", "FS2025060012"), orderNos(root(q)));
        click(row(root(q), 0).findViewById(R.id.btn_confer_add));
        // Robolectric records the start-for-result instead of running it, so the negotiation
        // screen is built from that intent by hand.
        ShadowActivity.IntentForResult add = shadowOf(q).getNextStartedActivityForResult();
        assertEquals(ConferableQueryActivity.REQUESTCODE_CONFER_ADD, add.requestCode);
        NegotiateContentActivity n = Robolectric.buildActivity(NegotiateContentActivity.class, add.intent).setup().get();
        waitFor(() -> text(root(n), R.id.tv_code).equals("FS2025060009"));
        // The count field starts at 40. When it is cleared and unload is chosen, next is refused
        // with a toast. Unload is then toggled off, the count is set to 45 and unload is chosen
        // again.
        assertEquals("40", text(root(n), R.id.et_num));
        type(root(n), R.id.et_num, "");
        click(n.findViewById(R.id.tv_unload));
        click(n.findViewById(R.id.btn_next));
        assertEquals("选择了包卸车，请输入件数", toast());
        click(n.findViewById(R.id.tv_unload));
        type(root(n), R.id.et_num, "45");
        click(n.findViewById(R.id.tv_unload));
        click(n.findViewById(R.id.btn_next));

        // The fee dialog is told apart by its btn_ok; it offers 670, and the driver overrides that
        // with 680.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok) != null);
        Dialog fee = ShadowDialog.getLatestDialog();
        assertEquals("协商后的运费为：670", text(fee.getWindow().getDecorView(), R.id.dialog_content));
        type(fee.getWindow().getDecorView(), R.id.et_content, "680");
        click(fee.findViewById(R.id.btn_ok));
        // The second wait needs a newer dialog that has dialog_ok, which is the final
        // confirmation; until it is answered, the store still holds 2 negotiations.
        waitFor(() -> ShadowDialog.getLatestDialog() != fee && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok) != null);
        assertEquals(2, confers());
        confirm("协商内容：件数,卸车费,运费，运费680元，确认提交？");
        waitForToast("协商已提交，等待对方确认");
        // After submitting, the new negotiation sits at index 0 of the list and carries the
        // changed fields and their values (qty 45, total_amt 680).
        State.Confer made;
        synchronized (backend.state()) {
            made = backend.state().confers.get(0);
        }
        assertEquals("FS2025060009", made.orderNo);
        assertEquals("件数,卸车费,运费", made.confer_content);
        assertEquals("45", made.values.get("qty"));
        assertEquals("680", made.values.get("total_amt"));

        // Finishing the negotiation screen and returning RESULT_CANCELED still makes the query
        // reload. The negotiated order is no longer listed, which leaves 2 rows.
        n.finish();
        shadowOf(q).receiveResult(add.intent, Activity.RESULT_CANCELED, null);
        waitFor(() -> count(root(q)) == 2);
        assertEquals(Arrays.asList("FS2025060011", "FS2025060012"), orderNos(root(q)));
    }

    @Test
    public void negotiationWithoutChangesOrShipperPhoneIsRefused() {
        assertNull(loginAs(DRIVER, "123456"));
        // The screen is opened straight from an intent that carries the order number, skipping the
        // query list.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), NegotiateContentActivity.class).putExtra("orderNo", "FS2025060011");
        NegotiateContentActivity n = Robolectric.buildActivity(NegotiateContentActivity.class, i).setup().get();
        waitFor(() -> text(root(n), R.id.tv_code).equals("FS2025060011"));
        // An empty shipper phone stops at a toast, and no dialog is shown at all.
        type(root(n), R.id.et_fphone, "");
        click(n.findViewById(R.id.btn_next));
        assertEquals("请输入发货人的手机号", toast());
        assertNull(ShadowDialog.getLatestDialog());

        type(root(n), R.id.et_fphone, "13900000001");
        click(n.findViewById(R.id.btn_next));
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog fee = ShadowDialog.getLatestDialog();
        // The fee dialog is pre-filled with the current 520. Accepting it unchanged, with nothing
        // else edited, is refused: no negotiation is stored and the order total stays 520.
        assertEquals("520", text(fee.getWindow().getDecorView(), R.id.et_content));
        click(fee.findViewById(R.id.btn_ok));
        waitForToast("没有修改任何内容");
        assertEquals(2, confers());
        assertEquals(520, order(3011).total_amt, 0.001);
    }

    @Test
    public void conferableLoadMoreAppendsTheNextPage() {
        // The three seeded orders come first, followed by the 15 added ones, in list order.
        List<String> all = new ArrayList<>(Arrays.asList("FS2025060009", "FS2025060011", "FS2025060012"));
        all.addAll(addOrders(15));
        assertNull(loginAs(DRIVER, "123456"));
        ConferableQueryActivity q = Robolectric.buildActivity(ConferableQueryActivity.class).setup().get();
        // The first page holds 10 rows; scrolling to the end loads the remaining 8, for 18 rows in
        // the same order.
        waitFor(() -> count(root(q)) >= 10);
        assertEquals(all.subList(0, 10), orderNos(root(q)));
        scrollToEnd(root(q));
        waitFor(() -> count(root(q)) == 18);
        assertEquals(all, orderNos(root(q)));
    }
}
