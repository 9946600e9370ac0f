/*
 * Builds JobDetailViewModel instances for Dagger from a jobs repository and a clients repository.
 * get pulls one value from each provider, in the order the constructor takes them, and passes both
 * to newInstance, which calls the constructor. create wraps two providers in a new factory.
 * newInstance lets callers that already hold both repositories skip the providers.
 */
package com.zentalix.blizzard.ui.jobs;

import com.zentalix.blizzard.data.repository.ClientsRepository;
import com.zentalix.blizzard.data.repository.JobsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class JobDetailViewModel_Factory implements Factory<JobDetailViewModel> {
  private final Provider<JobsRepository> jobsRepositoryProvider;

  private final Provider<ClientsRepository> clientsRepositoryProvider;

  public JobDetailViewModel_Factory(Provider<JobsRepository> jobsRepositoryProvider,
      Provider<ClientsRepository> clientsRepositoryProvider) {
    this.jobsRepositoryProvider = jobsRepositoryProvider;
    this.clientsRepositoryProvider = clientsRepositoryProvider;
  }

  @Override
  public JobDetailViewModel get() {
    // Every call builds a new view model; only the repositories may be shared across calls,
    // depending on how their providers are scoped.
    return newInstance(jobsRepositoryProvider.get(), clientsRepositoryProvider.get());
  }

  public static JobDetailViewModel_Factory create(Provider<JobsRepository> jobsRepositoryProvider,
      Provider<ClientsRepository> clientsRepositoryProvider) {
    return new JobDetailViewModel_Factory(jobsRepositoryProvider, clientsRepositoryProvider);
  }

  public static JobDetailViewModel newInstance(JobsRepository jobsRepository,
      ClientsRepository clientsRepository) {
    return new JobDetailViewModel(jobsRepository, clientsRepository);
  }
}
