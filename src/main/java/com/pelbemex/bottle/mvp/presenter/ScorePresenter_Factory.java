/*
 * Produces ScorePresenter instances for Dagger. get() passes the model and root view to the
 * constructor, then sets the error handler, Application, ImageLoader and AppManager through
 * ScorePresenter_MembersInjector's static setters, in that order, before returning. It asks all
 * six stored providers once on every call, so sharing between presenters comes only from the
 * providers' scopes. create() only wraps the providers. newInstance() builds from a model and view
 * alone and calls no setter.
 */
package com.pelbemex.bottle.mvp.presenter;

import android.app.Application;

import com.pelbemex.bottle.mvp.contract.ScoreContract;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ScorePresenter_Factory implements Factory<ScorePresenter> {
  /**
   * These two are the constructor arguments, in the order ScorePresenter's constructor takes them.
   * The other four feed field injection.
   */
  private final Provider<ScoreContract.Model> modelProvider;
  private final Provider<ScoreContract.View> rootViewProvider;
  private final Provider<RxErrorHandler> mErrorHandlerProvider;
  private final Provider<Application> mApplicationProvider;
  private final Provider<ImageLoader> mImageLoaderProvider;
  private final Provider<AppManager> mAppManagerProvider;

  public ScorePresenter_Factory(
      Provider<ScoreContract.Model> modelProvider,
      Provider<ScoreContract.View> rootViewProvider,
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
  public ScorePresenter get() {
    // The model and view go in first, because the four setters below write fields of this new
    // instance.
    ScorePresenter instance = new ScorePresenter(modelProvider.get(), rootViewProvider.get());
    // The order of these four calls matches injectMembers. If a provider throws here, the partly
    // filled presenter is never returned.
    ScorePresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    ScorePresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    ScorePresenter_MembersInjector.injectMImageLoader(instance, mImageLoaderProvider.get());
    ScorePresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    return instance;
  }

  public static ScorePresenter_Factory create(
      Provider<ScoreContract.Model> modelProvider,
      Provider<ScoreContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new ScorePresenter_Factory(
        modelProvider,
        rootViewProvider,
        mErrorHandlerProvider,
        mApplicationProvider,
        mImageLoaderProvider,
        mAppManagerProvider);
  }

  /**
   * No field injection happens here; the error handler, Application, ImageLoader and AppManager
   * must be set by the caller, for example through ScorePresenter_MembersInjector.
   */
  public static ScorePresenter newInstance(ScoreContract.Model model, ScoreContract.View rootView) {
    return new ScorePresenter(model, rootView);
  }
}
