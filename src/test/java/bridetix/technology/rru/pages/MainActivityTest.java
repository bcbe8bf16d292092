package bridetix.technology.rru.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import bridetix.technology.rru.AppTestBase;
import bridetix.technology.rru.R;
import bridetix.technology.rru.cases.MyCaseFragment;
import bridetix.technology.rru.cases.NewCaseFragment;

import com.google.android.material.tabs.TabLayout;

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
        for (int i = 0; i < titles.length; i++) {
            tabs.getTabAt(i).select();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
            assertEquals(i, pager.getCurrentItem());
            assertEquals(screens[i], resumed(activity).getClass());
        }
        ProfileFragment profile = (ProfileFragment) resumed(activity);
        assertEquals("RRU1001", profile.tvRRUOfficerID.getText().toString());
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
