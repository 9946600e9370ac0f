/*
 * Creates UsersViewModel objects for Dagger. get asks the repository provider for a value and
 * passes it to newInstance, the only place the constructor is called. create wraps a provider in a
 * new factory without requesting anything from it.
 */
package com.zentalix.blizzard.ui.users;

import com.zentalix.blizzard.data.repository.UsersRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UsersViewModel_Factory implements Factory<UsersViewModel> {
  private final Provider<UsersRepository> usersRepositoryProvider;

  public UsersViewModel_Factory(Provider<UsersRepository> usersRepositoryProvider) {
    this.usersRepositoryProvider = usersRepositoryProvider;
  }

  @Override
  public UsersViewModel get() {
    return newInstance(usersRepositoryProvider.get());
  }

  public static UsersViewModel_Factory create(Provider<UsersRepository> usersRepositoryProvider) {
    return new UsersViewModel_Factory(usersRepositoryProvider);
  }

  public static UsersViewModel newInstance(UsersRepository usersRepository) {
    return new UsersViewModel(usersRepository);
  }
}
