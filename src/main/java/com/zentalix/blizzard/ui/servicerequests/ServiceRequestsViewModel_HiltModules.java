/*
 * Registers ServiceRequestsViewModel with Hilt's view model lookup through two Dagger modules.
 * BindsModule contributes the instance into a ViewModel map keyed by the class name string, and
 * KeyModule contributes that same string into a key set. The two literals are identical, and
 * keeping them in step ties the key-set entry to the map entry.
 */
package com.zentalix.blizzard.ui.servicerequests;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ServiceRequestsViewModel_HiltModules {
  /**
   * The private constructor keeps the outer class a plain container for the nested modules.
   */
  private ServiceRequestsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.zentalix.blizzard.ui.servicerequests.ServiceRequestsViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(ServiceRequestsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.zentalix.blizzard.ui.servicerequests.ServiceRequestsViewModel";
    }
  }
}
