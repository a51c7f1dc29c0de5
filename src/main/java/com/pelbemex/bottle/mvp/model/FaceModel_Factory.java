/*
 * Creates FaceModel instances for Dagger. get builds the model with the repository manager and
 * then sets Gson and Application through FaceModel_MembersInjector, so every returned object is
 * fully wired.
 */
package com.pelbemex.bottle.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FaceModel_Factory implements Factory<FaceModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public FaceModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public FaceModel get() {
    // Construction precedes injection because the injector needs an existing instance to write
    // into. Every get reads all three providers and yields a new model.
    FaceModel instance = new FaceModel(repositoryManagerProvider.get());
    FaceModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    FaceModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static FaceModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new FaceModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Only the constructor runs here, so the model's Gson and Application fields remain null.
   */
  public static FaceModel newInstance(IRepositoryManager repositoryManager) {
    return new FaceModel(repositoryManager);
  }
}
