/*
 * Ties each bound field of DependentQRCodeActivity to its view by resource id, and releases those
 * references on unbind. The one-argument constructor searches the activity's decor view, while the
 * two-argument one searches any given root view. Both fill all twelve fields, and unbind clears
 * the target before nulling each field, so it works only once.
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

public class DependentQRCodeActivity_ViewBinding implements Unbinder {
  private DependentQRCodeActivity target;

  @UiThread
  public DependentQRCodeActivity_ViewBinding(DependentQRCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DependentQRCodeActivity_ViewBinding(DependentQRCodeActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field when the id is missing from source or
    // its view has another type, so removing one of these ids from the layout breaks binding.
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header, "field 'headerView'", HeaderView.class);
    target.barCode = Utils.findRequiredViewAsType(source, R.id.barCode, "field 'barCode'", ImageView.class);
    target.qrCodeDigit = Utils.findRequiredViewAsType(source, R.id.qrCodeDigit, "field 'qrCodeDigit'", TextView.class);
    target.tx_dependent_name = Utils.findRequiredViewAsType(source, R.id.tx_dependent_name, "field 'tx_dependent_name'", TextView.class);
    target.tx_dependent_passport = Utils.findRequiredViewAsType(source, R.id.tx_dependent_passport, "field 'tx_dependent_passport'", TextView.class);
    target.qrCodeUpdate = Utils.findRequiredViewAsType(source, R.id.qrCodeUpdate, "field 'qrCodeUpdate'", TextView.class);
    target.tx_collect_date = Utils.findRequiredViewAsType(source, R.id.tx_collect_date, "field 'tx_collect_date'", TextView.class);
    target.llProgress = Utils.findRequiredViewAsType(source, R.id.llProgress, "field 'llProgress'", LinearLayout.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.llMain, "field 'llMain'", LinearLayout.class);
    target.goVaccineZone = Utils.findRequiredViewAsType(source, R.id.goVaccineZone, "field 'goVaccineZone'", LinearLayout.class);
    target.goCertificate = Utils.findRequiredViewAsType(source, R.id.goCertificate, "field 'goCertificate'", TextView.class);
    target.goVaccine = Utils.findRequiredViewAsType(source, R.id.goVaccine, "field 'goVaccine'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DependentQRCodeActivity target = this.target;
    // A second call throws because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerView = null;
    target.barCode = null;
    target.qrCodeDigit = null;
    target.tx_dependent_name = null;
    target.tx_dependent_passport = null;
    target.qrCodeUpdate = null;
    target.tx_collect_date = null;
    target.llProgress = null;
    target.llMain = null;
    target.goVaccineZone = null;
    target.goCertificate = null;
    target.goVaccine = null;
  }
}
