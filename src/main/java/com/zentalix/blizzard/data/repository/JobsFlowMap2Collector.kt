/*
 * Converts every entity list from upstream into a map from route to model jobs, each carrying its
 * own services, then emits that map.
 */
package com.zentalix.blizzard.data.repository

import com.zentalix.blizzard.data.local.entity.JobEntity
import com.zentalix.blizzard.data.local.mapper.EntityMapper
import com.zentalix.blizzard.data.model.Job
import kotlinx.coroutines.flow.FlowCollector

internal class JobsFlowMap2Collector(
    private val collector: FlowCollector<Map<String, List<Job>>>,
    private val repository: JobsRepository,
) : FlowCollector<List<JobEntity>> {
    override suspend fun emit(value: List<JobEntity>) {
        val jobIds = value.map { it.id }
        // Services for all jobs come from a single query per emission.
        val relatedServices = repository.getServiceEntitiesByJobIds(jobIds)
        val servicesByJobId = relatedServices.groupBy { it.jobId }

        val modelJobs = value.map { jobEntity ->
            val services = servicesByJobId[jobEntity.id]?.map(EntityMapper::toModel)
            EntityMapper.toModel(jobEntity, services)
        }
        // Null routes fall under "No Route".
        val jobsByRoutes = modelJobs.groupBy { it.route ?: "No Route" }

        collector.emit(jobsByRoutes)
    }
}
