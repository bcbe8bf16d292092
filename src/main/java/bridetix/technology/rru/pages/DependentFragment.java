/*
 * Lists the dependents of the logged-in profile and lets the user add one, reload the list or open
 * a dependent's QR screen. refreshData asks RECDTSApi for the owner's dependents, shows the
 * progress layout while it waits, then passes the result to updateView and the adapter. A shared
 * dependent flag in ProfileUtils links it to DependentProfileActivity. The add button clears the
 * flag, a successful add sets it, and onResume reloads while it is set. An optional
 * OnRefreshListener hears when each load starts and ends.
 */
package bridetix.technology.rru.pages;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bridetix.technology.rru.R;
import bridetix.technology.rru.base.BaseFragment;
import bridetix.technology.rru.base.api.NetSubscriber;
import bridetix.technology.rru.base.api.NetTransformer;
import bridetix.technology.rru.base.api.RECDTSApi;
import bridetix.technology.rru.base.api.bean.DependentBean;
import bridetix.technology.rru.base.api.bean.TimelineDependentBean;
import bridetix.technology.rru.base.utils.HeaderView;
import bridetix.technology.rru.base.utils.ProfileUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DependentFragment extends BaseFragment {
    @BindView(R.id.header)
    HeaderView headerView;
    @BindView(R.id.dependentList)
    XRecyclerView dependentList;
    @BindView(R.id.llProgress)
    LinearLayout llProgress;
    @BindView(R.id.llMain)
    LinearLayout llMain;

    /**
     * Returned by ButterKnife.bind in onCreateView. onDestroyView uses it to null the four bound
     * views, which the network callbacks check.
     */
    Unbinder unbinder;

    private View rootView;

    /**
     * Created once per fragment instance and attached to the list again each time the view is
     * created.
     */
    DependentAdapter mAdapter = new DependentAdapter();

    /**
     * Called with (true, 0) when a load starts. It is called again with (false, number of
     * dependents) on success, or (false, 0) on error or a null list.
     */
    public interface OnRefreshListener {
        public void onDataRefresh(boolean isLoading, int count);
    }

    private OnRefreshListener onRefreshListener;



    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment's container attaches the returned view
        // itself.
        rootView = inflater.inflate(R.layout.activity_dependent, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        headerView.setTitle(getResources().getString(R.string.tab_my_dependent));

        // Inflated without a parent and handed to the header as its right-side custom view,
        // holding the add and refresh buttons.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.action_add, null);
        view.findViewById(R.id.flAdd).setOnClickListener(listen -> {
            // Clearing the flag before opening the form means onResume reloads only after the form
            // reports a successful add.
            ProfileUtils.removeDependentFlag();
            startActivity(new Intent(getActivity(), DependentProfileActivity.class));
        });
        // A manual refresh passes true so an empty result shows a toast. Automatic loads stay
        // silent.
        view.findViewById(R.id.flRefresh).setOnClickListener(listen->refreshData(true));
        headerView.setRightCustomView(view);
        Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Bold.ttf");

        dependentList.setLayoutManager(new LinearLayoutManager(getContext()));
        dependentList.setAdapter(mAdapter);
        // Both gestures are off, so the list changes only through refreshData and is loaded as a
        // single page.
        dependentList.setPullRefreshEnabled(false);
        dependentList.setLoadingMoreEnabled(false);

        // Initial load, with no toast on an empty result.
        refreshData(false);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is set by DependentProfileActivity after a successful add and stays set until
        // the add button clears it, so every resume in between reloads.
        if (ProfileUtils.getDependentFlag())
            refreshData(false);
    }

    /*
    * 刷新数据
    * */
    public void refreshData(boolean showToastIfNoData) {
        // The list is hidden until a response arrives. Both callbacks swap the two layouts back.
        llProgress.setVisibility(View.VISIBLE);
        llMain.setVisibility(View.GONE);
        if (onRefreshListener != null)
            onRefreshListener.onDataRefresh(true, 0);
        // The request carries only the owner's rid. It fails with an exception if getProfile
        // returns null.
        Map<String,Object> map = new HashMap();
        map.put("c_people_rid", ProfileUtils.getProfile().c_people_rid);
        RECDTSApi.getAppDAService().dependentList(map)
                .compose(new NetTransformer<>(TimelineDependentBean.class))
                .subscribe(new NetSubscriber<>(data -> {
                    // The answer can come after onDestroyView, which nulls the views.
                    if (llProgress == null)
                        return;
                    llProgress.setVisibility(View.GONE);
                    llMain.setVisibility(View.VISIBLE);
                    if (showToastIfNoData)
                        if (data.dependents == null || data.dependents.size() == 0)
                            ToastUtils.showShort("No Dependents");
                    // A null list reaches the adapter as null, which getItemCount treats as zero
                    // rows.
                    updateView(data.dependents);
                    if (onRefreshListener != null)
                        onRefreshListener.onDataRefresh(false, data.dependents == null ? 0 : data.dependents.size());
                }, error -> {
                    if (llProgress == null)
                        return;
                    llProgress.setVisibility(View.GONE);
                    llMain.setVisibility(View.VISIBLE);
                    // On failure the list keeps its previous contents and the title keeps its
                    // previous count.
                    ToastUtils.showShort(error.getMessage());
                    if (onRefreshListener != null)
                        onRefreshListener.onDataRefresh(false, 0);
                }));
    }

    public void updateView(List<DependentBean> dependentBeans) {
        // The count is appended in parentheses, so three dependents gives the title string
        // followed by "(3)". A null list leaves the title unchanged.
        if (dependentBeans != null)
            headerView.setTitle(getResources().getString(R.string.tab_my_dependent) + "(" + dependentBeans.size() + ")");
        mAdapter.updateData(dependentBeans);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // After this the bound fields are null. refreshData's callbacks check llProgress for
        // exactly that case.
        unbinder.unbind();
    }

    /**
     * Its views are filled by the generated DependentFragment$MyViewHolder_ViewBinding when
     * ButterKnife.bind runs in the constructor.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.dependent_name)
        TextView dependent_name;
        @BindView(R.id.dependent_national)
        TextView dependent_national;
        @BindView(R.id.dependent_bod)
        TextView dependent_bod;
        @BindView(R.id.dependent_view)
        LinearLayout dependent_view;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(int position, DependentBean bean) {
            // A null bean leaves the recycled row showing whatever text it held before.
            if (bean != null) {
                dependent_name.setText(bean.v_people_first_name + " " + bean.v_people_last_name);
                dependent_national.setText(bean.v_people_passport);
                dependent_bod.setText(bean.d_dob);
            }
        }
    }

    public static class DependentAdapter extends RecyclerView.Adapter<MyViewHolder> {
        /**
         * Starts as an empty list rather than null, but updateData may later store null.
         */
        List<DependentBean> dependentBeanList = new ArrayList<>(0);

        public void updateData(List<DependentBean> data) {
            // Stores the caller's list reference without copying it, then redraws every row.
            dependentBeanList = data;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.item_timeline_dependent, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            holder.setData(position, dependentBeanList.get(position));
            // On click the bean is looked up again by the bind-time position. Its rid, full name,
            // passport, smartdriver id and id go as extras to DependentQRCodeActivity.
            holder.itemView.setOnClickListener(v -> {
                Context context = v.getContext();
                Intent intent = new Intent(context, DependentQRCodeActivity.class);
                intent.putExtra("c_people_rid", dependentBeanList.get(position).c_people_rid);
                intent.putExtra("dependent_name", dependentBeanList.get(position).v_people_first_name + " " + dependentBeanList.get(position).v_people_last_name);
                intent.putExtra("dependent_passportNO", dependentBeanList.get(position).v_people_passport);
                intent.putExtra("dependent_smartdriver_id", dependentBeanList.get(position).v_smartdriver_id);
                intent.putExtra("dependent_id", dependentBeanList.get(position).id);
                context.startActivity(intent);
            });
        }

        @Override
        public int getItemCount() {
            // Guards against the null list that updateData can store.
            return dependentBeanList == null ? 0 : dependentBeanList.size();
        }
    }


    /**
     * May be set to null, and every call site checks for that before notifying.
     */
    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }
}
