/*
 * Binds DependentProfileActivity's header, four text fields and submit button by id, and nulls
 * them on unbind. The one-argument constructor searches the activity's window decor view, so it
 * only finds views after setContentView has run. Each lookup throws if its id is missing or the
 * view has a different type. unbind clears the target first, so it can succeed only once.
 */
package bridetix.technology.rru.pages;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import bridetix.technology.rru.R;
import bridetix.technology.rru.base.utils.HeaderView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DependentProfileActivity_ViewBinding implements Unbinder {
  private DependentProfileActivity target;

  @UiThread
  public DependentProfileActivity_ViewBinding(DependentProfileActivity target) {
    // Delegates to the two-argument form, using the whole window as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DependentProfileActivity_ViewBinding(DependentProfileActivity target, View source) {
    // Kept so unbind can null the same activity's fields.
    this.target = target;

    target.headerView = Utils.findRequiredViewAsType(source, R.id.header, "field 'headerView'", HeaderView.class);
    target.etFirstName = Utils.findRequiredViewAsType(source, R.id.etFirstName, "field 'etFirstName'", EditText.class);
    target.etLastName = Utils.findRequiredViewAsType(source, R.id.etLastName, "field 'etLastName'", EditText.class);
    target.etPassportNo = Utils.findRequiredViewAsType(source, R.id.etPassportNo, "field 'etPassportNo'", EditText.class);
    target.etBirthday = Utils.findRequiredViewAsType(source, R.id.etBirthday, "field 'etBirthday'", EditText.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DependentProfileActivity target = this.target;
    // A second call finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerView = null;
    target.etFirstName = null;
    target.etLastName = null;
    target.etPassportNo = null;
    target.etBirthday = null;
    target.btnSubmit = null;
  }
}
