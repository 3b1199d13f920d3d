/*
 * Robolectric tests drive the app's Mine tab and the screens it opens: profile editing, avatar
 * upload, version check, owner certification, ratings, statistics, sharing, about page, service
 * calls and logout. Each test optionally logs in through loginAs, starts the app and reaches its
 * screen through the HomeTest helpers, then asserts on views, toasts and dialogs through
 * Robolectric shadows. Backend records are read or changed under the backend state's monitor.
 * Every access to backend.state() in these tests sits inside that lock. Responses come back
 * asynchronously, so checks that depend on them go through waitFor rather than asserting at once.
 * mine() must run before any step that uses main, because it is what sets that field.
 */
package com.belvono.cz;

import static com.belvono.cz.HomeTest.click;
import static com.belvono.cz.HomeTest.next;
import static com.belvono.cz.HomeTest.page;
import static com.belvono.cz.HomeTest.picked;
import static com.belvono.cz.HomeTest.startApp;
import static com.belvono.cz.HomeTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.belvono.common.util.UserUtil;
import com.belvono.cz.view.activity.AboutUsActivity;
import com.belvono.cz.view.activity.ComplainMyActivity;
import com.belvono.cz.view.activity.CzInfoAuthActivity;
import com.belvono.cz.view.activity.DataTotalQueryActivity;
import com.belvono.cz.view.activity.LoginActivity;
import com.belvono.cz.view.activity.PoiSearchActivity;
import com.belvono.cz.view.activity.ShareActivity;
import com.belvono.cz.view.activity.StatisticsActivity;
import com.belvono.cz.view.activity.MainActivity;
import com.belvono.cz.view.activity.MyInfoActivity;
import com.belvono.cz.view.fragment.MineFragment;
import com.belvono.cz.view.fragment.WalletFragment;
import com.lhh.ptrrv.library.PullToRefreshRecyclerView;
import cn.sharesdk.onekeyshare.OnekeyShare;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.ui.ImageGridActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.State;

/**
 * backend, loginAs and waitFor are not declared or imported here, so they come from AppTest or its
 * ancestors.
 */
public class ProfileTest extends com.belvono.AppTest {

    /**
     * Holds the activity started by the latest mine() call. Later steps click its buttons
     * directly, for example the rating button after an avatar upload and the certification button
     * on a second visit.
     */
    private MainActivity main;

    /**
     * Logs in first only when mobile is non-null and expects loginAs to return null. It then
     * starts the app and returns the Mine tab's view. Passing null keeps the session logged out,
     * which the login-gated, statistics and about-us tests rely on.
     */
    private View mine(String mobile, String pwd) {
        if (mobile != null) assertNull(loginAs(mobile, pwd));
        main = startApp();
        return page(main, R.id.tab_mine, MineFragment.class);
    }

    /**
     * Looks up a user record by mobile number while holding the backend state's monitor. The 1 is
     * passed to byMobile unchanged.
     */
    private State.User user(String mobile) {
        synchronized (backend.state()) {
            return backend.state().byMobile(mobile, 1);
        }
    }

    /**
     * Logs in as 13800000001 and taps the Mine header to open MyInfoActivity. It then waits until
     * the login name is filled in, because the profile fields load asynchronously.
     */
    private MyInfoActivity myInfo() {
        click(mine("13800000001", "123456").findViewById(R.id.frame_mine_top));
        MyInfoActivity info = next(main, MyInfoActivity.class);
        waitFor(() -> text(info, R.id.tv_login_name).length() > 0);
        return info;
    }

    @Test
    public void profileShowsTheUserAndSavesANewRealName() {
        MyInfoActivity info = myInfo();
        // Checks the mobile number and stored real name before any edit.
        assertEquals("13800000001", text(info, R.id.tv_mobile));
        assertEquals("张师傅", text(info, R.id.tv_name));
        // The first tap on the top-bar right button enters edit mode and the second tap saves. The
        // name is typed between the two taps.
        click(info.findViewById(R.id.tv_topbar_right));
        ((EditText) info.findViewById(R.id.tv_name)).setText(" 张大伟 ");
        click(info.findViewById(R.id.tv_topbar_right));
        waitFor(() -> ShadowToast.showedToast("修改成功"));
        // The padded input is stored trimmed in two places, on the backend and in UserUtil. The
        // button label then returns to its non-editing text.
        assertEquals("张大伟", user("13800000001").realName);
        assertEquals("张大伟", UserUtil.getRealName());
        assertEquals("编辑", text(info, R.id.tv_topbar_right));
    }

    @Test
    public void blankRealNameIsRefusedWithoutARequest() {
        MyInfoActivity info = myInfo();
        click(info.findViewById(R.id.tv_topbar_right));
        ((EditText) info.findViewById(R.id.tv_name)).setText("  ");
        click(info.findViewById(R.id.tv_topbar_right));
        // No wait is used here, so the refusal toast must already be showing right after the tap.
        // The unchanged backend name confirms that nothing was saved.
        assertTrue(ShadowToast.showedToast("请输入真实名字"));
        assertEquals("编辑", text(info, R.id.tv_topbar_right));
        assertEquals("张师傅", user("13800000001").realName);
    }

    @Test
    public void newAvatarIsUploadedAndTheMinePageReloadsIt() throws Exception {
        MyInfoActivity info = myInfo();
        // Keeps the old avatar value so the upload can be shown to have replaced it.
        String before = user("13800000001").avatar;
        click(info.findViewById(R.id.iv_avatar));
        // Tapping the avatar starts the image picker for a result. The test answers it with the
        // picker's item result code and one picked file.
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(ImageGridActivity.class.getName(), pick.getComponent().getClassName());
        shadowOf(info).receiveResult(pick, ImagePicker.RESULT_CODE_ITEMS, picked("me.png"));
        waitFor(() -> ShadowToast.showedToast("头像上传成功"));
        String after = user("13800000001").avatar;
        assertNotEquals(before, after);
        // the Mine page hands its reloaded avatar on to the rating screen
        waitFor(() -> {
            // The click is retried inside the wait because the Mine page may still hold the old
            // avatar until its reload finishes. Each try takes one started activity off the queue.
            click(main.findViewById(R.id.btn_evaluation));
            Intent i = shadowOf(main).getNextStartedActivity();
            return after.equals(i.getStringExtra("URL"));
        });
    }

    @Test
    public void newerVersionOffersTheDownloadAndInstallsIt() {
        synchronized (backend.state()) {
            // Raising the backend's internal version to 2 makes the check report an update. The
            // same-version test leaves the value untouched.
            backend.state().appVersion.internalVersion = 2;
        }
        MyInfoActivity info = myInfo();
        click(info.findViewById(R.id.btn_check_new));
        Dialog offer = dialogue();
        assertEquals("下载", text(offer.getWindow().getDecorView(), R.id.dialog_ok));
        click(offer.findViewById(R.id.dialog_ok));
        // The install intent is only started once the download completes, so the test waits for
        // it. It then checks that the intent is a VIEW of a content URI under the app's provider
        // authority that ends in the downloaded file name.
        waitFor(() -> shadowOf(info).peekNextStartedActivity() != null);
        Intent install = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("com.belvono.cz.provider", install.getData().getAuthority());
        assertTrue(install.getData().getPath().endsWith("ju56c.apk"));
    }

    @Test
    public void sameVersionSaysTheAppIsUpToDate() {
        MyInfoActivity info = myInfo();
        click(info.findViewById(R.id.btn_check_new));
        Dialog d = dialogue();
        assertEquals("当前版本已是最新版本！", text(d.getWindow().getDecorView(), R.id.dialog_content));
        click(d.findViewById(R.id.dialog_ok));
        // Confirming the up-to-date dialog must not start any activity.
        assertNull(shadowOf(info).getNextStartedActivity());
    }

    @Test
    public void certificationIsSubmittedThenComesBackPrefilled() throws Exception {
        // User 13800000003 starts unverified, as the label on the button shows.
        View mine = mine("13800000003", "111111");
        assertEquals("车主认证", text(mine, R.id.btn_user_auth));
        click(mine.findViewById(R.id.btn_user_auth));
        CzInfoAuthActivity auth = next(main, CzInfoAuthActivity.class);
        // vf_czinfo holds the two steps of the form as children 0 and 1. Both are fetched before
        // moving between them.
        View one = ((ViewGroup) auth.findViewById(R.id.vf_czinfo)).getChildAt(0);
        View two = ((ViewGroup) auth.findViewById(R.id.vf_czinfo)).getChildAt(1);
        // The car-type popup only appears once the tap succeeds, so the tap is retried until a
        // popup window exists.
        waitFor(() -> {
            click(one.findViewById(R.id.tv_car));
            return popup() != null;
        });
        // Confirms the popup without changing its choice. The default is the type the backend
        // later records as car_type_id 1.
        click(popup().getContentView().findViewById(R.id.tv_timeok));
        assertEquals("小面包车", text(one, R.id.tv_car));
        type(one, R.id.et_name, "王师傅");
        type(one, R.id.et_idcard, "440604199001011111");
        type(one, R.id.et_carno, "E88888");
        type(one, R.id.et_wgt, "1000");
        type(one, R.id.et_cube, "4");
        click(one.findViewById(R.id.tv_aadress));
        // Robolectric only records started activities, so the place search is built by hand from
        // the started intent. Its result is fed back to the form afterwards.
        PoiSearchActivity poi = Robolectric.buildActivity(PoiSearchActivity.class,
                shadowOf(auth).getNextStartedActivityForResult().intent).setup().get();
        type(poi.getWindow().getDecorView(), R.id.input_edittext, "禅城");
        ListView hits = poi.findViewById(R.id.inputlist);
        waitFor(() -> hits.getAdapter().getCount() == 1);
        hits.performItemClick(null, 0, 0);
        // Hands the chosen place back to the form as an OK result.
        shadowOf(auth).receiveResult(new Intent(auth, PoiSearchActivity.class), Activity.RESULT_OK, shadowOf(poi).getResultIntent());
        assertEquals("佛山市禅城区祖庙街道", text(one, R.id.tv_aadress));
        // Step one advances. Step two is first submitted with no pictures, to check the refusal
        // toast.
        click(one.findViewById(R.id.btn_next));
        click(two.findViewById(R.id.btn_next));
        assertTrue(ShadowToast.showedToast("请提供审核所需图片"));
        // Each of the four picture frames opens a popup whose capture option starts the image
        // picker. The picked file name is made unique by using the frame id.
        for (int frame : new int[]{R.id.frame_id_handup, R.id.frame_id, R.id.frame_driving_licence, R.id.frame_business_licence}) {
            click(two.findViewById(frame));
            click(popup().getContentView().findViewById(R.id.tv_taking_pictures));
            Intent pick = shadowOf(auth).getNextStartedActivityForResult().intent;
            assertEquals(ImageGridActivity.class.getName(), pick.getComponent().getClassName());
            shadowOf(auth).receiveResult(pick, ImagePicker.RESULT_CODE_ITEMS, picked(frame + ".png"));
        }
        click(two.findViewById(R.id.btn_next));
        waitFor(auth::isFinishing);
        assertTrue(ShadowToast.showedToast("资料已提交，等待审核"));
        State.User u = user("13800000003");
        // After submitting, audit is 3. The plate is stored with a province prefix in front of the
        // typed E88888, and the address is stored only at district level, not as the street shown
        // in the form.
        assertEquals(3, u.audit);
        assertEquals("粤E88888", u.auth.get("car_no"));
        assertEquals("1", u.auth.get("car_type_id"));
        assertEquals("广东省佛山市禅城区", u.auth.get("car_resident_address"));
        assertEquals(4, u.pics.size());

        // Reopening the form from the same main activity loads the submitted data back. The plate
        // is shown without its prefix and the address at the stored district level.
        click(main.findViewById(R.id.btn_user_auth));
        CzInfoAuthActivity again = next(main, CzInfoAuthActivity.class);
        View page = ((ViewGroup) again.findViewById(R.id.vf_czinfo)).getChildAt(0);
        waitFor(() -> text(page, R.id.et_name).equals("王师傅"));
        assertEquals("小面包车", text(page, R.id.tv_car));
        assertEquals("E88888", text(page, R.id.et_carno));
        assertEquals("广东省佛山市禅城区", text(page, R.id.tv_aadress));
    }

    @Test
    public void minePageBadgeFollowsTheAuditState() {
        View mine = mine("13800000003", "111111");
        assertEquals("车主认证", text(mine, R.id.btn_user_auth));
        // Sets audit to 1 on the backend. Pausing and resuming the HomeTest activity controller
        // then lets the Mine page pick up the new label.
        synchronized (backend.state()) {
            user("13800000003").audit = 1;
        }
        HomeTest.app.pause().resume();
        waitFor(() -> text(mine, R.id.btn_user_auth).equals("认证通过"));
        // Once approved, the button only shows a toast and starts nothing.
        click(mine.findViewById(R.id.btn_user_auth));
        assertTrue(ShadowToast.showedToast("已认证通过"));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void refusedCertificationShowsTheReason() {
        View mine = mine("13800000004", "123456");
        click(mine.findViewById(R.id.btn_user_auth));
        CzInfoAuthActivity auth = next(main, CzInfoAuthActivity.class);
        // The backend holds user 13800000004 with a refusal. The form opens with a dialog carrying
        // the reason and a prefilled province, while the Mine label stays unverified.
        assertEquals("驾驶证照片不清晰", text(dialogue().getWindow().getDecorView(), R.id.dialog_content));
        assertEquals("湘", text(auth, R.id.tv_province));
        assertEquals("车主认证", text(mine, R.id.btn_user_auth));
    }

    @Test
    public void ratingShowsStarsTagsAndPagedReviews() {
        synchronized (backend.state()) {
            List<State.Rating> all = backend.state().ratings;
            // Tags the first existing rating with type 2 and adds eleven score-3 reviews from user
            // 201 to user 101. Together with the existing one that makes 12 reviews, more than a
            // page of 10.
            all.get(0).typeIds.add(2);
            for (int i = 0; i < 11; i++) {
                State.Rating r = new State.Rating();
                r.rowId = 9700 + i; r.order_id = 3006; r.fromUser = 201; r.toUser = 101; r.score = 3; r.content = "评价" + i;
                all.add(r);
            }
        }
        View mine = mine("13800000001", "123456");
        click(mine.findViewById(R.id.btn_evaluation));
        ComplainMyActivity rating = next(main, ComplainMyActivity.class);
        RecyclerView list = ((PullToRefreshRecyclerView) rating.findViewById(R.id.ptrrv)).getRecyclerView();
        // The first page holds 10 reviews. Scrolling far down loads the remaining 2.
        waitFor(() -> text(rating, R.id.tv_name).startsWith("张师傅") && list.getAdapter().getItemCount() == 10);
        list.scrollBy(0, 5000);
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        GridView tags = rating.findViewById(R.id.grid);
        // Only one tag is listed, with its count of 1 shown in the label.
        assertEquals(1, tags.getAdapter().getCount());
        assertEquals("态度友好(1)", text(tags.getAdapter().getView(0, null, tags), R.id.tv_item));
        // (5 + 11 x 3) / 12 stars, as 63 of 100: four stars lit
        Drawable lit = rating.findViewById(R.id.tv_start).getBackground();
        // Star drawables are compared by identity. The lit background of tv_start is shared by
        // tv_start4 but not by tv_start5.
        assertSame(lit, rating.findViewById(R.id.tv_start4).getBackground());
        assertNotSame(lit, rating.findViewById(R.id.tv_start5).getBackground());
    }

    @Test
    public void statisticsOpenTheOrdersOfEachOperationType() {
        // No login is done here, so statistics are reachable from the Mine page while logged out.
        click(mine(null, null).findViewById(R.id.btn_more));
        StatisticsActivity stats = next(main, StatisticsActivity.class);
        waitFor(() -> text(stats, R.id.tv_all).equals("订单总数（11）"));
        assertEquals("待抢单票数（4）", text(stats, R.id.tv_wait));
        // Each row pairs a button with the item count expected in the list it opens. The k-th
        // button passes operationType k+1: bnt_waitfor, for example, is type 2 and lists 2 orders.
        int[][] rows = {{R.id.bnt_wait, 4}, {R.id.bnt_waitfor, 2}, {R.id.bnt_for, 4}, {R.id.bnt_all, 1}};
        for (int k = 0; k < rows.length; k++) {
            click(stats.findViewById(rows[k][0]));
            DataTotalQueryActivity list = next(stats, DataTotalQueryActivity.class);
            assertEquals(String.valueOf(k + 1), list.getIntent().getStringExtra("operationType"));
            RecyclerView rv = ((PullToRefreshRecyclerView) list.findViewById(R.id.ptrrv)).getRecyclerView();
            // n is copied into a local because the lambda needs an effectively final value.
            int n = rows[k][1];
            waitFor(() -> rv.getAdapter().getItemCount() == n);
        }
    }

    @Test
    public void shareShowsTheLinkAsQrCodeAndSharesIt() {
        // OnekeyShare.last is cleared first, so the final check can only see this test's share.
        OnekeyShare.last = null;
        click(mine("13800000001", "123456").findViewById(R.id.btn_share));
        ShareActivity share = next(main, ShareActivity.class);
        // The link text is filled asynchronously and carries the user id 101.
        waitFor(() -> text(share, R.id.tv_code).contains("uid=101"));
        assertNotNull(((ImageView) share.findViewById(R.id.iv_qrcode)).getDrawable());
        click(share.findViewById(R.id.btn_topbar_ok));
        // The shared URL must equal the link text shown above the QR code.
        assertEquals(text(share, R.id.tv_code), OnekeyShare.last.url);
    }

    @Test
    public void aboutUsShowsTheVersionWithoutLogin() {
        click(mine(null, null).findViewById(R.id.btn_about_us));
        assertEquals("版本：1.0", text(next(main, AboutUsActivity.class), R.id.tv_app_version));
    }

    @Test
    public void serviceCallDialsTheNumberOfEachPage() {
        click(mine("13800000001", "123456").findViewById(R.id.btn_service_call));
        assertEquals("tel:4001234567", dialed());
        // The wallet tab has its own service button, which dials a different number from the Mine
        // page's.
        click(page(main, R.id.tab_wallet, WalletFragment.class).findViewById(R.id.btn_service_call));
        assertEquals("tel:4000000000", dialed());
    }

    /**
     * Takes main's next started activity, asserts it is a dial intent and returns its tel: URI.
     */
    private String dialed() {
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        return dial.getDataString();
    }

    @Test
    public void gatedButtonsOpenTheLoginWhenLoggedOut() {
        View mine = mine(null, null);
        // Each gated control, tapped while logged out, must lead to LoginActivity.
        for (int id : new int[]{R.id.btn_share, R.id.btn_user_auth, R.id.btn_evaluation, R.id.frame_mine_top}) {
            click(mine.findViewById(id));
            next(main, LoginActivity.class);
        }
    }

    @Test
    public void logoutClearsTheBalance() {
        View mine = mine("13800000001", "123456");
        // The balance is filled asynchronously after login.
        waitFor(() -> text(mine, R.id.tv_balance).equals("余额：520.50"));
        click(mine.findViewById(R.id.btn_login_out));
        // Logout asks for confirmation first, and the logged-out state is reached asynchronously.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button));
        waitFor(() -> !UserUtil.isLogin());
        // After logout the balance reads zero, the user label asks the user to log in, and
        // LoginActivity is started.
        assertEquals("余额：0.0", text(mine, R.id.tv_balance));
        assertEquals("点击登录", text(mine, R.id.tv_user));
        next(main, LoginActivity.class);
    }

    /**
     * Returns the latest PopupWindow recorded by the application's shadow, or null if none has
     * been shown.
     */
    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * Sets the text directly on the view, so no key events or input filters are involved.
     */
    private static void type(View v, int id, String s) {
        ((TextView) v.findViewById(id)).setText(s);
    }

    /** Waits for the app's two-button dialog (DialogueDialong). */
    static Dialog dialogue() {
        // A latest dialog without dialog_ok is some other dialog, so the wait continues until the
        // two-button layout is showing.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok) != null);
        return ShadowDialog.getLatestDialog();
    }
}
