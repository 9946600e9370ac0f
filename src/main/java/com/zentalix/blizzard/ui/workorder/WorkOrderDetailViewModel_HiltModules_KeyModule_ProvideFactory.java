/*
 * Supplies the view model's key string as a Dagger Factory. One shared instance returns
 * KeyModule's value after a non-null check.
 */
package com.zentalix.blizzard.ui.workorder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WorkOrderDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static WorkOrderDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(WorkOrderDetailViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM initialises this class only when create first reads INSTANCE, so the singleton is
   * built lazily.
   */
  private static final class InstanceHolder {
    private static final WorkOrderDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WorkOrderDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
