/*
 * Wires the views of the registration layout into RegisterActivity's fields and clears them on
 * request. One constructor takes an explicit source view; the other uses the activity's window
 * decor view, which covers the whole window content. Each lookup checks the id and type before
 * assigning the field. unbind nulls the same ten fields and drops the target, so a binding can be
 * released only once.
 */
package bridetix.technology.rru.pages;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import bridetix.technology.rru.R;
import bridetix.technology.rru.base.utils.HeaderView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rilixtech.widget.countrycodepicker.CountryCodePicker;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Kept only so that unbind can clear the activity's fields; it becomes null after the first
   * unbind.
   */
  private RegisterActivity target;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // The decor view is the root of the activity's window, so every id in the content layout can
    // be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes this throw, and the quoted field name
    // appears in the error message.
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header, "field 'headerView'", HeaderView.class);
    target.people_first_name = Utils.findRequiredViewAsType(source, R.id.people_first_name, "field 'people_first_name'", EditText.class);
    target.people_last_name = Utils.findRequiredViewAsType(source, R.id.people_last_name, "field 'people_last_name'", EditText.class);
    target.people_email = Utils.findRequiredViewAsType(source, R.id.people_email, "field 'people_email'", EditText.class);
    target.people_passport = Utils.findRequiredViewAsType(source, R.id.people_passport, "field 'people_passport'", EditText.class);
    target.mobile_no = Utils.findRequiredViewAsType(source, R.id.mobile_no, "field 'mobile_no'", EditText.class);
    target.dob = Utils.findRequiredViewAsType(source, R.id.dob, "field 'dob'", EditText.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btnLogin, "field 'btnLogin'", Button.class);
    target.people_gender = Utils.findRequiredViewAsType(source, R.id.people_gender, "field 'people_gender'", Spinner.class);
    target.ccp = Utils.findRequiredViewAsType(source, R.id.ccp, "field 'ccp'", CountryCodePicker.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // A repeated unbind throws here instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, marking this binding as spent.
    this.target = null;

    target.headerView = null;
    target.people_first_name = null;
    target.people_last_name = null;
    target.people_email = null;
    target.people_passport = null;
    target.mobile_no = null;
    target.dob = null;
    target.btnLogin = null;
    target.people_gender = null;
    target.ccp = null;
  }
}
