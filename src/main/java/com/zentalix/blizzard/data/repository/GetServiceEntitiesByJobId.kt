/*
 * Returns the services stored for one job, taking only the first emission of the DAO flow.
 */
package com.zentalix.blizzard.data.repository

import com.zentalix.blizzard.data.local.entity.ServiceEntity
import kotlinx.coroutines.flow.first

internal suspend fun JobsRepository.getServiceEntitiesByJobId(jobId: Int): List<ServiceEntity> {
    return database.serviceDao().getServicesByJobId(jobId).first()
}
