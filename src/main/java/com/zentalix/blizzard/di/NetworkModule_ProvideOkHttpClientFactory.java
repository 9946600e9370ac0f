/*
 * Supplies the OkHttpClient to Dagger from five providers: the cookie jar, a Context, the session
 * manager, the token manager and Gson. get() reads each provider when it is called and passes the
 * values, in that order, through the static provideOkHttpClient to
 * NetworkModule.INSTANCE.provideOkHttpClient. The returned client is checked for null before it is
 * handed out. create and the static method let callers build the factory from providers or get a
 * client directly from objects they already hold.
 */
package com.zentalix.blizzard.di;

import android.content.Context;

import com.zentalix.blizzard.util.SessionManager;
import com.zentalix.blizzard.util.TokenManager;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.CookieJar;
import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<CookieJar> cookieJarProvider;

  private final Provider<Context> contextProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<TokenManager> tokenManagerProvider;

  private final Provider<Gson> gsonProvider;

  public NetworkModule_ProvideOkHttpClientFactory(Provider<CookieJar> cookieJarProvider,
      Provider<Context> contextProvider, Provider<SessionManager> sessionManagerProvider,
      Provider<TokenManager> tokenManagerProvider, Provider<Gson> gsonProvider) {
    this.cookieJarProvider = cookieJarProvider;
    this.contextProvider = contextProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.tokenManagerProvider = tokenManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public OkHttpClient get() {
    // Providers are read left to right, cookie jar first and Gson last. This order must match
    // provideOkHttpClient's parameter list.
    return provideOkHttpClient(cookieJarProvider.get(), contextProvider.get(), sessionManagerProvider.get(), tokenManagerProvider.get(), gsonProvider.get());
  }

  public static NetworkModule_ProvideOkHttpClientFactory create(
      Provider<CookieJar> cookieJarProvider, Provider<Context> contextProvider,
      Provider<SessionManager> sessionManagerProvider, Provider<TokenManager> tokenManagerProvider,
      Provider<Gson> gsonProvider) {
    return new NetworkModule_ProvideOkHttpClientFactory(cookieJarProvider, contextProvider, sessionManagerProvider, tokenManagerProvider, gsonProvider);
  }

  public static OkHttpClient provideOkHttpClient(CookieJar cookieJar, Context context,
      SessionManager sessionManager, TokenManager tokenManager, Gson gson) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so code
    // that takes the client from this factory never gets null.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideOkHttpClient(cookieJar, context, sessionManager, tokenManager, gson));
  }
}
