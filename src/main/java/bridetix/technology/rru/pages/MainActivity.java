/*
 * Holds the signed-in screens: onCreate builds five fragments and five titles in matching order
 * and shows them in a NoScrollViewPager tied to a TabLayout. The fifth tab is ProfileFragment for
 * the DA client type and RectsProfileFragment for any other, chosen once when the activity is
 * created.
 */
package bridetix.technology.rru.pages;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import bridetix.technology.rru.R;
import bridetix.technology.rru.base.BaseActivity;
import bridetix.technology.rru.base.ClientType;
import bridetix.technology.rru.base.Const;
import bridetix.technology.rru.base.utils.NoScrollViewPager;
import bridetix.technology.rru.cases.MyCaseFragment;
import bridetix.technology.rru.cases.NewCaseFragment;

import com.google.android.material.tabs.TabLayout;

/**
 * Hosts the tabs opened after sign-in: new jobs, my jobs, the pass, dependents and the profile.
 */
public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setWhiteStatusBar();

        // Position i here must match titles[i], since the adapter reads both arrays by the same
        // index.
        Fragment[] fragments = {
                new NewCaseFragment(),
                new MyCaseFragment(),
                new CPQRCodeFragment(),
                new DependentFragment(),
                Const.clientType == ClientType.DA ? new ProfileFragment() : new RectsProfileFragment()
        };
        String[] titles = {
                getString(R.string.tab_new_job),
                getString(R.string.tab_my_jobs),
                getString(R.string.tab_pass),
                getString(R.string.tab_my_dependent),
                getString(R.string.tab_profile)
        };

        // The limit below is 5 - 1 = 4 pages to each side, so from any tab every other page stays
        // created.
        NoScrollViewPager viewPager = findViewById(R.id.mainViewPager);
        // The tabs keep their views until logout: their timers and answers touch them.
        viewPager.setOffscreenPageLimit(fragments.length - 1);
        // With this behaviour only the visible tab is resumed; the others kept alive stop at
        // started.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Returns the instances made in onCreate; the adapter asks only for a position
                // that has no fragment attached yet.
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        TabLayout tabLayout = findViewById(R.id.mainTabLayout);
        // Builds the tabs from the adapter's count and titles, so the adapter must be set before
        // this call.
        tabLayout.setupWithViewPager(viewPager);
    }
}
