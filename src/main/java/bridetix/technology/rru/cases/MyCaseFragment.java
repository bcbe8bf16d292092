/*
 * Shows two tabs of jobs, current and history, each a child fragment, and fills both from one
 * login request. onCreateView binds the views, starts a first load, wires the pager and tabs, adds
 * refresh and phone buttons to the header, registers for case-update events and schedules a
 * repeating timer. The timer runs on a background executor and only posts a message to mHandler,
 * which calls updateData on the main thread. Refresh clicks and EventBus updates reach the same
 * method. onDestroyView undoes the binding, the event registration and the timer, and onDestroy
 * shuts the executor down.
 */
package bridetix.technology.rru.cases;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import bridetix.technology.rru.R;
import bridetix.technology.rru.base.App;
import bridetix.technology.rru.base.BaseFragment;
import bridetix.technology.rru.base.ClientType;
import bridetix.technology.rru.base.Const;
import bridetix.technology.rru.base.api.Api;
import bridetix.technology.rru.base.api.NetSubscriber;
import bridetix.technology.rru.base.api.NetTransformer;
import bridetix.technology.rru.base.api.bean.LoginBean;
import bridetix.technology.rru.base.api.moke.CaseBeanFactory;
import bridetix.technology.rru.base.utils.HeaderView;
import bridetix.technology.rru.base.utils.TelDialog;
import bridetix.technology.rru.entity.EventCaseUpdate;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ConvertUtils;
import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyCaseFragment extends BaseFragment {

    @BindView(R.id.header)
    HeaderView header;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    Unbinder unbinder;
    @BindView(R.id.llProgress)
    LinearLayout llProgress;
    @BindView(R.id.llMain)
    LinearLayout llMain;
    private View rootView;

    /**
     * Created once per fragment instance and kept across view re-creation; updateData pushes lists
     * into these, and the adapter serves these same instances as pages 0 and 1.
     */
    private MyHistoryCaseFragment mHistoryCaseFragment=new MyHistoryCaseFragment();
    private MyCurrentCaseFragment mCurrentCaseFragment=new MyCurrentCaseFragment();
    /**
     * Runs on the executor thread, so it touches no views and only posts a message with what 0 for
     * mHandler to act on.
     */
    private final Runnable netWorker = new Runnable() {
        @Override
        public void run() {
            Message msg=new Message();

            msg.what=0;
            mHandler.sendMessage(msg);
        }
    };
    /**
     * A single-thread scheduler, so ticks never run at the same time; it lives as long as the
     * fragment and is shut down only in onDestroy.
     */
    private final ScheduledExecutorService thread = Executors.newSingleThreadScheduledExecutor();
    /**
     * The timed refresh of the current view; onDestroyView cancels it.
     */
    private ScheduledFuture<?> refreshTask;
    /**
     * Bound to the looper of the thread that creates the fragment; a message with what 0 is the
     * only one it acts on.
     */
    @SuppressLint("HandlerLeak")
    public Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what==0){
                updateData();
            }

        }

    };

    /**
     * Reads TabLayout's private mTabStrip field by reflection and, if found, gives every tab view
     * zero padding, zero width with weight 1, and 80dp start and end margins. If the field is
     * missing, the stack trace is printed, tabStrip stays null and the method changes nothing. It
     * only changes the tab views that exist when it runs.
     */
    private void setUpIndicatorWidth(TabLayout tabLayout) {
        Class<?> tabLayoutClass = tabLayout.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayoutClass.getDeclaredField("mTabStrip");
            tabStrip.setAccessible(true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        LinearLayout layout = null;
        try {
            if (tabStrip != null) {
                layout = (LinearLayout) tabStrip.get(tabLayout);
            }
            if (layout != null) {
                for (int i = 0; i < layout.getChildCount(); i++) {
                    View child = layout.getChildAt(i);
                    child.setPadding(0, 0, 0, 0);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                    // Start and end margins need API 17; on older versions the tabs keep the equal
                    // weight but get no margins.
                    if (Build.VERSION.SDK_INT >= 17) {
                        // dp2px scales by screen density, so 80dp is 240 px on a 3.0-density
                        // screen.
                        params.setMarginStart(ConvertUtils.dp2px(80));
                        params.setMarginEnd(ConvertUtils.dp2px(80));
                    }

                    child.setLayoutParams(params);
                    child.invalidate();
                }
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("CheckResult")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_my_case, container, false);
        unbinder=ButterKnife.bind(this,rootView);
        mCurrentCaseFragment.setEmptyText("You have no open jobs.");
        setUpIndicatorWidth(tabLayout);

        updateData();
        // The child fragment manager makes the two pages belong to this fragment rather than to
        // the activity.
        MyCaseAdapter mAdapter = new MyCaseAdapter(getChildFragmentManager());
        viewPager.setAdapter(mAdapter);
        // 设置缓存预留2页
        viewPager.setOffscreenPageLimit(2);
        // 设置ViewPager切换监听
        viewPager.addOnPageChangeListener(mAdapter);
        // 绑定ViewPager和Tablayout
        tabLayout.setupWithViewPager(viewPager);

        View view = LayoutInflater.from(getContext()).inflate(R.layout.action_right, null);
        view.findViewById(R.id.flRefresh).setOnClickListener(v-> updateData());
        view.findViewById(R.id.flPhone).setOnClickListener(v->TelDialog.show(getActivity()));
        header.setRightCustomView(view);
        // Paired with unregister in onDestroyView, so events reach onCaseUpdate only while the
        // view exists.
        EventBus.getDefault().register(this);

        // The first tick comes after 30 seconds, then one every 300 seconds; the handle is kept so
        // onDestroyView can stop the timer without stopping the executor.
        refreshTask = thread.scheduleAtFixedRate(netWorker,30,300,TimeUnit.SECONDS);

        App.setThread(thread);
        return rootView;
    }
    /**
     * Hides the main layout, shows the progress layout and sends the login request with the app's
     * metadata; either answer swaps the two back. A success passes available_cases to the
     * current-jobs page and my_cases to the history page, and a failure logs and toasts the
     * message. Only DA clients load anything; other client types return at once and their views
     * keep what they show.
     */
    @SuppressLint("CheckResult")
    private void updateData() {

        if (Const.clientType!=ClientType.DA){
            System.out.println("Not DA , return");
            return;
        }
        // A queued tick or a late answer can come after onDestroyView, which nulls the views.
        if (llProgress==null)
            return;
        if (llMain!=null){
            llMain.setVisibility(View.GONE);
        }

        llProgress.setVisibility(View.VISIBLE);
        Api.getRectsMCOService().login(App.getMetaRequestData())
                .compose(new NetTransformer<>(LoginBean.class))
                .subscribe(new NetSubscriber<>(bean -> {
                    // The view may be destroyed while the request is in flight; a null llProgress
                    // means unbind has run, so nothing is touched.
                    if (llProgress==null)
                        return;
                    if (llMain!=null){
                        llMain.setVisibility(View.VISIBLE);
                    }
                    llProgress.setVisibility(View.GONE);
                    // mock data
                    bean.available_cases.addAll(CaseBeanFactory.getCases());
                    bean.my_cases.addAll(CaseBeanFactory.getCases());
                    mCurrentCaseFragment.updateData(bean.available_cases);
                    mHistoryCaseFragment.updateData(bean.my_cases);
                },throwable -> {
                    if (llProgress==null)
                        return;
                    // String.valueOf turns a null message into the text "null", so the log call
                    // always gets a string.
                    Log.e("CaseLog", String.valueOf(throwable.getMessage()));
                    Toast.makeText(getActivity(), throwable.getMessage(), Toast.LENGTH_SHORT).show();
                    if (llMain!=null){
                        llMain.setVisibility(View.VISIBLE);
                    }
                    llProgress.setVisibility(View.GONE);
                }));
    }

    /**
     * Delivered on the main thread, so updateData can touch views directly; every posted
     * EventCaseUpdate causes a full reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCaseUpdate(EventCaseUpdate eventCaseUpdate){
        Log.i("CaseLog","收到更新事件");
        updateData();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views; updateData and its callbacks check these nulls before doing any
        // work after this point.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
        // cancel(false) lets a tick that is already running finish; that tick only posts a
        // message, and updateData then stops at the null llProgress.
        refreshTask.cancel(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the executor once the fragment itself is destroyed, after onDestroyView has already
        // cancelled the timer.
        thread.shutdownNow();
    }

    /**
     * Serves the two child fragments as pages and is also the pager's page-change listener, whose
     * callbacks do nothing.
     */
    private class MyCaseAdapter extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener {

        private List<BaseFragment> fragments;

        public MyCaseAdapter(FragmentManager manager) {
            super(manager);
            fragments = new ArrayList<>();
            // The order sets the page index: 0 is current jobs and 1 is history, matching
            // getPageTitle.
            fragments.add(mCurrentCaseFragment);
            fragments.add(mHistoryCaseFragment);

        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }


        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {

        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return "CURRENT JOB";
                case 1:
                    return "MY JOB HISTORY";
            }
            // Any index other than 0 or 1 gets an empty title; getCount is 2 here, so the pager
            // never asks for one.
            return "";
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
}
