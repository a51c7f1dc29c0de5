/*
 * Supplies an InDeliveryFragment with its presenter. create wraps a Provider, and each
 * injectMembers call takes one InDeliveryPresenter from it. The presenter is then stored through
 * the base fragment's injector.
 */
package com.pelbemex.bottle.mvp.ui.fragment;

import com.pelbemex.bottle.mvp.presenter.InDeliveryPresenter;
import com.jess.arms.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InDeliveryFragment_MembersInjector implements MembersInjector<InDeliveryFragment> {
  private final Provider<InDeliveryPresenter> mPresenterProvider;

  public InDeliveryFragment_MembersInjector(Provider<InDeliveryPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<InDeliveryFragment> create(
      Provider<InDeliveryPresenter> mPresenterProvider) {
    return new InDeliveryFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(InDeliveryFragment instance) {
    // The instance comes from a new get on each call, so sharing between fragments follows the
    // provider's scope.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
