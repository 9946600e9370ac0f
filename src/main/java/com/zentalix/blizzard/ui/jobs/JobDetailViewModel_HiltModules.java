/*
 * Registers JobDetailViewModel with Hilt's view-model lookup through two modules. BindsModule puts
 * the view model into a map of ViewModel keyed by its fully qualified class name. KeyModule adds
 * that same name to a set of keys. The two string literals must stay identical, or the key set and
 * the map will not line up.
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

public final class JobDetailViewModel_HiltModules {
  /**
   * The private constructor means this class only groups the two nested modules and is never
   * instantiated.
   */
  private JobDetailViewModel_HiltModules() {
  }

  @Module
  @SuppressWarnings("deprecation")
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.zentalix.blizzard.ui.jobs.JobDetailViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(JobDetailViewModel vm);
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
      return "com.zentalix.blizzard.ui.jobs.JobDetailViewModel";
    }
  }
}
