/*
 * Builds SyncManager for Dagger from six dependencies: the database, four repositories and a
 * NetworkStateMonitor. The factory stores one provider per dependency. get resolves all six and
 * passes them to newInstance, which calls the SyncManager constructor. create and the public
 * constructor take the providers in the same order as that constructor's parameters, database
 * first and networkStateMonitor last.
 */
package com.zentalix.blizzard.util;

import com.zentalix.blizzard.data.local.BlizzardDatabase;
import com.zentalix.blizzard.data.repository.ClientsRepository;
import com.zentalix.blizzard.data.repository.JobsRepository;
import com.zentalix.blizzard.data.repository.RoutesRepository;
import com.zentalix.blizzard.data.repository.WorkOrderRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SyncManager_Factory implements Factory<SyncManager> {
  /**
   * Providers are kept rather than values, so each dependency is resolved only when get runs and
   * not when the factory is built.
   */
  private final Provider<BlizzardDatabase> databaseProvider;

  private final Provider<ClientsRepository> clientsRepositoryProvider;

  private final Provider<JobsRepository> jobsRepositoryProvider;

  private final Provider<RoutesRepository> routesRepositoryProvider;

  private final Provider<WorkOrderRepository> workOrderRepositoryProvider;

  private final Provider<NetworkStateMonitor> networkStateMonitorProvider;

  public SyncManager_Factory(Provider<BlizzardDatabase> databaseProvider,
      Provider<ClientsRepository> clientsRepositoryProvider,
      Provider<JobsRepository> jobsRepositoryProvider,
      Provider<RoutesRepository> routesRepositoryProvider,
      Provider<WorkOrderRepository> workOrderRepositoryProvider,
      Provider<NetworkStateMonitor> networkStateMonitorProvider) {
    this.databaseProvider = databaseProvider;
    this.clientsRepositoryProvider = clientsRepositoryProvider;
    this.jobsRepositoryProvider = jobsRepositoryProvider;
    this.routesRepositoryProvider = routesRepositoryProvider;
    this.workOrderRepositoryProvider = workOrderRepositoryProvider;
    this.networkStateMonitorProvider = networkStateMonitorProvider;
  }

  @Override
  public SyncManager get() {
    // Each call resolves all six providers and builds a new SyncManager, keeping nothing between
    // calls. The six parameter types all differ, so reordering these arguments fails to compile
    // instead of silently swapping values.
    return newInstance(databaseProvider.get(), clientsRepositoryProvider.get(), jobsRepositoryProvider.get(), routesRepositoryProvider.get(), workOrderRepositoryProvider.get(), networkStateMonitorProvider.get());
  }

  public static SyncManager_Factory create(Provider<BlizzardDatabase> databaseProvider,
      Provider<ClientsRepository> clientsRepositoryProvider,
      Provider<JobsRepository> jobsRepositoryProvider,
      Provider<RoutesRepository> routesRepositoryProvider,
      Provider<WorkOrderRepository> workOrderRepositoryProvider,
      Provider<NetworkStateMonitor> networkStateMonitorProvider) {
    return new SyncManager_Factory(databaseProvider, clientsRepositoryProvider, jobsRepositoryProvider, routesRepositoryProvider, workOrderRepositoryProvider, networkStateMonitorProvider);
  }

  /**
   * Static constructor path used by get. Callers that already hold the six dependencies can call
   * it directly without providers.
   */
  public static SyncManager newInstance(BlizzardDatabase database,
      ClientsRepository clientsRepository, JobsRepository jobsRepository,
      RoutesRepository routesRepository, WorkOrderRepository workOrderRepository,
      NetworkStateMonitor networkStateMonitor) {
    return new SyncManager(database, clientsRepository, jobsRepository, routesRepository, workOrderRepository, networkStateMonitor);
  }
}
