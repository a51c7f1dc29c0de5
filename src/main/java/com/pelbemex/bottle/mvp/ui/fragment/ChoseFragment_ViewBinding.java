/*
 * Wires tv_face, tv_code and tv_phone under the given source view to ChoseFragment.onClick,
 * keeping each view so unbind can detach its listener. ChoseFragment has no bound fields, so
 * unbinding only clears the three listeners and the stored views.
 */
package com.pelbemex.bottle.mvp.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbemex.bottle.R;

public class ChoseFragment_ViewBinding implements Unbinder {
  private ChoseFragment target;

  private View tvFaceView;

  private View tvCodeView;

  private View tvPhoneView;

  public ChoseFragment_ViewBinding(final ChoseFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is absent, which leaves the earlier buttons wired and the later
    // ones not.
    view = Utils.findRequiredView(source, R.id.tv_face, "method 'onClick'");
    tvFaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_code, "method 'onClick'");
    tvCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone, "method 'onClick'");
    tvPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nothing on the fragment needs clearing, so target is nulled directly, without the local copy
    // used where fields are reset.
    target = null;

    tvFaceView.setOnClickListener(null);
    tvFaceView = null;
    tvCodeView.setOnClickListener(null);
    tvCodeView = null;
    tvPhoneView.setOnClickListener(null);
    tvPhoneView = null;
  }
}
