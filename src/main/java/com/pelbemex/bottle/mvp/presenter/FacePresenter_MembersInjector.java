/*
 * Sets the four package-private injected fields on an existing FacePresenter, and that direct
 * access means it has to live in the same package. injectMembers takes each value from its stored
 * Provider. FacePresenter_Factory calls the static setters itself after construction.
 * FacePresenter.onDestroy nulls these fields, and a later injectMembers call sets them again.
 */
package com.pelbemex.bottle.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class FacePresenter_MembersInjector implements MembersInjector<FacePresenter> {
  /**
   * Held as a Provider, and its value is obtained only when injectMembers runs.
   */
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  /**
   * Nothing is null-checked, so a null provider shows up as a NullPointerException at the first
   * injectMembers call.
   */
  public FacePresenter_MembersInjector(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mImageLoaderProvider = mImageLoaderProvider;
    this.mAppManagerProvider = mAppManagerProvider;
  }

  /**
   * Simply calls the constructor, so repeated calls produce independent injectors.
   */
  public static MembersInjector<FacePresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new FacePresenter_MembersInjector(
        mErrorHandlerProvider,
        mApplicationProvider,
        mImageLoaderProvider,
        mAppManagerProvider);
  }

  /**
   * Each provider is asked again on every call. Injecting the same instance twice can therefore
   * replace its fields with new objects when the providers are unscoped.
   */
  @Override
  public void injectMembers(FacePresenter instance) {
    // Each provider is called in this order. If one throws, the fields written so far keep their
    // new values and the rest keep their old ones.
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
    injectMImageLoader(instance, mImageLoaderProvider.get());
    injectMAppManager(instance, mAppManagerProvider.get());
  }

  /**
   * The static setters let the factory fill one field without building a whole injector. They
   * overwrite any value already there, including with null.
   */
  public static void injectMErrorHandler(
      FacePresenter instance, RxErrorHandler mErrorHandler) {
    instance.mErrorHandler = mErrorHandler;
  }

  public static void injectMApplication(FacePresenter instance, Application mApplication) {
    instance.mApplication = mApplication;
  }

  public static void injectMImageLoader(FacePresenter instance, ImageLoader mImageLoader) {
    instance.mImageLoader = mImageLoader;
  }

  public static void injectMAppManager(FacePresenter instance, AppManager mAppManager) {
    instance.mAppManager = mAppManager;
  }
}
