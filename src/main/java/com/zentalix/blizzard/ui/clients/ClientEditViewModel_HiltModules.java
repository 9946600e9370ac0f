/*
 * Registers ClientEditViewModel with Hilt's ViewModel lookup. BindsModule puts the instance into a
 * map under its class-name string. KeyModule adds the same string to a key set.
 */
package com.zentalix.blizzard.ui.clients;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ClientEditViewModel_HiltModules {
  private ClientEditViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Changing this key without changing KeyModule's return value leaves the map and the key set
     * out of step.
     */
    @Binds
    @IntoMap
    @StringKey("com.zentalix.blizzard.ui.clients.ClientEditViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(ClientEditViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.zentalix.blizzard.ui.clients.ClientEditViewModel";
    }
  }
}
