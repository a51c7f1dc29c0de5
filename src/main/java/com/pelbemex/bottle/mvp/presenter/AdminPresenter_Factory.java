/*
 * Dagger Factory for AdminPresenter, shaped like AdminLoginPresenter_Factory: get() builds the
 * presenter from the model and view providers, then fills its four @Inject fields through
 * AdminPresenter_MembersInjector. Each get() call constructs a new presenter and re-queries every
 * provider.
 */
package com.pelbemex.bottle.mvp.presenter;

import android.app.Application;

import com.pelbemex.bottle.mvp.contract.AdminContract;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class AdminPresenter_Factory implements Factory<AdminPresenter> {
  /**
   * Model and view providers feed the constructor; the other four feed field injection after it.
   */
  private final Provider<AdminContract.Model> modelProvider;
  private final Provider<AdminContract.View> rootViewProvider;
  private final Provider<RxErrorHandler> mErrorHandlerProvider;
  private final Provider<Application> mApplicationProvider;
  private final Provider<ImageLoader> mImageLoaderProvider;
  private final Provider<AppManager> mAppManagerProvider;

  public AdminPresenter_Factory(
      Provider<AdminContract.Model> modelProvider,
      Provider<AdminContract.View> rootViewProvider,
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
  public AdminPresenter get() {
    // AdminPresenter's constructor touches no injected field, so setting them afterward is enough
    // for it.
    AdminPresenter instance = new AdminPresenter(modelProvider.get(), rootViewProvider.get());
    // Each setter writes one separate field, so these calls may run in any order.
    AdminPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    AdminPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    AdminPresenter_MembersInjector.injectMImageLoader(instance, mImageLoaderProvider.get());
    AdminPresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    return instance;
  }

  /**
   * Only wraps the six providers, in the same order as the constructor; nothing is resolved yet.
   */
  public static AdminPresenter_Factory create(
      Provider<AdminContract.Model> modelProvider,
      Provider<AdminContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new AdminPresenter_Factory(
        modelProvider,
        rootViewProvider,
        mErrorHandlerProvider,
        mApplicationProvider,
        mImageLoaderProvider,
        mAppManagerProvider);
  }

  /**
   * Constructor only: the returned presenter's error handler, application, image loader and app
   * manager stay null until set.
   */
  public static AdminPresenter newInstance(AdminContract.Model model, AdminContract.View rootView) {
    return new AdminPresenter(model, rootView);
  }
}
