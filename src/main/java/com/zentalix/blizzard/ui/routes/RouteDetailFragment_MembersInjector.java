/*
 * Fills three fields of a RouteDetailFragment (session manager, routes repository and jobs
 * repository) from Dagger providers. injectMembers fetches from each provider in that order and
 * passes each result to a static setter that assigns the field directly. create only stores the
 * providers, and the setters can be used alone when instances are already built.
 */
package com.zentalix.blizzard.ui.routes;

import com.zentalix.blizzard.data.repository.JobsRepository;
import com.zentalix.blizzard.data.repository.RoutesRepository;
import com.zentalix.blizzard.util.SessionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RouteDetailFragment_MembersInjector implements MembersInjector<RouteDetailFragment> {
  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<RoutesRepository> routesRepositoryProvider;

  private final Provider<JobsRepository> jobsRepositoryProvider;

  public RouteDetailFragment_MembersInjector(Provider<SessionManager> sessionManagerProvider,
      Provider<RoutesRepository> routesRepositoryProvider,
      Provider<JobsRepository> jobsRepositoryProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
    this.routesRepositoryProvider = routesRepositoryProvider;
    this.jobsRepositoryProvider = jobsRepositoryProvider;
  }

  // Same as the constructor; arguments must come in the constructor's order: session, routes,
  // jobs.
  public static MembersInjector<RouteDetailFragment> create(
      Provider<SessionManager> sessionManagerProvider,
      Provider<RoutesRepository> routesRepositoryProvider,
      Provider<JobsRepository> jobsRepositoryProvider) {
    return new RouteDetailFragment_MembersInjector(sessionManagerProvider, routesRepositoryProvider, jobsRepositoryProvider);
  }

  @Override
  public void injectMembers(RouteDetailFragment instance) {
    // Providers are queried in this order, so any work a provider does on get happens for the
    // session manager first, then the routes repository, then the jobs repository.
    injectSessionManager(instance, sessionManagerProvider.get());
    injectRoutesRepository(instance, routesRepositoryProvider.get());
    injectJobsRepository(instance, jobsRepositoryProvider.get());
  }

  public static void injectSessionManager(RouteDetailFragment instance,
      SessionManager sessionManager) {
    // A direct field write, so the field must be visible from this package; null is stored as
    // given.
    instance.sessionManager = sessionManager;
  }

  public static void injectRoutesRepository(RouteDetailFragment instance,
      RoutesRepository routesRepository) {
    // Overwrites any value already in the field; a second injectMembers call replaces all three
    // fields.
    instance.routesRepository = routesRepository;
  }

  public static void injectJobsRepository(RouteDetailFragment instance,
      JobsRepository jobsRepository) {
    instance.jobsRepository = jobsRepository;
  }
}
