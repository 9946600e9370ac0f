/*
 * Loads the services for several job IDs with one service DAO call.
 */
package com.zentalix.blizzard.data.repository

import com.zentalix.blizzard.data.local.entity.ServiceEntity

suspend fun JobsRepository.getServiceEntities(jobIds: List<Int>): List<ServiceEntity> {
    val dao = database.serviceDao()
    return dao.getServicesByJobIds(jobIds)
}
