/*
 * Puts the LoginActivity layout views into the activity's fields and sends clicks on the ivFinger
 * image to target.onViewClicked. unbind reverses both steps. Along with target, the binder keeps
 * its own reference to the clickable view, so it can remove the listener after the activity's
 * fields are already null. The layout must be inflated before construction, and unbind may be
 * called only once.
 */
package bridetix.technology.rru.pages;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import bridetix.technology.rru.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * This is kept apart from target.ivFinger because unbind sets that field to null before it
   * removes the listener.
   */
  private View ivFingerView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    target.etUsername = Utils.findRequiredViewAsType(source, R.id.etUsername, "field 'etUsername'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btnLogin, "field 'btnLogin'", Button.class);
    target.countryCode = Utils.findRequiredViewAsType(source, R.id.countryCode, "field 'countryCode'", Spinner.class);
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.etPhoneNumber, "field 'etPhoneNumber'", EditText.class);
    View view;
    // The view is first found as a plain View so that the same instance can be cast into the field
    // and also stored for removing the listener later.
    view = Utils.findRequiredView(source, R.id.ivFinger, "field 'ivFinger' and method 'onViewClicked'");
    target.ivFinger = Utils.castView(view, R.id.ivFinger, "field 'ivFinger'", ImageView.class);
    ivFingerView = view;
    // The debouncing listener ignores further clicks until the main thread lets clicks through
    // again, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ca_title = Utils.findRequiredViewAsType(source, R.id.ca_title, "field 'ca_title'", TextView.class);
    // The field name and the id are different here: goRegister gets the view whose id is
    // toRegister.
    target.goRegister = Utils.findRequiredViewAsType(source, R.id.toRegister, "field 'goRegister'", TextView.class);
    target.toResetPassword = Utils.findRequiredViewAsType(source, R.id.toResetPassword, "field 'toResetPassword'", TextView.class);
    target.passwordAgainZone = Utils.findRequiredViewAsType(source, R.id.passwordAgainZone, "field 'passwordAgainZone'", LinearLayout.class);
    target.etPhoneNumber2 = Utils.findRequiredViewAsType(source, R.id.etPhoneNumber2, "field 'etPhoneNumber2'", EditText.class);
    target.loginLayout = Utils.findRequiredViewAsType(source, R.id.loginLayout, "field 'loginLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A repeated call throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etUsername = null;
    target.etPassword = null;
    target.btnLogin = null;
    target.countryCode = null;
    target.etPhoneNumber = null;
    target.ivFinger = null;
    target.ca_title = null;
    target.goRegister = null;
    target.toResetPassword = null;
    target.passwordAgainZone = null;
    target.etPhoneNumber2 = null;
    target.loginLayout = null;

    // This removes the listener that holds the activity. It has to go through ivFingerView,
    // because target.ivFinger was set to null a few lines above.
    ivFingerView.setOnClickListener(null);
    ivFingerView = null;
  }
}
