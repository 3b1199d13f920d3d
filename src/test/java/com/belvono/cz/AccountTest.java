package com.belvono.cz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.belvono.AppTest;
import com.belvono.common.util.UserUtil;

import org.junit.Test;

public class AccountTest extends AppTest {

    @Test
    public void loginWithPasswordSavesTheUser() {
        assertNull(loginAs("13800000001", "123456"));
        assertTrue(UserUtil.isLogin());
        assertEquals("13800000001", UserUtil.getUserPhone());
    }

    @Test
    public void wrongPasswordKeepsTheUserLoggedOut() {
        assertNotNull(loginAs("13800000001", "000000"));
        assertFalse(UserUtil.isLogin());
    }
}
