/*
 * Exposes KeyModule.provide as a stateless Dagger Factory of String. create returns one shared
 * instance from a holder class, and both get and the static provide return the key only after a
 * null check on the module's result.
 */
package com.zentalix.blizzard.ui.servicerequests;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceRequestsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ServiceRequestsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ServiceRequestsViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder idiom defers building INSTANCE until create first runs, and the JVM's class
   * initialisation makes that happen once.
   */
  private static final class InstanceHolder {
    private static final ServiceRequestsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ServiceRequestsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
