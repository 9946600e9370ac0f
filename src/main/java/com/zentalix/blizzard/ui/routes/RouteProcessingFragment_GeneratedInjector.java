/*
 * Declares one method that injects dependencies into a given RouteProcessingFragment.
 */
package com.zentalix.blizzard.ui.routes;

public interface RouteProcessingFragment_GeneratedInjector {
  void injectRouteProcessingFragment(RouteProcessingFragment routeProcessingFragment);
}
