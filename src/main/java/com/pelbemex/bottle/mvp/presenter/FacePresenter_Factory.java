/*
 * Produces FacePresenter instances. get() obtains the model and view, constructs the presenter,
 * then assigns its four helper fields with FacePresenter_MembersInjector's static setters. The six
 * providers are each asked once per get() and nothing is cached, so callers always receive a new
 * presenter unless the holder of this factory adds scoping. newInstance skips the field step.
 */
package com.pelbemex.bottle.mvp.presenter;

import android.app.Application;

import com.pelbemex.bottle.mvp.contract.FaceContract;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class FacePresenter_Factory implements Factory<FacePresenter> {
  /**
   * The first two providers supply constructor arguments, and the rest supply injected fields.
   */
  private final Provider<FaceContract.Model> modelProvider;
  private final Provider<FaceContract.View> rootViewProvider;
  private final Provider<RxErrorHandler> mErrorHandlerProvider;
  private final Provider<Application> mApplicationProvider;
  private final Provider<ImageLoader> mImageLoaderProvider;
  private final Provider<AppManager> mAppManagerProvider;

  public FacePresenter_Factory(
      Provider<FaceContract.Model> modelProvider,
      Provider<FaceContract.View> rootViewProvider,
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
  public FacePresenter get() {
    // The instance must exist before the setters can run, and its fields hold null until the
    // following four lines assign them.
    FacePresenter instance = new FacePresenter(modelProvider.get(), rootViewProvider.get());
    FacePresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    FacePresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    FacePresenter_MembersInjector.injectMImageLoader(instance, mImageLoaderProvider.get());
    FacePresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    return instance;
  }

  public static FacePresenter_Factory create(
      Provider<FaceContract.Model> modelProvider,
      Provider<FaceContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new FacePresenter_Factory(
        modelProvider,
        rootViewProvider,
        mErrorHandlerProvider,
        mApplicationProvider,
        mImageLoaderProvider,
        mAppManagerProvider);
  }

  /**
   * No fields are injected here, so the returned presenter has all four helpers null.
   */
  public static FacePresenter newInstance(FaceContract.Model model, FaceContract.View rootView) {
    return new FacePresenter(model, rootView);
  }
}
