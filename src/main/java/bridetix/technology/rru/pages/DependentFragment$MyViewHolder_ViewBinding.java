/*
 * Binds the four views of one dependent list row into a DependentFragment.MyViewHolder and clears
 * them again. The constructor finds each view by id in the row's root view and casts it to the
 * field's type. unbind nulls those fields and the stored target, so the holder's views are usable
 * only between the two calls.
 */
package bridetix.technology.rru.pages;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import bridetix.technology.rru.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DependentFragment$MyViewHolder_ViewBinding implements Unbinder {
  private DependentFragment.MyViewHolder target;

  @UiThread
  public DependentFragment$MyViewHolder_ViewBinding(DependentFragment.MyViewHolder target,
      View source) {
    // The target is kept so unbind can reach the same holder; a null target marks the bindings as
    // cleared.
    this.target = target;

    target.dependent_name = Utils.findRequiredViewAsType(source, R.id.dependent_name, "field 'dependent_name'", TextView.class);
    target.dependent_national = Utils.findRequiredViewAsType(source, R.id.dependent_national, "field 'dependent_national'", TextView.class);
    target.dependent_bod = Utils.findRequiredViewAsType(source, R.id.dependent_bod, "field 'dependent_bod'", TextView.class);
    target.dependent_view = Utils.findRequiredViewAsType(source, R.id.dependent_view, "field 'dependent_view'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DependentFragment.MyViewHolder target = this.target;
    // Reading and nulling the target first makes unbind work once; a repeated call throws instead
    // of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dependent_name = null;
    target.dependent_national = null;
    target.dependent_bod = null;
    target.dependent_view = null;
  }
}
