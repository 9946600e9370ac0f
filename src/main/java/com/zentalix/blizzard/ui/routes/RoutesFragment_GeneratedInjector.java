/*
 * Declares one method that injects dependencies into a given RoutesFragment.
 */
package com.zentalix.blizzard.ui.routes;

public interface RoutesFragment_GeneratedInjector {
  void injectRoutesFragment(RoutesFragment routesFragment);
}
