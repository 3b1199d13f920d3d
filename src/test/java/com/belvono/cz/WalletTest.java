/*
 * Exercises the wallet features of the mine and wallet tabs against the backend: balance display
 * and refresh, recharge through three payment channels, withdrawal, card binding and unbinding,
 * transfers, bills and coupons. page builds one main-screen controller on first use and every
 * later call reuses it. Helpers build each started screen from its intent, pass for-result answers
 * back by hand, and flush the main looper after each click. The payment stubs are steered through
 * static answer fields that are reset after each test. Balances are read from backend state under
 * its lock.
 */
package com.belvono.cz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.belvono.cz.wxapi.WXPayEntryActivity;
import com.belvono.AppTest;
import com.belvono.common.util.RxBus;
import com.belvono.cz.view.activity.BankSelectActivity;
import com.belvono.cz.view.activity.BankcardBindActivity;
import com.belvono.cz.view.activity.BillDetailActivity;
import com.belvono.cz.view.activity.MainActivity;
import com.belvono.cz.view.activity.MyBillActivity;
import com.belvono.cz.view.activity.RechargeActivity;
import com.belvono.cz.view.activity.SecuritiesActivity;
import com.belvono.cz.view.activity.TransferMoneyActivity;
import com.belvono.cz.view.activity.WithDrawCashActivity;
import com.belvono.cz.view.fragment.MineFragment;
import com.belvono.cz.view.fragment.WalletFragment;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.unionpay.uppay.PayActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.State;

public class WalletTest extends AppTest {

    /**
     * The logged-in user. Every balance assertion counts from this account's starting 520.50.
     */
    private static final String ME = "13800000001";
    /**
     * Created by the first page call. pause().resume() on it is how tests make the screens reload.
     */
    private ActivityController<MainActivity> mainC;

    @After
    public void unpaid() {
        PayTask.answer = "4000";
        PayActivity.answer = "fail";
    }

    /**
     * Every call in this class passes app type 1. The lookup runs under the backend lock.
     */
    private static State.User user(String mobile, int appType) {
        synchronized (backend.state()) {
            return backend.state().byMobile(mobile, appType);
        }
    }

    /**
     * Takes the same lock as user; Java monitors are reentrant, so the nested lock does not block.
     */
    private static double balance(String mobile, int appType) {
        synchronized (backend.state()) {
            return user(mobile, appType).balance;
        }
    }

    /**
     * Logs in and builds the main screen only on the first call. Each call then checks the tab and
     * returns the view of the first attached fragment of that type, or throws an AssertionError
     * naming the type.
     */
    private View page(int tab, Class<? extends Fragment> type) {
        if (mainC == null) {
            assertNull(loginAs(ME, "123456"));
            mainC = Robolectric.buildActivity(MainActivity.class).setup();
        }
        ((RadioGroup) mainC.get().findViewById(R.id.tab_bar)).check(tab);
        for (Fragment f : mainC.get().getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return f.getView();
        throw new AssertionError(type.getSimpleName());
    }

    /** Builds the activity the screen started last, as the system would. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T next(Activity from) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertNotNull(i);
        try {
            // The unchecked cast relies on the caller naming T to match the started screen. A
            // mismatch surfaces as a ClassCastException where the result is assigned.
            return (T) Robolectric.buildActivity((Class<T>) Class.forName(i.getComponent().getClassName()), i).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the screen `from` started for a result; `then` works it until it finishes, whose result goes back. */
    private static <T extends Activity> void forResult(Activity from, java.util.function.Consumer<T> then) {
        // Peeks before next, because next consumes the intent and receiveResult needs the original
        // request.
        Intent req = shadowOf(from).peekNextStartedActivity();
        T child = next(from);
        then.accept(child);
        // The child must have finished inside then, and its result code and intent go back to
        // from.
        assertTrue(child.isFinishing());
        shadowOf(from).receiveResult(req, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private static void type(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    private static void click(View v) {
        v.performClick();
        // Runs everything the click posted to the main looper, so reactions on that looper, such
        // as toasts, popups and started screens, are visible at once. Later replies still need
        // waitFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    private static void payPassword(String pwd) {
        // Fills the pay-password field of the popup window the application showed last, then
        // confirms it.
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((TextView) pop.findViewById(R.id.et_paypwt)).setText(pwd);
        click(pop.findViewById(R.id.btn_next));
    }

    /** Waits until every request sent has been answered. */
    private static void settled() {
        // Polls the running and queued call counts on the dispatcher of OkGo's shared OkHttp
        // client.
        okhttp3.Dispatcher d = com.lzy.okgo.OkGo.getInstance().getOkHttpClient().dispatcher();
        waitFor(() -> d.runningCallsCount() + d.queuedCallsCount() == 0);
    }

    private static void waitToast(String s) {
        // Only the latest toast is compared, so a toast shown after the expected one hides it.
        waitFor(() -> s.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The rows the first list under root shows, laid out. */
    private static List<View> rows(View root) {
        RecyclerView rv = find(root, RecyclerView.class);
        // Forces an exact 1080 by 4000 layout so the RecyclerView creates its child rows without a
        // real window. Rows below that height are not returned.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        List<View> l = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) l.add(rv.getChildAt(i));
        return l;
    }

    /**
     * Depth-first search in child order. Returns the first view of the type, the root included, or
     * null when none is found.
     */
    private static <V> V find(View v, Class<V> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            V r = find(((ViewGroup) v).getChildAt(i), type);
            if (r != null) return r;
        }
        return null;
    }

    private static int count(View root) {
        RecyclerView.Adapter a = find(root, RecyclerView.class).getAdapter();
        // -1 tells "no adapter yet" apart from an empty list.
        return a == null ? -1 : a.getItemCount();
    }

    @Test
    public void balanceShowsOnWalletAndMineAndRefreshes() {
        View wallet = page(R.id.tab_wallet, WalletFragment.class);
        // The wallet shows the balance to two decimals, and the mine page shows the same figure
        // after a prefix.
        waitFor(() -> text(wallet, R.id.tv_balance).equals("520.50"));
        View mine = page(R.id.tab_mine, MineFragment.class);
        waitFor(() -> text(mine, R.id.tv_balance).equals("余额：520.50"));
        synchronized (backend.state()) {
            user(ME, 1).balance = 600;
        }
        // Pausing and resuming the main screen makes both pages fetch the changed balance again.
        mainC.pause().resume();
        waitFor(() -> text(wallet, R.id.tv_balance).equals("600.00") && text(mine, R.id.tv_balance).equals("余额：600.00"));
        synchronized (backend.state()) {
            user(ME, 1).balance = 700;
        }
        // Posting to RxBus with these two strings also refreshes both pages, without a lifecycle
        // change.
        RxBus.get().post("user", "balance");
        waitFor(() -> text(wallet, R.id.tv_balance).equals("700.00") && text(mine, R.id.tv_balance).equals("余额：700.00"));
    }

    /**
     * Opens recharge from the mine tab, picks the channel button, types the amount and presses
     * next. The caller follows the payment from the returned screen.
     */
    private RechargeActivity rechargeScreen(int channel, String amount) {
        click(page(R.id.tab_mine, MineFragment.class).findViewById(R.id.btn_recharge));
        RechargeActivity r = next(mainC.get());
        click(r, channel);
        type(r, R.id.et_money, amount);
        click(r, R.id.bnt_next);
        return r;
    }

    private static String result(Activity r) {
        // Waits for the screen the recharge starts, builds it and returns its result text.
        waitFor(() -> shadowOf(r).peekNextStartedActivity() != null);
        return text(next(r), R.id.tv_result);
    }

    @Test
    public void rechargeIsNotPaidByAnyChannel() {
        // Alipay channel with the default stub answer: the result screen shows the failure text.
        assertEquals("充值失败了！", result(rechargeScreen(R.id.bnt_alipay, "100")));

        RechargeActivity r = rechargeScreen(R.id.bnt_ylpay, "50");
        waitFor(() -> shadowOf(r).peekNextStartedActivity() != null);
        // The UnionPay channel opens PayActivity for a result. The stub has already finished with
        // its answer by the end of setup, so the consumer does nothing.
        forResult(r, (PayActivity p) -> { });
        assertEquals("充值失败了！", text(next(r), R.id.tv_result));

        // Clears the static holder so the poll below sees only this recharge's WeChat request.
        WXAPIFactory.last = null;
        rechargeScreen(R.id.bnt_wxpay, "30");
        waitFor(() -> WXAPIFactory.last != null);
        synchronized (backend.state()) {
            // The request's prepayId names a backend trade of 30 whose status is still WAIT.
            State.Trade t = backend.state().trade(WXAPIFactory.last.prepayId);
            assertEquals(30, t.amount, 0.001);
            assertEquals("WAIT", t.status);
        }
        // The reply to the WeChat request is taken as the next activity started on the application
        // and built as WXPayEntryActivity from that intent.
        Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup().get();
        assertEquals("充值失败了！", text(next(entry), R.id.tv_result));
        // All three channels failed, so the balance is still 520.50.
        assertEquals(520.5, balance(ME, 1), 0.001);
    }

    @Test
    public void paidRechargeCreditsTheWallet() {
        // The only test that changes the Alipay stub's answer; unpaid puts it back afterwards.
        PayTask.answer = "9000";
        RechargeActivity r = rechargeScreen(R.id.bnt_alipay, "100");
        waitFor(() -> shadowOf(r).peekNextStartedActivity() != null);
        synchronized (backend.state()) {
            List<State.Trade> trades = backend.state().trades;
            // The newest trade is the one this recharge created. It is marked paid on the backend
            // before the result screen is built.
            assertTrue(backend.payTrade(trades.get(trades.size() - 1).tradeno));
        }
        Activity done = next(r);
        assertEquals("充值成功！", text(done, R.id.tv_result));
        // Next on the result screen also finishes the recharge screen.
        click(done, R.id.btn_next);
        assertTrue(r.isFinishing());
        mainC.pause().resume();
        View mine = page(R.id.tab_mine, MineFragment.class);
        // 520.50 plus the 100 recharged gives 620.50 once the main screen reloads.
        waitFor(() -> text(mine, R.id.tv_balance).equals("余额：620.50"));
    }

    private WithDrawCashActivity withdrawScreen() {
        click(page(R.id.tab_wallet, WalletFragment.class).findViewById(R.id.btn_withdraw_cash));
        WithDrawCashActivity w = next(mainC.get());
        // The tip shows the balance of 520.50 and a withdrawable amount of 500.00, which the two
        // withdraw tests count from.
        waitFor(() -> text(w, R.id.tv_tip).startsWith("当前余额：520.50元，可提现金额：500.00元"));
        return w;
    }

    @Test
    public void withdrawAllTheWithdrawableAmountToTheBoundCard() {
        WithDrawCashActivity w = withdrawScreen();
        assertEquals("6222020200112233445", text(w, R.id.tv_bank_no));
        assertEquals("中国工商银行", text(w, R.id.tv_bank_name));
        type(w, R.id.et_money, "500");
        click(w, R.id.btn_commit);
        payPassword("888888");
        waitFor(w::isFinishing);
        // 520.50 minus the 500 withdrawn leaves 20.50.
        assertEquals(20.5, balance(ME, 1), 0.001);
    }

    @Test
    public void withdrawRefusesTooMuchAndAWrongPayPassword() {
        WithDrawCashActivity w = withdrawScreen();
        // A lone dot fails the amount format, and 500.01 exceeds the withdrawable 500.00 by one
        // cent. Both are refused on the click itself, so the latest toast is read right away.
        type(w, R.id.et_money, ".");
        click(w, R.id.btn_commit);
        assertEquals("金额格式不正确", ShadowToast.getTextOfLatestToast());
        type(w, R.id.et_money, "500.01");
        click(w, R.id.btn_commit);
        assertEquals("提现金额不能超过您的可提现金额", ShadowToast.getTextOfLatestToast());
        type(w, R.id.et_money, "100");
        click(w, R.id.btn_commit);
        // This is not the pay password that succeeds in the other tests, so no money moves.
        payPassword("123456");
        waitToast("支付密码错误");
        assertEquals(520.5, balance(ME, 1), 0.001);
    }

    /** In the bank list, picks the bank of that name. */
    private static void pickBank(BankSelectActivity s, String name) {
        // Polls until the adapter has rows, lays them out and clicks every row whose label equals
        // name.
        waitFor(() -> count(s.getWindow().getDecorView()) > 0);
        for (View row : rows(s.getWindow().getDecorView())) if (text(row, R.id.tv_select).equals(name)) click(row.findViewById(R.id.tv_select));
    }

    @Test
    public void bindScreenShowsTheBoundCardAndChecksTheForm() {
        WithDrawCashActivity w = withdrawScreen();
        click(w, R.id.btn_bankcard_bind);
        BankcardBindActivity b = next(w);
        // The bind screen fills in the bound card after loading, so the poll waits for the number
        // to appear.
        waitFor(() -> text(b, R.id.et_bank_no).equals("6222020200112233445"));
        assertEquals("张师傅", text(b, R.id.et_bank_holder));
        // An unchanged form is refused with the already-bound toast.
        click(b, R.id.btn_commit);
        assertEquals("银行卡已绑定", ShadowToast.getTextOfLatestToast());

        click(b, R.id.btn_bank_select);
        forResult(b, (BankSelectActivity s) -> pickBank(s, "中国建设银行"));
        assertEquals("中国建设银行", text(b, R.id.tv_bank_name));
        type(b, R.id.et_bank_holder, "张师傅");
        click(b, R.id.btn_commit);
        // The number field is empty at this point, so commit is refused before the agreement is
        // checked.
        assertEquals("银行卡号码不能为空", ShadowToast.getTextOfLatestToast());
        type(b, R.id.et_bank_no, "6217000011112222333");
        // After btn_radio is clicked, commit is refused over the agreement. The screen stays open
        // and the stored card number is unchanged.
        click(b, R.id.btn_radio);
        click(b, R.id.btn_commit);
        assertEquals("请详细阅读服务协议，选择同意", ShadowToast.getTextOfLatestToast());
        assertFalse(b.isFinishing());
        assertEquals("6222020200112233445", user(ME, 1).bankNo);
    }

    @Test
    public void unbindThenBindANewCardAndWithdrawToIt() {
        WithDrawCashActivity w = withdrawScreen();
        // The top-bar right button opens the unbind popup, and tv_taking in it confirms.
        click(w.findViewById(R.id.navi).findViewById(R.id.btn_topbar_ok));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_taking));
        waitToast("解绑成功！");
        // Unbinding leaves the stored number as an empty string.
        assertEquals("", user(ME, 1).bankNo);
        type(w, R.id.et_money, "100");
        click(w, R.id.btn_commit);
        // With no card bound, commit is refused on the click and the typed 100 stays in the field.
        assertEquals("请先绑定银行卡", ShadowToast.getTextOfLatestToast());

        click(w, R.id.btn_bankcard_bind);
        forResult(w, (BankcardBindActivity b) -> {
            // Waits for the bind screen's own requests, so a late reply cannot refill the number
            // field after the check.
            settled();
            assertEquals("", text(b, R.id.et_bank_no));
            click(b, R.id.btn_bank_select);
            forResult(b, (BankSelectActivity s) -> pickBank(s, "中国建设银行"));
            type(b, R.id.et_bank_no, "6217000011112222333");
            type(b, R.id.et_bank_holder, "张师傅");
            click(b, R.id.btn_commit);
            // The bind screen finishes only after the backend accepts the card, and forResult then
            // returns it to the withdraw screen.
            waitFor(b::isFinishing);
        });
        assertEquals("6217000011112222333", text(w, R.id.tv_bank_no));
        assertEquals("中国建设银行", user(ME, 1).bankName);
        // Reuses the 100 typed earlier: 520.50 minus 100 leaves 420.50.
        click(w, R.id.btn_commit);
        payPassword("888888");
        waitFor(w::isFinishing);
        assertEquals(420.5, balance(ME, 1), 0.001);
    }

    /**
     * Opens transfer from the mine tab and waits for the 520.50 balance line. Picks the app tab,
     * requests an SMS and polls until the backend records a code for ME. Then fills mobile, code
     * and amount and confirms with the pay password once the popup shows.
     */
    private TransferMoneyActivity transferScreen(int app, String to, String amount) {
        click(page(R.id.tab_mine, MineFragment.class).findViewById(R.id.btn_transfer));
        TransferMoneyActivity t = next(mainC.get());
        waitFor(() -> text(t, R.id.tv_money).equals("钱包余额:520.50"));
        click(t, app);
        click(t, R.id.tv_send);
        waitFor(() -> backend.lastSmsCode(ME) != null);
        type(t, R.id.et_mobile, to);
        type(t, R.id.et_code, backend.lastSmsCode(ME));
        type(t, R.id.et_money, amount);
        click(t, R.id.btn_next);
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        payPassword("888888");
        return t;
    }

    @Test
    public void transferMovesMoneyToAnotherDriver() {
        double before = balance("13800000002", 1);
        TransferMoneyActivity t = transferScreen(R.id.tv_cz, "13800000002", "20.5");
        waitFor(t::isFinishing);
        assertEquals("转账成功", ShadowToast.getTextOfLatestToast());
        // 520.50 minus 20.50 leaves exactly 500.
        assertEquals(500, balance(ME, 1), 0.001);
        assertEquals(before + 20.5, balance("13800000002", 1), 0.001);
    }

    @Test
    public void transferToAnUnknownMobileMovesNothing() {
        // The unknown mobile is refused after the password step. The screen stays open and the
        // balance stays 520.50.
        TransferMoneyActivity t = transferScreen(R.id.tv_hz, "13911112222", "20");
        waitToast("收款账户不存在");
        assertFalse(t.isFinishing());
        assertEquals(520.5, balance(ME, 1), 0.001);
    }

    @Test
    public void billsBothTabsSearchDetailAndFormula() {
        click(page(R.id.tab_mine, MineFragment.class).findViewById(R.id.btn_my_bill));
        MyBillActivity m = next(mainC.get());
        List<Fragment> tabs = m.getSupportFragmentManager().getFragments();
        // Fragments in manager order: the waybill tab first and the booked tab second. Both load
        // when the bill screen is created.
        View transit = tabs.get(0).getView(), booked = tabs.get(1).getView();
        waitFor(() -> count(transit) > 0 && count(booked) > 0);
        assertTrue(text(rows(transit).get(0), R.id.tv_code).startsWith("运单号   FS"));

        // Shows the second tab before searching inside it.
        click(m, R.id.rb_btn_2);
        ((TextView) booked.findViewById(R.id.et_xisearch)).setText("微信充值");
        // The search narrows the booked list to one record, shown as +300.
        waitFor(() -> count(booked) == 1);
        View row = rows(booked).get(0);
        assertEquals("+300", text(row, R.id.tv_amount));
        click(row.findViewById(R.id.btn_item));
        BillDetailActivity d = next(m);
        // The detail screen loads its figures after opening: income 300.00 and difference 300.00.
        waitFor(() -> text(d, R.id.tv_profit).equals("差额：300.00"));
        assertEquals("收入：300.00", text(d, R.id.tv_income));
        // The top-bar right button opens the page that explains the formula.
        click(d.findViewById(R.id.navi).findViewById(R.id.btn_topbar_ok));
        Activity f = next(d);
        assertEquals("利润计算", text(f, R.id.tv_thetitle));
        assertEquals("利润 = 收入 - 支出", text(f, R.id.tv_lirunmath));
    }

    @Test
    public void couponsUsableUsedExpiredAndRules() {
        click(page(R.id.tab_mine, MineFragment.class).findViewById(R.id.btn_yhq));
        SecuritiesActivity s = next(mainC.get());
        assertEquals(View.GONE, s.findViewById(R.id.bnt_next).getVisibility());
        View usable = ((Fragment) s.getSupportFragmentManager().getFragments().get(0)).getView();
        // The first fragment holds the usable coupons, two of them.
        waitFor(() -> count(usable) == 2);
        View first = rows(usable).get(0);
        assertEquals("10元优惠券", text(first, R.id.tv_m));
        click(first.findViewById(R.id.tv_sate));
        // Tapping a usable coupon's state only shows a toast. showedToast searches every toast
        // shown so far.
        assertTrue(ShadowToast.showedToast("签收单的时候才能使用"));

        View used = ((Fragment) s.getSupportFragmentManager().getFragments().get(1)).getView();
        waitFor(() -> count(used) == 1);
        click(s, R.id.rb_btn_2);
        // The third tab's fragment is added only after that tab is checked, so the poll waits for
        // three fragments.
        waitFor(() -> s.getSupportFragmentManager().getFragments().size() == 3);
        View expired = ((Fragment) s.getSupportFragmentManager().getFragments().get(2)).getView();
        waitFor(() -> count(expired) >= 1);

        click(s, R.id.tv_topbar_right);
        Activity web = next(s);
        // The rules button opens a web screen, and the URL its WebView loaded last is compared.
        assertEquals("http://app.example:8090/app/registered/OperationInfo_cz.html", shadowOf(find(web.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl());
    }
}
