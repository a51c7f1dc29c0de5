/*
 * Dagger members injector for ScoreFragment: it keeps the presenter provider given at creation
 * and, on injectMembers, stores the provider's current value in the presenter field that
 * BaseFragment declares.
 */
package com.pelbemex.bottle.mvp.ui.fragment;

import com.pelbemex.bottle.mvp.presenter.ScorePresenter;
import com.jess.arms.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects ScoreFragment's presenter into the base fragment's field, fetching it from the provider
 * every time injectMembers runs.
 */
public final class ScoreFragment_MembersInjector implements MembersInjector<ScoreFragment> {
  private final Provider<ScorePresenter> mPresenterProvider;

  public ScoreFragment_MembersInjector(Provider<ScorePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ScoreFragment> create(Provider<ScorePresenter> mPresenterProvider) {
    return new ScoreFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ScoreFragment instance) {
    // Whether repeated injections share one presenter depends on the provider's scope, not on this
    // class.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
