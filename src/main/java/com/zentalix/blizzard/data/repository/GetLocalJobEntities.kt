/*
 * Returns a one-time snapshot of stored jobs, limited to the given routes when any are selected.
 */
package com.zentalix.blizzard.data.repository

import com.zentalix.blizzard.data.local.entity.JobEntity
import kotlinx.coroutines.flow.first

internal suspend fun JobsRepository.getLocalJobEntities(selectedRoutes: Set<String>): List<JobEntity> {
    return if (selectedRoutes.isNotEmpty()) {
        database.jobDao().getJobsByRoutes(selectedRoutes.toList())
            .first()
    } else {
        // An empty route set means no filter.
        database.jobDao().getAllJobs().first()
    }
}
