/*
 * Shows a simpler profile page built from the login bean stored by ProfileUtils: the login name as
 * header title, the provider name as unit, and a fixed version text. onCreateView binds the views,
 * fills these texts, attaches a confirmed logout and wires four rows that open WebViewActivity on
 * pages under the RECDTS path. onDestroyView releases the bindings. There are no network calls,
 * switches or EventBus registration here.
 */
package bridetix.technology.rru.pages;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import bridetix.technology.rru.R;
import bridetix.technology.rru.base.BaseFragment;
import bridetix.technology.rru.base.ClientType;
import bridetix.technology.rru.base.Const;
import bridetix.technology.rru.base.api.Api;
import bridetix.technology.rru.base.utils.HeaderView;
import bridetix.technology.rru.base.utils.ProfileUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

public class RectsProfileFragment extends BaseFragment {
    private View rootView;
    Unbinder unbinder;


    @BindView(R.id.header)HeaderView headerView;
    @BindView(R.id.tvRRUUnit)TextView tvRRUUnit;
    @BindView(R.id.llLogOut)LinearLayout llLogOut;
    @BindView(R.id.versionName)TextView versionName;

    @BindView(R.id.imei_bid)TextView imei_bid;
    @BindView(R.id.imei_bid_zone) LinearLayout imei_bid_zone;

    @BindView(R.id.wbFAQ)LinearLayout wbFAQ;
    @BindView(R.id.wbContactUs)LinearLayout wbContactUs;
    @BindView(R.id.wbTerms)LinearLayout wbTerms;
    @BindView(R.id.wbLicenses)LinearLayout wbLicenses;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates activity_profile; the layout must hold every id bound above, or binding throws.
        rootView = inflater.inflate(R.layout.activity_profile,container,false);
        unbinder = ButterKnife.bind(this,rootView);
        // Profile is the fallback title; it stays only when no login bean is stored.
        headerView.setTitle("Profile");
        if(ProfileUtils.getRectLoginBean()!=null){
            String loginName =  ProfileUtils.getRectLoginBean().v_user_login_name;
            headerView.setTitle(loginName);
            String providerName = ProfileUtils.getRectLoginBean().v_provider_name;
            tvRRUUnit.setText(providerName);
        }

        // The version text is set whether or not a login bean exists.
        versionName.setText("V1.9.4");


        ProfileUtils.getMobilePhone();
        ProfileUtils.getCountryCode();


        // Confirming sets the logout flag, opens LoginActivity and finishes the host activity;
        // unlike ProfileFragment, it stops no App thread. Cancel just closes the dialog.
        llLogOut.setOnClickListener(view -> {
            new AlertDialog.Builder(getContext())
                    .setTitle("Confirm LOG OUT?")
                    .setPositiveButton("Confirm",(dialog, which) ->{
                        ProfileUtils.setLogoutFlag();
                        startActivity(new Intent(getActivity(),LoginActivity.class));
                        getActivity().finish();
                    }).setNegativeButton("Cancel",null)
                    .create()
                    .show();
        });

        initWebViewClick();
        return rootView;
    }
    /**
     * These are the same four links as in ProfileFragment, but under RECDTS. The FAQ suffix
     * follows Const.clientType, with DA as the default: for ClientType.HA the URL ends in
     * RECDTS/faq_HA, and a type outside the four checked values gets faq_DA.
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
            intent.putExtra(WebViewActivity.URL, Api.HOST_ENDPOINT+"RECDTS/faq_"+user);
            startActivity(intent);
        });

        wbContactUs.setOnClickListener(v->{
            Intent intent = new Intent(getContext(),WebViewActivity.class);
            intent.putExtra(WebViewActivity.TITLE,"Contact Us");
            intent.putExtra(WebViewActivity.URL, Api.HOST_ENDPOINT+"RECDTS/contact_us");
            startActivity(intent);
        });

        wbTerms.setOnClickListener(v->{
            Intent intent = new Intent(getContext(),WebViewActivity.class);
            intent.putExtra(WebViewActivity.TITLE,"Terms and Privacy Policy");
            intent.putExtra(WebViewActivity.URL, Api.HOST_ENDPOINT+"RECDTS/terms_and_privacy_policy");
            startActivity(intent);
        });

        wbLicenses.setOnClickListener(v->{
            Intent intent = new Intent(getContext(),WebViewActivity.class);
            intent.putExtra(WebViewActivity.TITLE,"Licenses");
            intent.putExtra(WebViewActivity.URL, Api.HOST_ENDPOINT+"RECDTS/licenses");
            startActivity(intent);
        });

    }

    /**
     * unbind nulls every bound field, and calling it a second time throws, so this relies on
     * onDestroyView running once per onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
