/*
 * Keeps nothing but the AdminPresenter provider, so building the injector resolves no presenter;
 * one exists only once injectMembers runs on a fragment.
 */
package com.pelbemex.bottle.mvp.ui.fragment;

import com.pelbemex.bottle.mvp.presenter.AdminPresenter;
import com.jess.arms.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects AdminFragment's presenter into the base fragment's field, fetching it from the provider
 * every time injectMembers runs.
 */
public final class AdminFragment_MembersInjector implements MembersInjector<AdminFragment> {
  private final Provider<AdminPresenter> mPresenterProvider;

  public AdminFragment_MembersInjector(Provider<AdminPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AdminFragment> create(Provider<AdminPresenter> mPresenterProvider) {
    return new AdminFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AdminFragment instance) {
    // The presenter field lives in BaseFragment, so that class's static injector helper does the
    // write.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
