/*
 * Shows the first available new job to DA clients. The screen has a header titled with a job
 * count, a progress panel while loading, and a child MyCurrentCaseFragment holding the list.
 * updateData requests available cases, decodes "result_orders" into CaseBean_V2 items, keeps one,
 * sets the title and passes the list to the child. It runs on view creation, on the header's
 * refresh button and on each EventCaseUpdate from EventBus. The fragment registers with EventBus
 * in onCreateView and unregisters in onDestroyView. Answers that arrive after the views are
 * unbound are dropped.
 */
package bridetix.technology.rru.cases;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import bridetix.technology.rru.R;
import bridetix.technology.rru.base.App;
import bridetix.technology.rru.base.BaseFragment;
import bridetix.technology.rru.base.ClientType;
import bridetix.technology.rru.base.Const;
import bridetix.technology.rru.base.api.Api;
import bridetix.technology.rru.base.api.NetSubscriber;
import bridetix.technology.rru.base.api.NetTransformer;
import bridetix.technology.rru.base.api.bean.CaseBean_V2;
import bridetix.technology.rru.base.utils.HeaderView;
import bridetix.technology.rru.base.utils.TelDialog;
import bridetix.technology.rru.entity.EventCaseUpdate;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewCaseFragment extends BaseFragment {

    private View rootView;
    @BindView(R.id.header)
    HeaderView header;
    Unbinder unbinder;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    @BindView(R.id.llProgress)
    LinearLayout llProgress;

    /**
     * A fresh child fragment is created on every onCreateView, replacing whatever sits in
     * frameLayout.
     */
    private MyCurrentCaseFragment myCurrentCaseFragment;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_new_case, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // The request starts before the child fragment below is assigned. The callback's null
        // check on myCurrentCaseFragment covers an answer landing before that.
        updateData();

        myCurrentCaseFragment = MyCurrentCaseFragment.newInstance("new_case");
        // The empty text is set before the commit, so the child has it when its own view is built.
        myCurrentCaseFragment.setEmptyText("You don’t have any new job.");
        getChildFragmentManager().beginTransaction()
                .replace(R.id.frameLayout, myCurrentCaseFragment)
                .commit();

        // The view is inflated with no parent, so the root attributes of action_right give no
        // layout params until the header adds it.
        View rightView = LayoutInflater.from(getContext()).inflate(R.layout.action_right, null);
        rightView.findViewById(R.id.flRefresh).setOnClickListener(v -> updateData());
        rightView.findViewById(R.id.flPhone).setOnClickListener(v -> TelDialog.show(getActivity()));
        header.setRightCustomView(rightView);

        // Each registration is matched by the unregister in onDestroyView. EventBus throws if the
        // same object is registered twice without unregistering.
        EventBus.getDefault().register(this);
        return rootView;
    }

    private void updateData() {
        // Non-DA clients get no request and no progress panel, and the header title is left
        // unchanged.
        if (Const.clientType != ClientType.DA) {
            System.out.println("Not DA , return");
            return;
        }
        // The child list is hidden while loading, and both answer paths below swap these back.
        llProgress.setVisibility(View.VISIBLE);
        frameLayout.setVisibility(View.GONE);
        Map<String,String> objectMap = App.getMetaRequestData();
        Api.getRectsMCOService()
                .availableCases(objectMap)
                .compose(new NetTransformer<>(JsonObject.class))
                .subscribe(new NetSubscriber<>(jsonObject -> {
                    // The answer can come after onDestroyView, which nulls the views.
                    if (llProgress == null)
                        return;
                    llProgress.setVisibility(View.GONE);
                    frameLayout.setVisibility(View.VISIBLE);
                    // The anonymous TypeToken subclass keeps the generic List<CaseBean_V2> type
                    // for Gson.
                    Type listType = new TypeToken<List<CaseBean_V2>>() {
                    }.getType();
                    List<CaseBean_V2> orders = App.gson.fromJson(jsonObject.get("result_orders"), listType);
                    // only the first available job is shown
                    if (orders.size() > 0) {
                        // subList gives a one-element view of the decoded list. For example, 3
                        // orders become 1 and the title reads "New Job(1)".
                        orders = orders.subList(0, 1);
                    }
                    int caseCount = 0;
                    try {
                        // The count is taken after trimming, so the title shows at most 1 even
                        // when the server returned more.
                        caseCount = orders.size();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // An empty result gives "New Job(0)", and the child receives the empty list.
                    setCaseCount(caseCount);
                    if (myCurrentCaseFragment != null) {
                        myCurrentCaseFragment.updateData(orders);
                    }

                }, e -> {
                    if (llProgress == null)
                        return;
                    // On failure only the panels are swapped back. The title and the child's list
                    // keep their previous values.
                    llProgress.setVisibility(View.GONE);
                    frameLayout.setVisibility(View.VISIBLE);
                }));
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    public void setCaseCount(int caseCount) {
        // For example, a count of 0 gives "New Job(0)".
        header.setTitle("New Job(" + caseCount + ")");
    }

    /**
     * MAIN delivery runs updateData on the main thread, where it touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCaseUpdate(EventCaseUpdate eventCaseUpdate) {
        Log.i("Jordanxu", "收到更新事件");
        updateData();
    }
}
