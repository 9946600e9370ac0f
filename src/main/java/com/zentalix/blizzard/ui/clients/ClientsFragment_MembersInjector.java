/*
 * Fills four fields of a ClientsFragment with values taken from Dagger providers. The constructor
 * and create keep one Provider for each dependency. injectMembers reads every provider once, in a
 * fixed order, and hands each value to a public static setter that assigns the matching field. The
 * setters do nothing except assign, so they can also be used to set one field by hand, for example
 * in a test.
 */
package com.zentalix.blizzard.ui.clients;

import com.zentalix.blizzard.data.repository.AuthRepository;
import com.zentalix.blizzard.data.repository.RoutesRepository;
import com.zentalix.blizzard.util.PreferencesManager;
import com.zentalix.blizzard.util.SessionManager;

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
public final class ClientsFragment_MembersInjector implements MembersInjector<ClientsFragment> {
  // Only the providers are stored. Objects are obtained when injectMembers runs, not when the
  // injector is built.
  private final Provider<RoutesRepository> routesRepositoryProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  // The parameter order must match create's order, because both take four providers of different
  // types in this sequence.
  public ClientsFragment_MembersInjector(Provider<RoutesRepository> routesRepositoryProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.routesRepositoryProvider = routesRepositoryProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  public static MembersInjector<ClientsFragment> create(
      Provider<RoutesRepository> routesRepositoryProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new ClientsFragment_MembersInjector(routesRepositoryProvider, preferencesManagerProvider, authRepositoryProvider, sessionManagerProvider);
  }

  @Override
  public void injectMembers(ClientsFragment instance) {
    // Fields are set as routes, preferences, auth, then session. An exception from any get stops
    // the sequence and leaves the later fields untouched.
    injectRoutesRepository(instance, routesRepositoryProvider.get());
    injectPreferencesManager(instance, preferencesManagerProvider.get());
    injectAuthRepository(instance, authRepositoryProvider.get());
    injectSessionManager(instance, sessionManagerProvider.get());
  }

  public static void injectRoutesRepository(ClientsFragment instance,
      RoutesRepository routesRepository) {
    instance.routesRepository = routesRepository;
  }

  public static void injectPreferencesManager(ClientsFragment instance,
      PreferencesManager preferencesManager) {
    instance.preferencesManager = preferencesManager;
  }

  public static void injectAuthRepository(ClientsFragment instance,
      AuthRepository authRepository) {
    instance.authRepository = authRepository;
  }

  // No null check is made. Whatever the provider gave is stored.
  public static void injectSessionManager(ClientsFragment instance,
      SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }
}
