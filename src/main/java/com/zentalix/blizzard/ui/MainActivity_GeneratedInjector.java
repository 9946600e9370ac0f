/*
 * Declares the one method a component uses to fill a MainActivity's injected fields.
 */
package com.zentalix.blizzard.ui;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
