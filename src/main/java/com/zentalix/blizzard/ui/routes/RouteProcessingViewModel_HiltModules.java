/*
 * Registers RouteProcessingViewModel with Hilt's view-model lookup. BindsModule maps the
 * class-name string to the view model as a ViewModel, and KeyModule adds the identical string to
 * the key set.
 */
package com.zentalix.blizzard.ui.routes;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class RouteProcessingViewModel_HiltModules {
  /**
   * Private constructor: this class only groups the two modules.
   */
  private RouteProcessingViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.zentalix.blizzard.ui.routes.RouteProcessingViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(RouteProcessingViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // Must equal the StringKey in BindsModule exactly, or this key and the map entry no longer
      // pair up.
      return "com.zentalix.blizzard.ui.routes.RouteProcessingViewModel";
    }
  }
}
