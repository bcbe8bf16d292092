/*
 * Fills NewCaseFragment's header, frameLayout and llProgress from its inflated layout and nulls
 * them on unbind. The fragment binds in onCreateView and unbinds in onDestroyView. Its network
 * callbacks test llProgress for null to detect that unbind already ran. unbind clears its target
 * first, so a second call throws IllegalStateException.
 */
package bridetix.technology.rru.cases;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import bridetix.technology.rru.R;
import bridetix.technology.rru.base.utils.HeaderView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NewCaseFragment_ViewBinding implements Unbinder {
  private NewCaseFragment target;

  @UiThread
  public NewCaseFragment_ViewBinding(NewCaseFragment target, View source) {
    this.target = target;

    // Throws if fragment_new_case has no header view or it is not a HeaderView. The same applies
    // to the two lookups below with their own types.
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", HeaderView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    target.llProgress = Utils.findRequiredViewAsType(source, R.id.llProgress, "field 'llProgress'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewCaseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first turns any repeated unbind into the exception above.
    this.target = null;

    target.header = null;
    target.frameLayout = null;
    target.llProgress = null;
  }
}
