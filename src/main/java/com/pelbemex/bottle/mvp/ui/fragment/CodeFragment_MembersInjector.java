/*
 * Keeps the CodePresenter provider unresolved until injectMembers, which pulls one presenter and
 * stores it on the fragment.
 */
package com.pelbemex.bottle.mvp.ui.fragment;

import com.pelbemex.bottle.mvp.presenter.CodePresenter;
import com.jess.arms.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects CodeFragment's presenter into the base fragment's field, fetching it from the provider
 * every time injectMembers runs.
 */
public final class CodeFragment_MembersInjector implements MembersInjector<CodeFragment> {
  private final Provider<CodePresenter> mPresenterProvider;

  public CodeFragment_MembersInjector(Provider<CodePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * A static factory with the same effect as the constructor.
   */
  public static MembersInjector<CodeFragment> create(Provider<CodePresenter> mPresenterProvider) {
    return new CodeFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CodeFragment instance) {
    // The target field is BaseFragment's, so BaseFragment_MembersInjector performs the assignment.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
