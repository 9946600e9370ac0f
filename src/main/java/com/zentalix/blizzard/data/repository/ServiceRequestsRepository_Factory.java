/*
 * Creates ServiceRequestsRepository objects from providers of the API service and the network
 * state monitor. Each get() resolves both and returns a new repository through newInstance. The
 * static create method only wraps the providers, so no dependency is resolved before get() is
 * called.
 */
package com.zentalix.blizzard.data.repository;

import com.zentalix.blizzard.data.api.BlizzardApiService;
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
public final class ServiceRequestsRepository_Factory implements Factory<ServiceRequestsRepository> {
  private final Provider<BlizzardApiService> apiServiceProvider;

  private final Provider<NetworkStateMonitor> networkStateMonitorProvider;

  public ServiceRequestsRepository_Factory(Provider<BlizzardApiService> apiServiceProvider,
      Provider<NetworkStateMonitor> networkStateMonitorProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.networkStateMonitorProvider = networkStateMonitorProvider;
  }

  @Override
  public ServiceRequestsRepository get() {
    // The providers are queried again on every call, so this factory holds no repository between
    // calls.
    return newInstance(apiServiceProvider.get(), networkStateMonitorProvider.get());
  }

  public static ServiceRequestsRepository_Factory create(
      Provider<BlizzardApiService> apiServiceProvider,
      Provider<NetworkStateMonitor> networkStateMonitorProvider) {
    return new ServiceRequestsRepository_Factory(apiServiceProvider, networkStateMonitorProvider);
  }

  public static ServiceRequestsRepository newInstance(BlizzardApiService apiService,
      NetworkStateMonitor networkStateMonitor) {
    // Builds a repository from already-resolved values, bypassing the providers.
    return new ServiceRequestsRepository(apiService, networkStateMonitor);
  }
}
