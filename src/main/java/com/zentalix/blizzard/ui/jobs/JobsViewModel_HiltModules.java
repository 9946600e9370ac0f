/*
 * Registers JobsViewModel with Hilt's view-model lookup. BindsModule puts it into the ViewModel
 * map under its fully qualified class name. KeyModule contributes that same name to the key set,
 * so both strings must stay identical.
 */
package com.zentalix.blizzard.ui.jobs;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class JobsViewModel_HiltModules {
  private JobsViewModel_HiltModules() {
  }

  @Module
  @SuppressWarnings("deprecation")
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.zentalix.blizzard.ui.jobs.JobsViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(JobsViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    @SuppressWarnings("deprecation")
    public static String provide() {
      // This string must match the StringKey on BindsModule.binds character for character.
      return "com.zentalix.blizzard.ui.jobs.JobsViewModel";
    }
  }
}
