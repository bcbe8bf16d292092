/*
 * Connects the view fields of CAQRCodeActivity to views in its layout and later clears them. The
 * one-argument constructor searches under the window's decor view. The two-argument constructor
 * sets all seven fields, and each lookup fails if the view is missing or has a different type.
 */
package bridetix.technology.rru.pages;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import bridetix.technology.rru.R;
import bridetix.technology.rru.base.utils.HeaderView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CAQRCodeActivity_ViewBinding implements Unbinder {
  private CAQRCodeActivity target;

  @UiThread
  public CAQRCodeActivity_ViewBinding(CAQRCodeActivity target) {
    // The search starts at the decor view, so the content view must already be set; onCreate calls
    // setContentView before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CAQRCodeActivity_ViewBinding(CAQRCodeActivity target, View source) {
    this.target = target;

    target.headerView = Utils.findRequiredViewAsType(source, R.id.header, "field 'headerView'", HeaderView.class);
    target.barCode = Utils.findRequiredViewAsType(source, R.id.barCode, "field 'barCode'", ImageView.class);
    target.qrCodeDigit = Utils.findRequiredViewAsType(source, R.id.qrCodeDigit, "field 'qrCodeDigit'", TextView.class);
    target.qrCodeUpdate = Utils.findRequiredViewAsType(source, R.id.qrCodeUpdate, "field 'qrCodeUpdate'", TextView.class);
    target.llProgress = Utils.findRequiredViewAsType(source, R.id.llProgress, "field 'llProgress'", LinearLayout.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.llMain, "field 'llMain'", LinearLayout.class);
    target.llLogOut = Utils.findRequiredViewAsType(source, R.id.llLogOut, "field 'llLogOut'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CAQRCodeActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views after unbinding.
    target.headerView = null;
    target.barCode = null;
    target.qrCodeDigit = null;
    target.qrCodeUpdate = null;
    target.llProgress = null;
    target.llMain = null;
    target.llLogOut = null;
  }
}
