/*
 * Fills the six view fields of a history-list row holder from the row's inflated view, and empties
 * them again on unbind. The holder's constructor reaches this class through ButterKnife.bind. The
 * constructor resolves every field from `source` by id. unbind clears its own target reference
 * before nulling the fields, so it works once and any later call throws IllegalStateException.
 */
package bridetix.technology.rru.cases;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import bridetix.technology.rru.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MyHistoryCaseFragment$MyHistoryCaseViewHolder_ViewBinding implements Unbinder {
  private MyHistoryCaseFragment.MyHistoryCaseViewHolder target;

  @UiThread
  public MyHistoryCaseFragment$MyHistoryCaseViewHolder_ViewBinding(
      MyHistoryCaseFragment.MyHistoryCaseViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the row layout has no view with this id or the view is not
    // a TextView. The quoted field name only feeds that error message.
    target.tvCaseNo = Utils.findRequiredViewAsType(source, R.id.tvCaseNo, "field 'tvCaseNo'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvTime2 = Utils.findRequiredViewAsType(source, R.id.tvTime2, "field 'tvTime2'", TextView.class);
    // resolveLayout is looked up without a type check because the holder declares it as a plain
    // View.
    target.resolveLayout = Utils.findRequiredView(source, R.id.resolveLayout, "field 'resolveLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MyHistoryCaseFragment.MyHistoryCaseViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first makes a repeated unbind fail at the check above rather than
    // silently re-nulling fields.
    this.target = null;

    target.tvCaseNo = null;
    target.tvInfo = null;
    target.tvTime = null;
    target.tvStatus = null;
    target.tvTime2 = null;
    target.resolveLayout = null;
  }
}
