/*
 * Shows the driver's job list and, in current-job mode, a QR code built from profile data, the
 * stored job id and a shipment type fetched from the server. newInstance stores the mode in the
 * arguments, and onCreateView binds the views, gives the mode to the adapter and draws the code.
 * updateData hands a list to the adapter, which binds rows and fetches route details that a row
 * lacks. In new-job mode the adapter also lets the user accept a job and opens its detail screen.
 * The fragment and adapter share the current job id through ProfileUtils, the "data" preferences
 * and EventBus events.
 */
package bridetix.technology.rru.cases;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bridetix.technology.rru.R;
import bridetix.technology.rru.base.App;
import bridetix.technology.rru.base.BaseFragment;
import bridetix.technology.rru.base.EncodingUtils;
import bridetix.technology.rru.base.api.Api;
import bridetix.technology.rru.base.api.NetSubscriber;
import bridetix.technology.rru.base.api.NetTransformer;
import bridetix.technology.rru.base.api.bean.CaseBean_V2;
import bridetix.technology.rru.base.api.bean.ProfileBean;
import bridetix.technology.rru.base.utils.BrideTixUtil;
import bridetix.technology.rru.base.utils.ChannelUtil;
import bridetix.technology.rru.base.utils.HealthUtil;
import bridetix.technology.rru.base.utils.ProfileUtils;
import bridetix.technology.rru.base.utils.Utils;
import bridetix.technology.rru.entity.EventCaseUpdate;
import bridetix.technology.rru.entity.EventJobAccept;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class MyCurrentCaseFragment extends BaseFragment {

    /**
     * Mode values stored under the "type" argument. The adapter compares against them to pick row
     * behaviour, and showQRCodeView compares against them to decide whether the code zone shows.
     */
    public static final String TYPE_CURRENT_CASE = "current_case";
    public static final String TYPE_NEW_CASE = "new_case";

    /**
     * Set in onCreateView and used in onDestroyView to null the bound views, so onDestroyView
     * expects onCreateView to have run first.
     */
    Unbinder unbinder;
    @BindView(R.id.rvList)
    XRecyclerView rvList;
    @BindView(R.id.tvEmptyView)
    TextView tvEmptyView;
    @BindView(R.id.barCode)
    ImageView barCode;
    @BindView(R.id.qrCodeDigit)
    TextView qrCodeDigit;
    @BindView(R.id.qrCodeUpdate)
    TextView qrCodeUpdate;

    @BindView(R.id.qrCodeZone)
    LinearLayout qrCodeZone;


    /**
     * Created with the fragment rather than with its view, so a list given through updateData
     * before onCreateView is kept and attached once the view exists.
     */
    private MyCurrentCaseAdapter mAdapter = new MyCurrentCaseAdapter();
    private View rootView;
    /**
     * Kept so that text set before the view exists is applied in onCreateView. A null value shows
     * an empty label.
     */
    private String emptyText;

    /**
     * Sets the label at once only when the view is bound. Otherwise onCreateView applies the
     * stored text later.
     */
    public void setEmptyText(String text) {
        this.emptyText = text;
        if (tvEmptyView != null) {
            this.tvEmptyView.setText(emptyText);
        }
    }

    /**
     * onCreateView reads the mode back. If the arguments or the key are missing, it falls back to
     * TYPE_CURRENT_CASE.
     */
    public static MyCurrentCaseFragment newInstance(String type) {
        MyCurrentCaseFragment fragment = new MyCurrentCaseFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_my_current_case, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        tvEmptyView.setText(emptyText);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The type is set before the adapter is attached, because onBindViewHolder calls
            // type.equals on every bind.
            mAdapter.setType(arguments.getString("type", TYPE_CURRENT_CASE));
        } else {
            mAdapter.setType(TYPE_CURRENT_CASE);
        }
        rvList.setAdapter(mAdapter);
        // The empty view shows while getItemCount is 0, which includes the time before any list
        // has arrived.
        rvList.setEmptyView(tvEmptyView);
        // Pull-to-refresh and load-more are both off, so new data arrives only through updateData.
        rvList.setPullRefreshEnabled(false);
        rvList.setLoadingMoreEnabled(false);
        showQRCodeView();
        return rootView;
    }


    /**
     * Before the view exists (a hidden pager creates it later) only the list is kept, and
     * onCreateView draws the code. The adapter keeps this list by reference, and accepting a job
     * writes into it.
     */
    public void updateData(List<CaseBean_V2> detailBeans) {
        mAdapter.setDatas(detailBeans);
        // qrCodeZone is also null after onDestroyView, so a list delivered then still reaches the
        // adapter but draws no code.
        if (qrCodeZone != null) {
            showQRCodeView();
        }
    }

    /**
     * In new-job mode, hides the code zone and fetches nothing. Otherwise it shows the person id
     * and update time at once, then asks the server for the job's health and incident data and
     * draws the QR code when an answer or an error comes back.
     */
    private void showQRCodeView() {
        // If the type is null, equals throws and the catch leaves the zone visible, so the code is
        // still drawn as in current-job mode.
        try {
            if (mAdapter.getType().equals(TYPE_NEW_CASE)) {
                qrCodeZone.setVisibility(View.GONE);
                return;
            } else {
                qrCodeZone.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            qrCodeZone.setVisibility(View.VISIBLE);
        }
        qrCodeUpdate.setText("Updated at: " + BrideTixUtil.format(new Date()));
        ProfileBean profileBean = ProfileUtils.getProfile();
        String c_people_rid = profileBean.c_people_rid;
        qrCodeDigit.setText(c_people_rid);
        // Job id saved when a current-case row binds or a job is accepted. It is sent in the
        // request and also written into the QR text.
        String jobId = ProfileUtils.getCurrentJobId();
        Map<String,String> metaData = App.getMetaRequestData();
        metaData.put("c_people_rid", profileBean.c_people_rid);
        metaData.put("incident_id", jobId);
        Api.getRectsMCOService().HealthDetail(metaData).compose(new NetTransformer<>(JsonObject.class))
                .subscribe(new NetSubscriber<>(s -> {
                    // 获取 当前job 的Health列表
                    JsonElement health = s.get("health");
                    // Shipment type defaults to "Local" when the answer has no incident or an
                    // unmapped code. For example, i_shipment_type 1 gives "Import", while 5 stays
                    // "Local".
                    JsonElement incident = s.get("incident");
                    String i_shipment_type = "Local";
                    if (incident != null && !incident.isJsonNull()) {
                        JsonObject inci = incident.getAsJsonObject();
                        Integer i_shipment = inci.get("i_shipment_type").getAsInt();
                        if (i_shipment == 3) {
                            i_shipment_type = "Transit";
                        } else if (i_shipment == 1) {
                            i_shipment_type = "Import";
                        } else if (i_shipment == 2) {
                            i_shipment_type = "Export";
                        }
                    }
                    // With health data, the code text is the case string followed by HealthUtil's
                    // health string. Without it, the case string alone is used.
                    if (health != null && !health.isJsonNull()) {
                        String healthCode = HealthUtil.getHealthData(health.getAsJsonObject());
                        String caseInfoStr = getCaseInfoStr(jobId, i_shipment_type);
                        caseInfoStr += healthCode;
                        updateQRCode(barCode, caseInfoStr, true);
                    } else {
                        updateQRCode(barCode, getCaseInfoStr(jobId, i_shipment_type), true);
                    }

                }, error -> {
                    // On failure a toast appears and a code is still drawn with type "Local", so a
                    // failed request still yields a code.
                    ToastUtils.showShort("Server Error:" + error.getMessage());
                    updateQRCode(barCode, getCaseInfoStr(jobId, "Local"), true);
                }));
    }

    private int getColor(boolean isDark) {
        return Color.BLACK;
    }

    private void updateQRCode(ImageView imageView, String contents, boolean isDark) {
        // An answer that comes after onDestroyView finds the views nulled.
        if (imageView == null)
            return;
        // A square of 200 dp converted to pixels for the screen density, e.g. 600 by 600 px at
        // density 3.
        int d = Utils.dp2px(getContext(), 200);
        Bitmap bitmap = EncodingUtils.createQRCode(contents, d, d, getColor(isDark));
        imageView.setImageBitmap(bitmap);
    }

    /**
     * Builds the QR text: the channel prefix, then job id, officer id, person id and profile id
     * joined by "|", then ";". With a profile, it adds shipment type, driver name and passport,
     * each followed by ";". For example, job "42", no officer id, person "P1", profile id 7, type
     * "Import", name "A" and passport "X" give prefix + "42||P1|7;Import;A;X;".
     */
    private String getCaseInfoStr(String jobId, String i_shipment_type) {
        StringBuffer stringBuffer = new StringBuffer(ChannelUtil.channel_eacpass);
        stringBuffer.append(jobId);
        stringBuffer.append("|");
        String officerId = ProfileUtils.getOfficerId();
        // An empty officer id leaves two "|" side by side, so the later fields keep their
        // positions.
        if (!TextUtils.isEmpty(officerId)) {
            stringBuffer.append(officerId);
        }
        stringBuffer.append("|");
        ProfileBean profileBean = ProfileUtils.getProfile();
        stringBuffer.append(profileBean.c_people_rid);
        stringBuffer.append("|");
        if (profileBean != null) {
            stringBuffer.append(profileBean.id);
        }
        stringBuffer.append(";");
        if (profileBean != null) {
            stringBuffer.append(i_shipment_type + ";");
            stringBuffer.append(profileBean.v_smartdriver_name);
            stringBuffer.append(";");
            stringBuffer.append(profileBean.v_people_passport);
            stringBuffer.append(";");
        }
        return stringBuffer.toString();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view, so network answers that arrive later find null views and stop
        // early. A second call throws.
        unbinder.unbind();
    }



    /**
     * Lists cases in one of two modes. The type decides whether rows show remarks, store the
     * current job id and open details or offer acceptance.
     */
    public static class MyCurrentCaseAdapter extends RecyclerView.Adapter<MyCurrentCaseViewHolder> {

        /**
         * Null until setDatas is called, and getItemCount then reports 0.
         */
        private List<CaseBean_V2> mDatas;
        private Context context;
        private String type;

        public void setType(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }

        /**
         * Besides refreshing all rows, this posts an EventJobAccept with an empty id on every
         * call, before any row binds. Current-case rows then post their own id as they bind.
         */
        public void setDatas(List<CaseBean_V2> detailBeans) {
            this.mDatas = detailBeans;
            notifyDataSetChanged();
            EventBus.getDefault().post(new EventJobAccept(""));
        }

        @NonNull
        @Override
        public MyCurrentCaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            this.context = parent.getContext();
            return new MyCurrentCaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_case_current, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull MyCurrentCaseViewHolder holder, final int position) {
            // The position is below mDatas.size(), since RecyclerView only asks for positions
            // under getItemCount.
            CaseBean_V2 caseBeanV2 = mDatas.get(position);
            // Current-case rows show the remarks block and store their id as the current job id.
            // With several rows, the last one bound wins.
            if (type.equals(TYPE_NEW_CASE)) {
                holder.remarkLayout.setVisibility(View.GONE);
            } else {
                holder.remarkLayout.setVisibility(View.VISIBLE);
                ProfileUtils.saveCurrentJobId("" + caseBeanV2.id);
            }
            holder.tvCaseNo.setText(String.format("Job No. %s", caseBeanV2.case_no));
            holder.tvTime.setText(caseBeanV2.getTimeString());
            holder.tvSite.setText(caseBeanV2.getLocation());
            holder.tvInfo.setText(caseBeanV2.getInfo());
            // A reused row shows nothing of its earlier job, and a late answer for that job is
            // dropped.
            holder.tvFrom.setText("");
            holder.tvContainerNumber.setText("");
            holder.tvVehicleNumber.setText("");
            holder.itemView.setTag(caseBeanV2);
            // A row whose entry came with the list is filled at once. Otherwise order details are
            // requested by booking id, and route, container and vehicle are filled when they
            // arrive.
            if (caseBeanV2.entry != null) {
                holder.tvFrom.setText("From: " + caseBeanV2.entry.departure);
                holder.tvRemarks.setText("To: " + caseBeanV2.entry.destination);
            } else {
                Map<String,String> metaData = App.getMetaRequestData();
                metaData.put("booking_id", "" + caseBeanV2.id);
                Api.getRectsMCOService().orderDetails(metaData).compose(new NetTransformer<>(JsonObject.class))
                        .subscribe(new NetSubscriber<>(s -> {
                            // Compared by reference against the bean captured when the request was
                            // made.
                            if (holder.itemView.getTag() != caseBeanV2)
                                return;
                            // If order_details or its entry is missing or fails to parse, the list
                            // entry's remarks are shown and the other fields stay empty.
                            try {
                                CaseBean_V2 bv = App.gson.fromJson(s.get("order_details").getAsJsonObject(), CaseBean_V2.class);
                                holder.tvFrom.setText("From: " + bv.entry.departure);
                                holder.tvRemarks.setText("To: " + bv.entry.destination);
                                holder.tvContainerNumber.setText("Container: " + bv.entry.container);
                                holder.tvVehicleNumber.setText("Vehicle: " + bv.entry.vehicle);
                            } catch (Exception e) {
                                holder.tvRemarks.setText(caseBeanV2.remarks);
                            }

                        }, error -> {
                            // The toast shows even when the row has moved to another job, but the
                            // remarks are only written while it still shows this one.
                            ToastUtils.showLong("Network Error, Please retry.");
                            if (holder.itemView.getTag() == caseBeanV2)
                                holder.tvRemarks.setText(caseBeanV2.remarks);
                        }));
            }
            // In new-job mode, a click asks whether to accept the job. In any other mode, it opens
            // the detail screen with the row's bean as JSON.
            holder.itemView.setOnClickListener(v -> {
                Context context = holder.itemView.getContext();
                if (TYPE_NEW_CASE.equals(type)) {
                    new AlertDialog.Builder(context)
                            .setTitle("DRIVER")
                            .setMessage("Would you like to accept this job?")
                            .setPositiveButton("ACCEPT", (dialog, which) -> {
                                // The progress dialog is dismissed on both the success and the
                                // error path.
                                ProgressDialog progressDialog = new ProgressDialog(context);
                                progressDialog.setMessage("Processing... Please wait.");
                                progressDialog.show();
                                // This one map carries booking_id into acceptCase and into the
                                // orderDetails call that follows an accepted bid.
                                Map<String, String> metaData = App.getMetaRequestData();
                                metaData.put("booking_id", "" + caseBeanV2.id);
                                Api.getRectsMCOService().acceptCase(metaData).compose(new NetTransformer<>(JsonObject.class))
                                        .flatMap(new Func1<JsonObject, Observable<JsonObject>>() {
                                            @Override
                                            public Observable<JsonObject> call(JsonObject s) {
                                                // result_bid.ST == 1 means accepted. MG is toasted
                                                // and order details are fetched with the same
                                                // booking_id. Any other ST becomes an error whose
                                                // message is MG, and the error handler toasts it.
                                                int i = s.get("result_bid").getAsJsonObject().get("ST").getAsInt();
                                                if (i == 1) {
                                                    ToastUtils.showShort(s.get("result_bid").getAsJsonObject().get("MG").getAsString());
                                                    return Api.getRectsMCOService().orderDetails(metaData).compose(new NetTransformer<>(JsonObject.class));
                                                } else {
                                                    return Observable.error(new Exception(s.get("result_bid").getAsJsonObject().get("MG").getAsString()));
                                                }
                                            }
                                        })
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new NetSubscriber<>(s -> {
                                            progressDialog.dismiss();
                                            CaseBean_V2 caseBeanV2Update = App.gson.fromJson(s.get("order_details"), CaseBean_V2.class);
                                            // The accepted job replaces the list entry at the
                                            // position captured at bind time. No notify call
                                            // follows here, but EventCaseUpdate(0) is posted.
                                            mDatas.set(position, caseBeanV2Update);
                                            EventBus.getDefault().post(new EventCaseUpdate(0));
                                            Intent intent = new Intent(context, CaseDetailActivity.class);
                                            intent.putExtra("title", "New Job Detail");
                                            intent.putExtra("case_detail", App.gson.toJson(caseBeanV2Update));
                                            context.startActivity(intent);
                                            // Stores the accepted job id under "jobId" in the
                                            // "data" preferences, as current-case binding does,
                                            // before EventJobAccept announces it.
                                            context.getSharedPreferences("data", Context.MODE_PRIVATE).edit().putString("jobId", "" + caseBeanV2Update.id).apply();
                                            EventBus.getDefault().post(new EventJobAccept("" + caseBeanV2.id));
                                        }, e -> {
                                            progressDialog.dismiss();
                                            e.printStackTrace();
                                            // When the server refused, the message is MG. An empty
                                            // or null message gets a generic toast instead.
                                            if (!TextUtils.isEmpty(e.getMessage())) {
                                                ToastUtils.showShort(e.getMessage());
                                            } else {
                                                ToastUtils.showShort("Something Wrong! Please try later.");
                                            }
                                        }));
                            }).setNegativeButton("CANCEL", null).create().show();
                } else {
                    Intent intent = new Intent(context, CaseDetailActivity.class);
                    intent.putExtra("case_detail", App.gson.toJson(caseBeanV2));
                    context.startActivity(intent);
                }
            });
            // Every bind of a current-case row rewrites jobId and posts EventJobAccept again, so
            // scrolling or rebinding repeats both.
            if (type.equals(TYPE_CURRENT_CASE)) {
                holder.itemView.getContext().getSharedPreferences("data", Context.MODE_PRIVATE).edit().putString("jobId", "" + caseBeanV2.id).apply();
                EventBus.getDefault().post(new EventJobAccept("" + caseBeanV2.id));
            }

        }

        @Override
        public int getItemCount() {
            // A null list counts as empty.
            return mDatas == null ? 0 : mDatas.size();
        }
    }

    /**
     * Holds one row's views. Each id must exist in item_my_case_current, or binding throws when
     * the holder is created.
     */
    public static class MyCurrentCaseViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvCaseNo)
        TextView tvCaseNo;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.tvSite)
        TextView tvSite;
        @BindView(R.id.tvInfo)
        TextView tvInfo;

        @BindView(R.id.tvRemarks)
        TextView tvRemarks;
        @BindView(R.id.remarkLayout)
        View remarkLayout;

        @BindView(R.id.tvFrom)
        TextView tvFrom;

        @BindView(R.id.tvVehicleNumber)
        TextView tvVehicleNumber;

        @BindView(R.id.tvContainerNumber)
        TextView tvContainerNumber;

        public MyCurrentCaseViewHolder(@NonNull View itemView) {
            super(itemView);
            // The returned Unbinder is not kept, so the fields stay set for the holder's whole
            // life.
            ButterKnife.bind(this, itemView);
        }
    }
}
