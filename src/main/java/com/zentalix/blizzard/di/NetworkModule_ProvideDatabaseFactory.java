/*
 * Dagger factory for the BlizzardDatabase. get() reads a Context from its provider and passes it
 * through the static provideDatabase to NetworkModule.INSTANCE. create() wraps a provider for the
 * component, while provideDatabase serves callers that already have a Context.
 */
package com.zentalix.blizzard.di;

import android.content.Context;

import com.zentalix.blizzard.data.local.BlizzardDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides the Room BlizzardDatabase from NetworkModule given a Context. Each get() invokes the
 * module method.
 */
public final class NetworkModule_ProvideDatabaseFactory implements Factory<BlizzardDatabase> {
  private final Provider<Context> contextProvider;

  public NetworkModule_ProvideDatabaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BlizzardDatabase get() {
    return provideDatabase(contextProvider.get());
  }

  public static NetworkModule_ProvideDatabaseFactory create(Provider<Context> contextProvider) {
    return new NetworkModule_ProvideDatabaseFactory(contextProvider);
  }

  public static BlizzardDatabase provideDatabase(Context context) {
    // Throws instead of returning null when the module yields null.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideDatabase(context));
  }
}
