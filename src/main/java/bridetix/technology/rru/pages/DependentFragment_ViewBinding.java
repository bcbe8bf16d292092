/*
 * Binds DependentFragment's header, dependent list, progress layout and main layout from the
 * fragment's inflated root view, and nulls them on unbind. The fragment binds in onCreateView and
 * unbinds in onDestroyView, so these fields are non-null only between those calls.
 * findRequiredViewAsType throws if an id is missing from the layout.
 */
package bridetix.technology.rru.pages;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import bridetix.technology.rru.R;
import bridetix.technology.rru.base.utils.HeaderView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class DependentFragment_ViewBinding implements Unbinder {
  private DependentFragment target;

  @UiThread
  public DependentFragment_ViewBinding(DependentFragment target, View source) {
    // Storing the fragment lets unbind clear the same fields later.
    this.target = target;

    target.headerView = Utils.findRequiredViewAsType(source, R.id.header, "field 'headerView'", HeaderView.class);
    target.dependentList = Utils.findRequiredViewAsType(source, R.id.dependentList, "field 'dependentList'", XRecyclerView.class);
    target.llProgress = Utils.findRequiredViewAsType(source, R.id.llProgress, "field 'llProgress'", LinearLayout.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.llMain, "field 'llMain'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DependentFragment target = this.target;
    // Clearing the target before nulling the fields makes a second unbind throw rather than run
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerView = null;
    target.dependentList = null;
    target.llProgress = null;
    target.llMain = null;
  }
}
