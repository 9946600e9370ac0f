/*
 * Makes UsersViewModel known to Hilt through two modules. BindsModule contributes the instance
 * into a ViewModel map under its class name, and KeyModule contributes that same name into the key
 * set. Both string literals must match for the two entries to refer to the same view model.
 */
package com.zentalix.blizzard.ui.users;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class UsersViewModel_HiltModules {
  private UsersViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.zentalix.blizzard.ui.users.UsersViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(UsersViewModel vm);
  }

  /**
   * KeyModule is concrete and its provide method is static, so Dagger can call it without an
   * instance, unlike the abstract BindsModule.
   */
  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.zentalix.blizzard.ui.users.UsersViewModel";
    }
  }
}
