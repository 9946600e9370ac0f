/*
 * Builds ServiceRequestsViewModel instances for Dagger from a single repository provider. get asks
 * the provider for a value on every call and passes it to newInstance, which is the only place the
 * constructor is called; create just wraps a provider in a new factory without requesting anything
 * from it.
 */
package com.zentalix.blizzard.ui.servicerequests;

import com.zentalix.blizzard.data.repository.ServiceRequestsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServiceRequestsViewModel_Factory implements Factory<ServiceRequestsViewModel> {
  private final Provider<ServiceRequestsRepository> serviceRequestsRepositoryProvider;

  public ServiceRequestsViewModel_Factory(
      Provider<ServiceRequestsRepository> serviceRequestsRepositoryProvider) {
    this.serviceRequestsRepositoryProvider = serviceRequestsRepositoryProvider;
  }

  @Override
  public ServiceRequestsViewModel get() {
    // The repository is fetched at call time, not when the factory is built, so the provider's
    // scope decides whether separate view models share one repository.
    return newInstance(serviceRequestsRepositoryProvider.get());
  }

  public static ServiceRequestsViewModel_Factory create(
      Provider<ServiceRequestsRepository> serviceRequestsRepositoryProvider) {
    return new ServiceRequestsViewModel_Factory(serviceRequestsRepositoryProvider);
  }

  public static ServiceRequestsViewModel newInstance(
      ServiceRequestsRepository serviceRequestsRepository) {
    return new ServiceRequestsViewModel(serviceRequestsRepository);
  }
}
