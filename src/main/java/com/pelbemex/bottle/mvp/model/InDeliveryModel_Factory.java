/*
 * Creates InDeliveryModel instances for Dagger. get constructs the model with the repository
 * manager and then fills Gson and Application through InDeliveryModel_MembersInjector, so callers
 * always get a model with all three dependencies set.
 */
package com.pelbemex.bottle.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InDeliveryModel_Factory implements Factory<InDeliveryModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public InDeliveryModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public InDeliveryModel get() {
    // The instance has to exist before its fields can be assigned, so the constructor call comes
    // first. Each get builds a new model from fresh provider reads.
    InDeliveryModel instance = new InDeliveryModel(repositoryManagerProvider.get());
    InDeliveryModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    InDeliveryModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static InDeliveryModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new InDeliveryModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Runs only the constructor, so the returned model's Gson and Application fields are left null
   * until something injects them.
   */
  public static InDeliveryModel newInstance(IRepositoryManager repositoryManager) {
    return new InDeliveryModel(repositoryManager);
  }
}
