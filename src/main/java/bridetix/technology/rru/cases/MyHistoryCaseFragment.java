/*
 * Shows a read-only list of past cases with pull-to-refresh and load-more switched off and an
 * empty-state text for an empty list. The fragment never loads data itself: a caller passes a list
 * to updateData, and the adapter keeps that reference and redraws every row. Each row shows the
 * job number, coloured status, time, an optional resolved time and the violation name. Tapping a
 * row opens CaseDetailActivity with that case serialised to JSON. Views are bound in onCreateView
 * and released in onDestroyView.
 */
package bridetix.technology.rru.cases;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bridetix.technology.rru.R;
import bridetix.technology.rru.base.App;
import bridetix.technology.rru.base.BaseFragment;
import bridetix.technology.rru.base.api.bean.CaseBean_V2;
import bridetix.technology.rru.base.utils.Utils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

public class MyHistoryCaseFragment extends BaseFragment {


    Unbinder unbinder;

    /**
     * The adapter is created with the fragment, so updateData may run before onCreateView: the
     * list is held and shown once setAdapter attaches it.
     */
    private MyHistoryCaseAdapter mAdapter = new MyHistoryCaseAdapter();
    private View rootView;

    @BindView(R.id.rvList)
    XRecyclerView rvList;
    @BindView(R.id.tvEmptyView)
    TextView tvEmptyView;

    /**
     * The list is not copied, so later edits to the caller's list appear only after another
     * setDatas call.
     */
    public void updateData(List<CaseBean_V2> list) {
        mAdapter.setDatas(list);
    }


    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_my_history_case, container, false);
        // Binding must come before the rvList and tvEmptyView calls below, which would otherwise
        // hit null fields.
        unbinder = ButterKnife.bind(this, rootView);

        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setAdapter(mAdapter);
        // The list shows tvEmptyView in place of rows when the adapter reports zero items, for
        // example before any updateData or after a null list.
        rvList.setEmptyView(tvEmptyView);
        rvList.setPullRefreshEnabled(false);
        rvList.setLoadingMoreEnabled(false);
        return rootView;
    }


    /**
     * Holds one row's views. The fields are package-visible so the binding class can assign and
     * clear them.
     */
    public static class MyHistoryCaseViewHolder extends RecyclerView.ViewHolder {

        public MyHistoryCaseViewHolder(@NonNull View itemView) {
            super(itemView);
            // Every @BindView id below must exist in item_my_case_history_v2 or binding throws
            // while the row is being created.
            ButterKnife.bind(this, itemView);
        }

        /**
         * case No
         */
        @BindView(R.id.tvCaseNo)
        TextView tvCaseNo;
        /**
         * info
         */
        @BindView(R.id.tvInfo)
        TextView tvInfo;
        /**
         * status
         */
        @BindView(R.id.tvStatus)
        TextView tvStatus;
        /**
         * time
         */
        @BindView(R.id.tvTime)
        TextView tvTime;


        @BindView(R.id.tvTime2)
        TextView tvTime2;

        /**
         * Container of the resolved-time row. onBindViewHolder shows it only for cases with
         * resolved_at set.
         */
        @BindView(R.id.resolveLayout)
        View resolveLayout;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls rvList and tvEmptyView. A second unbind on the same binding throws.
        unbinder.unbind();
    }


    public static class MyHistoryCaseAdapter extends RecyclerView.Adapter<MyHistoryCaseViewHolder> {

        /**
         * Null until the first setDatas. getItemCount reports 0 for null, so onBindViewHolder is
         * never asked for a row then.
         */
        private List<CaseBean_V2> mDatas;


        public MyHistoryCaseAdapter() {
        }

        public void setDatas(List<CaseBean_V2> list) {
            mDatas = list;
            // Every row is redrawn, since there is no per-item diff.
            notifyDataSetChanged();
        }


        @NonNull
        @Override
        public MyHistoryCaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MyHistoryCaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_case_history_v2, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull MyHistoryCaseViewHolder holder, int position) {
            CaseBean_V2 caseBean = mDatas.get(position);
            // For example, case_no 1024 gives "Job No. 1024".
            holder.tvCaseNo.setText("Job No. " + caseBean.case_no);

            String statusString = caseBean.getStatusString(caseBean.status);
            holder.tvStatus.setText(statusString);
            holder.tvStatus.setTextColor(caseBean.getStatusColor());
            // Both branches set visibility because holders are reused. Without GONE, a recycled
            // row would keep an earlier case's resolved time.
            if (caseBean.resolved_at != null) {
                holder.resolveLayout.setVisibility(View.VISIBLE);
                holder.tvTime2.setText(Utils.parseDT(caseBean.resolved_at));
            } else {
                holder.resolveLayout.setVisibility(View.GONE);
            }

            holder.tvTime.setText(caseBean.getTimeString());
            // A case without a violation shows the fixed text "NO VIOLATION", which also
            // overwrites any name left by a reused holder.
            if (caseBean.violation != null) {
                holder.tvInfo.setText(caseBean.violation.name);
            } else {
                holder.tvInfo.setText("NO VIOLATION");
            }
            // The listener captures this bind's caseBean and is replaced on every bind. The detail
            // screen receives the whole case as a JSON string under the extra "case_detail".
            holder.itemView.setOnClickListener(view -> {
                Context context = view.getContext();
                Intent intent = new Intent(context, CaseDetailActivity.class);
                intent.putExtra("case_detail", App.gson.toJson(caseBean));
                context.startActivity(intent);
            });
        }

        @Override
        public int getItemCount() {
            return mDatas == null ? 0 : mDatas.size();
        }


    }

}
