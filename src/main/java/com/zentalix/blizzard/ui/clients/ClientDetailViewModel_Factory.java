/*
 * Builds ClientDetailViewModel instances from a provided ClientsRepository. The factory keeps the
 * Provider and passes its current value to the ViewModel's constructor each time get is called.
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
public final class ClientDetailViewModel_Factory implements Factory<ClientDetailViewModel> {
  private final Provider<ClientsRepository> clientsRepositoryProvider;

  public ClientDetailViewModel_Factory(Provider<ClientsRepository> clientsRepositoryProvider) {
    this.clientsRepositoryProvider = clientsRepositoryProvider;
  }

  @Override
  public ClientDetailViewModel get() {
    // Nothing is cached here, so every get call creates a new ViewModel and asks the provider
    // again.
    return newInstance(clientsRepositoryProvider.get());
  }

  public static ClientDetailViewModel_Factory create(
      Provider<ClientsRepository> clientsRepositoryProvider) {
    return new ClientDetailViewModel_Factory(clientsRepositoryProvider);
  }

  // Lets callers that already have a repository build the ViewModel without a provider.
  public static ClientDetailViewModel newInstance(ClientsRepository clientsRepository) {
    return new ClientDetailViewModel(clientsRepository);
  }
}
