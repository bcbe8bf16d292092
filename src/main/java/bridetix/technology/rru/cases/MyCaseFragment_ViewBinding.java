/*
 * Finds the five views of the job-list fragment inside the given root view, stores them in the
 * fragment's fields, and nulls those fields on unbind. The fragment gets this binding from
 * ButterKnife.bind in onCreateView and calls unbind in onDestroyView. A second unbind throws,
 * because the stored fragment is already null.
 */
package bridetix.technology.rru.cases;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import bridetix.technology.rru.R;
import bridetix.technology.rru.base.utils.HeaderView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

public class MyCaseFragment_ViewBinding implements Unbinder {
  private MyCaseFragment target;

  @UiThread
  public MyCaseFragment_ViewBinding(MyCaseFragment target, View source) {
    this.target = target;

    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", HeaderView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // When unbind sets llProgress back to null, the fragment's update code reads that as a sign to
    // leave the views alone.
    target.llProgress = Utils.findRequiredViewAsType(source, R.id.llProgress, "field 'llProgress'", LinearLayout.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.llMain, "field 'llMain'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCaseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.llProgress = null;
    target.llMain = null;
  }
}
