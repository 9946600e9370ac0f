/*
 * Works the same way as JobsFlowMap1. Collecting it collects the entity flow through a
 * JobsFlowMap2Collector, which emits one route-grouped map per entity list.
 */
package com.zentalix.blizzard.data.repository

import com.zentalix.blizzard.data.local.entity.JobEntity
import com.zentalix.blizzard.data.model.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class JobsFlowMap2(
    private val flow: Flow<List<JobEntity>>,
    private val repository: JobsRepository,
) : Flow<Map<String, List<Job>>> {
    override suspend fun collect(collector: FlowCollector<Map<String, List<Job>>>) {
        flow.collect(JobsFlowMap2Collector(collector, repository))
    }
}
