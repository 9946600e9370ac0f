/*
 * Stores a job with its optional client and its services, saving the client first so the job row
 * can refer to it. A client or job already present under the same id is tolerated and not
 * overwritten, but any other failure is rethrown. When the job already exists, the stored row is
 * returned and its services are left untouched; otherwise each mapped service is inserted under
 * the new job's id and the new entity is returned.
 */
package com.zentalix.blizzard.data.repository

import android.database.sqlite.SQLiteConstraintException
import android.util.Log

import com.zentalix.blizzard.data.local.entity.JobEntity
import com.zentalix.blizzard.data.local.mapper.EntityMapper
import com.zentalix.blizzard.data.model.Client
import com.zentalix.blizzard.data.model.Job

private const val TAG = "WorkOrderRepository"

internal suspend fun WorkOrderRepository.saveJobAndServices(
    job: Job,
    client: Client?
): JobEntity? {
    // A null client skips this step, so the job insert relies on whatever client row is already
    // stored.
    client?.let {
        val clientEntity = EntityMapper.toEntity(it)
        try {
            database.clientDao().insertClient(clientEntity)
            Log.d(TAG, "Saved client ${clientEntity.id} before job")
        } catch (e: Exception) {
            Log.e(TAG, "Failed to save client ${clientEntity.id}", e)
            // A failed insert is accepted only when a client with this id already exists;
            // otherwise the original exception is rethrown.
            val existingClient = database.clientDao().getClientById(clientEntity.id)
            if (existingClient == null) {
                throw e
            }
            Log.d(TAG, "Client ${clientEntity.id} already exists, continuing")
        }
    }

    val jobEntity = EntityMapper.toEntity(job)
    var savedJobEntity: JobEntity? = null
    try {
        database.jobDao().insertJob(jobEntity)
        Log.d(TAG, "Inserted job entity with ID: ${jobEntity.id}")
    } catch (e: SQLiteConstraintException) {
        Log.e(TAG, "Failed to insert job ${jobEntity.id} - foreign key constraint", e)
        val existingJob = database.jobDao().getJobById(jobEntity.id)
        if (existingJob != null) {
            Log.d(TAG, "Job ${jobEntity.id} already exists, using existing")
            savedJobEntity = existingJob
        } else {
            throw e
        }
    }

    // An already existing job keeps its stored services
    if (savedJobEntity != null) {
        return savedJobEntity
    }
    savedJobEntity = jobEntity
    val jobId = jobEntity.id
    Log.d(TAG, "Saving services for job ID: $jobId (from entity)")
    // A null service list saves none, and the first failing service stops the loop without
    // removing services already inserted.
    job.services?.forEach { service ->
        val serviceEntity = EntityMapper.toEntity(service, jobId)
        try {
            database.serviceDao().insertService(serviceEntity)
            Log.d(TAG, "Saved service ${serviceEntity.id} for job $jobId")
        } catch (e: Exception) {
            Log.e(TAG, "Failed to save service ${serviceEntity.id} for job $jobId", e)
            throw e
        }
    }
    return savedJobEntity
}
