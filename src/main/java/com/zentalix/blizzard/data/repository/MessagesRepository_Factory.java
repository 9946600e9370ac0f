/*
 * Creates MessagesRepository objects from providers of the API service and the network state
 * monitor. Each get() resolves both providers and passes the values to newInstance, which returns
 * a new repository, so repeated calls never reuse a repository.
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
public final class MessagesRepository_Factory implements Factory<MessagesRepository> {
  private final Provider<BlizzardApiService> apiServiceProvider;

  private final Provider<NetworkStateMonitor> networkStateMonitorProvider;

  public MessagesRepository_Factory(Provider<BlizzardApiService> apiServiceProvider,
      Provider<NetworkStateMonitor> networkStateMonitorProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.networkStateMonitorProvider = networkStateMonitorProvider;
  }

  @Override
  public MessagesRepository get() {
    // Both providers are queried on every call, service first.
    return newInstance(apiServiceProvider.get(), networkStateMonitorProvider.get());
  }

  public static MessagesRepository_Factory create(Provider<BlizzardApiService> apiServiceProvider,
      Provider<NetworkStateMonitor> networkStateMonitorProvider) {
    // Wraps the providers without resolving them.
    return new MessagesRepository_Factory(apiServiceProvider, networkStateMonitorProvider);
  }

  public static MessagesRepository newInstance(BlizzardApiService apiService,
      NetworkStateMonitor networkStateMonitor) {
    // Builds the repository from values that are already resolved.
    return new MessagesRepository(apiService, networkStateMonitor);
  }
}
