/*
 * Binds the six views of the fragment layout to the fragment's fields, and clears them again. The
 * constructor finds each id in the inflated root and checks its type, throwing if one is missing
 * or of the wrong class. unbind nulls all six and throws on a second call. After it runs, fragment
 * code that checks imageView or qrCodeZone for null stops early.
 */
package bridetix.technology.rru.cases;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import bridetix.technology.rru.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class MyCurrentCaseFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. It is null after unbind, which marks the bindings as cleared.
   */
  private MyCurrentCaseFragment target;

  @UiThread
  public MyCurrentCaseFragment_ViewBinding(MyCurrentCaseFragment target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", XRecyclerView.class);
    target.tvEmptyView = Utils.findRequiredViewAsType(source, R.id.tvEmptyView, "field 'tvEmptyView'", TextView.class);
    target.barCode = Utils.findRequiredViewAsType(source, R.id.barCode, "field 'barCode'", ImageView.class);
    target.qrCodeDigit = Utils.findRequiredViewAsType(source, R.id.qrCodeDigit, "field 'qrCodeDigit'", TextView.class);
    target.qrCodeUpdate = Utils.findRequiredViewAsType(source, R.id.qrCodeUpdate, "field 'qrCodeUpdate'", TextView.class);
    target.qrCodeZone = Utils.findRequiredViewAsType(source, R.id.qrCodeZone, "field 'qrCodeZone'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCurrentCaseFragment target = this.target;
    // A repeated unbind throws rather than nulling fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.tvEmptyView = null;
    target.barCode = null;
    target.qrCodeDigit = null;
    target.qrCodeUpdate = null;
    target.qrCodeZone = null;
  }
}
