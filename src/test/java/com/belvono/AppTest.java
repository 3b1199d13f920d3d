package com.belvono;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.belvono.common.interfaces.ILoginView;
import com.belvono.common.presenter.LoginPresenter;
import com.belvono.common.util.RxBus;
import com.belvono.common.util.myprinter.Md5Utils;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import backend.Backend;

/** Runs the app under Robolectric against the backend stand-in, which the JVM proxy setting (surefire) points to. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static Backend backend;

    @Before
    public void startBackend() throws Exception {
        if (backend == null) {
            backend = Backend.start(Integer.getInteger("http.proxyPort"));
        }
        backend.reset();
        // the device knows where it is: 顺德, the first place of the location stand-in's table
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(22.805);
        here.setLongitude(113.293);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        // screens of earlier tests must not answer this test's RxBus events
        java.lang.reflect.Field subjects = RxBus.class.getDeclaredField("subjects");
        subjects.setAccessible(true);
        ((java.util.Map<?, ?>) subjects.get(RxBus.get())).clear();
        // ButterKnife ignores clicks until a task it posts has run; a test that ended before it ran must not block the next
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** Logs in through the app's own LoginPresenter, as the login screen does; returns null or the failure message. */
    protected static String loginAs(String mobile, String password) {
        final String[] answer = new String[1];
        new LoginPresenter(new ILoginView() {
            public void onLoginBefore() {}
            public void onLoginSuccess(String vData) { answer[0] = ""; }
            public void onLoginFail(String vErrMsg) { answer[0] = vErrMsg == null ? "failed" : vErrMsg; }
        }).login(RuntimeEnvironment.getApplication(), 1, mobile, Md5Utils.md5(password));
        waitFor(() -> answer[0] != null);
        return answer[0].isEmpty() ? null : answer[0];
    }

    /** Lets the main looper run, and the backend answer, until the condition holds. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // answers already on their way (the backend has changed its state before the app reads its reply)
        for (int i = 0; i < 3; i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
