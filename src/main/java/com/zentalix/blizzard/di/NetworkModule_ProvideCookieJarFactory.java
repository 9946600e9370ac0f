/*
 * Supplies an OkHttp CookieJar to Dagger. It reads a Context and a Gson instance from providers
 * when get() is called and passes them to NetworkModule.INSTANCE.provideCookieJar. The result goes
 * through Preconditions.checkNotNullFromProvides, so a null from the module fails here instead of
 * being injected.
 */
package com.zentalix.blizzard.di;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.CookieJar;

public final class NetworkModule_ProvideCookieJarFactory implements Factory<CookieJar> {
  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public NetworkModule_ProvideCookieJarFactory(Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public CookieJar get() {
    return provideCookieJar(contextProvider.get(), gsonProvider.get());
  }

  public static NetworkModule_ProvideCookieJarFactory create(Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    return new NetworkModule_ProvideCookieJarFactory(contextProvider, gsonProvider);
  }

  /**
   * Static so a caller that already holds a Context and Gson can get the checked jar without
   * building the factory.
   */
  public static CookieJar provideCookieJar(Context context, Gson gson) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideCookieJar(context, gson));
  }
}
