/*
 * Builds InDeliveryPresenter instances for dependency injection. get() takes a model and a view
 * from their providers and passes them to the constructor, then sets the presenter's four field
 * dependencies through the static helpers of InDeliveryPresenter_MembersInjector. Each get() call
 * asks every provider again, so whether the parts are shared between presenters depends on how
 * those providers scope them. create() only wraps the six providers, while newInstance() builds a
 * presenter without any field injection.
 */
package com.pelbemex.bottle.mvp.presenter;

import android.app.Application;

import com.pelbemex.bottle.mvp.contract.InDeliveryContract;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class InDeliveryPresenter_Factory implements Factory<InDeliveryPresenter> {
  /**
   * Each provider is held, not its value, so nothing is fetched until get() runs.
   */
  private final Provider<InDeliveryContract.Model> modelProvider;

  private final Provider<InDeliveryContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public InDeliveryPresenter_Factory(
      Provider<InDeliveryContract.Model> modelProvider,
      Provider<InDeliveryContract.View> rootViewProvider,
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
  public InDeliveryPresenter get() {
    // The constructor arguments come first because the fields can only be written once the object
    // exists.
    InDeliveryPresenter instance = new InDeliveryPresenter(modelProvider.get(), rootViewProvider.get());
    // The fields are filled in the same order injectMembers uses: error handler, application,
    // image loader, app manager.
    InDeliveryPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    InDeliveryPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    InDeliveryPresenter_MembersInjector.injectMImageLoader(instance, mImageLoaderProvider.get());
    InDeliveryPresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    return instance;
  }

  public static InDeliveryPresenter_Factory create(
      Provider<InDeliveryContract.Model> modelProvider,
      Provider<InDeliveryContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new InDeliveryPresenter_Factory(
        modelProvider,
        rootViewProvider,
        mErrorHandlerProvider,
        mApplicationProvider,
        mImageLoaderProvider,
        mAppManagerProvider);
  }

  public static InDeliveryPresenter newInstance(
      InDeliveryContract.Model model, InDeliveryContract.View rootView) {
    // Only the constructor runs here, so the caller must set mErrorHandler, mApplication,
    // mImageLoader and mAppManager itself.
    return new InDeliveryPresenter(model, rootView);
  }
}
