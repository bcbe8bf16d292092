/*
 * Shows a QR code built from the signed-in profile and current job, and redraws it on a timer or
 * when the header refresh button is tapped. onCreate starts a scheduler whose runnable posts
 * message 0 to mHandler, and mHandler calls showQRCodeView on the main thread. showQRCodeView asks
 * the server for health details and turns the incident's shipment code into a label. It then joins
 * getCaseInfoStr's text with any health data and draws the result through updateQRCode. The
 * scheduler is shut down in onDestroy, and logging out calls App.stopThread.
 */
package bridetix.technology.rru.pages;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import bridetix.technology.rru.R;
import bridetix.technology.rru.base.App;
import bridetix.technology.rru.base.BaseActivity;
import bridetix.technology.rru.base.EncodingUtils;
import bridetix.technology.rru.base.api.Api;
import bridetix.technology.rru.base.api.NetSubscriber;
import bridetix.technology.rru.base.api.NetTransformer;
import bridetix.technology.rru.base.api.bean.ProfileBean;
import bridetix.technology.rru.base.utils.BrideTixUtil;
import bridetix.technology.rru.base.utils.HeaderView;
import bridetix.technology.rru.base.utils.HealthUtil;
import bridetix.technology.rru.base.utils.ProfileUtils;
import bridetix.technology.rru.base.utils.Utils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Date;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nullable;

public class CAQRCodeActivity extends BaseActivity {

	/**
	 * These fields are set by the generated binding when ButterKnife.bind runs in onCreate, and
	 * are null before that.
	 */
	@BindView(R.id.header)
	HeaderView headerView;
	@BindView(R.id.barCode)
	ImageView barCode;
	@BindView(R.id.qrCodeDigit)
	TextView qrCodeDigit;
	@BindView(R.id.qrCodeUpdate)
	TextView qrCodeUpdate;
	@BindView(R.id.llProgress)
	LinearLayout llProgress;
	@BindView(R.id.llMain)
	LinearLayout llMain;
	@BindView(R.id.llLogOut)
	LinearLayout llLogOut;

	/**
	 * This one-thread scheduler is also handed to App through setThread, and onDestroy shuts it
	 * down.
	 */
	private final ScheduledExecutorService thread = Executors.newSingleThreadScheduledExecutor();

	/**
	 * This runs on the scheduler's background thread, so it touches no views and only posts
	 * message 0 to the main-thread handler.
	 */
	private final Runnable netWorker = new Runnable() {
		@Override
		public void run() {

			Message message = new Message();
			message.what = 0;
			mHandler.sendMessage(message);
		}
	};
	/**
	 * The handler is created while the activity is built on the main thread, so the no-argument
	 * Handler uses the main looper and may update views; only what == 0 starts a refresh.
	 */
	@SuppressLint("HandlerLeak")
	public Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message message) {
			super.handleMessage(message);

			if (message.what == 0) {
				showQRCodeView();
			}
		}
	};

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_caqrcode);
		ButterKnife.bind(this);

		this.headerView.setTitle("Health");
		View rightCustomView = LayoutInflater.from(this).inflate(R.layout.action_refresh, null);
		rightCustomView.findViewById(R.id.flRefresh).setOnClickListener(v -> showQRCodeView());
		this.headerView.setRightCustomView(rightCustomView);
		// The first timed refresh comes 30 seconds after creation and then one every 300 seconds;
		// the refresh at start comes from the direct call below.
		thread.scheduleAtFixedRate(netWorker, 30, 300, TimeUnit.SECONDS);
		App.setThread(thread);
		showQRCodeView();

		// When a profile exists, its driver name replaces the "Health" title; any exception keeps
		// the earlier title.
		try {
			ProfileBean profile = ProfileUtils.getProfile();
			if(profile != null){
				this.headerView.setTitle(profile.v_smartdriver_name);
			}
		}catch (Exception e){
			e.printStackTrace();
		}

		// Only after Confirm does this set the logout flag, stop the thread held by App, open
		// LoginActivity and finish this screen.
		llLogOut.setOnClickListener(v -> {
			AlertDialog.Builder alert = new AlertDialog.Builder(CAQRCodeActivity.this)
					.setTitle("Confirm LOG OUT?").setPositiveButton("Confirm", (dialog, which) -> {
						ProfileUtils.setLogoutFlag();
						App.stopThread();
						startActivity(new Intent(CAQRCodeActivity.this, LoginActivity.class));
						finish();
					})
					.setNegativeButton("Cancel", null);
			alert.create().show();
		});

	}

	/**
	 * The progress layout shows while the request runs, and both the success and the error
	 * callback switch back to llMain, so each path must end with those two visibility calls.
	 */
	private void showQRCodeView(){
		llProgress.setVisibility(View.VISIBLE);
		llMain.setVisibility(View.GONE);

		qrCodeUpdate.setText("Updated at: " + BrideTixUtil.format(new Date()));

		ProfileBean profile = ProfileUtils.getProfile();
		// With no profile the rid is an empty string, so the digit text and the request field are
		// empty rather than null.
		final String c_people_rid = profile != null ? profile.c_people_rid : "";
		qrCodeDigit.setText(c_people_rid);

		final String currentJobId = ProfileUtils.getCurrentJobId();

		Map<String, String> dataRequest = App.getMetaRequestData();
		dataRequest.put("c_people_rid", c_people_rid);
		dataRequest.put("incident_id", currentJobId);

		// The metadata map plus the rid and incident id go to HealthDetail; the reply is read as a
		// JsonObject whose "health" and "incident" members may be absent or JSON null.
		Api.getRectsMCOService().HealthDetail(dataRequest).compose(new NetTransformer<>(JsonObject.class)).subscribe(new NetSubscriber<>(fromJson -> {

			JsonElement health = fromJson.get("health");
			JsonElement incident = fromJson.get("incident");
			// Local default
			String i_shipment_type = "Local";
			if(incident != null && !incident.isJsonNull()) {
				JsonObject incidentObject = incident.getAsJsonObject();
				// Codes 3, 1 and 2 become Transit, Import and Export, and any other code keeps
				// Local; this line expects the incident object to contain i_shipment_type.
				Integer jobtype = incidentObject.get("i_shipment_type").getAsInt();
				if(jobtype== 3)
					i_shipment_type = "Transit";
				else if(jobtype== 1)
					i_shipment_type = "Import";
				else if(jobtype== 2)
					i_shipment_type = "Export";
			}
			// Health data is added straight after the final ";" of the case text, with no
			// separator.
			if (health != null && !health.isJsonNull()) {
				final String healthDigit = HealthUtil.getHealthData(health.getAsJsonObject());
				final String strAll = getCaseInfoStr(currentJobId, i_shipment_type) + healthDigit;
				updateQRCode(barCode, strAll, true);
			}else{
				String str = getCaseInfoStr(currentJobId, i_shipment_type) ;
				updateQRCode(barCode, str, true);
			}
			llProgress.setVisibility(View.GONE);
			llMain.setVisibility(View.VISIBLE);

		}, e -> {
			// On failure a QR code is still drawn, from case info only, with the shipment type set
			// to Local.
			ToastUtils.showShort("Server Error:" + e.getMessage());
			String strCaseInfo = getCaseInfoStr(currentJobId, "Local");
			updateQRCode(barCode, strCaseInfo, true);
			llProgress.setVisibility(View.GONE);
			llMain.setVisibility(View.VISIBLE);
		}));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// This stops any further scheduled runs, so no refresh message is posted after the
		// activity is destroyed.
		thread.shutdownNow();
	}

	private void updateQRCode(ImageView qrCodeView, final String strAll, boolean useLogo) {
		// The code is drawn as a square of 200 dp converted to pixels; useLogo only reaches
		// getColor.
		final int dw = Utils.dp2px(getApplicationContext(), 200f);
		Bitmap bitmap = EncodingUtils.createQRCode(strAll, dw, dw, getColor(useLogo));
		qrCodeView.setImageBitmap(bitmap);
	}

	/**
	 * The result has the form ">>>;job|officer|rid|profileId;type;name;passport;". For example,
	 * job J7 with officer O2 and no profile gives ">>>;J7|O2||;", and with a profile (rid R1, id
	 * 5, type Export, name N, passport P9) it gives ">>>;J7|O2|R1|5;Export;N;P9;". A null job id
	 * is written as the text "null".
	 */
	private String getCaseInfoStr(String currentJobId, String i_shipment_type) {
		StringBuffer strCaseInfo = new StringBuffer();
		// >>>;job_id|officer_id|c_people_rid|profile_id;shipment_type;name;passport;
		strCaseInfo.append(">>>;");
		strCaseInfo.append(currentJobId);
		strCaseInfo.append("|");
		String officerId = ProfileUtils.getOfficerId();
		if (!TextUtils.isEmpty(officerId)) {
			strCaseInfo.append(officerId);
		}
		strCaseInfo.append("|");
		ProfileBean profile = ProfileUtils.getProfile();
		if (profile != null) {
			strCaseInfo.append(profile.c_people_rid);
		}
		strCaseInfo.append("|");
		if (profile != null) {
			strCaseInfo.append(profile.id);
		}
		strCaseInfo.append(";");
		if (profile != null) {
			strCaseInfo.append(i_shipment_type + ";");
			strCaseInfo.append(profile.v_smartdriver_name);
			strCaseInfo.append(";");
			strCaseInfo.append(profile.v_people_passport);
			strCaseInfo.append(";");
		}
		return strCaseInfo.toString();
	}
	/**
	 * This returns black whatever the flag, so the QR colour never depends on useLogo.
	 */
	private int getColor(boolean isRed) {
		return Color.BLACK;
	}
}
