/*
 * Robolectric tests of signing for a delivery, reusing the DeliveryTest helpers to open the
 * in-transit page, move the device and read pop-up windows. sign walks from the in-transit row
 * through WaitActivity and the position check into SignActivity. It keeps the main and wait
 * screens in fields so tests can check they close once signing ends. Each test first adjusts order
 * 3011 or 3005, or the driver's wallet, under the backend lock, because the screens read these
 * when they open. The tests then cover the receiver's code, receipt photos, payment by QR code,
 * wallet or app, coupons, the shipper notice, and rating the shipper afterwards.
 */
package com.belvono.cz;

import static com.belvono.cz.DeliveryTest.click;
import static com.belvono.cz.DeliveryTest.clickWindow;
import static com.belvono.cz.DeliveryTest.drain;
import static com.belvono.cz.DeliveryTest.open;
import static com.belvono.cz.DeliveryTest.openWait;
import static com.belvono.cz.DeliveryTest.started;
import static com.belvono.cz.DeliveryTest.order;
import static com.belvono.cz.DeliveryTest.page;
import static com.belvono.cz.DeliveryTest.placeDevice;
import static com.belvono.cz.DeliveryTest.row;
import static com.belvono.cz.DeliveryTest.shownRow;
import static com.belvono.cz.DeliveryTest.toasted;
import static com.belvono.cz.DeliveryTest.transportTab;
import static com.belvono.cz.DeliveryTest.type;
import static com.belvono.cz.DeliveryTest.window;
import static com.belvono.cz.DeliveryTest.windowText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.belvono.AppTest;
import com.belvono.cz.view.activity.ComplainActivity;
import com.belvono.cz.view.activity.ComplainDetailActivity;
import com.belvono.cz.view.activity.MainActivity;
import com.belvono.cz.view.activity.QRcode2PayActivity;
import com.belvono.cz.view.activity.RechargerResultAcitivity;
import com.belvono.cz.view.activity.SecuritiesActivity;
import com.belvono.cz.view.activity.SignActivity;
import com.belvono.cz.view.activity.WaitActivity;
import com.belvono.cz.view.fragment.SecuritiesPager;
import com.belvono.cz.view.fragment.TransportThreePager;
import com.belvono.cz.view.fragment.TransportTwoPager;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;

import backend.State;

public class SignTest extends AppTest {

    /**
     * Main screen opened by sign or transportTab. Tests use it to find the in-transit and finished
     * pages again.
     */
    MainActivity main;
    /**
     * Waiting screen opened by sign. Successful signing must finish it along with SignActivity.
     */
    WaitActivity wait;

    /** Order 3011 (Guangzhou, nothing to collect) with its payment type and who pays. */
    static void collect(String paymentType, String dfPayType) {
        // Must be called before signing, since SignActivity reads the order's payment settings
        // when it loads.
        synchronized (backend.state()) {
            State.Order o = backend.state().order(3011);
            o.payment_type = paymentType;
            o.df_pay_type = dfPayType;
        }
    }

    /** From the in-transit page: 签收 → WaitActivity → start waiting → 签收 → position check → SignActivity. */
    SignActivity sign(String orderNo) {
        main = transportTab();
        wait = openWait(page(main, TransportTwoPager.class), orderNo);
        // Starting the wait hides btn_run, so the wait below confirms the start went through
        // before moving on.
        click(wait.findViewById(R.id.btn_run));
        waitFor(() -> wait.findViewById(R.id.btn_run).getVisibility() == View.GONE);
        click(wait.findViewById(R.id.btn_next));
        // Confirms the pop-up that follows btn_next, which leads to the position check.
        clickWindow(R.id.dialog_ok);
        // A one-element array lets the lambda store the intent it drains.
        Intent[] i = new Intent[1];
        // The check ends either with SignActivity started or with a window holding a cancel
        // button. Whichever comes first decides the next step.
        waitFor(() -> (i[0] = drain(SignActivity.class)) != null || window(R.id.tv_cancel) != null);
        // Dismissing that window is expected to start SignActivity, which started() then takes
        // from the queue.
        if (i[0] == null) clickWindow(R.id.tv_cancel);
        return Robolectric.buildActivity(SignActivity.class, i[0] != null ? i[0] : started(SignActivity.class)).setup().get();
    }

    SignActivity signAtGuangzhou() {
        // Puts the device at the delivery point of order 3011 so the position check passes.
        placeDevice(23.125, 113.361);
        return sign("FS2025060011");
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Binds a fresh holder for the position, so items work whether or not they are laid out.
     */
    static View item(RecyclerView rv, int position) {
        RecyclerView.ViewHolder h = rv.getAdapter().createViewHolder(rv, rv.getAdapter().getItemViewType(position));
        rv.getAdapter().bindViewHolder(h, position);
        return h.itemView;
    }

    /**
     * Moves the main looper's clock forward and runs every task due by then, such as polling
     * callbacks.
     */
    static void advance(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    double balance() {
        synchronized (backend.state()) {
            return backend.state().user(101).balance;
        }
    }

    @Test
    public void deliveryNeedsTheReceiverCodeAndReceiptPhotosThenSignsAndClosesTheScreens() throws Exception {
        // Order 3005 is set to be paid on the spot with no agent amount, so signing needs no
        // payment step and the button offers plain signing.
        synchronized (backend.state()) {
            State.Order o = backend.state().order(3005);
            o.payment_type = "现付";
            o.agent_amt = 0;
        }
        placeDevice(22.805, 113.293);
        SignActivity s = sign("FS2025060005");
        assertEquals("确认签收", text(s, R.id.btn_next));
        click(s.findViewById(R.id.tv_send));
        // Uses the code the backend recorded for the receiver's mobile, as if read from the SMS.
        waitFor(() -> backend.lastSmsCode("13700000005") != null);
        type(s.findViewById(R.id.et_code), backend.lastSmsCode("13700000005"));
        click(s.findViewById(R.id.btn_next));
        // A correct code alone is not enough: without a receipt photo, signing is refused.
        assertTrue(toasted("请选择照片上传回单"));

        click(item(s.findViewById(R.id.recyclerView), 0));
        Intent pick = started(ImageGridActivity.class);
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "receipt.png");
        // Writes a real 60×40 PNG into the cache directory so the upload has a file to read.
        javax.imageio.ImageIO.write(new BufferedImage(60, 40, BufferedImage.TYPE_INT_RGB), "png", photo);
        ImageItem item = new ImageItem();
        item.path = photo.getPath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        // Feeds the picker's result straight back into SignActivity as if the image picker had
        // returned one item.
        shadowOf(s).receiveResult(pick, ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
        click(s.findViewById(R.id.tv_udate));
        // The upload button's label changes once the upload ends. The order then holds exactly 1
        // receipt image.
        waitFor(() -> text(s, R.id.tv_udate).equals("完成"));
        assertEquals(1, order(3005).returnImgs.size());

        click(s.findViewById(R.id.btn_next));
        waitFor(s::isFinishing);
        assertTrue(wait.isFinishing());
        // Signing moves the order to state 3, records an end of waiting under key "2", and removes
        // the row from the in-transit page.
        assertEquals(3, order(3005).state);
        assertTrue(order(3005).waitEnd.containsKey("2"));
        waitFor(() -> row(page(main, TransportTwoPager.class), "FS2025060005") == null);
    }

    @Test
    public void aWrongReceiverCodeIsRefused() {
        synchronized (backend.state()) {
            backend.state().order(3011).needSignCode = true;
        }
        SignActivity s = signAtGuangzhou();
        click(s.findViewById(R.id.tv_send));
        waitFor(() -> backend.lastSmsCode("13700000011") != null);
        // Types whichever of 000000 or 111111 differs from the real code. If the code is 000000,
        // the test types 111111, so the entry is always wrong.
        type(s.findViewById(R.id.et_code), "000000".equals(backend.lastSmsCode("13700000011")) ? "111111" : "000000");
        click(s.findViewById(R.id.btn_next));
        waitFor(() -> toasted("签收验证码错误或已过期"));
        assertFalse(s.isFinishing());
        // After the refusal, the screen stays open and the order stays in state 2.
        assertEquals(2, order(3011).state);
    }

    @Test
    public void signingFarFromTheDeliveryPointShowsTheRefusal() {
        // Puts the device far from the delivery point of order 3011.
        placeDevice(39.904, 116.407);
        main = transportTab();
        wait = openWait(page(main, TransportTwoPager.class), "FS2025060011");
        click(wait.findViewById(R.id.btn_next));
        clickWindow(R.id.dialog_ok);
        // The position check shows a distance refusal in a window instead of starting
        // SignActivity.
        waitFor(() -> windowText(R.id.tv_content).startsWith("您距离收货地址"));
        assertTrue(windowText(R.id.tv_content).endsWith("公里，请到达后再签收"));
        assertNull(drain(SignActivity.class));
    }

    @Test
    public void receiverPaysByQrCodeAndTheScreenPollsUntilTheTradeIsPaid() throws Exception {
        collect("到付", "0");
        SignActivity s = signAtGuangzhou();
        // Order 3011 is collected on delivery from the receiver, so the screen shows the full
        // 520.0 due.
        assertEquals("520.0元", text(s, R.id.tv_payamt));
        click(s.findViewById(R.id.bnt_alipaysm));
        click(s.findViewById(R.id.btn_next));
        Intent i = started(QRcode2PayActivity.class);
        assertEquals("520.0", i.getStringExtra("payAmt"));
        QRcode2PayActivity qr = Robolectric.buildActivity(QRcode2PayActivity.class, i).setup().get();
        assertEquals("支付宝扫码支付", text(qr, R.id.tv_title));
        ImageView code = qr.findViewById(R.id.iv_qrcode);
        waitFor(() -> code.getDrawable() != null);
        Bitmap b = ((BitmapDrawable) code.getDrawable()).getBitmap();
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        // PURE_BARCODE tells ZXing the bitmap holds only the code, so it decodes the whole image
        // without searching for it.
        String url = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(b.getWidth(), b.getHeight(), px))),
                java.util.Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
        // The payload has colon-separated fields. It must name Alipay and end with the amount to
        // two decimals.
        assertTrue(url, url.startsWith("pay:alipay:") && url.endsWith(":520.00"));

        // Five rounds of 2 s looper time plus short real sleeps give the screen's polling repeated
        // chances. The screen must stay open while the trade is unpaid.
        for (int k = 0; k < 5; k++) {
            advance(2000);
            Thread.sleep(100);
        }
        assertFalse(qr.isFinishing());
        assertEquals(2, order(3011).state);

        // The third colon field is the trade id. For a payload pay:alipay:T1:520.00, split gives
        // "T1" at index 2.
        assertTrue(backend.payTrade(url.split(":")[2]));
        waitFor(() -> {
            // Each check advances the looper by 500 ms, so the screen's next poll can see the paid
            // trade.
            advance(500);
            return qr.isFinishing();
        });
        assertTrue(toasted("支付宝付款签收成功"));
        assertTrue(s.isFinishing() && wait.isFinishing());
        assertEquals(3, order(3011).state);
    }

    @Test
    public void driverPaysFromTheWalletOnlyWithTheRightPayPassword() {
        collect("到付", "0");
        SignActivity s = signAtGuangzhou();
        ((RadioButton) s.findViewById(R.id.radioButton2)).setChecked(true);
        click(s.findViewById(R.id.btn_next));
        waitFor(() -> window(R.id.et_paypwt) != null);
        type(window(R.id.et_paypwt), "123456");
        clickWindow(R.id.btn_next);
        // The wrong password is refused with no debit: the balance stays 520.5 and the order stays
        // in state 2.
        waitFor(() -> toasted("支付密码错误"));
        assertEquals(520.5, balance(), 0.001);
        assertEquals(2, order(3011).state);

        click(s.findViewById(R.id.btn_next));
        // The wait also requires an empty password field, so the text typed next goes into a fresh
        // dialog and not the one from the first attempt.
        waitFor(() -> window(R.id.et_paypwt) != null && ((TextView) window(R.id.et_paypwt)).getText().length() == 0);
        type(window(R.id.et_paypwt), "888888");
        clickWindow(R.id.btn_next);
        waitFor(s::isFinishing);
        assertEquals(3, order(3011).state);
        boolean debited = false;
        synchronized (backend.state()) {
            // The correct password must leave a bill debiting driver 101 the 520 due, with
            // pay_type 1.
            for (State.Bill x : backend.state().bills) debited |= x.userId == 101 && x.pay_type == 1 && x.amount == 520;
        }
        assertTrue(debited);
    }

    @Test
    public void aWalletBalanceTooLowIsRefusedBeforeThePassword() {
        collect("到付", "0");
        synchronized (backend.state()) {
            // A balance of 100 is below the 520 due, so the refusal must come before any password
            // dialog opens.
            backend.state().user(101).balance = 100;
        }
        SignActivity s = signAtGuangzhou();
        ((RadioButton) s.findViewById(R.id.radioButton2)).setChecked(true);
        click(s.findViewById(R.id.btn_next));
        waitFor(() -> toasted("你的钱包余额不够支付，请去充值或换其他支付方式。"));
        assertNull(window(R.id.et_paypwt));
        assertEquals(100, balance(), 0.001);
        assertEquals(2, order(3011).state);
    }

    @Test
    public void driverPaysByAlipayOrWeChatAndNothingIsPaid() {
        collect("到付", "0");
        SignActivity s = signAtGuangzhou();
        ((RadioButton) s.findViewById(R.id.radioButton2)).setChecked(true);
        click(s.findViewById(R.id.bnt_alipay));
        click(s.findViewById(R.id.btn_next));
        // Paying by Alipay shows the failed result screen without paying anything.
        RechargerResultAcitivity result = open(RechargerResultAcitivity.class);
        assertEquals("支付失败了！", text(result, R.id.tv_result));

        click(s.findViewById(R.id.bnt_wxpay));
        // Clearing the last request first means the wait below only sees the request made by this
        // click.
        WXAPIFactory.last = null;
        click(s.findViewById(R.id.btn_next));
        waitFor(() -> WXAPIFactory.last != null);
        synchronized (backend.state()) {
            State.Trade t = backend.state().trade(WXAPIFactory.last.prepayId);
            // Paying by WeChat creates a trade for the order and amount that stays waiting. The
            // order stays unsigned and the screen stays open.
            assertTrue(t.orderNo.equals("FS2025060011") && t.amount == 520 && t.status.equals("WAIT"));
        }
        assertEquals(2, order(3011).state);
        assertFalse(s.isFinishing());
    }

    @Test
    public void aCouponLowersTheAmountDue() {
        collect("到付", "0");
        SignActivity s = signAtGuangzhou();
        click(s.findViewById(R.id.btn_chese));
        Intent i = started(SecuritiesActivity.class);
        // The coupon picker is opened with the extra "tepy" set to "1".
        assertEquals("1", i.getStringExtra("tepy"));
        SecuritiesActivity coupons = Robolectric.buildActivity(SecuritiesActivity.class, i).setup().get();
        RecyclerView rv = DeliveryTest.list(page(coupons, SecuritiesPager.class));
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        View ten = item(rv, 0);
        assertEquals("10元优惠券", ((TextView) ten.findViewById(R.id.tv_m)).getText().toString());
        click(ten.findViewById(R.id.tv_sate));
        assertTrue(coupons.isFinishing());
        // Passes the coupon screen's result back to SignActivity as the activity result of the
        // intent that started it.
        shadowOf(s).receiveResult(i, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        // The 10-unit coupon brings the 520 due down to 510. Paying then uses 510, and coupon 7001
        // is recorded on the order.
        assertEquals("510.0元(优惠劵已抵扣10元)", text(s, R.id.tv_payamt));

        click(s.findViewById(R.id.btn_next));
        assertEquals("510.0", started(QRcode2PayActivity.class).getStringExtra("payAmt"));
        assertEquals(7001, order(3011).used_coupon);
    }

    @Test
    public void theShipperIsSentAPaymentNotice() {
        // dfPayType "1" makes the shipper the payer, which shows the shipper section with its
        // notice button.
        collect("到付", "1");
        SignActivity s = signAtGuangzhou();
        assertEquals(View.VISIBLE, s.findViewById(R.id.view_fhr).getVisibility());
        click(s.findViewById(R.id.telt2));
        waitFor(() -> toasted("已通知发货人"));
        boolean sent = false;
        synchronized (backend.state()) {
            // The notice must reach the shipper, user 201, as a message naming the order and the
            // 520.00 due.
            for (State.Message m : backend.state().messages)
                sent |= m.receiver_userid == 201 && m.message.contains("提醒您支付订单FS2025060011的费用520.00元");
        }
        assertTrue(sent);
    }

    static void rate(ComplainActivity c, int star) {
        // Waits until the rated person's name has loaded. Each caller's order shows one of the two
        // names.
        waitFor(() -> text(c, R.id.tv_name).equals("陈经理") || text(c, R.id.tv_name).equals("刘小姐"));
        click(c.findViewById(star));
        click(c.findViewById(R.id.tv_save));
        // Saving with stars but no impression chosen is refused. Choosing the first grid item and
        // a remark then lets the save finish the screen.
        assertTrue(toasted("您还没选择对他的印象"));
        GridView g = c.findViewById(R.id.grid);
        click(g.getAdapter().getView(0, null, g).findViewById(R.id.tv_item));
        type(c.findViewById(R.id.et_remark), "好货主");
        click(c.findViewById(R.id.tv_save));
        waitFor(c::isFinishing);
    }

    @Test
    public void afterSigningTheRewardMessageLeadsToRatingTheShipper() {
        SignActivity s = signAtGuangzhou();
        click(s.findViewById(R.id.btn_next));
        // Signing order 3011 with its default settings (nothing to collect) closes both screens
        // and shows a reward message.
        waitFor(() -> windowText(R.id.tv_view).contains("获得5元奖励券"));
        assertTrue(s.isFinishing() && wait.isFinishing());
        clickWindow(R.id.tv_cancel);
        Intent i = started(ComplainActivity.class);
        // Cancelling the reward window opens the rating screen for order 3011, passed as a string
        // id.
        assertEquals("3011", i.getStringExtra("orderId"));
        ComplainActivity c = Robolectric.buildActivity(ComplainActivity.class, i).setup().get();
        rate(c, R.id.tv_star4);
        assertTrue(toasted("评价成功"));
        synchronized (backend.state()) {
            State.Rating r = backend.state().ratings.get(0);
            // The rating goes from driver 101 to shipper 201 with 4 stars and the one impression
            // chosen in rate.
            assertTrue(r.order_id == 3011 && r.fromUser == 101 && r.toUser == 201 && r.score == 4 && r.typeIds.size() == 1);
        }
    }

    @Test
    public void aFinishedOrderIsRatedThenItsRatingsViewed() {
        main = transportTab();
        TransportThreePager three = page(main, TransportThreePager.class);
        View row = shownRow(three, "FS2025060006");
        // A finished, unrated order offers rating from its control.
        assertEquals("评分", ((TextView) row.findViewById(R.id.tv_control)).getText().toString());
        click(row.findViewById(R.id.tv_control));
        rate(open(ComplainActivity.class), R.id.tv_star5);

        // Searching reloads the finished list, so the control's label changes to viewing the
        // ratings.
        type(three.getView().findViewById(R.id.et_yssearch), "FS2025060006");
        waitFor(() -> ((TextView) row(three, "FS2025060006").findViewById(R.id.tv_control)).getText().toString().equals("查看"));
        click(row(three, "FS2025060006").findViewById(R.id.tv_control));
        ComplainDetailActivity d = open(ComplainDetailActivity.class);
        // The detail shows the remark left for this driver along with the driver's own remark and
        // name.
        waitFor(() -> text(d, R.id.tv_remark).equals("准时送达，服务很好"));
        assertEquals("好货主", text(d, R.id.tv_myremark));
        assertEquals("张师傅", text(d, R.id.tv_myname));
    }
}
