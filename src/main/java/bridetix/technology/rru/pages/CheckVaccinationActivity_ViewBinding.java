/*
 * Wires a vaccination-check activity's fields to the views in its layout, and later clears them.
 * Construction looks up each view by resource id under a root view and assigns it to the matching
 * field of the target activity. unbind() reverses this by nulling the same fields. The target
 * reference is the only state: it is set in the constructor and nulled on the first unbind, so
 * unbind may run only once per instance.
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

public class CheckVaccinationActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; null once unbind() has run, which is how a repeated
   * unbind is detected.
   */
  private CheckVaccinationActivity target;

  @UiThread
  public CheckVaccinationActivity_ViewBinding(CheckVaccinationActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be in
    // place before this constructor runs, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckVaccinationActivity_ViewBinding(CheckVaccinationActivity target, View source) {
    this.target = target;

    // Each required lookup searches under source by id and throws if the view is missing or is not
    // of the given class; the quoted field name identifies the failing field in that error.
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header, "field 'headerView'", HeaderView.class);
    target.content1 = Utils.findRequiredViewAsType(source, R.id.content1, "field 'content1'", TextView.class);
    target.vaccient_content = Utils.findRequiredViewAsType(source, R.id.vaccient_content, "field 'vaccient_content'", TextView.class);
    // Bound as a plain View with no type check, unlike the neighbouring typed lookups.
    target.resultLayout = Utils.findRequiredView(source, R.id.resultLayout, "field 'resultLayout'");
    target.certificate = Utils.findRequiredViewAsType(source, R.id.certificate, "field 'certificate'", TextView.class);
    target.localTitle = Utils.findRequiredViewAsType(source, R.id.localTitle, "field 'localTitle'", TextView.class);
    target.localBand = Utils.findRequiredViewAsType(source, R.id.localBand, "field 'localBand'", TextView.class);
    target.content2 = Utils.findRequiredViewAsType(source, R.id.content2, "field 'content2'", TextView.class);
    target.content3 = Utils.findRequiredViewAsType(source, R.id.content3, "field 'content3'", TextView.class);
    target.stampDate = Utils.findRequiredViewAsType(source, R.id.stampDate, "field 'stampDate'", TextView.class);
    target.doctor_name = Utils.findRequiredViewAsType(source, R.id.doctor_name, "field 'doctor_name'", TextView.class);
    target.localHeadTitle = Utils.findRequiredViewAsType(source, R.id.localHeadTitle, "field 'localHeadTitle'", LinearLayout.class);
    target.wholeHome = Utils.findRequiredViewAsType(source, R.id.wholeHome, "field 'wholeHome'", LinearLayout.class);
    target.certificateTitle = Utils.findRequiredViewAsType(source, R.id.certificateTitle, "field 'certificateTitle'", TextView.class);
    target.certificateQRCode = Utils.findRequiredViewAsType(source, R.id.certificateQRCode, "field 'certificateQRCode'", ImageView.class);
    target.covid_flag = Utils.findRequiredViewAsType(source, R.id.covid_flag, "field 'covid_flag'", ImageView.class);
    target.validDate = Utils.findRequiredViewAsType(source, R.id.validDate, "field 'validDate'", TextView.class);
    target.does1_title = Utils.findRequiredViewAsType(source, R.id.does1_title, "field 'does1_title'", TextView.class);
    target.does1_v2_type = Utils.findRequiredViewAsType(source, R.id.does1_v2_type, "field 'does1_v2_type'", TextView.class);
    target.does1_v2_lot = Utils.findRequiredViewAsType(source, R.id.does1_v2_lot, "field 'does1_v2_lot'", TextView.class);
    target.does2_title = Utils.findRequiredViewAsType(source, R.id.does2_title, "field 'does2_title'", TextView.class);
    target.does2_v2_type = Utils.findRequiredViewAsType(source, R.id.does2_v2_type, "field 'does2_v2_type'", TextView.class);
    target.does2_v2_lot = Utils.findRequiredViewAsType(source, R.id.does2_v2_lot, "field 'does2_v2_lot'", TextView.class);
    target.does2_content_zone = Utils.findRequiredViewAsType(source, R.id.does2_content_zone, "field 'does2_content_zone'", LinearLayout.class);
  }

  /**
   * Subclasses that override this must call super so these fields are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    CheckVaccinationActivity target = this.target;
    // Guard makes a second unbind() fail loudly instead of silently nulling an already cleared
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so this instance holds no reference to the activity
    // afterwards.
    this.target = null;

    // Dropping every view reference keeps the activity from holding its views after teardown; code
    // must not touch these fields once unbind() has run.
    target.headerView = null;
    target.content1 = null;
    target.vaccient_content = null;
    target.resultLayout = null;
    target.certificate = null;
    target.localTitle = null;
    target.localBand = null;
    target.content2 = null;
    target.content3 = null;
    target.stampDate = null;
    target.doctor_name = null;
    target.localHeadTitle = null;
    target.wholeHome = null;
    target.certificateTitle = null;
    target.certificateQRCode = null;
    target.covid_flag = null;
    target.validDate = null;
    target.does1_title = null;
    target.does1_v2_type = null;
    target.does1_v2_lot = null;
    target.does2_title = null;
    target.does2_v2_type = null;
    target.does2_v2_lot = null;
    target.does2_content_zone = null;
  }
}
