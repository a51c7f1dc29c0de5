/*
 * Creates CodePresenter instances. get() pulls the model and view, calls the constructor, then
 * sets the four helper fields using CodePresenter_MembersInjector's static setters. The factory
 * stores six providers and caches nothing, so each get() returns a distinct presenter, and any
 * scoping must come from the component that holds the factory. newInstance performs only the
 * constructor step.
 */
package com.pelbemex.bottle.mvp.presenter;

import android.app.Application;

import com.pelbemex.bottle.mvp.contract.CodeContract;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class CodePresenter_Factory implements Factory<CodePresenter> {
  /**
   * The model and view providers feed the constructor, and the remaining four feed the setters.
   */
  private final Provider<CodeContract.Model> modelProvider;
  private final Provider<CodeContract.View> rootViewProvider;
  private final Provider<RxErrorHandler> mErrorHandlerProvider;
  private final Provider<Application> mApplicationProvider;
  private final Provider<ImageLoader> mImageLoaderProvider;
  private final Provider<AppManager> mAppManagerProvider;

  public CodePresenter_Factory(
      Provider<CodeContract.Model> modelProvider,
      Provider<CodeContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mImageLoaderProvider = mImageLoaderProvider;
    this.mAppManagerProvider = mAppManagerProvider;
  }

  @Override
  public CodePresenter get() {
    // The presenter has to exist before any setter can write to it, and its fields remain null
    // until the four calls below.
    CodePresenter instance = new CodePresenter(modelProvider.get(), rootViewProvider.get());
    CodePresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    CodePresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    CodePresenter_MembersInjector.injectMImageLoader(instance, mImageLoaderProvider.get());
    CodePresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    return instance;
  }

  public static CodePresenter_Factory create(
      Provider<CodeContract.Model> modelProvider,
      Provider<CodeContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new CodePresenter_Factory(
        modelProvider,
        rootViewProvider,
        mErrorHandlerProvider,
        mApplicationProvider,
        mImageLoaderProvider,
        mAppManagerProvider);
  }

  /**
   * Bypasses field injection, so all four helper fields of the returned presenter start out null.
   */
  public static CodePresenter newInstance(CodeContract.Model model, CodeContract.View rootView) {
    return new CodePresenter(model, rootView);
  }
}
