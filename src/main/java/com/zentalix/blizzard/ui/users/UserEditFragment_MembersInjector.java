/*
 * Fills the field-injected dependencies of an existing UserEditFragment: a Gson instance and a
 * routes repository. When injectMembers is called with the fragment, it pulls one value from each
 * provider and hands them to the static setters. These write straight into the fragment's gson and
 * routesRepository fields, so those fields cannot be private and must be reachable from this
 * package. Either static setter can also be called alone to set just one field.
 */
package com.zentalix.blizzard.ui.users;

import com.zentalix.blizzard.data.repository.RoutesRepository;
import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserEditFragment_MembersInjector implements MembersInjector<UserEditFragment> {
  private final Provider<Gson> gsonProvider;

  private final Provider<RoutesRepository> routesRepositoryProvider;

  public UserEditFragment_MembersInjector(Provider<Gson> gsonProvider,
      Provider<RoutesRepository> routesRepositoryProvider) {
    this.gsonProvider = gsonProvider;
    this.routesRepositoryProvider = routesRepositoryProvider;
  }

  public static MembersInjector<UserEditFragment> create(Provider<Gson> gsonProvider,
      Provider<RoutesRepository> routesRepositoryProvider) {
    return new UserEditFragment_MembersInjector(gsonProvider, routesRepositoryProvider);
  }

  @Override
  public void injectMembers(UserEditFragment instance) {
    // Gson is assigned before the repository, but neither setter reads the other field, so the
    // order carries no dependency.
    injectGson(instance, gsonProvider.get());
    injectRoutesRepository(instance, routesRepositoryProvider.get());
  }

  public static void injectGson(UserEditFragment instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectRoutesRepository(UserEditFragment instance,
      RoutesRepository routesRepository) {
    instance.routesRepository = routesRepository;
  }
}
