/*
 * Checks the main screen's pager for a signed-in officer: the five tab titles and their pages, and
 * that only the current tab's page is resumed. It also checks that the jobs and pass pages load
 * data when refreshed, and that replies arriving after the screen is destroyed leave those pages'
 * refresh executors shut down. The last test checks that a horizontal drag near the top does not
 * change the page. The static resumed helper is also used by RectsProfileFragmentTest.
 */
package bridetix.technology.rru.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import bridetix.technology.rru.AppTestBase;
import bridetix.technology.rru.R;
import bridetix.technology.rru.cases.MyCaseFragment;
import bridetix.technology.rru.cases.NewCaseFragment;

import com.google.android.material.tabs.TabLayout;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class MainActivityTest extends AppTestBase {

    @Test
    public void tabsHostTheFiveScreens() {
        signIn("RRU1001");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.mainViewPager);
        TabLayout tabs = activity.findViewById(R.id.mainTabLayout);
        String[] titles = {"New Job", "My Jobs", "Pass", "My Dependents", "Profile"};
        Class<?>[] screens = {NewCaseFragment.class, MyCaseFragment.class, CPQRCodeFragment.class,
                DependentFragment.class, ProfileFragment.class};

        assertEquals(titles.length, tabs.getTabCount());
        Fragment[] shown = new Fragment[titles.length];
        for (int i = 0; i < titles.length; i++) {
            tabs.getTabAt(i).select();
            // Idling the main looper for a second lets the pager finish changing page, so the new
            // page is resumed before the checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
            assertEquals(i, pager.getCurrentItem());
            // resumed fails if more than one page is resumed, so each pass of the loop also proves
            // that only the selected tab's page is active.
            shown[i] = resumed(activity);
            assertEquals(screens[i], shown[i].getClass());
        }
        ProfileFragment profile = (ProfileFragment) shown[4];
        // Index 4 is the profile page, which must show the officer ID given to signIn.
        assertEquals("RRU1001", profile.tvRRUOfficerID.getText().toString());

        // Far from the profile tab, the jobs and pass timers tick and their answers arrive.
        MyCaseFragment jobs = (MyCaseFragment) shown[1];
        CPQRCodeFragment pass = (CPQRCodeFragment) shown[2];
        // Message 0 on each page's handler starts a refresh at once instead of waiting for its
        // timer. idle runs those messages, and the wait then lasts until both llMain views turn
        // visible.
        jobs.mHandler.sendEmptyMessage(0);
        pass.mHandler.sendEmptyMessage(0);
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> jobs.getView().findViewById(R.id.llMain).getVisibility() == View.VISIBLE
                && pass.llMain.getVisibility() == View.VISIBLE);
    }

    @Test
    public void answersThatComeAfterTheMainScreenIsLeftCrashNothingAndItsTimersStop() throws Exception {
        signIn("RRU1001");
        MyCaseFragment jobs;
        CPQRCodeFragment pass;
        // The stand-in answers nothing until the screen is gone: each tab's first load, the
        // pass's certificate lookup and the profile's refresh are all still under way.
        synchronized (server) {
            ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
            jobs = Ui.screen(main.get(), MyCaseFragment.class);
            pass = Ui.screen(main.get(), CPQRCodeFragment.class);
            pass.goCertificateZone.performClick();
            Ui.screen(main.get(), ProfileFragment.class).header.findViewById(R.id.flRefresh).performClick();
            // The activity is paused, stopped and destroyed inside the synchronized block, so it
            // is already gone before the lock on server is released.
            main.pause().stop().destroy();
        }
        // settle gives the held-back replies time to arrive. Each page's refresh executor must by
        // then have been shut down by the destroyed screen.
        settle(1000);
        assertTrue(Ui.timerStopped(jobs));
        assertTrue(Ui.timerStopped(pass));
    }

    @Test
    public void aSwipeDoesNotTurnThePage() {
        signIn("RRU1001");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.mainViewPager);
        // Across the header's title, which takes no touches itself.
        long t = SystemClock.uptimeMillis();
        // The touch starts at 60% of the pager's width, 10 pixels from the top, and moves to half
        // that x and then to 5. This leftward drag covers well over half the width, yet page 0
        // must stay current.
        float x = pager.getWidth() * 0.6f, y = 10;
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x / 2, y, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, 5, y, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 5, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, pager.getCurrentItem());
    }

    /** The one fragment the pager resumes: the current tab's. */
    static Fragment resumed(MainActivity activity) {
        Fragment current = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.isResumed()) {
                // A failure here means two pages were resumed at once. A null return means none
                // was.
                assertNull(current);
                current = fragment;
            }
        }
        return current;
    }
}
