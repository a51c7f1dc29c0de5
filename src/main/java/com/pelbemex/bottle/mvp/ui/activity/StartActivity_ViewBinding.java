/*
 * Binds StartActivity's mBroad to the tv_broad TextView under the decor view or a given root, and
 * throws if it is missing or of another type. unbind clears the field, and calling it a second
 * time throws IllegalStateException.
 */
package com.pelbemex.bottle.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbemex.bottle.R;

public class StartActivity_ViewBinding implements Unbinder {
  private StartActivity target;

  public StartActivity_ViewBinding(StartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StartActivity_ViewBinding(StartActivity target, View source) {
    this.target = target;

    target.mBroad = Utils.findRequiredViewAsType(source, R.id.tv_broad, "field 'mBroad'", TextView.class);
  }

  @Override
  public void unbind() {
    StartActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBroad = null;
  }
}
