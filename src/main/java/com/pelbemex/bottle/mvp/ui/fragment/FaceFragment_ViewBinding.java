/*
 * Connects a FaceFragment to its inflated layout. The constructor looks up the back label, the
 * preview view and the face rectangle view by id, fails if any is absent, and stores them on the
 * fragment. Clicks on the back label go to onBackClick. unbind clears those fields and the
 * listener, and may run only once.
 */
package com.pelbemex.bottle.mvp.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbemex.bottle.R;
import com.pelbemex.bottle.face.FaceRectView;

public class FaceFragment_ViewBinding implements Unbinder {
  private FaceFragment target;

  /**
   * Kept so unbind can still detach the click listener after the target reference is dropped.
   */
  private View tvBackView;

  public FaceFragment_ViewBinding(final FaceFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'mTvBack' and method 'onBackClick'");
    target.mTvBack = Utils.castView(view, R.id.tv_back, "field 'mTvBack'", TextView.class);
    tvBackView = view;
    // Clicks are forwarded through a debouncing listener, which suppresses rapid repeat clicks
    // before they reach onBackClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick(p0);
      }
    });
    target.previewView = Utils.findRequiredView(source, R.id.texture_preview, "field 'previewView'");
    target.faceRectView = Utils.findRequiredViewAsType(source, R.id.face_rect_view, "field 'faceRectView'", FaceRectView.class);
  }

  @Override
  public void unbind() {
    FaceFragment target = this.target;
    // A second unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvBack = null;
    target.previewView = null;
    target.faceRectView = null;

    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
