/*
 * Dagger Factory for AdminLoginPresenter: get() takes the model and view from their providers,
 * calls the constructor, then sets the four @Inject fields through
 * AdminLoginPresenter_MembersInjector. Each get() call re-queries every provider and constructs a
 * new presenter.
 */
package com.pelbemex.bottle.mvp.presenter;

import android.app.Application;

import com.pelbemex.bottle.mvp.contract.AdminLoginContract;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class AdminLoginPresenter_Factory implements Factory<AdminLoginPresenter> {
  private final Provider<AdminLoginContract.Model> modelProvider;
  private final Provider<AdminLoginContract.View> rootViewProvider;
  private final Provider<RxErrorHandler> mErrorHandlerProvider;
  private final Provider<Application> mApplicationProvider;
  private final Provider<ImageLoader> mImageLoaderProvider;
  private final Provider<AppManager> mAppManagerProvider;

  /**
   * Holds providers rather than values, so nothing is resolved until get() is called.
   */
  public AdminLoginPresenter_Factory(
      Provider<AdminLoginContract.Model> modelProvider,
      Provider<AdminLoginContract.View> rootViewProvider,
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
  public AdminLoginPresenter get() {
    // The constructor runs before any field is set, so its listener registration sees
    // mErrorHandler, mApplication, mImageLoader and mAppManager as null.
    AdminLoginPresenter instance =
        new AdminLoginPresenter(modelProvider.get(), rootViewProvider.get());
    // Each setter writes one distinct field, so the order of these four calls does not change the
    // result.
    AdminLoginPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    AdminLoginPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    AdminLoginPresenter_MembersInjector.injectMImageLoader(instance, mImageLoaderProvider.get());
    AdminLoginPresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    return instance;
  }

  /**
   * Static creation hook taking the same six providers in constructor order; it only stores them.
   */
  public static AdminLoginPresenter_Factory create(
      Provider<AdminLoginContract.Model> modelProvider,
      Provider<AdminLoginContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new AdminLoginPresenter_Factory(
        modelProvider,
        rootViewProvider,
        mErrorHandlerProvider,
        mApplicationProvider,
        mImageLoaderProvider,
        mAppManagerProvider);
  }

  /**
   * Builds a presenter from ready values and skips field injection, so the four helper fields stay
   * null unless set afterward.
   */
  public static AdminLoginPresenter newInstance(
      AdminLoginContract.Model model, AdminLoginContract.View rootView) {
    return new AdminLoginPresenter(model, rootView);
  }
}
