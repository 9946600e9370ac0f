/*
 * Builds WorkOrderDetailViewModel for Dagger. The factory holds providers for the two
 * repositories. get resolves both providers on each call and passes the results to newInstance,
 * which calls the constructor. create wraps a pair of providers in a new factory.
 */
package com.zentalix.blizzard.ui.workorder;

import com.zentalix.blizzard.data.repository.JobsRepository;
import com.zentalix.blizzard.data.repository.WorkOrderRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WorkOrderDetailViewModel_Factory implements Factory<WorkOrderDetailViewModel> {
  private final Provider<JobsRepository> jobsRepositoryProvider;

  private final Provider<WorkOrderRepository> workOrderRepositoryProvider;

  public WorkOrderDetailViewModel_Factory(Provider<JobsRepository> jobsRepositoryProvider,
      Provider<WorkOrderRepository> workOrderRepositoryProvider) {
    this.jobsRepositoryProvider = jobsRepositoryProvider;
    this.workOrderRepositoryProvider = workOrderRepositoryProvider;
  }

  @Override
  public WorkOrderDetailViewModel get() {
    // Each call asks both providers again and returns a new view model; whether the repositories
    // are shared depends on how their providers are scoped.
    return newInstance(jobsRepositoryProvider.get(), workOrderRepositoryProvider.get());
  }

  public static WorkOrderDetailViewModel_Factory create(
      Provider<JobsRepository> jobsRepositoryProvider,
      Provider<WorkOrderRepository> workOrderRepositoryProvider) {
    return new WorkOrderDetailViewModel_Factory(jobsRepositoryProvider, workOrderRepositoryProvider);
  }

  /**
   * Static path that skips providers when the caller already holds both repositories.
   */
  public static WorkOrderDetailViewModel newInstance(JobsRepository jobsRepository,
      WorkOrderRepository workOrderRepository) {
    return new WorkOrderDetailViewModel(jobsRepository, workOrderRepository);
  }
}
