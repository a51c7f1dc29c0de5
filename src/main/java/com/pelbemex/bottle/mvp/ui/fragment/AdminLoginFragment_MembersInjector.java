/*
 * Holds only the AdminLoginPresenter provider. A presenter is drawn from it solely inside
 * injectMembers, never in the constructor or in create.
 */
package com.pelbemex.bottle.mvp.ui.fragment;

import com.pelbemex.bottle.mvp.presenter.AdminLoginPresenter;
import com.jess.arms.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects AdminLoginFragment's presenter into the base fragment's field, fetching it from the provider
 * every time injectMembers runs.
 */
public final class AdminLoginFragment_MembersInjector implements MembersInjector<AdminLoginFragment> {
  private final Provider<AdminLoginPresenter> mPresenterProvider;

  public AdminLoginFragment_MembersInjector(Provider<AdminLoginPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AdminLoginFragment> create(Provider<AdminLoginPresenter> mPresenterProvider) {
    return new AdminLoginFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AdminLoginFragment instance) {
    // mPresenter is declared on BaseFragment, so the write goes through BaseFragment's injector
    // instead of a field access here.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
