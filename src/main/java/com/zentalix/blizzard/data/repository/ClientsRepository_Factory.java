/*
 * Creates ClientsRepository objects from providers of the API service, the database and the
 * network state monitor. The constructor only stores the providers. Each get() resolves all three
 * and hands them to newInstance, which returns a new repository, so repeated calls produce
 * separate repositories.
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
public final class ClientsRepository_Factory implements Factory<ClientsRepository> {
  private final Provider<BlizzardApiService> apiServiceProvider;

  private final Provider<BlizzardDatabase> databaseProvider;

  private final Provider<NetworkStateMonitor> networkStateMonitorProvider;

  public ClientsRepository_Factory(Provider<BlizzardApiService> apiServiceProvider,
      Provider<BlizzardDatabase> databaseProvider,
      Provider<NetworkStateMonitor> networkStateMonitorProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.databaseProvider = databaseProvider;
    this.networkStateMonitorProvider = networkStateMonitorProvider;
  }

  @Override
  public ClientsRepository get() {
    // All three providers are queried on every call, in constructor order.
    return newInstance(apiServiceProvider.get(), databaseProvider.get(), networkStateMonitorProvider.get());
  }

  public static ClientsRepository_Factory create(Provider<BlizzardApiService> apiServiceProvider,
      Provider<BlizzardDatabase> databaseProvider,
      Provider<NetworkStateMonitor> networkStateMonitorProvider) {
    // Wraps the providers; nothing is resolved until get() is called.
    return new ClientsRepository_Factory(apiServiceProvider, databaseProvider, networkStateMonitorProvider);
  }

  public static ClientsRepository newInstance(BlizzardApiService apiService,
      BlizzardDatabase database, NetworkStateMonitor networkStateMonitor) {
    // Builds a repository directly from resolved dependencies, bypassing the providers.
    return new ClientsRepository(apiService, database, networkStateMonitor);
  }
}
