/*
 * Gives a PhoneFragment its presenter. injectMembers pulls a PhonePresenter from the provider held
 * since create or the constructor. It passes the presenter to the base fragment's injector, which
 * sets the fragment's presenter field.
 */
package com.pelbemex.bottle.mvp.ui.fragment;

import com.pelbemex.bottle.mvp.presenter.PhonePresenter;
import com.jess.arms.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhoneFragment_MembersInjector implements MembersInjector<PhoneFragment> {
  private final Provider<PhonePresenter> mPresenterProvider;

  public PhoneFragment_MembersInjector(Provider<PhonePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PhoneFragment> create(Provider<PhonePresenter> mPresenterProvider) {
    return new PhoneFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PhoneFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
