/*
 * Drives the account screens end to end under Robolectric, against the backend that AppTest
 * starts. It covers password and SMS-code login, auto-login from saved details at launch,
 * registration, the agreement page, login and pay password resets, and logging out. Helpers do
 * three jobs: open each activity from the Intent the previous screen started, type and click while
 * draining the main looper, and read SMS codes from the backend's records. Assertions check
 * toasts, the login state in UserUtil, the saved Properties and the backend's user records.
 */
package com.belvono.cz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.belvono.AppTest;
import com.belvono.common.util.UserInfoUtilt;
import com.belvono.common.util.UserUtil;
import com.belvono.common.util.myprinter.Md5Utils;
import com.belvono.cz.view.activity.DealActivity;
import com.belvono.cz.view.activity.ForgetPwdActivity;
import com.belvono.cz.view.activity.LauncherActivity;
import com.belvono.cz.view.activity.LoginActivity;
import com.belvono.cz.view.activity.MainActivity;
import com.belvono.cz.view.activity.PayPwdModifyActivity;
import com.belvono.cz.view.activity.RegisterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Properties;

import backend.State;

public class AccountTest extends AppTest {

    /**
     * The account the tests log in with. They expect the backend to know it with login password
     * 123456, pay password 888888 and the name 张师傅.
     */
    private static final String PHONE = "13800000001";

    private static <T extends Activity> T open(Class<T> c, Intent intent) {
        // setup() takes the activity through create, start and resume, so the views are bound and
        // the requests made in onCreate have been sent.
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    private static <T extends Activity> T openFrom(Activity from, Class<T> c) {
        // Takes the next Intent the screen started, checks that it targets the expected class, and
        // launches that class with it, so any extras the screen set reach the new activity.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(c.getName(), next.getComponent().getClassName());
        return open(c, next);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Idling the main looper runs whatever the click posted, such as toasts and dialogs,
        // before the test checks for them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits until a toast with this text has been shown, because replies from the network arrive
     * after the click has returned.
     */
    private static void waitToast(String text) {
        waitFor(() -> ShadowToast.showedToast(text));
    }

    /** Types the phone, asks for a code and returns the one the stand-in made. */
    private static String smsCode(Activity a, int phoneId, int buttonId, String phone) {
        type(a, phoneId, phone);
        click(a, buttonId);
        // The first wait is for the backend to have made a code. The second is for the button to
        // be disabled, so the screen has handled the reply before the code is used.
        waitFor(() -> backend.lastSmsCode(phone) != null);
        waitFor(() -> !a.findViewById(buttonId).isEnabled());
        return backend.lastSmsCode(phone);
    }

    private static State.User user(String mobile) {
        // The backend state is shared with the server thread, so reading it takes a lock on it.
        synchronized (backend.state()) {
            return backend.state().byMobile(mobile, 1);
        }
    }

    private static Properties saved() {
        return UserInfoUtilt.getProObject(RuntimeEnvironment.getApplication());
    }

    private static MainActivity mineLoggedIn() {
        // Logs in directly through LoginPresenter, then opens the main screen and checks the Mine
        // tab so that its views exist.
        assertNull(loginAs(PHONE, "123456"));
        MainActivity main = open(MainActivity.class, new Intent());
        ((RadioGroup) main.findViewById(R.id.tab_bar)).check(R.id.tab_mine);
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static LauncherActivity launchWithSaved(String password) {
        // The password is saved as its MD5, the same form the login screen stores.
        UserInfoUtilt.saveProUserInfo(RuntimeEnvironment.getApplication(), PHONE, Md5Utils.md5(password));
        LauncherActivity launcher = open(LauncherActivity.class, new Intent());
        waitFor(() -> {
            // idleFor moves the clock forward, so delayed work the launcher has posted can run
            // while the test waits for it to start another activity.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return shadowOf(launcher).peekNextStartedActivity() != null;
        });
        return launcher;
    }

    /**
     * The saved account logs in during launch. The launcher then finishes and hands over to the
     * main screen, where the Mine tab shows the user's name and the logout button.
     */
    @Test
    public void launcherLogsInWithTheSavedAccountThenOpensMain() {
        LauncherActivity launcher = launchWithSaved("123456");
        assertTrue(UserUtil.isLogin());
        assertEquals(PHONE, UserUtil.getUserPhone());
        MainActivity main = openFrom(launcher, MainActivity.class);
        assertTrue(launcher.isFinishing());
        ((RadioGroup) main.findViewById(R.id.tab_bar)).check(R.id.tab_mine);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("姓名：张师傅", ((TextView) main.findViewById(R.id.tv_user)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.btn_login_out).getVisibility());
    }

    /**
     * A saved password that no longer matches still leads to the main screen, but logged out.
     */
    @Test
    public void launcherWithAStaleSavedPasswordOpensMainLoggedOut() {
        LauncherActivity launcher = launchWithSaved("000000");
        assertFalse(UserUtil.isLogin());
        openFrom(launcher, MainActivity.class);
    }

    /**
     * A successful login finishes the screen, shows a toast, and saves the phone number and the
     * MD5 of the password.
     */
    @Test
    public void loginWithPhoneAndPassword() {
        LoginActivity login = open(LoginActivity.class, new Intent());
        type(login, R.id.et_mobile, PHONE);
        type(login, R.id.et_pwd, "123456");
        click(login, R.id.btn_login);
        waitFor(login::isFinishing);
        assertTrue(UserUtil.isLogin());
        assertEquals(PHONE, UserUtil.getUserPhone());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(PHONE, saved().getProperty("username"));
        assertEquals(Md5Utils.md5("123456"), saved().getProperty("password"));
    }

    @Test
    public void wrongPasswordShowsTheServerMessageAndStaysLoggedOut() {
        LoginActivity login = open(LoginActivity.class, new Intent());
        type(login, R.id.et_mobile, PHONE);
        type(login, R.id.et_pwd, "000000");
        click(login, R.id.btn_login);
        waitToast("账号或密码错误");
        assertFalse(UserUtil.isLogin());
        assertFalse(login.isFinishing());
        // The dialog shown during the request must be closed again after the failure.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Each missing field gets its own toast before any request is made. No dialog ever appears,
     * which shows that nothing was sent.
     */
    @Test
    public void emptyPhoneOrPasswordIsRefusedBeforeSending() {
        LoginActivity login = open(LoginActivity.class, new Intent());
        type(login, R.id.et_pwd, "123456");
        click(login, R.id.btn_login);
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_mobile, PHONE);
        type(login, R.id.et_pwd, "");
        click(login, R.id.btn_login);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(UserUtil.isLogin());
    }

    @Test
    public void loginWithSmsCode() {
        LoginActivity login = open(LoginActivity.class, new Intent());
        click(login, R.id.btn_next_one);
        // btn_next_one flips the ViewFlipper to its second child, the SMS login page.
        assertEquals(1, ((ViewFlipper) login.findViewById(R.id.vf_login)).getDisplayedChild());
        String code = smsCode(login, R.id.et_mobile_rt, R.id.tv_authcode, PHONE);
        type(login, R.id.et_authcode, code);
        click(login, R.id.btn_modify);
        waitFor(login::isFinishing);
        assertTrue(UserUtil.isLogin());
        assertEquals(PHONE, UserUtil.getUserPhone());
        // Even after a code login, the saved password is the MD5 of 123456, the account's
        // password.
        assertEquals(Md5Utils.md5("123456"), saved().getProperty("password"));
    }

    @Test
    public void wrongOrExpiredSmsCodeIsRefused() {
        LoginActivity login = open(LoginActivity.class, new Intent());
        String code = smsCode(login, R.id.et_mobile_rt, R.id.tv_authcode, PHONE);
        // Picks a code that is sure to differ from the real one.
        type(login, R.id.et_authcode, code.equals("000000") ? "111111" : "000000");
        click(login, R.id.btn_modify);
        waitToast("验证码错误或已过期");
        synchronized (backend.state()) {
            // Codes are keyed by the phone number plus "|1". Moving the expiry into the past makes
            // the code that was correct fail with the same message.
            backend.state().codes.get(PHONE + "|1").expiry = System.currentTimeMillis() - 1;
        }
        // Resetting the toasts makes the next waitToast see only the second answer, not the first.
        ShadowToast.reset();
        type(login, R.id.et_authcode, code);
        click(login, R.id.btn_modify);
        waitToast("验证码错误或已过期");
        assertFalse(UserUtil.isLogin());
        assertFalse(login.isFinishing());
    }

    @Test
    public void emptyPhoneOrCodeOnTheSmsPageSendsNothing() {
        LoginActivity login = open(LoginActivity.class, new Intent());
        // Asking for a code with no phone number is refused on the device, and the button stays
        // enabled.
        click(login, R.id.tv_authcode);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        assertTrue(login.findViewById(R.id.tv_authcode).isEnabled());
        click(login, R.id.btn_modify);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_mobile_rt, PHONE);
        click(login, R.id.btn_modify);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        // No code was made, so no request reached the backend.
        assertNull(backend.lastSmsCode(PHONE));
    }

    @Test
    public void registerLogsInAndShowsTheCoupon() {
        LoginActivity login = open(LoginActivity.class, new Intent());
        click(login, R.id.btn_register);
        // The login screen finishes itself when it opens registration.
        assertTrue(login.isFinishing());
        RegisterActivity reg = openFrom(login, RegisterActivity.class);
        String phone = "13812345678";
        type(reg, R.id.et_authcode, smsCode(reg, R.id.et_mobile, R.id.btn_get_authcode, phone));
        click(reg, R.id.btn_register);
        waitFor(UserUtil::isLogin);
        assertEquals(phone, UserUtil.getUserPhone());
        assertNotNull(user(phone));
        // After registration a popup shows the new-user coupon of 10元, and dismissing it with
        // cancel finishes the register screen.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertEquals("10元", ((TextView) popup.getContentView().findViewById(R.id.tv_money)).getText().toString());
        assertFalse(reg.isFinishing());
        popup.getContentView().findViewById(R.id.tv_cancel).performClick();
        assertTrue(reg.isFinishing());
    }

    @Test
    public void registeredPhoneIsRefusedAndNotLoggedIn() {
        RegisterActivity reg = open(RegisterActivity.class, new Intent());
        // First the empty-phone check runs, then a real code is sent for an already registered
        // phone, which the backend refuses.
        click(reg, R.id.btn_register);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(reg, R.id.et_authcode, smsCode(reg, R.id.et_mobile, R.id.btn_get_authcode, PHONE));
        click(reg, R.id.btn_register);
        waitToast("该手机号已注册");
        assertFalse(UserUtil.isLogin());
        assertFalse(reg.isFinishing());
    }

    @Test
    public void agreementOpensFromRegister() {
        RegisterActivity reg = open(RegisterActivity.class, new Intent());
        click(reg, R.id.tv_xy);
        DealActivity deal = openFrom(reg, DealActivity.class);
        // A non-empty tv_deal shows that the agreement layout was loaded.
        assertTrue(((TextView) deal.findViewById(R.id.tv_deal)).getText().length() > 0);
    }

    @Test
    public void resetLoginPasswordFromLogin() {
        LoginActivity login = open(LoginActivity.class, new Intent());
        click(login, R.id.btn_pwd_forget);
        ForgetPwdActivity forget = openFrom(login, ForgetPwdActivity.class);
        type(forget, R.id.et_authcode, smsCode(forget, R.id.et_mobile, R.id.btn_get_authcode, PHONE));
        type(forget, R.id.et_pwd, "abcdef");
        type(forget, R.id.et_pwd_check, "abcdef");
        click(forget, R.id.btn_modify);
        waitFor(forget::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        // After the reset the old password fails, since loginAs returns a message for it, and the
        // new password works.
        assertNotNull(loginAs(PHONE, "123456"));
        assertNull(loginAs(PHONE, "abcdef"));
    }

    @Test
    public void resetLoginPasswordRefusesMismatchAndWrongCode() {
        MainActivity main = mineLoggedIn();
        click(main, R.id.btn_pwd_forget);
        ForgetPwdActivity forget = openFrom(main, ForgetPwdActivity.class);
        // When opened from the Mine tab, the phone number is filled in from the logged-in user.
        assertEquals(PHONE, ((EditText) forget.findViewById(R.id.et_mobile)).getText().toString());
        String code = smsCode(forget, R.id.et_mobile, R.id.btn_get_authcode, PHONE);
        type(forget, R.id.et_authcode, code);
        type(forget, R.id.et_pwd, "abcdef");
        type(forget, R.id.et_pwd_check, "abcdeg");
        click(forget, R.id.btn_modify);
        // The mismatch is caught on the device, before any request is sent.
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        type(forget, R.id.et_pwd_check, "abcdef");
        type(forget, R.id.et_authcode, code.equals("000000") ? "111111" : "000000");
        click(forget, R.id.btn_modify);
        waitToast("验证码错误或已过期");
        assertFalse(forget.isFinishing());
        // Neither failed attempt changed the stored login password.
        assertEquals(Md5Utils.md5("123456"), user(PHONE).password);
    }

    @Test
    public void resetPayPasswordFromMine() {
        MainActivity main = mineLoggedIn();
        click(main, R.id.btn_pay_pwd_modify);
        PayPwdModifyActivity pay = openFrom(main, PayPwdModifyActivity.class);
        // The phone number comes filled in from the logged-in user.
        assertEquals(PHONE, ((TextView) pay.findViewById(R.id.et_mobile)).getText().toString());
        type(pay, R.id.et_authcode, smsCode(pay, R.id.et_mobile, R.id.btn_get_authcode, PHONE));
        type(pay, R.id.et_pwd, "246810");
        type(pay, R.id.et_pwd_check, "246810");
        type(pay, R.id.et_logpwd, "123456");
        click(pay, R.id.btn_modify);
        waitFor(pay::isFinishing);
        assertTrue(ShadowToast.showedToast("支付密码设置成功"));
        // The backend stores the MD5 of the new pay password.
        assertEquals(Md5Utils.md5("246810"), user(PHONE).payPwd);
    }

    @Test
    public void payPasswordNeedsTheLoginPassword() {
        assertNull(loginAs(PHONE, "123456"));
        PayPwdModifyActivity pay = open(PayPwdModifyActivity.class, new Intent());
        type(pay, R.id.et_authcode, smsCode(pay, R.id.et_mobile, R.id.btn_get_authcode, PHONE));
        // A four-digit password fails the length check. Next the login password is required, and
        // then a wrong login password is rejected by the backend.
        type(pay, R.id.et_pwd, "2468");
        type(pay, R.id.et_pwd_check, "2468");
        click(pay, R.id.btn_modify);
        assertEquals("请输入六位以上的新密码", ShadowToast.getTextOfLatestToast());
        type(pay, R.id.et_pwd, "246810");
        type(pay, R.id.et_pwd_check, "246810");
        click(pay, R.id.btn_modify);
        assertEquals("请输入登录密码", ShadowToast.getTextOfLatestToast());
        type(pay, R.id.et_logpwd, "654321");
        click(pay, R.id.btn_modify);
        waitToast("登录密码错误");
        assertFalse(pay.isFinishing());
        // The pay password keeps its previous value, the MD5 of 888888.
        assertEquals(Md5Utils.md5("888888"), user(PHONE).payPwd);
    }

    @Test
    public void logOutFromMine() {
        MainActivity main = mineLoggedIn();
        synchronized (backend.state()) {
            // A push registration id is set so the test can see logout clear it on the backend.
            user(PHONE).registrationId = "push-1";
        }
        click(main, R.id.btn_login_out);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        confirm.findViewById(R.id.confirm_button).performClick();
        waitFor(() -> !UserUtil.isLogin());
        assertEquals("", user(PHONE).registrationId);
        assertEquals("点击登录", ((TextView) main.findViewById(R.id.tv_user)).getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.btn_login_out).getVisibility());
        // After logout the saved username is empty.
        assertEquals("", saved().getProperty("username"));
        Intent next;
        // Logout may start other screens first. The loop skips them until it finds an Intent for
        // LoginActivity, and the assertion fails if none was started.
        do {
            next = shadowOf(main).getNextStartedActivity();
        } while (next != null && !LoginActivity.class.getName().equals(next.getComponent().getClassName()));
        assertNotNull(next);
    }
}
