/*
 * Connects PhoneFragment to the views under source in three ways. tv_one to tv_nine, tv_zero,
 * tv_clear, tv_del and tv_sub each become a TextView field and also route taps to onClick.
 * tv_phone and tv_time become fields only, and tv_back is a tap target only. Every tap lands in
 * the same onClick, so the view passed in is all that tells the sources apart. unbind reverses all
 * of it, nulling fifteen fields and detaching fourteen listeners.
 */
package com.pelbemex.bottle.mvp.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbemex.bottle.R;

/**
 * The fourteen ...View fields keep the clickable views so unbind can remove their listeners after
 * target has been released.
 */
public class PhoneFragment_ViewBinding implements Unbinder {
  private PhoneFragment target;

  private View tvOneView;

  private View tvTwoView;

  private View tvThreeView;

  private View tvFourView;

  private View tvFiveView;

  private View tvSixView;

  private View tvSevenView;

  private View tvEightView;

  private View tvNineView;

  private View tvClearView;

  private View tvZeroView;

  private View tvDelView;

  private View tvSubView;

  private View tvBackView;

  /**
   * Views are bound in a fixed order. A missing id or wrong type throws at that point, leaving the
   * earlier views bound and wired and the later ones untouched.
   */
  public PhoneFragment_ViewBinding(final PhoneFragment target, View source) {
    this.target = target;

    View view;
    // Looked up once and used twice: the same view becomes the mOne field and the click source, so
    // the field and the listener always refer to one object.
    view = Utils.findRequiredView(source, R.id.tv_one, "field 'mOne' and method 'onClick'");
    // castView throws IllegalStateException, naming the field, when the view is not a TextView.
    target.mOne = Utils.castView(view, R.id.tv_one, "field 'mOne'", TextView.class);
    tvOneView = view;
    // The debounce flag is shared by every debouncing listener, so a tap on any view here is
    // dropped until the re-enable posted by the previous tap has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_two, "field 'mTwo' and method 'onClick'");
    target.mTwo = Utils.castView(view, R.id.tv_two, "field 'mTwo'", TextView.class);
    tvTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_three, "field 'mThree' and method 'onClick'");
    target.mThree = Utils.castView(view, R.id.tv_three, "field 'mThree'", TextView.class);
    tvThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_four, "field 'mFour' and method 'onClick'");
    target.mFour = Utils.castView(view, R.id.tv_four, "field 'mFour'", TextView.class);
    tvFourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_five, "field 'mFive' and method 'onClick'");
    target.mFive = Utils.castView(view, R.id.tv_five, "field 'mFive'", TextView.class);
    tvFiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_six, "field 'mSix' and method 'onClick'");
    target.mSix = Utils.castView(view, R.id.tv_six, "field 'mSix'", TextView.class);
    tvSixView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_seven, "field 'mSeven' and method 'onClick'");
    target.mSeven = Utils.castView(view, R.id.tv_seven, "field 'mSeven'", TextView.class);
    tvSevenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_eight, "field 'mEight' and method 'onClick'");
    target.mEight = Utils.castView(view, R.id.tv_eight, "field 'mEight'", TextView.class);
    tvEightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nine, "field 'mNine' and method 'onClick'");
    target.mNine = Utils.castView(view, R.id.tv_nine, "field 'mNine'", TextView.class);
    tvNineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_clear follows the same pattern as tv_one through tv_nine and reaches the same onClick.
    view = Utils.findRequiredView(source, R.id.tv_clear, "field 'mClear' and method 'onClick'");
    target.mClear = Utils.castView(view, R.id.tv_clear, "field 'mClear'", TextView.class);
    tvClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zero, "field 'mZero' and method 'onClick'");
    target.mZero = Utils.castView(view, R.id.tv_zero, "field 'mZero'", TextView.class);
    tvZeroView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_del, "field 'mDel' and method 'onClick'");
    target.mDel = Utils.castView(view, R.id.tv_del, "field 'mDel'", TextView.class);
    tvDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sub, "field 'mSub' and method 'onClick'");
    target.mSub = Utils.castView(view, R.id.tv_sub, "field 'mSub'", TextView.class);
    tvSubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_phone and tv_time are looked up only as fields and get no listener. The id tv_phone is
    // also a button in ChoseFragment, but here it is resolved inside this fragment's source view,
    // so the two do not clash.
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mPhone'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // tv_back has no field, only a listener into the same onClick as the other views, so that
    // method also receives back taps.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PhoneFragment target = this.target;
    // Calling unbind twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is released first; the local copy keeps it reachable while its fields are cleared.
    this.target = null;

    // Clearing all fifteen view fields stops the fragment from holding on to views of a destroyed
    // layout.
    target.mOne = null;
    target.mTwo = null;
    target.mThree = null;
    target.mFour = null;
    target.mFive = null;
    target.mSix = null;
    target.mSeven = null;
    target.mEight = null;
    target.mNine = null;
    target.mClear = null;
    target.mZero = null;
    target.mDel = null;
    target.mSub = null;
    target.mPhone = null;
    target.tvTime = null;

    // Listeners are detached so the views no longer point back at the fragment through the
    // anonymous listeners, which capture target.
    tvOneView.setOnClickListener(null);
    tvOneView = null;
    tvTwoView.setOnClickListener(null);
    tvTwoView = null;
    tvThreeView.setOnClickListener(null);
    tvThreeView = null;
    tvFourView.setOnClickListener(null);
    tvFourView = null;
    tvFiveView.setOnClickListener(null);
    tvFiveView = null;
    tvSixView.setOnClickListener(null);
    tvSixView = null;
    tvSevenView.setOnClickListener(null);
    tvSevenView = null;
    tvEightView.setOnClickListener(null);
    tvEightView = null;
    tvNineView.setOnClickListener(null);
    tvNineView = null;
    tvClearView.setOnClickListener(null);
    tvClearView = null;
    tvZeroView.setOnClickListener(null);
    tvZeroView = null;
    tvDelView.setOnClickListener(null);
    tvDelView = null;
    tvSubView.setOnClickListener(null);
    tvSubView = null;
    // tv_back goes last; after this line every stored view reference is null and the binding holds
    // nothing.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
