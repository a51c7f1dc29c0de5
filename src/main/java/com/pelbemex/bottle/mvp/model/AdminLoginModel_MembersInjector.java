/*
 * Fills AdminLoginModel's injected fields. injectMembers reads the Gson and Application providers
 * and writes each value directly into the package-visible fields through the static helpers, which
 * the factory also calls on its own.
 */
package com.pelbemex.bottle.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AdminLoginModel_MembersInjector implements MembersInjector<AdminLoginModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public AdminLoginModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<AdminLoginModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new AdminLoginModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(AdminLoginModel instance) {
    // The providers are read on every call, so injecting the same model twice overwrites both
    // fields with whatever the providers return at that moment.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(AdminLoginModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(AdminLoginModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
