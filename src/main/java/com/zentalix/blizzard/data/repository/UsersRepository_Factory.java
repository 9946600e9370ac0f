/*
 * Builds UsersRepository instances for Dagger from one API service provider: get() reads the
 * provider when it is called and passes the result to newInstance, which calls the constructor.
 */
package com.zentalix.blizzard.data.repository;

import com.zentalix.blizzard.data.api.BlizzardApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UsersRepository_Factory implements Factory<UsersRepository> {
  private final Provider<BlizzardApiService> apiServiceProvider;

  public UsersRepository_Factory(Provider<BlizzardApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public UsersRepository get() {
    // The provider is read on each call rather than once when the factory is built.
    return newInstance(apiServiceProvider.get());
  }

  public static UsersRepository_Factory create(Provider<BlizzardApiService> apiServiceProvider) {
    return new UsersRepository_Factory(apiServiceProvider);
  }

  public static UsersRepository newInstance(BlizzardApiService apiService) {
    return new UsersRepository(apiService);
  }
}
