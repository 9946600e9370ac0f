/*
 * Builds MapViewModel instances for Dagger. get takes a JobsRepository from the stored provider
 * and passes it to newInstance, which runs the constructor. create only wraps a provider and
 * fetches nothing until get runs.
 */
package com.zentalix.blizzard.ui.map;

import com.zentalix.blizzard.data.repository.JobsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MapViewModel_Factory implements Factory<MapViewModel> {
  private final Provider<JobsRepository> jobsRepositoryProvider;

  public MapViewModel_Factory(Provider<JobsRepository> jobsRepositoryProvider) {
    this.jobsRepositoryProvider = jobsRepositoryProvider;
  }

  @Override
  public MapViewModel get() {
    // Returns a new view model on every call.
    return newInstance(jobsRepositoryProvider.get());
  }

  public static MapViewModel_Factory create(Provider<JobsRepository> jobsRepositoryProvider) {
    return new MapViewModel_Factory(jobsRepositoryProvider);
  }

  public static MapViewModel newInstance(JobsRepository jobsRepository) {
    return new MapViewModel(jobsRepository);
  }
}
