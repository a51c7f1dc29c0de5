/*
 * Fills the presenter of a FaceFragment: each injectMembers call asks the stored provider for a
 * FacePresenter and hands it to the base fragment's injector, so the fragment gets whatever
 * presenter the provider supplies at that moment.
 */
package com.pelbemex.bottle.mvp.ui.fragment;

import com.pelbemex.bottle.mvp.presenter.FacePresenter;
import com.jess.arms.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FaceFragment_MembersInjector implements MembersInjector<FaceFragment> {
  private final Provider<FacePresenter> mPresenterProvider;

  public FaceFragment_MembersInjector(Provider<FacePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FaceFragment> create(Provider<FacePresenter> mPresenterProvider) {
    return new FaceFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FaceFragment instance) {
    // A fresh get on every call, so whether fragments share a presenter depends on how the
    // provider is scoped.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
