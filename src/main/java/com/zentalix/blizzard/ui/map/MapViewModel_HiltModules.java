/*
 * Registers MapViewModel with Hilt's view-model lookup. BindsModule puts it into a String-keyed
 * ViewModel map under its class name, and KeyModule adds the same string to the key set.
 */
package com.zentalix.blizzard.ui.map;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MapViewModel_HiltModules {
  /**
   * Private constructor: this class only groups the two modules and is never instantiated.
   */
  private MapViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.zentalix.blizzard.ui.map.MapViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(MapViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // Must match the StringKey in BindsModule exactly, or this key set entry and the map entry
      // disagree.
      return "com.zentalix.blizzard.ui.map.MapViewModel";
    }
  }
}
