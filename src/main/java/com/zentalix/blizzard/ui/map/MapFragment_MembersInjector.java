/*
 * Sets the routes repository and preferences manager fields of a MapFragment from two Dagger
 * providers. injectMembers takes one value from each provider, routes repository first, and hands
 * each to a static setter that writes the field directly. The static setters can also be called on
 * their own with instances already built.
 */
package com.zentalix.blizzard.ui.map;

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
public final class MapFragment_MembersInjector implements MembersInjector<MapFragment> {
  private final Provider<RoutesRepository> routesRepositoryProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  public MapFragment_MembersInjector(Provider<RoutesRepository> routesRepositoryProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    this.routesRepositoryProvider = routesRepositoryProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  public static MembersInjector<MapFragment> create(
      Provider<RoutesRepository> routesRepositoryProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    return new MapFragment_MembersInjector(routesRepositoryProvider, preferencesManagerProvider);
  }

  @Override
  public void injectMembers(MapFragment instance) {
    // Each get may return a new or a shared instance, depending on how the provider is scoped.
    injectRoutesRepository(instance, routesRepositoryProvider.get());
    injectPreferencesManager(instance, preferencesManagerProvider.get());
  }

  public static void injectRoutesRepository(MapFragment instance,
      RoutesRepository routesRepository) {
    // Plain field write, so the field cannot be private to MapFragment; null is stored as given.
    instance.routesRepository = routesRepository;
  }

  public static void injectPreferencesManager(MapFragment instance,
      PreferencesManager preferencesManager) {
    instance.preferencesManager = preferencesManager;
  }
}
