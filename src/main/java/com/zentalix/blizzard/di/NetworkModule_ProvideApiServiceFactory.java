/*
 * Dagger factory that builds a BlizzardApiService by pulling an OkHttpClient and a Gson from its
 * two providers and passing them to NetworkModule.INSTANCE.provideApiService. The component gets
 * the factory through create(). Callers that already hold both objects can call the static
 * provideApiService directly and skip the providers. Both paths end in the same null check.
 */
package com.zentalix.blizzard.di;

import com.zentalix.blizzard.data.api.BlizzardApiService;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Provides the Retrofit BlizzardApiService from NetworkModule, built over the OkHttpClient and
 * Gson. Each get() calls the module method again.
 */
public final class NetworkModule_ProvideApiServiceFactory implements Factory<BlizzardApiService> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Gson> gsonProvider;

  public NetworkModule_ProvideApiServiceFactory(Provider<OkHttpClient> okHttpClientProvider,
      Provider<Gson> gsonProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public BlizzardApiService get() {
    // Reads the OkHttpClient provider first, then the Gson provider, once per get().
    return provideApiService(okHttpClientProvider.get(), gsonProvider.get());
  }

  public static NetworkModule_ProvideApiServiceFactory create(
      Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider) {
    return new NetworkModule_ProvideApiServiceFactory(okHttpClientProvider, gsonProvider);
  }

  public static BlizzardApiService provideApiService(OkHttpClient okHttpClient, Gson gson) {
    // checkNotNullFromProvides throws if the module returns null, so null is never handed out.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideApiService(okHttpClient, gson));
  }
}
