/*
 * Wires the views of a RectsProfileFragment layout into the fragment's fields and later clears
 * them. The constructor looks up each id in the given source view, checks its type and assigns it
 * to the matching field on the target. unbind nulls those same fields and drops the target, so
 * each binding can be cleared only once.
 */
package bridetix.technology.rru.pages;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import bridetix.technology.rru.R;
import bridetix.technology.rru.base.utils.HeaderView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RectsProfileFragment_ViewBinding implements Unbinder {
  /**
   * Held so that unbind can reach the fragment's fields; it is set to null once the bindings are
   * cleared.
   */
  private RectsProfileFragment target;

  @UiThread
  public RectsProfileFragment_ViewBinding(RectsProfileFragment target, View source) {
    this.target = target;

    // A missing id or a view of another class makes the lookup throw, and the quoted field name is
    // used in that error message.
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header, "field 'headerView'", HeaderView.class);
    target.llLogOut = Utils.findRequiredViewAsType(source, R.id.llLogOut, "field 'llLogOut'", LinearLayout.class);
    target.tvRRUUnit = Utils.findRequiredViewAsType(source, R.id.tvRRUUnit, "field 'tvRRUUnit'", TextView.class);
    target.versionName = Utils.findRequiredViewAsType(source, R.id.versionName, "field 'versionName'", TextView.class);
    target.imei_bid = Utils.findRequiredViewAsType(source, R.id.imei_bid, "field 'imei_bid'", TextView.class);
    target.imei_bid_zone = Utils.findRequiredViewAsType(source, R.id.imei_bid_zone, "field 'imei_bid_zone'", LinearLayout.class);
    target.wbFAQ = Utils.findRequiredViewAsType(source, R.id.wbFAQ, "field 'wbFAQ'", LinearLayout.class);
    target.wbContactUs = Utils.findRequiredViewAsType(source, R.id.wbContactUs, "field 'wbContactUs'", LinearLayout.class);
    target.wbTerms = Utils.findRequiredViewAsType(source, R.id.wbTerms, "field 'wbTerms'", LinearLayout.class);
    target.wbLicenses = Utils.findRequiredViewAsType(source, R.id.wbLicenses, "field 'wbLicenses'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RectsProfileFragment target = this.target;
    // A second unbind call lands here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so this binding never points back at
    // the fragment again.
    this.target = null;

    target.headerView = null;
    target.llLogOut = null;
    target.tvRRUUnit = null;
    target.versionName = null;
    target.imei_bid = null;
    target.imei_bid_zone = null;
    target.wbFAQ = null;
    target.wbContactUs = null;
    target.wbTerms = null;
    target.wbLicenses = null;
  }
}
