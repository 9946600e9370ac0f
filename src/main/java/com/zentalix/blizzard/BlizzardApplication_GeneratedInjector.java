package com.zentalix.blizzard;

/**
 * Injector for {@link BlizzardApplication}, implemented by the singleton component.
 */
public interface BlizzardApplication_GeneratedInjector {
  /**
   * SingletonC implements this, so the root component performs the application's injection.
   */
  void injectBlizzardApplication(BlizzardApplication blizzardApplication);
}
