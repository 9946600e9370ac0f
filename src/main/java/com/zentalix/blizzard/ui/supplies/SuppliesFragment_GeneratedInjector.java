package com.zentalix.blizzard.ui.supplies;

/**
 * Generated entry point to allow Hilt to inject dependencies
 */
public interface SuppliesFragment_GeneratedInjector {
  /**
   * Hilt components implement this method to fill the fragment's injected fields.
   */
  void injectSuppliesFragment(SuppliesFragment suppliesFragment);
}
