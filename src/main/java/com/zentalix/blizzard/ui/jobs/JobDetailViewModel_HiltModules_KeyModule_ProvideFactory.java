/*
 * Supplies the JobDetailViewModel key string from KeyModule.provide as a Dagger factory. Only one
 * instance of the factory exists, and the holder class creates it on first access. provide wraps
 * the module call in a null check.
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
public final class JobDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static JobDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module method returns null, so get never hands Dagger
    // a null key.
    return Preconditions.checkNotNullFromProvides(JobDetailViewModel_HiltModules.KeyModule.provide());
  }

  // With the holder idiom, the JVM initializes INSTANCE on first access to this class, giving
  // lazy, thread-safe creation without explicit locking.
  private static final class InstanceHolder {
    private static final JobDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new JobDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
