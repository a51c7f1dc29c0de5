/*
 * Connects MainActivity's six annotated view fields to the views with matching ids under a root
 * view, and clears them again. The one-argument constructor uses the window's decor view as that
 * root. Each lookup throws if the id is missing or the view has the wrong type. iv_guide also gets
 * a long-click listener that calls onLongAdminClick. unbind nulls the fields and removes the
 * listener, and a second call throws IllegalStateException.
 */
package com.pelbemex.bottle.mvp.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextClock;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbemex.bottle.R;
import com.pelbemex.bottle.mvp.ui.view.MyVideoView;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Kept after ivGuide is nulled so that unbind can still remove the long-click listener.
   */
  private View view7f070083;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.llTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextClock.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextClock.class);
    view = Utils.findRequiredView(source, R.id.iv_guide, "field 'ivGuide' and method 'onLongAdminClick'");
    target.ivGuide = Utils.castView(view, R.id.iv_guide, "field 'ivGuide'", ImageView.class);
    view7f070083 = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View clickedView) {
        // Returns the activity's result, so its false leaves the long click unconsumed.
        return target.onLongAdminClick(clickedView);
      }
    });
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", MyVideoView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTime = null;
    target.flContent = null;
    target.tvTime = null;
    target.tvDate = null;
    target.ivGuide = null;
    target.videoView = null;

    view7f070083.setOnLongClickListener(null);
    view7f070083 = null;
  }
}
