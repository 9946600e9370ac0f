/*
 * Builds RoutesViewModel instances for Dagger. get takes a RoutesRepository from the stored
 * provider and passes it to newInstance, which runs the constructor. create only wraps a provider,
 * so nothing is fetched until get runs.
 */
package com.zentalix.blizzard.ui.routes;

import com.zentalix.blizzard.data.repository.RoutesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RoutesViewModel_Factory implements Factory<RoutesViewModel> {
  private final Provider<RoutesRepository> routesRepositoryProvider;

  public RoutesViewModel_Factory(Provider<RoutesRepository> routesRepositoryProvider) {
    this.routesRepositoryProvider = routesRepositoryProvider;
  }

  @Override
  public RoutesViewModel get() {
    // Each call yields a new view model; the repository may be shared depending on the provider's
    // scope.
    return newInstance(routesRepositoryProvider.get());
  }

  public static RoutesViewModel_Factory create(
      Provider<RoutesRepository> routesRepositoryProvider) {
    return new RoutesViewModel_Factory(routesRepositoryProvider);
  }

  public static RoutesViewModel newInstance(RoutesRepository routesRepository) {
    return new RoutesViewModel(routesRepository);
  }
}
