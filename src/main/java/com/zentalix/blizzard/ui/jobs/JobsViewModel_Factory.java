/*
 * Builds JobsViewModel instances from a single JobsRepository provider. get fetches a repository
 * and passes it to newInstance, which calls the constructor. create wraps a provider in a new
 * factory.
 */
package com.zentalix.blizzard.ui.jobs;

import com.zentalix.blizzard.data.repository.JobsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class JobsViewModel_Factory implements Factory<JobsViewModel> {
  private final Provider<JobsRepository> jobsRepositoryProvider;

  public JobsViewModel_Factory(Provider<JobsRepository> jobsRepositoryProvider) {
    this.jobsRepositoryProvider = jobsRepositoryProvider;
  }

  @Override
  public JobsViewModel get() {
    // Every call constructs a fresh view model; the repository's sharing depends on the provider's
    // scope.
    return newInstance(jobsRepositoryProvider.get());
  }

  public static JobsViewModel_Factory create(Provider<JobsRepository> jobsRepositoryProvider) {
    return new JobsViewModel_Factory(jobsRepositoryProvider);
  }

  public static JobsViewModel newInstance(JobsRepository jobsRepository) {
    return new JobsViewModel(jobsRepository);
  }
}
