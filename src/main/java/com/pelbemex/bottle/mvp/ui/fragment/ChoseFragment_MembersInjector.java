/*
 * Carries the ChosePresenter provider and nothing else; injectMembers is the one place a presenter
 * is drawn from it.
 */
package com.pelbemex.bottle.mvp.ui.fragment;

import com.pelbemex.bottle.mvp.presenter.ChosePresenter;
import com.jess.arms.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects ChoseFragment's presenter into the base fragment's field, fetching it from the provider
 * every time injectMembers runs.
 */
public final class ChoseFragment_MembersInjector implements MembersInjector<ChoseFragment> {
  /**
   * The provider is stored, not resolved, so how presenters are scoped is decided by whoever built
   * it.
   */
  private final Provider<ChosePresenter> mPresenterProvider;

  public ChoseFragment_MembersInjector(Provider<ChosePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ChoseFragment> create(Provider<ChosePresenter> mPresenterProvider) {
    return new ChoseFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ChoseFragment instance) {
    // The assignment goes through BaseFragment's injector because the presenter field belongs to
    // the base class.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
