/*
 * Performs MainActivity's only injection step by handing the presenter taken from the provider to
 * BaseActivity_MembersInjector, which writes the inherited field.
 */
package com.pelbemex.bottle.mvp.ui.activity;

import com.pelbemex.bottle.mvp.presenter.MainPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects MainActivity's presenter into the base activity's field, fetching it from the provider
 * every time injectMembers runs.
 */
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  /**
   * Kept as a provider, so whether each injection receives a shared or a new presenter is decided
   * by the provider.
   */
  private final Provider<MainPresenter> mPresenterProvider;

  public MainActivity_MembersInjector(Provider<MainPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<MainPresenter> mPresenterProvider) {
    return new MainActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // One provider call per injection, passed straight to the base class's injector.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
