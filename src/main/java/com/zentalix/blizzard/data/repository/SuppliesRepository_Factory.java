/*
 * Builds SuppliesRepository instances for Dagger from two providers, one for the API service and
 * one for the network state monitor. get() reads both providers when it is called and passes the
 * values to newInstance, which calls the constructor. The static create and newInstance let
 * callers build the factory from providers or build the repository directly from objects they
 * already hold.
 */
package com.zentalix.blizzard.data.repository;

import com.zentalix.blizzard.data.api.BlizzardApiService;
import com.zentalix.blizzard.util.NetworkStateMonitor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SuppliesRepository_Factory implements Factory<SuppliesRepository> {
  private final Provider<BlizzardApiService> apiServiceProvider;

  private final Provider<NetworkStateMonitor> networkStateMonitorProvider;

  public SuppliesRepository_Factory(Provider<BlizzardApiService> apiServiceProvider,
      Provider<NetworkStateMonitor> networkStateMonitorProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.networkStateMonitorProvider = networkStateMonitorProvider;
  }

  @Override
  public SuppliesRepository get() {
    // Both providers are read again on every call, so whether repeated calls share the same
    // dependencies depends on how those providers are bound.
    return newInstance(apiServiceProvider.get(), networkStateMonitorProvider.get());
  }

  public static SuppliesRepository_Factory create(
      Provider<BlizzardApiService> apiServiceProvider,
      Provider<NetworkStateMonitor> networkStateMonitorProvider) {
    return new SuppliesRepository_Factory(apiServiceProvider, networkStateMonitorProvider);
  }

  public static SuppliesRepository newInstance(BlizzardApiService apiService,
      NetworkStateMonitor networkStateMonitor) {
    return new SuppliesRepository(apiService, networkStateMonitor);
  }
}
