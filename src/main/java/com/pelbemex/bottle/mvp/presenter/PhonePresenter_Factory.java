/*
 * Builds a complete PhonePresenter on each get call in two steps: constructor injection for the
 * model and view, then field injection for the four services through
 * PhonePresenter_MembersInjector's static setters. The factory caches nothing, so every get builds
 * a new presenter and asks all six providers again. newInstance offers the constructor step alone.
 */
package com.pelbemex.bottle.mvp.presenter;

import android.app.Application;

import com.pelbemex.bottle.mvp.contract.PhoneContract;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class PhonePresenter_Factory implements Factory<PhonePresenter> {
  /**
   * The model and view providers feed the constructor; the other four feed the field setters.
   */
  private final Provider<PhoneContract.Model> modelProvider;
  private final Provider<PhoneContract.View> rootViewProvider;
  private final Provider<RxErrorHandler> mErrorHandlerProvider;
  private final Provider<Application> mApplicationProvider;
  private final Provider<ImageLoader> mImageLoaderProvider;
  private final Provider<AppManager> mAppManagerProvider;

  public PhonePresenter_Factory(
      Provider<PhoneContract.Model> modelProvider,
      Provider<PhoneContract.View> rootViewProvider,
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
  public PhonePresenter get() {
    // Model and view are fetched first because the object cannot exist without them; the field
    // providers are consulted only once it does.
    PhonePresenter instance = new PhonePresenter(modelProvider.get(), rootViewProvider.get());
    // Fields are filled in the order error handler, application, image loader, app manager. If any
    // provider throws, get throws and the partly filled presenter is dropped.
    PhonePresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    PhonePresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    PhonePresenter_MembersInjector.injectMImageLoader(instance, mImageLoaderProvider.get());
    PhonePresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    return instance;
  }

  /**
   * Equivalent to the constructor, with no null checks on the providers.
   */
  public static PhonePresenter_Factory create(
      Provider<PhoneContract.Model> modelProvider,
      Provider<PhoneContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new PhonePresenter_Factory(
        modelProvider,
        rootViewProvider,
        mErrorHandlerProvider,
        mApplicationProvider,
        mImageLoaderProvider,
        mAppManagerProvider);
  }

  public static PhonePresenter newInstance(PhoneContract.Model model, PhoneContract.View rootView) {
    return new PhonePresenter(model, rootView);
  }
}
