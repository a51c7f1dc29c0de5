/*
 * Butter Knife binding for ScoreFragment: the constructor looks up four TextViews by id in the
 * inflated root and stores them in the fragment's fields, and unbind sets those fields back to
 * null.
 */
package com.pelbemex.bottle.mvp.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbemex.bottle.R;

public class ScoreFragment_ViewBinding implements Unbinder {
  private ScoreFragment target;

  public ScoreFragment_ViewBinding(ScoreFragment target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has another type, naming the quoted
    // field in the message.
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    ScoreFragment target = this.target;
    // A second unbind fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvScore = null;
    target.tvMoney = null;
    target.tvDetail = null;
    target.tvTime = null;
  }
}
