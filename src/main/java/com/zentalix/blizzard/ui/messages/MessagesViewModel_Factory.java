/*
 * Builds MessagesViewModel instances for Dagger. get takes a MessagesRepository from the stored
 * provider and hands it to newInstance, which runs the constructor. create only stores the
 * provider, so no repository is fetched until get is called.
 */
package com.zentalix.blizzard.ui.messages;

import com.zentalix.blizzard.data.repository.MessagesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MessagesViewModel_Factory implements Factory<MessagesViewModel> {
  private final Provider<MessagesRepository> messagesRepositoryProvider;

  public MessagesViewModel_Factory(Provider<MessagesRepository> messagesRepositoryProvider) {
    this.messagesRepositoryProvider = messagesRepositoryProvider;
  }

  @Override
  public MessagesViewModel get() {
    // Every call yields a new view model, even if the provider returns a shared repository.
    return newInstance(messagesRepositoryProvider.get());
  }

  public static MessagesViewModel_Factory create(
      Provider<MessagesRepository> messagesRepositoryProvider) {
    return new MessagesViewModel_Factory(messagesRepositoryProvider);
  }

  // Usable directly when a repository is already at hand, with no provider involved.
  public static MessagesViewModel newInstance(MessagesRepository messagesRepository) {
    return new MessagesViewModel(messagesRepository);
  }
}
