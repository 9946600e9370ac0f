/*
 * Declares the hook Hilt uses to inject WorkOrderDetailFragment's dependencies.
 */
package com.zentalix.blizzard.ui.workorder;

public interface WorkOrderDetailFragment_GeneratedInjector {
  void injectWorkOrderDetailFragment(WorkOrderDetailFragment workOrderDetailFragment);
}
