/*
 * Fills the fragment's rvList and tvEmptyView from its inflated layout and nulls them on unbind.
 * The fragment obtains this through ButterKnife.bind in onCreateView and calls unbind in
 * onDestroyView. unbind clears its target before the fields, so a second call throws.
 */
package bridetix.technology.rru.cases;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import bridetix.technology.rru.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class MyHistoryCaseFragment_ViewBinding implements Unbinder {
  private MyHistoryCaseFragment target;

  @UiThread
  public MyHistoryCaseFragment_ViewBinding(MyHistoryCaseFragment target, View source) {
    this.target = target;

    // Throws if fragment_my_history_case lacks rvList or if that view is not an XRecyclerView.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", XRecyclerView.class);
    target.tvEmptyView = Utils.findRequiredViewAsType(source, R.id.tvEmptyView, "field 'tvEmptyView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyHistoryCaseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.tvEmptyView = null;
  }
}
