package bridetix.technology.rru.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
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
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
            assertEquals(i, pager.getCurrentItem());
            shown[i] = resumed(activity);
            assertEquals(screens[i], shown[i].getClass());
        }
        ProfileFragment profile = (ProfileFragment) shown[4];
        assertEquals("RRU1001", profile.tvRRUOfficerID.getText().toString());

        // Far from the profile tab, the jobs and pass timers tick and their answers arrive.
        MyCaseFragment jobs = (MyCaseFragment) shown[1];
        CPQRCodeFragment pass = (CPQRCodeFragment) shown[2];
        jobs.mHandler.sendEmptyMessage(0);
        pass.mHandler.sendEmptyMessage(0);
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> jobs.getView().findViewById(R.id.llMain).getVisibility() == View.VISIBLE
                && pass.llMain.getVisibility() == View.VISIBLE);
    }

    /** The one fragment the pager resumes: the current tab's. */
    static Fragment resumed(MainActivity activity) {
        Fragment current = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.isResumed()) {
                assertNull(current);
                current = fragment;
            }
        }
        return current;
    }
}
