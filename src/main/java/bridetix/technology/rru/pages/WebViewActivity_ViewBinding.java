/*
 * Binds the web screen's header, web view and progress layout, and releases them. The one-argument
 * constructor searches the window's decor view, so setContentView must come first. Each lookup
 * throws if an id is missing or has the wrong type, and unbind throws if the bindings were already
 * cleared.
 */
package bridetix.technology.rru.pages;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import bridetix.technology.rru.R;
import bridetix.technology.rru.base.utils.HeaderView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
    this.target = target;

    target.headerView = Utils.findRequiredViewAsType(source, R.id.header, "field 'headerView'", HeaderView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.llProgress = Utils.findRequiredViewAsType(source, R.id.llProgress, "field 'llProgress'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the activity reference first is what makes a repeated unbind fail at the check
    // above.
    this.target = null;

    target.headerView = null;
    target.webView = null;
    target.llProgress = null;
  }
}
