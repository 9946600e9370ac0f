/*
 * Registers WorkOrderDetailViewModel with Hilt's view model lookup. KeyModule adds the class name
 * to the key set, and BindsModule maps that same string to the instance as a ViewModel.
 */
package com.zentalix.blizzard.ui.workorder;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class WorkOrderDetailViewModel_HiltModules {
  private WorkOrderDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {

      return "com.zentalix.blizzard.ui.workorder.WorkOrderDetailViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.zentalix.blizzard.ui.workorder.WorkOrderDetailViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(WorkOrderDetailViewModel viewModel);
  }
}
