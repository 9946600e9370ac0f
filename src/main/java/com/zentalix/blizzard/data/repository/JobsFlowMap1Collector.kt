/*
 * Turns each upstream list of job entities into model jobs with their services attached, grouped
 * by route, and emits that map downstream.
 */
package com.zentalix.blizzard.data.repository

import com.zentalix.blizzard.data.local.entity.JobEntity
import com.zentalix.blizzard.data.local.mapper.EntityMapper
import com.zentalix.blizzard.data.model.Job
import kotlinx.coroutines.flow.FlowCollector

internal class JobsFlowMap1Collector(
    private val collector: FlowCollector<Map<String, List<Job>>>,
    private val repository: JobsRepository,
) : FlowCollector<List<JobEntity>> {
    override suspend fun emit(value: List<JobEntity>) {
        val jobIds = value.map { it.id }
        // One batched lookup per emission, not one per job.
        val relatedServices = repository.getServiceEntitiesByJobIds(jobIds)
        val servicesByJobId = relatedServices.groupBy { it.jobId }

        val modelJobs = value.map { jobEntity ->
            val services = servicesByJobId[jobEntity.id]?.map(EntityMapper::toModel)
            EntityMapper.toModel(jobEntity, services)
        }
        // Null routes share the "No Route" key.
        val jobsByRoutes = modelJobs.groupBy { it.route ?: "No Route" }

        collector.emit(jobsByRoutes)
    }
}
