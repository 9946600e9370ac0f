/*
 * Creates an ExportRepository from a provider of the API service. Each get() resolves the provider
 * and returns a new repository through newInstance.
 */
package com.zentalix.blizzard.data.repository;

import com.zentalix.blizzard.data.api.BlizzardApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ExportRepository_Factory implements Factory<ExportRepository> {
  private final Provider<BlizzardApiService> apiServiceProvider;

  public ExportRepository_Factory(Provider<BlizzardApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public ExportRepository get() {
    // The provider is queried again on every call.
    return newInstance(apiServiceProvider.get());
  }

  public static ExportRepository_Factory create(Provider<BlizzardApiService> apiServiceProvider) {
    return new ExportRepository_Factory(apiServiceProvider);
  }

  public static ExportRepository newInstance(BlizzardApiService apiService) {
    // Accepts an already-resolved service, skipping the provider.
    return new ExportRepository(apiService);
  }
}
