/*
 * Sets the session manager field on an already constructed UsersFragment. injectMembers asks the
 * provider for a value and passes it to the static injectSessionManager, which assigns it directly
 * to the fragment's field.
 */
package com.zentalix.blizzard.ui.users;

import com.zentalix.blizzard.util.SessionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UsersFragment_MembersInjector implements MembersInjector<UsersFragment> {
  private final Provider<SessionManager> sessionManagerProvider;

  public UsersFragment_MembersInjector(Provider<SessionManager> sessionManagerProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
  }

  public static MembersInjector<UsersFragment> create(
      Provider<SessionManager> sessionManagerProvider) {
    return new UsersFragment_MembersInjector(sessionManagerProvider);
  }

  @Override
  public void injectMembers(UsersFragment instance) {
    // A value is requested from the provider on each injection, so the provider's scoping decides
    // whether fragments share one session manager.
    injectSessionManager(instance, sessionManagerProvider.get());
  }

  public static void injectSessionManager(UsersFragment instance, SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }
}
