/*
 * Supplies the JobsViewModel key string from KeyModule.provide as a single shared Dagger factory.
 * The holder class creates that factory lazily on first access.
 */
package com.zentalix.blizzard.ui.jobs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class JobsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static JobsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // The null check throws if the module method returns null, so Dagger never receives a null
    // key.
    return Preconditions.checkNotNullFromProvides(JobsViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final JobsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new JobsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
