/*
 * Connects AdminFragment to the views under source: the constructor fills tvAdminName and wires
 * tv_back to onClick, and unbind undoes both links.
 */
package com.pelbemex.bottle.mvp.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbemex.bottle.R;

public class AdminFragment_ViewBinding implements Unbinder {
  private AdminFragment target;

  private View tvBackView;

  public AdminFragment_ViewBinding(final AdminFragment target, View source) {
    this.target = target;

    View view;
    target.tvAdminName = Utils.findRequiredViewAsType(source, R.id.tv_admin_name, "field 'tvAdminName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    tvBackView = view;
    // ButterKnife's debouncing listener shares one flag across all instances, so a second tap on
    // any bound view is dropped until the re-enable posted by the first tap has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AdminFragment target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAdminName = null;

    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
