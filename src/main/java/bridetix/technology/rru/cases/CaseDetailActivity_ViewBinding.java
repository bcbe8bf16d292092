/*
 * Looks up each view the case-detail activity displays, stores it in that activity's fields, and
 * clears those fields again on unbind. The one-argument constructor uses the window's decor view
 * as the search root and hands off to the two-argument one. The two-argument constructor fills the
 * fields and keeps the activity so that unbind can later null the same fields. Each binding can be
 * unbound only once, because unbind clears the stored activity and throws on a second call.
 */
package bridetix.technology.rru.cases;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import bridetix.technology.rru.R;
import bridetix.technology.rru.base.utils.HeaderView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CaseDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; a null value here means the bindings are already
   * cleared.
   */
  private CaseDetailActivity target;

  @UiThread
  public CaseDetailActivity_ViewBinding(CaseDetailActivity target) {
    // The whole window hierarchy is searched, so the activity's content view must be set before
    // this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CaseDetailActivity_ViewBinding(CaseDetailActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws if source has no view with that id or the view is
    // not of the given class; the quoted field name goes into that error message.
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", HeaderView.class);
    target.tvCaseNo = Utils.findRequiredViewAsType(source, R.id.tvCaseNo, "field 'tvCaseNo'", TextView.class);
    target.tvCaseCreateTime = Utils.findRequiredViewAsType(source, R.id.tvCaseCreateTime, "field 'tvCaseCreateTime'", TextView.class);
    target.tvCaseResolveTime = Utils.findRequiredViewAsType(source, R.id.tvCaseResolveTime, "field 'tvCaseResolveTime'", TextView.class);
    target.tvCaseState = Utils.findRequiredViewAsType(source, R.id.tvCaseState, "field 'tvCaseState'", TextView.class);
    // resolveLayout, violationLayout, violatOccurTime and entryInfo are looked up as plain View,
    // so any view type in the layout fits them.
    target.resolveLayout = Utils.findRequiredView(source, R.id.resolveLayout, "field 'resolveLayout'");
    target.violationLayout = Utils.findRequiredView(source, R.id.violationLayout, "field 'violationLayout'");
    target.tvViolationName = Utils.findRequiredViewAsType(source, R.id.tvViolationName, "field 'tvViolationName'", TextView.class);
    target.tvViolationLocation = Utils.findRequiredViewAsType(source, R.id.tvViolationLocation, "field 'tvViolationLocation'", TextView.class);
    target.tvOccurredAt = Utils.findRequiredViewAsType(source, R.id.tvOccurredAt, "field 'tvOccurredAt'", TextView.class);
    target.violatOccurTime = Utils.findRequiredView(source, R.id.violatOccurTime, "field 'violatOccurTime'");
    target.entryInfo = Utils.findRequiredView(source, R.id.entryInfo, "field 'entryInfo'");
    target.tvEntryNumber = Utils.findRequiredViewAsType(source, R.id.tvEntryNumber, "field 'tvEntryNumber'", TextView.class);
    target.tvDevice = Utils.findRequiredViewAsType(source, R.id.tvDevice, "field 'tvDevice'", TextView.class);
    target.tvNextAction = Utils.findRequiredViewAsType(source, R.id.tvNextAction, "field 'tvNextAction'", TextView.class);
    target.tvDriver = Utils.findRequiredViewAsType(source, R.id.tvDriver, "field 'tvDriver'", TextView.class);
    target.tvDriverPhone = Utils.findRequiredViewAsType(source, R.id.tvDriverPhone, "field 'tvDriverPhone'", TextView.class);
    target.tvFromPlace = Utils.findRequiredViewAsType(source, R.id.tvFromPlace, "field 'tvFromPlace'", TextView.class);
    target.tvToPlace = Utils.findRequiredViewAsType(source, R.id.tvToPlace, "field 'tvToPlace'", TextView.class);
    target.tvRoadInfo = Utils.findRequiredViewAsType(source, R.id.tvRoadInfo, "field 'tvRoadInfo'", TextView.class);
    target.vehicleRegistration = Utils.findRequiredViewAsType(source, R.id.vehicleRegistration, "field 'vehicleRegistration'", TextView.class);
    target.tvContainerNumber = Utils.findRequiredViewAsType(source, R.id.tvContainerNumber, "field 'tvContainerNumber'", TextView.class);
    target.tvConsignment = Utils.findRequiredViewAsType(source, R.id.tvConsignment, "field 'tvConsignment'", TextView.class);
    // The field healthStatusBtn is filled from the tvHealthStatus id, so the field name and the
    // layout id differ.
    target.healthStatusBtn = Utils.findRequiredViewAsType(source, R.id.tvHealthStatus, "field 'healthStatusBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CaseDetailActivity target = this.target;
    // Reached on a second unbind call, because the first call nulled the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the views be collected, and any later use of them fails with a null
    // pointer instead of reaching a detached view.
    target.header = null;
    target.tvCaseNo = null;
    target.tvCaseCreateTime = null;
    target.tvCaseResolveTime = null;
    target.tvCaseState = null;
    target.resolveLayout = null;
    target.violationLayout = null;
    target.tvViolationName = null;
    target.tvViolationLocation = null;
    target.tvOccurredAt = null;
    target.violatOccurTime = null;
    target.entryInfo = null;
    target.tvEntryNumber = null;
    target.tvDevice = null;
    target.tvNextAction = null;
    target.tvDriver = null;
    target.tvDriverPhone = null;
    target.tvFromPlace = null;
    target.tvToPlace = null;
    target.tvRoadInfo = null;
    target.vehicleRegistration = null;
    target.tvContainerNumber = null;
    target.tvConsignment = null;
    target.healthStatusBtn = null;
  }
}
