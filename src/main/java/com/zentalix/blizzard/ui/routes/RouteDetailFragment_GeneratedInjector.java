/*
 * Declares one method that injects dependencies into a given RouteDetailFragment.
 */
package com.zentalix.blizzard.ui.routes;

public interface RouteDetailFragment_GeneratedInjector {
  void injectRouteDetailFragment(RouteDetailFragment routeDetailFragment);
}
