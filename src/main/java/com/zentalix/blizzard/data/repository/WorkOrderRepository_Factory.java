/*
 * Builds WorkOrderRepository instances for Dagger from three providers: the API service, the local
 * database and the network state monitor. get() reads all three when it is called and passes them
 * to newInstance, which calls the constructor with the arguments in that same order. The static
 * create builds the factory from providers, and newInstance skips providers for callers that
 * already hold the three objects.
 */
package com.zentalix.blizzard.data.repository;

import com.zentalix.blizzard.data.api.BlizzardApiService;
import com.zentalix.blizzard.data.local.BlizzardDatabase;
import com.zentalix.blizzard.util.NetworkStateMonitor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WorkOrderRepository_Factory implements Factory<WorkOrderRepository> {
  private final Provider<BlizzardApiService> apiServiceProvider;

  private final Provider<BlizzardDatabase> databaseProvider;

  private final Provider<NetworkStateMonitor> networkStateMonitorProvider;

  public WorkOrderRepository_Factory(Provider<BlizzardApiService> apiServiceProvider,
      Provider<BlizzardDatabase> databaseProvider,
      Provider<NetworkStateMonitor> networkStateMonitorProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.databaseProvider = databaseProvider;
    this.networkStateMonitorProvider = networkStateMonitorProvider;
  }

  @Override
  public WorkOrderRepository get() {
    // Java evaluates these arguments left to right, so the API service is obtained first, then the
    // database, then the monitor. The order must match newInstance's parameter order.
    return newInstance(apiServiceProvider.get(), databaseProvider.get(), networkStateMonitorProvider.get());
  }

  public static WorkOrderRepository_Factory create(
      Provider<BlizzardApiService> apiServiceProvider,
      Provider<BlizzardDatabase> databaseProvider,
      Provider<NetworkStateMonitor> networkStateMonitorProvider) {
    return new WorkOrderRepository_Factory(apiServiceProvider, databaseProvider, networkStateMonitorProvider);
  }

  public static WorkOrderRepository newInstance(BlizzardApiService apiService,
      BlizzardDatabase database, NetworkStateMonitor networkStateMonitor) {
    return new WorkOrderRepository(apiService, database, networkStateMonitor);
  }
}
