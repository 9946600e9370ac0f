/*
 * Fills the routesRepository and preferencesManager fields of an existing JobsFragment from two
 * Dagger providers stored at construction. injectMembers fetches one value from each provider in
 * turn and passes it to the matching static setter. The static setters can also be called directly
 * with ready values, bypassing the providers.
 */
package com.zentalix.blizzard.ui.jobs;

import com.zentalix.blizzard.data.repository.RoutesRepository;
import com.zentalix.blizzard.util.PreferencesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class JobsFragment_MembersInjector implements MembersInjector<JobsFragment> {
  private final Provider<RoutesRepository> routesRepositoryProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  public JobsFragment_MembersInjector(Provider<RoutesRepository> routesRepositoryProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    this.routesRepositoryProvider = routesRepositoryProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  public static MembersInjector<JobsFragment> create(
      Provider<RoutesRepository> routesRepositoryProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    return new JobsFragment_MembersInjector(routesRepositoryProvider, preferencesManagerProvider);
  }

  @Override
  public void injectMembers(JobsFragment instance) {
    // The fields are set one after the other, so if the preferences provider throws,
    // routesRepository is already assigned while preferencesManager is not.
    injectRoutesRepository(instance, routesRepositoryProvider.get());
    injectPreferencesManager(instance, preferencesManagerProvider.get());
  }

  public static void injectRoutesRepository(JobsFragment instance,
      RoutesRepository routesRepository) {
    instance.routesRepository = routesRepository;
  }

  // Assigns the field directly, so JobsFragment must keep it non-private and reachable from this
  // package; null is stored as is.
  public static void injectPreferencesManager(JobsFragment instance,
      PreferencesManager preferencesManager) {
    instance.preferencesManager = preferencesManager;
  }
}
