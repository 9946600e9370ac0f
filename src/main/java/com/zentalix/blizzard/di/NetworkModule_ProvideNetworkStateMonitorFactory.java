/*
 * Supplies a NetworkStateMonitor to Dagger. It reads a Context from its provider when get() is
 * called and passes it to NetworkModule.INSTANCE.provideNetworkStateMonitor.
 */
package com.zentalix.blizzard.di;

import android.content.Context;

import com.zentalix.blizzard.util.NetworkStateMonitor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideNetworkStateMonitorFactory implements Factory<NetworkStateMonitor> {
  private final Provider<Context> contextProvider;

  public NetworkModule_ProvideNetworkStateMonitorFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NetworkStateMonitor get() {
    return provideNetworkStateMonitor(contextProvider.get());
  }

  public static NetworkModule_ProvideNetworkStateMonitorFactory create(
      Provider<Context> contextProvider) {
    return new NetworkModule_ProvideNetworkStateMonitorFactory(contextProvider);
  }

  public static NetworkStateMonitor provideNetworkStateMonitor(Context context) {
    // If the module method returns null, checkNotNullFromProvides throws rather than passing null
    // on to the place that asked for the monitor.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideNetworkStateMonitor(context));
  }
}
