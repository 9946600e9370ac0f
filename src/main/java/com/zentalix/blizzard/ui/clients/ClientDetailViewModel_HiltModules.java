/*
 * Adds ClientDetailViewModel to Hilt's ViewModel lookup. BindsModule maps the instance under its
 * class-name string. KeyModule puts that same string into the key set.
 */
package com.zentalix.blizzard.ui.clients;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ClientDetailViewModel_HiltModules {
  private ClientDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key string and the value returned by KeyModule.provide must match character for
     * character.
     */
    @Binds
    @IntoMap
    @StringKey("com.zentalix.blizzard.ui.clients.ClientDetailViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(ClientDetailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.zentalix.blizzard.ui.clients.ClientDetailViewModel";
    }
  }
}
