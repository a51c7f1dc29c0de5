/*
 * Produces ScoreModel objects for Dagger. get() passes the repository manager to the constructor,
 * then fills Gson and Application through ScoreModel_MembersInjector's static setters, in that
 * order. create() is the static way to wrap the three providers. newInstance() builds from the
 * repository manager only and does not call the setters.
 */
package com.pelbemex.bottle.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() returns a new ScoreModel with both fields set. Nothing is cached here, so scope
 * depends on the holder of this factory.
 */
public final class ScoreModel_Factory implements Factory<ScoreModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public ScoreModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public ScoreModel get() {
    // The model must exist before its fields can be set, so construction comes before the setter
    // calls.
    ScoreModel instance = new ScoreModel(repositoryManagerProvider.get());
    // Both providers are asked fresh on every get(). Any sharing of Gson or Application comes from
    // the providers' own scopes.
    ScoreModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    ScoreModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static ScoreModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new ScoreModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * This path sets no injected field; the caller must supply Gson and Application if the model
   * needs them.
   */
  public static ScoreModel newInstance(IRepositoryManager repositoryManager) {
    return new ScoreModel(repositoryManager);
  }
}
