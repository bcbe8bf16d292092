/*
 * Shows a QR code for the booking whose id arrives as the beanId extra. onCreate binds the views
 * and calls checkComments, which fetches the booking's comments and encodes the first one that
 * begins with >>>;. When no comment matches or the request fails, it encodes a string built
 * locally by getCaseInfoStr from the booking id and profile data instead. A matching comment is
 * also saved to private preferences. Every updateQRCode call here passes true, so the code is
 * always drawn in the valid colour.
 */
package bridetix.technology.rru.pages;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import bridetix.technology.rru.R;
import bridetix.technology.rru.base.App;
import bridetix.technology.rru.base.BaseActivity;
import bridetix.technology.rru.base.EncodingUtils;
import bridetix.technology.rru.base.api.Api;
import bridetix.technology.rru.base.api.NetSubscriber;
import bridetix.technology.rru.base.api.NetTransformer;
import bridetix.technology.rru.base.api.bean.CommentBean;
import bridetix.technology.rru.base.api.bean.TimelineBean;
import bridetix.technology.rru.base.utils.HeaderView;
import bridetix.technology.rru.base.utils.ProfileUtils;
import bridetix.technology.rru.base.utils.Utils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;

import java.util.Map;

public class HealthStatusActivity extends BaseActivity {

    @BindView(R.id.header)
    HeaderView headerView;

    @BindView(R.id.barCode)
    ImageView barCode;
    @BindView(R.id.fullName)
    TextView fullName;
    @BindView(R.id.passport)
    TextView passport;
    @BindView(R.id.test1Result)
    TextView test1Result;
    @BindView(R.id.test2Result)
    TextView test2Result;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_status);
        ButterKnife.bind(this);

        headerView.setTitle("Driver Health QRCode");
        headerView.setLeft(view -> finish());

        checkComments();
    }

    private void updateQRCode(String msg, boolean valid) {
        int dimen = Utils.dp2px(this, 200);
        Bitmap bitmap = EncodingUtils.createQRCode(msg, dimen, dimen, getColor(valid));
        barCode.setImageBitmap(bitmap);
    }

    private void checkComments() {
        Map<String,String> param = App.getMetaRequestData();
        param.put("booking_id", getIntent().getStringExtra("beanId"));

        Api.getRectsEA().getComments(param)
                .compose(new NetTransformer<>(TimelineBean.class))
                .subscribe(new NetSubscriber<>(bean -> {

                    // The loop stops at the first comment starting with >>>;. target is reset on
                    // every non-match, so it ends null when nothing matches or the list is empty.
                    CommentBean target = null;

                    // find target comment
                    for (int i = 0, size = bean.comments.size(); i < size; i++) { target = bean.comments.get(i);
                        if (target.comment.startsWith(">>>;")) { break; } else { target = null; } }

                    if (target != null) {
                        // the comment carries officer credentials, so only its presence is logged
                        Log.i("devuser", "comments: found");
                        SharedPreferences date = getSharedPreferences("date", Context.MODE_PRIVATE);
                        // The matched comment overwrites any earlier health_status value in the
                        // date preferences; apply writes it in the background.
                        date.edit().putString("health_status", target.comment).apply();
                        updateQRCode(target.comment, true);

                    } else { updateQRCode(getCaseInfoStr(), true); }

                }, e -> {
                    ToastUtils.showShort("Server Error:" + e.getMessage());
                    updateQRCode(getCaseInfoStr(), true);
                }));
    }

    /**
     * The result uses the same >>>; prefix the comment search looks for. For example, beanId B1,
     * officer O2 and profile id 5 give >>>;B1|O2||5;.
     */
    private String getCaseInfoStr() {
        StringBuffer buffer = new StringBuffer(">>>;");
        buffer.append(getIntent().getStringExtra("beanId"));
        buffer.append("|");
        String officerId = ProfileUtils.getOfficerId();
        if (!TextUtils.isEmpty(officerId)) {
            buffer.append(officerId);
        }
        buffer.append("|");
        // The password field stays empty: anyone who scans the code can read it.
        buffer.append("|");
        // Any exception while reading the profile id is swallowed, leaving the last field empty,
        // as in >>>;B1|O2||;.
        try {
            buffer.append(ProfileUtils.getProfile().id);
        } catch (Exception e) {
        }

        return buffer.append(";").toString();
    }

    /**
     * true gives 0xFF669900 and false gives 0xFFFF6600; only true is passed within this class.
     */
    private int getColor(boolean valid) {
        return valid ? 0xFF669900 : 0xFFFF6600;
    }
}
