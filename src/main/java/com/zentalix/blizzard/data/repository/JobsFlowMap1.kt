/*
 * Wraps a flow of job entity lists as a flow of route-grouped jobs. Nothing runs until it is
 * collected, and each upstream list is converted by a JobsFlowMap1Collector.
 */
package com.zentalix.blizzard.data.repository

import com.zentalix.blizzard.data.local.entity.JobEntity
import com.zentalix.blizzard.data.model.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Map Flow<List<JobEntity>> to Flow<Map<String, List<Job>>>
 */

internal class JobsFlowMap1(
    private val flow: Flow<List<JobEntity>>,
    private val repository: JobsRepository,
) : Flow<Map<String, List<Job>>> {
    override suspend fun collect(collector: FlowCollector<Map<String, List<Job>>>) {
        flow.collect(JobsFlowMap1Collector(collector, repository))
    }
}
