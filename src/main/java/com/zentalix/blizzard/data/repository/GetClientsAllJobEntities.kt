/*
 * Returns a one-time snapshot of all jobs, the first emission of the DAO flow.
 */
package com.zentalix.blizzard.data.repository

import com.zentalix.blizzard.data.local.entity.JobEntity
import kotlinx.coroutines.flow.first

suspend fun ClientsRepository.getClientsAllJobEntities(): List<JobEntity> =
    database.jobDao().getAllJobs().first()
