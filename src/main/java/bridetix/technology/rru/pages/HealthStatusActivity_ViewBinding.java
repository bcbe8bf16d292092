/*
 * Puts the views of the HealthStatusActivity layout into the activity's fields, and clears them
 * again later. The two-argument constructor looks up each view under a given root. The
 * one-argument constructor uses the activity's window as that root. unbind sets every field back
 * to null, and it can do this only once.
 */
package bridetix.technology.rru.pages;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import bridetix.technology.rru.R;
import bridetix.technology.rru.base.utils.HeaderView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class HealthStatusActivity_ViewBinding implements Unbinder {
  private HealthStatusActivity target;

  @UiThread
  public HealthStatusActivity_ViewBinding(HealthStatusActivity target) {
    // The search root is the decor view, so the content view must already be set before this runs,
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthStatusActivity_ViewBinding(HealthStatusActivity target, View source) {
    this.target = target;

    // The quoted string is used only to describe the field in the error raised when the id is
    // missing or the view has a different type.
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header, "field 'headerView'", HeaderView.class);
    target.barCode = Utils.findRequiredViewAsType(source, R.id.barCode, "field 'barCode'", ImageView.class);
    target.fullName = Utils.findRequiredViewAsType(source, R.id.fullName, "field 'fullName'", TextView.class);
    target.passport = Utils.findRequiredViewAsType(source, R.id.passport, "field 'passport'", TextView.class);
    target.test1Result = Utils.findRequiredViewAsType(source, R.id.test1Result, "field 'test1Result'", TextView.class);
    target.test2Result = Utils.findRequiredViewAsType(source, R.id.test2Result, "field 'test2Result'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthStatusActivity target = this.target;
    // A second call throws because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerView = null;
    target.barCode = null;
    target.fullName = null;
    target.passport = null;
    target.test1Result = null;
    target.test2Result = null;
  }
}
