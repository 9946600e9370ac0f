/*
 * Wraps KeyModule.provide as a stateless Dagger Factory of String. create hands back one shared
 * instance from a holder class, and both get and the static provide return the key string after
 * checkNotNullFromProvides confirms it is not null.
 */
package com.zentalix.blizzard.ui.supplies;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SuppliesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SuppliesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * A null result would throw here instead of letting null enter the key set.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SuppliesViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final SuppliesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SuppliesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
