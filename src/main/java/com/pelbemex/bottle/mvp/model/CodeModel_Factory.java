/*
 * Creates CodeModel instances for Dagger. get constructs the model with the repository manager and
 * then fills Gson and Application through CodeModel_MembersInjector, so each object it returns has
 * all its dependencies.
 */
package com.pelbemex.bottle.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CodeModel_Factory implements Factory<CodeModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public CodeModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public CodeModel get() {
    // Field injection writes into an existing object, so the constructor runs first. Each get
    // makes a new model from new provider reads.
    CodeModel instance = new CodeModel(repositoryManagerProvider.get());
    CodeModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    CodeModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static CodeModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new CodeModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Bypasses field injection, leaving Gson and Application null on the returned model.
   */
  public static CodeModel newInstance(IRepositoryManager repositoryManager) {
    return new CodeModel(repositoryManager);
  }
}
