/*
 * Builds AuthRepository instances from five providers: the API service, session, cookie and token
 * managers, and an Android Context. The providers are stored at construction time. Each get()
 * pulls one value from every provider and passes them to newInstance, which calls the repository
 * constructor. As a result, each get() creates a new repository object; whether its dependencies
 * are shared depends on what the providers return.
 */
package com.zentalix.blizzard.data.repository;

import android.content.Context;

import com.zentalix.blizzard.data.api.BlizzardApiService;
import com.zentalix.blizzard.util.CookieManager;
import com.zentalix.blizzard.util.SessionManager;
import com.zentalix.blizzard.util.TokenManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class AuthRepository_Factory implements Factory<AuthRepository> {
  private final Provider<BlizzardApiService> apiServiceProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<CookieManager> cookieManagerProvider;

  private final Provider<TokenManager> tokenManagerProvider;

  private final Provider<Context> contextProvider;

  public AuthRepository_Factory(Provider<BlizzardApiService> apiServiceProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<CookieManager> cookieManagerProvider, Provider<TokenManager> tokenManagerProvider,
      Provider<Context> contextProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.cookieManagerProvider = cookieManagerProvider;
    this.tokenManagerProvider = tokenManagerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public AuthRepository get() {
    // Queries all five providers on every call, in constructor-argument order. This factory caches
    // nothing itself.
    return newInstance(apiServiceProvider.get(), sessionManagerProvider.get(), cookieManagerProvider.get(), tokenManagerProvider.get(), contextProvider.get());
  }

  public static AuthRepository_Factory create(
      Provider<BlizzardApiService> apiServiceProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<CookieManager> cookieManagerProvider, Provider<TokenManager> tokenManagerProvider,
      Provider<Context> contextProvider) {
    // Static entry point that only wraps the given providers; no provider is queried until get()
    // is called.
    return new AuthRepository_Factory(apiServiceProvider, sessionManagerProvider, cookieManagerProvider, tokenManagerProvider, contextProvider);
  }

  public static AuthRepository newInstance(BlizzardApiService apiService,
      SessionManager sessionManager, CookieManager cookieManager, TokenManager tokenManager,
      Context context) {
    // Takes already-resolved dependencies directly, so callers can build a repository without
    // going through any providers.
    return new AuthRepository(apiService, sessionManager, cookieManager, tokenManager, context);
  }
}
