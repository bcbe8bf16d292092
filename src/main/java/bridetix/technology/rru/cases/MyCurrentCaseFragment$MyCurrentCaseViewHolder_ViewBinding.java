/*
 * Binds the nine views of one case row to the matching fields of its holder, and clears them
 * again. The constructor looks up each id in the inflated row and checks that all but remarkLayout
 * are TextViews. unbind nulls every field and can run only once.
 */
package bridetix.technology.rru.cases;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import bridetix.technology.rru.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MyCurrentCaseFragment$MyCurrentCaseViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields get filled. It turns null once unbind runs, which is how a second call is
   * caught.
   */
  private MyCurrentCaseFragment.MyCurrentCaseViewHolder target;

  @UiThread
  public MyCurrentCaseFragment$MyCurrentCaseViewHolder_ViewBinding(MyCurrentCaseFragment.MyCurrentCaseViewHolder target,
      View source) {
    this.target = target;

    // remarkLayout is taken as a plain View, so any view type is accepted for it. The other eight
    // must be TextViews, or the lookup throws with the field name in the message.
    target.remarkLayout = Utils.findRequiredView(source, R.id.remarkLayout, "field 'remarkLayout'");
    target.tvCaseNo = Utils.findRequiredViewAsType(source, R.id.tvCaseNo, "field 'tvCaseNo'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvSite = Utils.findRequiredViewAsType(source, R.id.tvSite, "field 'tvSite'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
    target.tvRemarks = Utils.findRequiredViewAsType(source, R.id.tvRemarks, "field 'tvRemarks'", TextView.class);
    target.tvFrom = Utils.findRequiredViewAsType(source, R.id.tvFrom, "field 'tvFrom'", TextView.class);
    target.tvVehicleNumber = Utils.findRequiredViewAsType(source, R.id.tvVehicleNumber, "field 'tvVehicleNumber'", TextView.class);
    target.tvContainerNumber = Utils.findRequiredViewAsType(source, R.id.tvContainerNumber, "field 'tvContainerNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCurrentCaseFragment.MyCurrentCaseViewHolder target = this.target;
    // A second unbind throws instead of passing silently, so double teardown shows up at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.remarkLayout = null;
    target.tvCaseNo = null;
    target.tvTime = null;
    target.tvSite = null;
    target.tvInfo = null;
    target.tvRemarks = null;
    target.tvFrom = null;
    target.tvVehicleNumber = null;
    target.tvContainerNumber = null;
  }
}
