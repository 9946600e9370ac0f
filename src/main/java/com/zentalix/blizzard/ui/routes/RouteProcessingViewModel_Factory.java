/*
 * Builds RouteProcessingViewModel instances from two providers. get fetches a JobsRepository and a
 * WorkOrderRepository and passes both to newInstance, which invokes the constructor. create only
 * stores the providers, so no repository is fetched until get is called.
 */
package com.zentalix.blizzard.ui.routes;

import com.zentalix.blizzard.data.repository.JobsRepository;
import com.zentalix.blizzard.data.repository.WorkOrderRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RouteProcessingViewModel_Factory implements Factory<RouteProcessingViewModel> {
  private final Provider<JobsRepository> jobsRepositoryProvider;

  private final Provider<WorkOrderRepository> workOrderRepositoryProvider;

  public RouteProcessingViewModel_Factory(Provider<JobsRepository> jobsRepositoryProvider,
      Provider<WorkOrderRepository> workOrderRepositoryProvider) {
    this.jobsRepositoryProvider = jobsRepositoryProvider;
    this.workOrderRepositoryProvider = workOrderRepositoryProvider;
  }

  @Override
  public RouteProcessingViewModel get() {
    // The jobs provider is read before the work-order provider, and every call returns a new view
    // model.
    return newInstance(jobsRepositoryProvider.get(), workOrderRepositoryProvider.get());
  }

  public static RouteProcessingViewModel_Factory create(
      Provider<JobsRepository> jobsRepositoryProvider,
      Provider<WorkOrderRepository> workOrderRepositoryProvider) {
    return new RouteProcessingViewModel_Factory(jobsRepositoryProvider, workOrderRepositoryProvider);
  }

  // Parameter order mirrors the constructor: jobs repository first, then the work-order
  // repository.
  public static RouteProcessingViewModel newInstance(JobsRepository jobsRepository,
      WorkOrderRepository workOrderRepository) {
    return new RouteProcessingViewModel(jobsRepository, workOrderRepository);
  }
}
