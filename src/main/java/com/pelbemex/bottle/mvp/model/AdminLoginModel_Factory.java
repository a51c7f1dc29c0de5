/*
 * Creates AdminLoginModel instances for Dagger. get first constructs the model with the repository
 * manager, then fills its Gson and Application fields through the members injector, so each
 * returned object has all three dependencies set.
 */
package com.pelbemex.bottle.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdminLoginModel_Factory implements Factory<AdminLoginModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public AdminLoginModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public AdminLoginModel get() {
    // Construction has to come before field injection because the injector writes into an existing
    // instance. Each get call builds a new model and reads all three providers again.
    AdminLoginModel instance = new AdminLoginModel(repositoryManagerProvider.get());
    AdminLoginModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    AdminLoginModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static AdminLoginModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new AdminLoginModel_Factory(
        repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Runs only the constructor, so mGson and mApplication on the returned model stay null until
   * something injects them.
   */
  public static AdminLoginModel newInstance(IRepositoryManager repositoryManager) {
    return new AdminLoginModel(repositoryManager);
  }
}
