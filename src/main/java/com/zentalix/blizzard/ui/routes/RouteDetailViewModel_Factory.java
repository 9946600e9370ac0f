/*
 * Builds RouteDetailViewModel instances for Dagger. get obtains a JobsRepository from the stored
 * provider and passes it to newInstance, which invokes the constructor. create only wraps the
 * provider, so nothing is fetched until get runs.
 */
package com.zentalix.blizzard.ui.routes;

import com.zentalix.blizzard.data.repository.JobsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RouteDetailViewModel_Factory implements Factory<RouteDetailViewModel> {
  private final Provider<JobsRepository> jobsRepositoryProvider;

  public RouteDetailViewModel_Factory(Provider<JobsRepository> jobsRepositoryProvider) {
    this.jobsRepositoryProvider = jobsRepositoryProvider;
  }

  @Override
  public RouteDetailViewModel get() {
    // Each call yields a new view model; whether the repository is shared depends on the
    // provider's scope.
    return newInstance(jobsRepositoryProvider.get());
  }

  public static RouteDetailViewModel_Factory create(
      Provider<JobsRepository> jobsRepositoryProvider) {
    return new RouteDetailViewModel_Factory(jobsRepositoryProvider);
  }

  public static RouteDetailViewModel newInstance(JobsRepository jobsRepository) {
    return new RouteDetailViewModel(jobsRepository);
  }
}
