/*
 * Fills ProfileFragment's nineteen bound view fields from the fragment's inflated root and sets
 * them all back to null in unbind. ButterKnife.bind(this, rootView) in onCreateView creates this
 * binding, and onDestroyView calls unbind on the returned Unbinder. After that call every field
 * listed here is null, which the fragment's network callbacks check.
 */
package bridetix.technology.rru.pages;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import bridetix.technology.rru.R;
import bridetix.technology.rru.base.utils.HeaderView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ProfileFragment_ViewBinding implements Unbinder {
  private ProfileFragment target;

  /**
   * Takes the root view explicitly, since the fragment passes the view it inflated; every id below
   * must be found inside source.
   */
  @UiThread
  public ProfileFragment_ViewBinding(ProfileFragment target, View source) {
    this.target = target;

    // A missing id, or a view of another class, throws at once and names the field from the quoted
    // string. So a layout change that drops one of these ids makes onCreateView fail.
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", HeaderView.class);
    target.tvRRUUnit = Utils.findRequiredViewAsType(source, R.id.tvRRUUnit, "field 'tvRRUUnit'", TextView.class);
    target.tvRRUOfficerID = Utils.findRequiredViewAsType(source, R.id.tvRRUOfficerID, "field 'tvRRUOfficerID'", TextView.class);
    target.tvAuthority = Utils.findRequiredViewAsType(source, R.id.tvAuthority, "field 'tvAuthority'", TextView.class);
    target.scAvailabitity = Utils.findRequiredViewAsType(source, R.id.scAvailabitity, "field 'scAvailabitity'", SwitchCompat.class);
    target.scDuty = Utils.findRequiredViewAsType(source, R.id.scDuty, "field 'scDuty'", SwitchCompat.class);
    target.llLogOut = Utils.findRequiredViewAsType(source, R.id.llLogOut, "field 'llLogOut'", LinearLayout.class);
    target.llProgress = Utils.findRequiredViewAsType(source, R.id.llProgress, "field 'llProgress'", LinearLayout.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.llMain, "field 'llMain'", LinearLayout.class);
    target.llUpdatePassword = Utils.findRequiredViewAsType(source, R.id.llUpdatePassword, "field 'llUpdatePassword'", LinearLayout.class);
    target.versionName = Utils.findRequiredViewAsType(source, R.id.versionName, "field 'versionName'", TextView.class);
    target.imei_bid = Utils.findRequiredViewAsType(source, R.id.imei_bid, "field 'imei_bid'", TextView.class);
    target.connectionStatus = Utils.findRequiredViewAsType(source, R.id.connectionStatus, "field 'connectionStatus'", TextView.class);
    target.imei_bid_zone = Utils.findRequiredViewAsType(source, R.id.imei_bid_zone, "field 'imei_bid_zone'", LinearLayout.class);
    target.barCode = Utils.findRequiredViewAsType(source, R.id.barCode, "field 'barCode'", ImageView.class);
    target.wbFAQ = Utils.findRequiredViewAsType(source, R.id.wbFAQ, "field 'wbFAQ'", LinearLayout.class);
    target.wbContactUs = Utils.findRequiredViewAsType(source, R.id.wbContactUs, "field 'wbContactUs'", LinearLayout.class);
    target.wbTerms = Utils.findRequiredViewAsType(source, R.id.wbTerms, "field 'wbTerms'", LinearLayout.class);
    target.wbLicenses = Utils.findRequiredViewAsType(source, R.id.wbLicenses, "field 'wbLicenses'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileFragment target = this.target;
    // Clearing works only once: the target reference is dropped first, so a repeated unbind throws
    // instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the released views be collected while the fragment lives on, and
    // makes late callbacks see null instead of a detached view.
    target.header = null;
    target.tvRRUUnit = null;
    target.tvRRUOfficerID = null;
    target.tvAuthority = null;
    target.scAvailabitity = null;
    target.scDuty = null;
    target.llLogOut = null;
    target.llProgress = null;
    target.llMain = null;
    target.llUpdatePassword = null;
    target.versionName = null;
    target.imei_bid = null;
    target.connectionStatus = null;
    target.imei_bid_zone = null;
    target.barCode = null;
    target.wbFAQ = null;
    target.wbContactUs = null;
    target.wbTerms = null;
    target.wbLicenses = null;
  }
}
