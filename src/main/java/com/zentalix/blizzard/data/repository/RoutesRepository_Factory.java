/*
 * Creates RoutesRepository objects from providers of the API service, the database and the network
 * state monitor. The constructor stores the providers. Each get() resolves all three and hands
 * them to newInstance, which calls the repository constructor, so each call yields a new
 * repository.
 */
package com.zentalix.blizzard.data.repository;

import com.zentalix.blizzard.data.api.BlizzardApiService;
import com.zentalix.blizzard.data.local.BlizzardDatabase;
import com.zentalix.blizzard.util.NetworkStateMonitor;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class RoutesRepository_Factory implements Factory<RoutesRepository> {
  private final Provider<BlizzardApiService> apiServiceProvider;

  private final Provider<BlizzardDatabase> databaseProvider;

  private final Provider<NetworkStateMonitor> networkStateMonitorProvider;

  public RoutesRepository_Factory(Provider<BlizzardApiService> apiServiceProvider,
      Provider<BlizzardDatabase> databaseProvider,
      Provider<NetworkStateMonitor> networkStateMonitorProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.databaseProvider = databaseProvider;
    this.networkStateMonitorProvider = networkStateMonitorProvider;
  }

  @Override
  public RoutesRepository get() {
    // All three providers are queried on every call, in constructor order.
    return newInstance(apiServiceProvider.get(), databaseProvider.get(), networkStateMonitorProvider.get());
  }

  public static RoutesRepository_Factory create(Provider<BlizzardApiService> apiServiceProvider,
      Provider<BlizzardDatabase> databaseProvider,
      Provider<NetworkStateMonitor> networkStateMonitorProvider) {
    // Static wrapper around the constructor; no provider is queried here.
    return new RoutesRepository_Factory(apiServiceProvider, databaseProvider, networkStateMonitorProvider);
  }

  public static RoutesRepository newInstance(BlizzardApiService apiService,
      BlizzardDatabase database, NetworkStateMonitor networkStateMonitor) {
    // Takes resolved dependencies directly, so callers can skip the providers.
    return new RoutesRepository(apiService, database, networkStateMonitor);
  }
}
