/*
 * Builds SessionManager for Dagger from a Context provider and a Gson provider. get resolves both
 * providers and hands the results to newInstance, which calls the constructor.
 */
package com.zentalix.blizzard.util;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionManager_Factory implements Factory<SessionManager> {
  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public SessionManager_Factory(Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public SessionManager get() {
    // Each get constructs a new SessionManager; the factory itself caches no instance between
    // calls.
    return newInstance(contextProvider.get(), gsonProvider.get());
  }

  public static SessionManager_Factory create(Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    return new SessionManager_Factory(contextProvider, gsonProvider);
  }

  /**
   * Direct construction for callers that already hold the Context and the Gson instance.
   */
  public static SessionManager newInstance(Context context, Gson gson) {
    return new SessionManager(context, gson);
  }
}
