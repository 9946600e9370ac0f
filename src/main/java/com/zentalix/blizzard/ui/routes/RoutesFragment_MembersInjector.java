/*
 * Sets the routes repository and session manager fields of a RoutesFragment from two Dagger
 * providers. injectMembers takes one value from each provider, routes repository first, and passes
 * each to a static setter that writes the field directly. The setters can also be called alone
 * with instances already built.
 */
package com.zentalix.blizzard.ui.routes;

import com.zentalix.blizzard.data.repository.RoutesRepository;
import com.zentalix.blizzard.util.SessionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RoutesFragment_MembersInjector implements MembersInjector<RoutesFragment> {
  private final Provider<RoutesRepository> routesRepositoryProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  public RoutesFragment_MembersInjector(Provider<RoutesRepository> routesRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.routesRepositoryProvider = routesRepositoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  public static MembersInjector<RoutesFragment> create(
      Provider<RoutesRepository> routesRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new RoutesFragment_MembersInjector(routesRepositoryProvider, sessionManagerProvider);
  }

  @Override
  public void injectMembers(RoutesFragment instance) {
    // Order matters only if a provider's get has side effects: routes are fetched before the
    // session.
    injectRoutesRepository(instance, routesRepositoryProvider.get());
    injectSessionManager(instance, sessionManagerProvider.get());
  }

  public static void injectRoutesRepository(RoutesFragment instance,
      RoutesRepository routesRepository) {
    // Plain field write, so the field cannot be private to RoutesFragment; null is stored as
    // given.
    instance.routesRepository = routesRepository;
  }

  public static void injectSessionManager(RoutesFragment instance,
      SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }
}
