/*
 * Shows the logged-in officer's profile, switches for duty and availability, a logout action and
 * links to web pages, and keeps them in step with the server. onCreateView binds the views, adds
 * refresh and phone buttons to the header, attaches the switch listeners, fills the page through
 * updateView and registers with EventBus. Refresh runs updateData, which logs in again, saves the
 * returned profile and calls updateView again. Toggling duty sends a request; its answer adjusts
 * the availability switch or, on failure, reverts the duty switch. onDestroyView unbinds and nulls
 * every view field, so network callbacks check a view for null before touching the page.
 */
package bridetix.technology.rru.pages;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import bridetix.technology.rru.R;
import bridetix.technology.rru.base.App;
import bridetix.technology.rru.base.BaseFragment;
import bridetix.technology.rru.base.ClientType;
import bridetix.technology.rru.base.Const;
import bridetix.technology.rru.base.api.Api;
import bridetix.technology.rru.base.api.NetSubscriber;
import bridetix.technology.rru.base.api.NetTransformer;
import bridetix.technology.rru.base.api.RECDTSApi;
import bridetix.technology.rru.base.api.bean.LoginBean;
import bridetix.technology.rru.base.api.bean.ProfileBean;
import bridetix.technology.rru.base.utils.HeaderView;
import bridetix.technology.rru.base.utils.ProfileUtils;
import bridetix.technology.rru.base.utils.TelDialog;
import bridetix.technology.rru.entity.EventJobAccept;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonObject;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProfileFragment extends BaseFragment {

    //region define
    private View rootView;
    /**
     * Returned by ButterKnife.bind and used in onDestroyView to null the bound fields.
     */
    Unbinder unbinder;
    @BindView(R.id.header)
    HeaderView header;

    @BindView(R.id.tvRRUUnit)
    TextView tvRRUUnit;
    @BindView(R.id.tvRRUOfficerID)
    TextView tvRRUOfficerID;
    @BindView(R.id.tvAuthority)
    TextView tvAuthority;

    @BindView(R.id.scAvailabitity)
    SwitchCompat scAvailabitity;
    @BindView(R.id.scDuty)
    SwitchCompat scDuty;

    @BindView(R.id.llLogOut)
    LinearLayout llLogOut;
    @BindView(R.id.llProgress)
    LinearLayout llProgress;
    @BindView(R.id.llMain)
    LinearLayout llMain;
    @BindView(R.id.llUpdatePassword)LinearLayout llUpdatePassword;
    @BindView(R.id.versionName)TextView versionName;

    @BindView(R.id.imei_bid)TextView imei_bid;
    @BindView(R.id.connectionStatus)TextView connectionStatus;
    @BindView(R.id.imei_bid_zone)
    LinearLayout imei_bid_zone;
    @BindView(R.id.barCode)
    ImageView barCode;
    @BindView(R.id.wbFAQ)
    LinearLayout wbFAQ;
    @BindView(R.id.wbContactUs)
    LinearLayout wbContactUs;
    @BindView(R.id.wbTerms)
    LinearLayout wbTerms;
    @BindView(R.id.wbLicenses)
    LinearLayout wbLicenses;

    /**
     * These mirror the two switches. The duty listener and the availability listener write them,
     * and the duty callbacks read them. Both start true.
     */
    private boolean mDutyFlag = true, mAvailableFlag = true;
    //endregion


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_profile, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // The header's right side gets its own inflated layout: its refresh button reruns
        // updateData and its phone button opens TelDialog.
        View rightView = LayoutInflater.from(getContext()).inflate(R.layout.action_right, null);
        rightView.findViewById(R.id.flRefresh).setOnClickListener(v -> {
            updateData();
        });
        rightView.findViewById(R.id.flPhone).setOnClickListener(v -> {
            TelDialog.show(getActivity());
        });
        header.setRightCustomView(rightView);


        scDuty.setOnCheckedChangeListener(onDutyCheckedListener);
        // Availability only records the new state and sends no request. This listener also runs
        // when the duty callback calls setChecked on this switch.
        scAvailabitity.setOnCheckedChangeListener((buttonView, isChecked) -> {
            mAvailableFlag = isChecked;

        });
        updateView();
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("data", Context.MODE_PRIVATE);
        sharedPreferences.getString("jobId", null);
        // This registration is paired with the unregister in onDestroyView; registering again
        // without it would throw.
        EventBus.getDefault().register(this);
        ProfileUtils.getMobilePhone();
        ProfileUtils.getCountryCode();

        initWebViewClick();
        llUpdatePassword.setOnClickListener(v->{
            startActivity(new Intent(getContext(), UpdatePasswordActivity.class));
        });
        return rootView;
    }

    /**
     * Each row opens WebViewActivity with a title and a URL under the EACPASS path of
     * Api.HOST_ENDPOINT. For the FAQ, the page suffix follows Const.clientType: HV, for example,
     * gives faq_HV. Any type other than HA, DA, HV or DV falls back to faq_DA.
     */
    private void initWebViewClick(){
        wbFAQ.setOnClickListener(v->{
            Intent intent = new Intent(getContext(),WebViewActivity.class);
            intent.putExtra(WebViewActivity.TITLE,"FAQ");
            String user = "DA";
            if(Const.clientType == ClientType.HA)user = "HA";
            if(Const.clientType == ClientType.DA)user = "DA";
            if(Const.clientType == ClientType.HV)user = "HV";
            if(Const.clientType == ClientType.DV)user = "DV";
            intent.putExtra(WebViewActivity.URL, Api.HOST_ENDPOINT+"EACPASS/faq_"+user);
            startActivity(intent);
        });

        wbContactUs.setOnClickListener(v->{
            Intent intent = new Intent(getContext(),WebViewActivity.class);
            intent.putExtra(WebViewActivity.TITLE,"Contact Us");
            intent.putExtra(WebViewActivity.URL, Api.HOST_ENDPOINT+"EACPASS/contact_us");
            startActivity(intent);
        });

        wbTerms.setOnClickListener(v->{
            Intent intent = new Intent(getContext(),WebViewActivity.class);
            intent.putExtra(WebViewActivity.TITLE,"Terms and Privacy Policy");
            intent.putExtra(WebViewActivity.URL, Api.HOST_ENDPOINT+"EACPASS/terms_and_privacy_policy");
            startActivity(intent);
        });

        wbLicenses.setOnClickListener(v->{
            Intent intent = new Intent(getContext(),WebViewActivity.class);
            intent.putExtra(WebViewActivity.TITLE,"Licenses");
            intent.putExtra(WebViewActivity.URL, Api.HOST_ENDPOINT+"EACPASS/licenses");
            startActivity(intent);
        });

    }


    /**
     * Sets a fixed text; it runs at the start of every updateView.
     */
    private void checkStatus() {
            connectionStatus.setText("Available");
    }

    /**
     * Hides the main content behind the progress view and sends the login again with the stored
     * officer id and password. The success callback saves the new profile; both callbacks show
     * llMain again.
     */
    private void updateData() {
        llMain.setVisibility(View.GONE);
        llProgress.setVisibility(View.VISIBLE);
        // The stored officer id and password are added to the map from App.getMetaRequestData, and
        // the login goes through the DA service of RECDTSApi.
        Map<String,String>requestData = App.getMetaRequestData();
        requestData.put("officer_id", ProfileUtils.getOfficerId());
        requestData.put("officer_password", ProfileUtils.getOfficerPassword());

        RECDTSApi.getAppDAService()
                .login(requestData)
                .compose(new NetTransformer<>(LoginBean.class))
                .subscribe(new NetSubscriber<LoginBean>(loginBean -> {
                    // Saving comes before the null check, so the stored profile is updated even
                    // when the page is already gone.
                    ProfileUtils.saveProfile(loginBean.profile);
                    // The answer can come after onDestroyView, which nulls the views.
                    if (llMain == null)
                        return;
                    llMain.setVisibility(View.VISIBLE);
                    llProgress.setVisibility(View.GONE);
                    updateView();
                }, e -> {
                    // The toast is shown before the null check, so a failure is reported even
                    // after the views are released.
                    ToastUtils.showShort(e.getMessage());
                    if (llMain == null)
                        return;
                    llMain.setVisibility(View.VISIBLE);
                    llProgress.setVisibility(View.GONE);
                }));
    }

    /**
     * Fills the header title, unit, officer id and authority from the stored profile, then
     * attaches the logout handler. A null profile leaves the texts as they are. Any exception from
     * reading or showing the profile is printed and skipped, so the logout handler is still
     * attached.
     */
    private void updateView() {
        checkStatus();
        try {
            ProfileBean data = ProfileUtils.getProfile();
            if(data!=null) {
                header.setTitle(data.v_smartdriver_name);
                tvRRUUnit.setText(data.v_provider_name);
                tvRRUOfficerID.setText(ProfileUtils.getOfficerId());
                tvAuthority.setText(data.v_provider_name);
                versionName.setText("V1.9.4");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Setting the listener on each refresh replaces the earlier one, so one click opens one
        // dialog.
        llLogOut.setOnClickListener(view -> {
            new AlertDialog.Builder(getActivity())
                    .setTitle("Confirm LOG OUT?")
                    .setPositiveButton("Confirm", (dialog, which) -> {
                        // On confirm, the code marks the logout, stops App's thread, opens
                        // LoginActivity and finishes the host activity, in that order.
                        ProfileUtils.setLogoutFlag();
                        App.stopThread();
                        startActivity(new Intent(getContext(), LoginActivity.class));
                        getActivity().finish();
                    }).setNegativeButton("Cancel", null)
                    .create()
                    .show();
        });


    }


    /**
     * Stores the new duty state first, then sends toggleDuty; the answer is handled only while
     * scDuty is still bound.
     */
    private CompoundButton.OnCheckedChangeListener onDutyCheckedListener = (buttonView, isChecked) -> {
        mDutyFlag = isChecked;


        Map<String,String>requestData = App.getMetaRequestData();
        requestData.put("duty", "1");

        Api.getRectsMCOService()
                .toggleDuty(requestData)
                .compose(new NetTransformer<>(JsonObject.class))
                .subscribe(new NetSubscriber<JsonObject>(jsonObject -> {
                    if (scDuty == null)
                        return;

                    // Success keeps the two switches consistent. Example: duty is turned off while
                    // availability is on, so availability is unchecked and disabled; setChecked
                    // fires its listener, which sets mAvailableFlag to false. Turning duty on
                    // later finds mAvailableFlag false, so availability is checked and enabled
                    // again.
                    if (!mDutyFlag) {
                        if (mAvailableFlag) {
                            scAvailabitity.setChecked(false);
                            scAvailabitity.setEnabled(false);
                        }
                    } else {
                        if (!mAvailableFlag) {
                            scAvailabitity.setChecked(true);
                            scAvailabitity.setEnabled(true);
                        }


                    }
                }, e -> {
                    if (scDuty == null)
                        return;
                    // revert the switch when the request fails
                    mDutyFlag = !mDutyFlag;
                    // without the listener, so the revert sends no further request
                    scDuty.setOnCheckedChangeListener(null);
                    // mDutyFlag held the clicked state, so after the flip it holds the state from
                    // before the click, which is written back here.
                    scDuty.setChecked(mDutyFlag);
                    scDuty.setOnCheckedChangeListener(this.onDutyCheckedListener);
                    new AlertDialog.Builder(getContext())
                            .setMessage("There was an error while trying to change your duty status")
                            .setTitle("Sorry!")
                            .create()
                            .show();
                }));
    };


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls every bound field, and the null checks in the network callbacks rely on
        // this; it throws if called twice.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCaseChanged(EventJobAccept eventJobAccept) {

    }



}
