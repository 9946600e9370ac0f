/*
 * Adds ClientsViewModel to Hilt's ViewModel lookup. BindsModule places the instance in a map under
 * its class-name string. KeyModule adds that same string to a key set.
 */
package com.zentalix.blizzard.ui.clients;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ClientsViewModel_HiltModules {
  private ClientsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This string and KeyModule.provide's return value have to be identical for lookup to work.
     */
    @Binds
    @IntoMap
    @StringKey("com.zentalix.blizzard.ui.clients.ClientsViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(ClientsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.zentalix.blizzard.ui.clients.ClientsViewModel";
    }
  }
}
