/*
 * Fetches stored services for a batch of job ids in one suspending DAO call.
 */
package com.zentalix.blizzard.data.repository

import com.zentalix.blizzard.data.local.entity.ServiceEntity

internal suspend fun JobsRepository.getServiceEntitiesByJobIds(jobIds: List<Int>): List<ServiceEntity> {
    return database.serviceDao().getServicesByJobIds(jobIds)
}
