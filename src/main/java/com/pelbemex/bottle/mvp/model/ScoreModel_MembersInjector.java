/*
 * Fills the Gson and Application fields of an already built ScoreModel. Values come either from
 * the providers held here, through injectMembers, or as arguments to the static setters, which
 * ScoreModel_Factory also uses.
 */
package com.pelbemex.bottle.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScoreModel_MembersInjector implements MembersInjector<ScoreModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public ScoreModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<ScoreModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new ScoreModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  /**
   * Asks each provider once and sets Gson before Application. The constructor's repository manager
   * is not touched.
   */
  @Override
  public void injectMembers(ScoreModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Plain field assignment: the field must stay visible within this package, and null is stored
   * without any check.
   */
  public static void injectMGson(ScoreModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(ScoreModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
