/*
 * Creates ClientEditViewModel objects, each one built around the repository its Provider supplies
 * at that moment. The constructor and create only store the provider. The work happens in get,
 * which goes through newInstance.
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
public final class ClientEditViewModel_Factory implements Factory<ClientEditViewModel> {
  private final Provider<ClientsRepository> clientsRepositoryProvider;

  public ClientEditViewModel_Factory(Provider<ClientsRepository> clientsRepositoryProvider) {
    this.clientsRepositoryProvider = clientsRepositoryProvider;
  }

  @Override
  public ClientEditViewModel get() {
    // Each call produces a separate ViewModel instance. This factory keeps no single shared
    // instance.
    return newInstance(clientsRepositoryProvider.get());
  }

  public static ClientEditViewModel_Factory create(
      Provider<ClientsRepository> clientsRepositoryProvider) {
    return new ClientEditViewModel_Factory(clientsRepositoryProvider);
  }

  // Calls the constructor with the given repository and skips the provider.
  public static ClientEditViewModel newInstance(ClientsRepository clientsRepository) {
    return new ClientEditViewModel(clientsRepository);
  }
}
