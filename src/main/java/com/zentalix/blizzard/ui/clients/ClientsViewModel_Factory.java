/*
 * Creates ClientsViewModel objects from a provided ClientsRepository. get takes the provider's
 * current repository and calls newInstance, which runs the constructor.
 */
package com.zentalix.blizzard.ui.clients;

import com.zentalix.blizzard.data.repository.ClientsRepository;

import dagger.internal.Factory;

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
public final class ClientsViewModel_Factory implements Factory<ClientsViewModel> {
  private final Provider<ClientsRepository> clientsRepositoryProvider;

  public ClientsViewModel_Factory(Provider<ClientsRepository> clientsRepositoryProvider) {
    this.clientsRepositoryProvider = clientsRepositoryProvider;
  }

  @Override
  public ClientsViewModel get() {
    // A new ViewModel comes back on every call. Any reuse has to be handled by whoever calls this.
    return newInstance(clientsRepositoryProvider.get());
  }

  public static ClientsViewModel_Factory create(
      Provider<ClientsRepository> clientsRepositoryProvider) {
    return new ClientsViewModel_Factory(clientsRepositoryProvider);
  }

  // Builds the ViewModel from an existing repository without going through a provider.
  public static ClientsViewModel newInstance(ClientsRepository clientsRepository) {
    return new ClientsViewModel(clientsRepository);
  }
}
