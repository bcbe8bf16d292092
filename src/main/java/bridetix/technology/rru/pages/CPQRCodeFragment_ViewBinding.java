/*
 * Looks up twelve views of a CPQRCodeFragment's layout inside a supplied root view and stores them
 * in the fragment's fields, then clears those same fields again when unbind is called. The
 * constructor must run after the fragment's layout has been inflated, since every lookup needs its
 * id present in source, and unbind may be called only once per binding.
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

public class CPQRCodeFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; it becomes null afterwards, which is how a second unbind call
   * is detected.
   */
  private CPQRCodeFragment target;

  @UiThread
  public CPQRCodeFragment_ViewBinding(CPQRCodeFragment target, View source) {
    this.target = target;

    // Each required lookup fails with an exception if the id is missing from source or the view
    // cannot be cast to the given class; the quoted text names the field in that error message.
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header, "field 'headerView'", HeaderView.class);
    target.barCode = Utils.findRequiredViewAsType(source, R.id.barCode, "field 'barCode'", ImageView.class);
    target.qrCodeDigit = Utils.findRequiredViewAsType(source, R.id.qrCodeDigit, "field 'qrCodeDigit'", TextView.class);
    target.qrCodeUpdate = Utils.findRequiredViewAsType(source, R.id.qrCodeUpdate, "field 'qrCodeUpdate'", TextView.class);
    target.tx_collect_date = Utils.findRequiredViewAsType(source, R.id.tx_collect_date, "field 'tx_collect_date'", TextView.class);
    target.llProgress = Utils.findRequiredViewAsType(source, R.id.llProgress, "field 'llProgress'", LinearLayout.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.llMain, "field 'llMain'", LinearLayout.class);
    target.goVaccineZone = Utils.findRequiredViewAsType(source, R.id.goVaccineZone, "field 'goVaccineZone'", LinearLayout.class);
    target.goCertificateZone = Utils.findRequiredViewAsType(source, R.id.goCertificateZone, "field 'goCertificateZone'", LinearLayout.class);
    target.goCertificate = Utils.findRequiredViewAsType(source, R.id.goCertificate, "field 'goCertificate'", TextView.class);
    target.goVaccine = Utils.findRequiredViewAsType(source, R.id.goVaccine, "field 'goVaccine'", TextView.class);
    target.booking_covid = Utils.findRequiredViewAsType(source, R.id.booking_covid, "field 'booking_covid'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CPQRCodeFragment target = this.target;
    // A second call throws instead of silently doing nothing, so callers must not unbind twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the views be reclaimed while the fragment lives on; any later use of
    // these fields will see null.
    target.headerView = null;
    target.barCode = null;
    target.qrCodeDigit = null;
    target.qrCodeUpdate = null;
    target.tx_collect_date = null;
    target.llProgress = null;
    target.llMain = null;
    target.goVaccineZone = null;
    target.goCertificateZone = null;
    target.goCertificate = null;
    target.goVaccine = null;
    target.booking_covid = null;
  }
}
