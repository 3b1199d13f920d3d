/*
 * Checks a cold start with no saved login. The launcher gets two seconds of main-looper time and
 * must then start the main screen and finish itself. The main screen, built from that same intent,
 * starts with the logistics fragment alone. Checking the mine tab must leave the mine fragment
 * visible and every other fragment hidden.
 */
package com.belvono.cz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.RadioGroup;

import com.belvono.AppTest;
import com.belvono.cz.view.activity.LauncherActivity;
import com.belvono.cz.view.activity.MainActivity;
import com.belvono.cz.view.fragment.LogisticsFragment;
import com.belvono.cz.view.fragment.MineFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class StartTest extends AppTest {

    @Test
    public void launcherOpensTheMainPagesWithoutASavedLogin() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // Runs the tasks due within two seconds on the paused main looper, so any start the
        // launcher schedules in that window is recorded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launcher.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals(1, main.getSupportFragmentManager().getFragments().size());
        assertTrue(main.getSupportFragmentManager().getFragments().get(0) instanceof LogisticsFragment);
        ((RadioGroup) main.findViewById(R.id.tab_bar)).check(R.id.tab_mine);
        // Fragments for tabs already shown stay attached, so each fragment other than mine is
        // checked as hidden rather than removed.
        Fragment mine = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) mine = f;
            else assertTrue(f.isHidden());
        }
        assertTrue(mine != null && mine.isVisible());
    }
}
