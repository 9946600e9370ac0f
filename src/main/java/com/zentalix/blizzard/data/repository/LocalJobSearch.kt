/*
 * Searches locally stored jobs for a text query. When routes are selected, the DAO filters by
 * route; otherwise the code matches address, client or job name in memory.
 */
package com.zentalix.blizzard.data.repository

import com.zentalix.blizzard.data.local.entity.JobEntity
import kotlinx.coroutines.flow.first

suspend fun JobsRepository.searchLocalJobs(
    query: String,
    selectedRoutes: Set<String>
): List<JobEntity> {
    return if (selectedRoutes.isNotEmpty()) {
        // The query is wrapped in % wildcards, and first() takes one emission, so the result
        // doesn't update afterwards.
        database.jobDao().searchJobsByRoutes(selectedRoutes.toList(), "%$query%").first()
    } else {
        // No route filter: load all jobs and match the query in memory
        database.jobDao().getAllJobs().first().filter { job ->
            (job.physicalAddress?.contains(query, ignoreCase = true) == true) ||
            (job.clientName?.contains(query, ignoreCase = true) == true) ||
            (job.jobName?.contains(query, ignoreCase = true) == true)
        }
    }
}
