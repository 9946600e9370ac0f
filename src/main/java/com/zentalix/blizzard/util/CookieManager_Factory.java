/*
 * Builds CookieManager for Dagger from a Context provider and a Gson provider. get resolves both
 * providers and hands the results to newInstance, which calls the constructor.
 */
package com.zentalix.blizzard.util;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CookieManager_Factory implements Factory<CookieManager> {
  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public CookieManager_Factory(Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public CookieManager get() {
    // Each get constructs a new CookieManager; the factory itself caches no instance between
    // calls.
    return newInstance(contextProvider.get(), gsonProvider.get());
  }

  public static CookieManager_Factory create(Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    return new CookieManager_Factory(contextProvider, gsonProvider);
  }

  /**
   * Direct construction for callers that already hold the Context and the Gson instance.
   */
  public static CookieManager newInstance(Context context, Gson gson) {
    return new CookieManager(context, gson);
  }
}
