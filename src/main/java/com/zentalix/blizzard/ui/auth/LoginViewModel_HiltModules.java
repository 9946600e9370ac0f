/*
 * Adds LoginViewModel to Hilt's ViewModel lookup in two ways. BindsModule puts the instance into a
 * map under its class-name string. KeyModule adds that same string to a key set.
 */
package com.zentalix.blizzard.ui.auth;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LoginViewModel_HiltModules {
  private LoginViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key must exactly equal the string KeyModule returns, or the two entries won't line
     * up.
     */
    @Binds
    @IntoMap
    @StringKey("com.zentalix.blizzard.ui.auth.LoginViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(LoginViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.zentalix.blizzard.ui.auth.LoginViewModel";
    }
  }
}
