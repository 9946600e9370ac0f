/*
 * Supplies a ClientEditFragment with its RoutesRepository. The injector keeps one Provider. Each
 * time injectMembers is called, it asks the provider for a value and stores it in the fragment's
 * field through a public static setter that only assigns.
 */
package com.zentalix.blizzard.ui.clients;

import com.zentalix.blizzard.data.repository.RoutesRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class ClientEditFragment_MembersInjector implements MembersInjector<ClientEditFragment> {
  private final Provider<RoutesRepository> routesRepositoryProvider;

  public ClientEditFragment_MembersInjector(Provider<RoutesRepository> routesRepositoryProvider) {
    this.routesRepositoryProvider = routesRepositoryProvider;
  }

  public static MembersInjector<ClientEditFragment> create(
      Provider<RoutesRepository> routesRepositoryProvider) {
    return new ClientEditFragment_MembersInjector(routesRepositoryProvider);
  }

  @Override
  public void injectMembers(ClientEditFragment instance) {
    // If get throws, routesRepository on the fragment is left as it was before this call.
    injectRoutesRepository(instance, routesRepositoryProvider.get());
  }

  public static void injectRoutesRepository(ClientEditFragment instance,
      RoutesRepository routesRepository) {
    // Direct assignment, so the fragment's field must be reachable from this package.
    instance.routesRepository = routesRepository;
  }
}
