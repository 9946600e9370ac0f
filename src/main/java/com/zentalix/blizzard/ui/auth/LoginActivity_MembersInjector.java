/*
 * Fills the three injected fields of a LoginActivity. One Dagger Provider is held for each field.
 * injectMembers calls each provider's get once and passes the result to a public static setter
 * that assigns the field. Because the setters only assign, calling injectMembers twice replaces
 * all three fields with whatever the providers return the second time.
 */
package com.zentalix.blizzard.ui.auth;

import com.zentalix.blizzard.data.repository.AuthRepository;
import com.zentalix.blizzard.util.SessionManager;
import com.zentalix.blizzard.util.TokenManager;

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
public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<TokenManager> tokenManagerProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  public LoginActivity_MembersInjector(Provider<SessionManager> sessionManagerProvider,
      Provider<TokenManager> tokenManagerProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
    this.tokenManagerProvider = tokenManagerProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  public static MembersInjector<LoginActivity> create(
      Provider<SessionManager> sessionManagerProvider,
      Provider<TokenManager> tokenManagerProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    return new LoginActivity_MembersInjector(sessionManagerProvider, tokenManagerProvider, authRepositoryProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // The order runs session, token, then auth. If a get call throws partway, only the fields
    // written before it are set.
    injectSessionManager(instance, sessionManagerProvider.get());
    injectTokenManager(instance, tokenManagerProvider.get());
    injectAuthRepository(instance, authRepositoryProvider.get());
  }

  // Plain field assignment with no null check. A null from the provider is stored as is.
  public static void injectSessionManager(LoginActivity instance, SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void injectTokenManager(LoginActivity instance, TokenManager tokenManager) {
    instance.tokenManager = tokenManager;
  }

  public static void injectAuthRepository(LoginActivity instance, AuthRepository authRepository) {
    instance.authRepository = authRepository;
  }
}
