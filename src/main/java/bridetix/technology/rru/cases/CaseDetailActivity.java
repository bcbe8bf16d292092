/*
 * Shows one job record. It parses the job passed as JSON in the intent, fills the on-screen
 * sections from it, then fetches fresh details from the server and redraws. A header view offers
 * remarks, navigation, refresh and a phone picker. A button moves the job to its next status after
 * confirmation; on success the returned timestamp is saved, the job is fetched again and an
 * EventCaseUpdate is posted. Every view update and action reads mCaseBean, and each successful
 * fetch replaces it.
 */
package bridetix.technology.rru.cases;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import bridetix.technology.rru.R;
import bridetix.technology.rru.base.App;
import bridetix.technology.rru.base.BaseActivity;
import bridetix.technology.rru.base.api.Api;
import bridetix.technology.rru.base.api.NetSubscriber;
import bridetix.technology.rru.base.api.NetTransformer;
import bridetix.technology.rru.base.api.bean.CaseBean_V2;
import bridetix.technology.rru.base.utils.HeaderView;
import bridetix.technology.rru.base.utils.ProfileUtils;
import bridetix.technology.rru.base.utils.TelDialog;
import bridetix.technology.rru.base.utils.Utils;
import bridetix.technology.rru.entity.EventCaseUpdate;
import bridetix.technology.rru.pages.HealthStatusActivity;
import bridetix.technology.rru.pages.TimelineFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonObject;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CaseDetailActivity extends BaseActivity {

    /**
     * Intent extra keys: EXTRA_CASE_DETAIL holds the job as JSON and must be present, since
     * onCreate parses it without a check, while EXTRA_TITLE is optional and defaults to "Job
     * Detail".
     */
    public static final String EXTRA_CASE_DETAIL = "case_detail";
    public static final String EXTRA_TITLE = "title";

    /**
     * ButterKnife fills these views in onCreate, and none may be used before that bind call.
     */
    @BindView(R.id.header)
    HeaderView header;

    @BindView(R.id.tvCaseNo)
    TextView tvCaseNo;
    @BindView(R.id.tvCaseCreateTime)
    TextView tvCaseCreateTime;

    @BindView(R.id.tvCaseState)
    TextView tvCaseState;

    @BindView(R.id.tvNextAction)
    TextView tvNextAction;

    @BindView(R.id.tvViolationName)
    TextView tvViolationName;
    @BindView(R.id.tvViolationLocation)
    TextView tvViolationLocation;
    @BindView(R.id.tvOccurredAt)
    TextView tvOccurredAt;
    @BindView(R.id.violatOccurTime)
    View violatOccurTime;
    @BindView(R.id.tvEntryNumber)
    TextView tvEntryNumber;
    @BindView(R.id.tvDevice)
    TextView tvDevice;
    @BindView(R.id.vehicleRegistration)
    TextView vehicleRegistration;
    @BindView(R.id.tvContainerNumber)
    TextView tvContainerNumber;
    @BindView(R.id.tvConsignment)
    TextView tvConsignment;
    @BindView(R.id.tvDriver)
    TextView tvDriver;
    @BindView(R.id.tvDriverPhone)
    TextView tvDriverPhone;
    @BindView(R.id.tvFromPlace)
    TextView tvFromPlace;
    @BindView(R.id.entryInfo)
    View entryInfo;
    @BindView(R.id.violationLayout)
    View violationLayout;
    @BindView(R.id.resolveLayout)
    View resolveLayout;
    @BindView(R.id.tvCaseResolveTime)
    TextView tvCaseResolveTime;
    @BindView(R.id.tvToPlace)
    TextView tvToPlace;

    @BindView(R.id.tvHealthStatus)
    TextView healthStatusBtn;
    @BindView(R.id.tvRoadInfo)
    TextView tvRoadInfo;

    /**
     * The current job, replaced as a whole each time order details arrive, so views and actions
     * read the latest received copy.
     */
    private CaseBean_V2 mCaseBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_case_detail);
        ButterKnife.bind(this);


        header.setLeft(v -> finish());
        // The id is read when the button is clicked, not when this line runs, so the health screen
        // gets whichever job is current at that moment.
        healthStatusBtn.setOnClickListener(v -> startActivity(new Intent(this, HealthStatusActivity.class).putExtra("beanId", "" + mCaseBean.id)));

        View viewRight = LayoutInflater.from(this).inflate(R.layout.action_right_detail, null);
        viewRight.findViewById(R.id.flRemarks).setOnClickListener(v -> gotoRemarks());
        viewRight.findViewById(R.id.flNavTo).setOnClickListener(v -> navTo());
        viewRight.findViewById(R.id.flRefresh).setOnClickListener(v -> refresh());
        // TelDialog needs an Activity both to request the call permission and to host its dialog.
        viewRight.findViewById(R.id.flPhone).setOnClickListener(v -> TelDialog.show(this));
        header.setRightCustomView(viewRight);

        Intent intent = getIntent();
        String caseJson = intent.getStringExtra(EXTRA_CASE_DETAIL);
        if (intent.hasExtra(EXTRA_TITLE)) {
            header.setTitle(intent.getStringExtra(EXTRA_TITLE));
        } else
            header.setTitle("Job Detail");

        mCaseBean = App.gson.fromJson(caseJson, CaseBean_V2.class);

        // updateData only starts an asynchronous request, so updateView below first draws the copy
        // from the intent, and the server response redraws it later.
        updateData();
        updateView();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Redraws all three sections from mCaseBean, and it runs on first load and after each
     * successful fetch.
     */
    private void updateView() {
        updateCaseInfo();
        updateViolation();
        updateDriverInfo();
    }

    private void navTo() {
        // getPoi must return at least two entries, which are passed as the first and second
        // navigation arguments.
        String[] pois = mCaseBean.getPoi();
        Utils.navTo2(this, pois[0], pois[1]);
    }

    private void gotoRemarks() {
        Bundle args = new Bundle();
        args.putString("booking_id", "" + mCaseBean.id);
        TimelineFragment timelineFragment = new TimelineFragment();
        timelineFragment.setArguments(args);
        // Each tap replaces whatever fragment is in remarksContainer with a new timeline for this
        // job, with no back stack entry added.
        getSupportFragmentManager().beginTransaction().replace(R.id.remarksContainer, timelineFragment).commit();
    }

    private void refresh() {
        updateData();
    }

    private void updateData() {
        // booking_id is added to the meta request map, and the order_details object in the reply
        // becomes the new mCaseBean. Parse or redraw exceptions and network failures are ignored
        // without any message to the user.
        Map<String,String> reqDatas = App.getMetaRequestData();
        reqDatas.put("booking_id", "" + mCaseBean.id);

        Api.getRectsMCOService().orderDetails(reqDatas)
                .compose(new NetTransformer<>(JsonObject.class))
                .subscribe(new NetSubscriber<>(rb -> {
                    try {
                        mCaseBean = App.gson.fromJson(rb.get("order_details").getAsJsonObject(), CaseBean_V2.class);
                        updateView();
                    } catch (Exception ignored) {

                    }
                }, throwable -> {

                }));

    }

    private void updateCaseInfo() {
        tvCaseNo.setText("Job no. " + mCaseBean.case_no);
        tvCaseCreateTime.setText(Utils.parseDT(mCaseBean.reported_at));
        if (!StringUtils.isEmpty(mCaseBean.resolved_at)) {
            resolveLayout.setVisibility(View.VISIBLE);
            tvCaseResolveTime.setText(Utils.parseDT(mCaseBean.resolved_at));
        } else {
            resolveLayout.setVisibility(View.GONE);
        }

        // A locally saved status-change time, when present, replaces reported_at in the time
        // field; changeToNextState saves it from the server timestamp.
        if (!StringUtils.isEmpty(ProfileUtils.getUpdateCaseTime(mCaseBean.id))) {
            tvCaseCreateTime.setText(Utils.parseDT(ProfileUtils.getUpdateCaseTime(mCaseBean.id)));
        }
        tvCaseState.setText(mCaseBean.getStatusString(mCaseBean.status));
        tvCaseState.setTextColor(mCaseBean.getStatusColor());

        // Runs on every redraw so the next-action label follows the latest status.
        updateCaseStateBtn();

    }

    private void updateViolation() {
        // The whole violation section hides when there is no violation, and the occurrence-time
        // row hides on its own when occurred_at is null.
        if (mCaseBean.violation == null) {
            violationLayout.setVisibility(View.GONE);
            return;
        } else {
            violationLayout.setVisibility(View.VISIBLE);
        }

        tvViolationName.setText(mCaseBean.violation.name);
        tvViolationLocation.setText(mCaseBean.violation.location);
        if (mCaseBean.violation.occurred_at != null) {
            violatOccurTime.setVisibility(View.VISIBLE);
            tvOccurredAt.setText(Utils.parseDT(mCaseBean.violation.occurred_at));
        } else {
            violatOccurTime.setVisibility(View.GONE);
        }
    }

    private void updateDriverInfo() {
        // The entry section hides when the job has no entry, and otherwise every field below is
        // filled from it.
        if (mCaseBean.entry == null) {
            entryInfo.setVisibility(View.GONE);
            return;
        } else {
            entryInfo.setVisibility(View.VISIBLE);
        }

        // Shown as id and number joined by a slash, so id 12 and number 3 give "12/3".
        tvEntryNumber.setText(mCaseBean.entry.id + "/" + mCaseBean.entry.number);
        tvDevice.setText(mCaseBean.entry.device);
        vehicleRegistration.setText(mCaseBean.entry.vehicle);
        tvContainerNumber.setText(mCaseBean.entry.container);
        tvConsignment.setText(mCaseBean.entry.consignment);
        tvDriver.setText(mCaseBean.entry.driver);
        tvDriverPhone.setText(mCaseBean.entry.driver_contact);

        tvFromPlace.setText(mCaseBean.entry.departure);
        tvToPlace.setText(mCaseBean.entry.destination);
        tvRoadInfo.setText(mCaseBean.entry.route);
    }

    private void updateCaseStateBtn() {
        // nextStatus is used only for the label here, while the confirm dialog and the request
        // each compute it again from mCaseBean when they run.
        int nextStatus = mCaseBean.getNextStatus();
        // END is the final state, no further action
        if (mCaseBean.status == CaseBean_V2.STATUS_END) {
            tvNextAction.setVisibility(View.GONE);
        } else {
            tvNextAction.setVisibility(View.VISIBLE);
            tvNextAction.setText("SET " + mCaseBean.getStatusString(nextStatus));

            // The listener is attached only while the button is visible. Once status reaches END,
            // the button is hidden but keeps its old listener.
            tvNextAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showConfirmDialog();
                }
            });
        }
    }


    private void showConfirmDialog() {
        // The dialog text names the status the job would move to, so the user confirms the exact
        // change the request will send.
        int nextStatus = mCaseBean.getNextStatus();
        String statusString = mCaseBean.getStatusString(nextStatus);


        new MaterialDialog.Builder(this)
                .title("Confirm")
                .content(String.format("Are you sure switch to state [%s]", statusString))
                .cancelable(true)
                .canceledOnTouchOutside(true)
                .negativeColor(getResources().getColor(R.color.colorAccent))
                .negativeText("Cancel")
                .positiveColor(Color.RED)
                .positiveText("Confirm")
                .positiveFocus(true)


                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // changeToNextState only starts the request, so the dialog closes before
                        // the result arrives.
                        changeToNextState();
                        dialog.dismiss();
                    }
                })
                .show();

    }

    private void changeToNextState() {
        // The next status is taken from mCaseBean at send time and sent as booking_status along
        // with booking_id.
        int nextStatus = mCaseBean.getNextStatus();
        Map<String,String> reqData = App.getMetaRequestData();
        reqData.put("booking_status", "" + nextStatus);
        reqData.put("booking_id", "" + mCaseBean.id);
        Api.getRectsEA().updateCaseStatus(reqData)
                .compose(new NetTransformer<>(JsonObject.class))
                .subscribe(new NetSubscriber<>(rb -> {
                    // The timestamp is saved before updateData so the redraw in updateCaseInfo can
                    // show it in place of reported_at; after that the job is fetched again,
                    // EventCaseUpdate(1) is posted to subscribers, and a toast confirms.
                    String timestamp = rb.get("timestamp").getAsString();
                    ProfileUtils.setUpdateCaseTime(mCaseBean.id, timestamp);
                    updateData();
                    EventBus.getDefault().post(new EventCaseUpdate(1));
                    ToastUtils.showShort("Update Success.");
                }, throwable -> {
                    // On failure only a toast appears, and mCaseBean and the views stay as they
                    // were.
                    ToastUtils.showShort("Something Wrong.");
                }));
    }
}
