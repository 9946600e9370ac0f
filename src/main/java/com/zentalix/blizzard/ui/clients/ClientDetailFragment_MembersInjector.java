/*
 * Supplies a ClientDetailFragment with its SessionManager. The injector holds one Provider and, on
 * each injectMembers call, takes one value from it and writes it into the fragment's field through
 * a public static setter.
 */
package com.zentalix.blizzard.ui.clients;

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
public final class ClientDetailFragment_MembersInjector implements MembersInjector<ClientDetailFragment> {
  private final Provider<SessionManager> sessionManagerProvider;

  public ClientDetailFragment_MembersInjector(Provider<SessionManager> sessionManagerProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
  }

  public static MembersInjector<ClientDetailFragment> create(
      Provider<SessionManager> sessionManagerProvider) {
    return new ClientDetailFragment_MembersInjector(sessionManagerProvider);
  }

  @Override
  public void injectMembers(ClientDetailFragment instance) {
    // get runs on every call, so injecting the same fragment twice can store a different
    // SessionManager if the binding isn't scoped.
    injectSessionManager(instance, sessionManagerProvider.get());
  }

  public static void injectSessionManager(ClientDetailFragment instance,
      SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }
}
