/*
 * Connects tv_back under the source view to CodeFragment.onBackClick and lets unbind detach it; no
 * fragment fields are set.
 */
package com.pelbemex.bottle.mvp.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbemex.bottle.R;

public class CodeFragment_ViewBinding implements Unbinder {
  private CodeFragment target;

  private View tvBackView;

  public CodeFragment_ViewBinding(final CodeFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks tv_back, and the message names onBackClick as the binding that
    // failed.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onBackClick'");
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
