/*
 * Connects a CheckCertificateActivity to the views of its layout by looking up twenty-four views
 * by id and assigning them to the activity's fields, then releases them all in unbind. Binding can
 * start either from the activity alone, which uses its window's decor view as the search root, or
 * from an explicit root view; both paths end in the same two-argument constructor. The lookups
 * need the content view to be set first, and unbind may be called only once, after which the
 * activity's fields are null.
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

public class CheckCertificateActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until the first unbind; unbind uses it to reject a repeated
   * call.
   */
  private CheckCertificateActivity target;

  @UiThread
  public CheckCertificateActivity_ViewBinding(CheckCertificateActivity target) {
    // The decor view holds the whole window, so this form works only after the activity has set
    // its content view; calling it earlier makes the first lookup fail with an exception.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckCertificateActivity_ViewBinding(CheckCertificateActivity target, View source) {
    // The target is stored before the lookups so that unbind can later release the same instance.
    this.target = target;

    // Every lookup here is required: an absent id or a view of the wrong type throws, stopping the
    // binding at the first such field, with the quoted field name in the message.
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header, "field 'headerView'", HeaderView.class);
    target.content1 = Utils.findRequiredViewAsType(source, R.id.content1, "field 'content1'", TextView.class);
    // This one has no type argument, so resultLayout receives a plain View and no class check is
    // made on it.
    target.resultLayout = Utils.findRequiredView(source, R.id.resultLayout, "field 'resultLayout'");
    target.certificate = Utils.findRequiredViewAsType(source, R.id.certificate, "field 'certificate'", TextView.class);
    target.localTitle = Utils.findRequiredViewAsType(source, R.id.localTitle, "field 'localTitle'", TextView.class);
    target.localBand = Utils.findRequiredViewAsType(source, R.id.localBand, "field 'localBand'", TextView.class);
    target.content2 = Utils.findRequiredViewAsType(source, R.id.content2, "field 'content2'", TextView.class);
    target.content3 = Utils.findRequiredViewAsType(source, R.id.content3, "field 'content3'", TextView.class);
    target.stampDate = Utils.findRequiredViewAsType(source, R.id.stampDate, "field 'stampDate'", TextView.class);
    target.doctor_name = Utils.findRequiredViewAsType(source, R.id.doctor_name, "field 'doctor_name'", TextView.class);
    target.localHeadTitle = Utils.findRequiredViewAsType(source, R.id.localHeadTitle, "field 'localHeadTitle'", LinearLayout.class);
    target.certificateTitle = Utils.findRequiredViewAsType(source, R.id.certificateTitle, "field 'certificateTitle'", TextView.class);
    target.certificateQRCode = Utils.findRequiredViewAsType(source, R.id.certificateQRCode, "field 'certificateQRCode'", ImageView.class);
    target.covid_flag = Utils.findRequiredViewAsType(source, R.id.covid_flag, "field 'covid_flag'", ImageView.class);
    target.validDate = Utils.findRequiredViewAsType(source, R.id.validDate, "field 'validDate'", TextView.class);
    target._patientName = Utils.findRequiredViewAsType(source, R.id._patientName, "field '_patientName'", TextView.class);
    target._clinicName = Utils.findRequiredViewAsType(source, R.id._clinicName, "field '_clinicName'", TextView.class);
    target._gender = Utils.findRequiredViewAsType(source, R.id._gender, "field '_gender'", TextView.class);
    target._passport = Utils.findRequiredViewAsType(source, R.id._passport, "field '_passport'", TextView.class);
    target._collectionDate = Utils.findRequiredViewAsType(source, R.id._collectionDate, "field '_collectionDate'", TextView.class);
    target._testResult = Utils.findRequiredViewAsType(source, R.id._testResult, "field '_testResult'", TextView.class);
    target._testRecordedDate = Utils.findRequiredViewAsType(source, R.id._testRecordedDate, "field '_testRecordedDate'", TextView.class);
    target._testRecordedDate1 = Utils.findRequiredViewAsType(source, R.id._testRecordedDate1, "field '_testRecordedDate1'", TextView.class);
    target._testType = Utils.findRequiredViewAsType(source, R.id._testType, "field '_testType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckCertificateActivity target = this.target;
    // Throwing here makes a repeated unbind visible as an error rather than a quiet no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so the binding no longer holds the
    // activity once this method returns.
    this.target = null;

    // Setting every bound field to null drops the activity's references to its views; code that
    // reads these fields after unbind gets null.
    target.headerView = null;
    target.content1 = null;
    target.resultLayout = null;
    target.certificate = null;
    target.localTitle = null;
    target.localBand = null;
    target.content2 = null;
    target.content3 = null;
    target.stampDate = null;
    target.doctor_name = null;
    target.localHeadTitle = null;
    target.certificateTitle = null;
    target.certificateQRCode = null;
    target.covid_flag = null;
    target.validDate = null;
    target._patientName = null;
    target._clinicName = null;
    target._gender = null;
    target._passport = null;
    target._collectionDate = null;
    target._testResult = null;
    target._testRecordedDate = null;
    target._testRecordedDate1 = null;
    target._testType = null;
  }
}
