package com.belvono.cz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belvono.AppTest;
import com.belvono.common.interfaces.ILoginView;
import com.belvono.common.presenter.LoginPresenter;
import com.belvono.common.util.UserUtil;
import com.belvono.common.util.myprinter.Md5Utils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class AccountTest extends AppTest {

    private String answer;

    private void login(String mobile, String password) {
        answer = null;
        new LoginPresenter(new ILoginView() {
            public void onLoginBefore() {}
            public void onLoginSuccess(String vData) { answer = "ok"; }
            public void onLoginFail(String vErrMsg) { answer = vErrMsg; }
        }).login(RuntimeEnvironment.getApplication(), 1, mobile, Md5Utils.md5(password));
        waitFor(() -> answer != null);
    }

    @Test
    public void loginWithPasswordSavesTheUser() {
        login("13800000001", "123456");
        assertEquals("ok", answer);
        assertTrue(UserUtil.isLogin());
        assertEquals("13800000001", UserUtil.getUserPhone());
    }

    @Test
    public void wrongPasswordKeepsTheUserLoggedOut() {
        login("13800000001", "000000");
        assertFalse("ok".equals(answer));
        assertFalse(UserUtil.isLogin());
    }
}
