/*
 * Builds a ChosePresenter for the dependency graph. get() fetches the model and view, constructs
 * the presenter, then fills its four fields through the static setters of
 * ChosePresenter_MembersInjector. Each of the six providers is asked once per get(), so every call
 * yields a new presenter, and any reuse across calls comes from whoever holds this factory.
 * newInstance offers construction alone, without the field step.
 */
package com.pelbemex.bottle.mvp.presenter;

import android.app.Application;

import com.pelbemex.bottle.mvp.contract.ChoseContract;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ChosePresenter_Factory implements Factory<ChosePresenter> {
  /**
   * The constructor arguments come from the first two providers, and the other four feed field
   * injection.
   */
  private final Provider<ChoseContract.Model> modelProvider;
  private final Provider<ChoseContract.View> rootViewProvider;
  private final Provider<RxErrorHandler> mErrorHandlerProvider;
  private final Provider<Application> mApplicationProvider;
  private final Provider<ImageLoader> mImageLoaderProvider;
  private final Provider<AppManager> mAppManagerProvider;

  public ChosePresenter_Factory(
      Provider<ChoseContract.Model> modelProvider,
      Provider<ChoseContract.View> rootViewProvider,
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
  public ChosePresenter get() {
    // Construction must come first because the setters need an instance. The constructor cannot
    // see the fields, which stay null until the next four lines run.
    ChosePresenter instance = new ChosePresenter(modelProvider.get(), rootViewProvider.get());
    ChosePresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    ChosePresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    ChosePresenter_MembersInjector.injectMImageLoader(instance, mImageLoaderProvider.get());
    ChosePresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    return instance;
  }

  public static ChosePresenter_Factory create(
      Provider<ChoseContract.Model> modelProvider,
      Provider<ChoseContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new ChosePresenter_Factory(
        modelProvider,
        rootViewProvider,
        mErrorHandlerProvider,
        mApplicationProvider,
        mImageLoaderProvider,
        mAppManagerProvider);
  }

  /**
   * The result has mErrorHandler, mApplication, mImageLoader and mAppManager all null until
   * something injects them.
   */
  public static ChosePresenter newInstance(ChoseContract.Model model, ChoseContract.View rootView) {
    return new ChosePresenter(model, rootView);
  }
}
