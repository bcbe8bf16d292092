/*
 * Wires a timeline row holder to its views and later releases them. The constructor looks up each
 * view by id inside the given row view and stores it in the holder's package-visible fields.
 * unbind clears the stored holder first and then nulls every one of those fields, so the holder
 * keeps no view references afterwards.
 */
package bridetix.technology.rru.pages;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import bridetix.technology.rru.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TimelineFragment$MyViewHolder_ViewBinding implements Unbinder {
  private TimelineFragment.MyViewHolder target;

  @UiThread
  public TimelineFragment$MyViewHolder_ViewBinding(TimelineFragment.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view has a different type, and
    // the quoted field name appears in that error message.
    target.dateText = Utils.findRequiredViewAsType(source, R.id.dateText, "field 'dateText'", TextView.class);
    target.driverText = Utils.findRequiredViewAsType(source, R.id.driverText, "field 'driverText'", TextView.class);
    target.commentText = Utils.findRequiredViewAsType(source, R.id.commentText, "field 'commentText'", TextView.class);
    target.imageLayout = Utils.findRequiredViewAsType(source, R.id.imageLayout, "field 'imageLayout'", LinearLayout.class);
    target.videoLayout = Utils.findRequiredViewAsType(source, R.id.videoLayout, "field 'videoLayout'", FrameLayout.class);
    target.img0 = Utils.findRequiredViewAsType(source, R.id.img0, "field 'img0'", ImageView.class);
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", ImageView.class);
    target.img2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'img2'", ImageView.class);
    target.playBtn = Utils.findRequiredViewAsType(source, R.id.playBtn, "field 'playBtn'", ImageView.class);
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.ivVideo, "field 'ivVideo'", VideoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimelineFragment.MyViewHolder target = this.target;
    // A second unbind call finds the holder already cleared and throws here rather than doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dateText = null;
    target.driverText = null;
    target.commentText = null;
    target.imageLayout = null;
    target.videoLayout = null;
    target.img0 = null;
    target.img1 = null;
    target.img2 = null;
    target.playBtn = null;
    target.ivVideo = null;
  }
}
