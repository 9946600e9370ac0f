/*
 * Registers SuppliesViewModel with Hilt through two Dagger modules. BindsModule contributes the
 * instance into a ViewModel map under the class name string, and KeyModule contributes that same
 * string into a key set. The literal in the StringKey annotation and the one returned by provide
 * are identical and need to stay so whenever either is edited.
 */
package com.zentalix.blizzard.ui.supplies;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SuppliesViewModel_HiltModules {
  private SuppliesViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.zentalix.blizzard.ui.supplies.SuppliesViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(SuppliesViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.zentalix.blizzard.ui.supplies.SuppliesViewModel";
    }
  }
}
