/*
 * Binds an InDeliveryFragment to its layout. The constructor finds the count, time and name text
 * views and the end button by id, failing if any is absent. End-button clicks go to the fragment's
 * onClick. unbind nulls those fields and detaches the listener.
 */
package com.pelbemex.bottle.mvp.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbemex.bottle.R;
import com.pelbemex.bottle.mvp.ui.view.ScaleButton;

public class InDeliveryFragment_ViewBinding implements Unbinder {
  private InDeliveryFragment target;

  /**
   * Held only so unbind can remove the click listener.
   */
  private View ibEndView;

  public InDeliveryFragment_ViewBinding(final InDeliveryFragment target, View source) {
    this.target = target;

    View view;
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ib_end, "field 'ibEnd' and method 'onClick'");
    target.ibEnd = Utils.castView(view, R.id.ib_end, "field 'ibEnd'", ScaleButton.class);
    ibEndView = view;
    // The debouncing listener suppresses rapid repeat clicks, so one quick double tap does not
    // reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    InDeliveryFragment target = this.target;
    // Throws on a second unbind, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNum = null;
    target.ibEnd = null;
    target.tvTime = null;
    target.tvName = null;

    ibEndView.setOnClickListener(null);
    ibEndView = null;
  }
}
