/*
 * Pulls routes, clients and jobs through their repositories and writes them into the local
 * database, all inside one IO-dispatcher block. syncAll is the only public entry point: it checks
 * connectivity, runs the private steps in a fixed order and stops at the first step that reports
 * failure, returning that step's SyncResult. Each step turns a failed repository Result or a
 * thrown exception into a SyncResult with success false, so callers get a result instead of an
 * exception. When force is set, the client and job steps clear their tables before inserting.
 */
package com.zentalix.blizzard.util

import android.util.Log
import com.zentalix.blizzard.data.local.BlizzardDatabase
import com.zentalix.blizzard.data.local.mapper.EntityMapper
import com.zentalix.blizzard.data.repository.ClientsRepository
import com.zentalix.blizzard.data.repository.JobsRepository
import com.zentalix.blizzard.data.repository.RoutesRepository
import com.zentalix.blizzard.data.repository.WorkOrderRepository
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Manager for synchronizing data between local database and API
 */
@Singleton
class SyncManager @Inject constructor(
    private val database: BlizzardDatabase,
    private val clientsRepository: ClientsRepository,
    private val jobsRepository: JobsRepository,
    private val routesRepository: RoutesRepository,
    private val workOrderRepository: WorkOrderRepository,
    private val networkStateMonitor: NetworkStateMonitor
) {
    /**
     * Result of sync operation
     */
    data class SyncResult(
        val success: Boolean,
        val message: String
    )
    
    /**
     * Synchronize all data from API to local database
     */
    suspend fun syncAll(force: Boolean = false): SyncResult {
        /**
         * Connectivity is checked before switching dispatchers, so an offline call returns at once
         * and no repository is touched.
         */
        if (!networkStateMonitor.isCurrentlyOnline()) {
            return SyncResult(false, "No internet connection")
        }
        
        return withContext(Dispatchers.IO) {
            try {
                Log.d("SyncManager", "Starting sync (force=$force)")
                
                // Sync routes first
                val routesResult = syncRoutes(force)
                if (!routesResult.success) {
                    // return@withContext leaves the block with the failing step's own result, so
                    // later steps are skipped. For example, if clients fail, work orders and jobs
                    // are left alone, but routes already inserted stay in the database.
                    return@withContext routesResult
                }
                
                // Sync clients
                val clientsResult = syncClients(force)
                if (!clientsResult.success) {
                    return@withContext clientsResult
                }
                
                // Push pending work orders before the jobs are synced: the forced wipe of jobs
                // cascades (workorders.jobId ON DELETE CASCADE) to every local work order.
                try {
                    // A failure here is only logged. The job step still runs, so the overall
                    // result can be success even though this push failed.
                    workOrderRepository.syncPendingWorkOrders()
                    Log.d("SyncManager", "Synced pending work orders")
                } catch (e: Exception) {
                    Log.e("SyncManager", "Error syncing work orders", e)
                    // Don't fail the whole sync operation for work order sync failure
                }
                
                // Then sync jobs
                val jobsResult = syncJobs(force)
                if (!jobsResult.success) {
                    return@withContext jobsResult
                }
                
                Log.d("SyncManager", "Sync completed successfully")
                // Only this fixed message is returned. The per-step counts in the step results are
                // discarded on success.
                SyncResult(true, "Sync completed successfully")
                
            } catch (e: Exception) {
                Log.e("SyncManager", "Sync failed", e)
                SyncResult(false, "Sync failed: ${e.message}")
            }
        }
    }
    
    /**
     * Sync routes from API to local database
     */
    private suspend fun syncRoutes(force: Boolean): SyncResult {
        return try {
            val routesResult = routesRepository.getRoutes()
            if (routesResult.isFailure) {
                Log.e("SyncManager", "Failed to sync routes", routesResult.exceptionOrNull())
                // This return leaves syncRoutes directly, and the outer catch is not involved. If
                // the failure carries no message, the text ends in "null".
                return SyncResult(false, "Failed to sync routes: ${routesResult.exceptionOrNull()?.message}")
            }
            
            // getOrThrow cannot throw at this point, because the failure case has already
            // returned.
            val routes = routesResult.getOrThrow()
            val entities = routes.map { EntityMapper.toEntity(it) }
            
            database.routeDao().insertRoutes(entities)
            
            Log.d("SyncManager", "Synced ${entities.size} routes")
            SyncResult(true, "Synced ${entities.size} routes")
        } catch (e: Exception) {
            Log.e("SyncManager", "Error syncing routes", e)
            SyncResult(false, "Error syncing routes: ${e.message}")
        }
    }
    
    /**
     * Sync clients from API to local database
     */
    private suspend fun syncClients(force: Boolean): SyncResult {
        return try {
            val clientsResult = clientsRepository.fetchClientsFromApi()
            if (clientsResult.isFailure) {
                Log.e("SyncManager", "Failed to sync clients", clientsResult.exceptionOrNull())
                return SyncResult(false, "Failed to sync clients: ${clientsResult.exceptionOrNull()?.message}")
            }
            
            val clients = clientsResult.getOrThrow()
            val entities = clients.map { EntityMapper.toEntity(it) }
            
            // With force, the client table ends up holding exactly the fetched list. Without it,
            // no rows are deleted, so local clients missing from the response are kept.
            if (force) {
                database.clientDao().deleteAllClients()
            }
            
            database.clientDao().insertClients(entities)
            
            Log.d("SyncManager", "Synced ${entities.size} clients")
            SyncResult(true, "Synced ${entities.size} clients")
        } catch (e: Exception) {
            Log.e("SyncManager", "Error syncing clients", e)
            SyncResult(false, "Error syncing clients: ${e.message}")
        }
    }
    
    /**
     * Sync jobs from API to local database
     */
    private suspend fun syncJobs(force: Boolean): SyncResult {
        return try {
            val jobsResult = jobsRepository.fetchJobsFromApi()
            if (jobsResult.isFailure) {
                Log.e("SyncManager", "Failed to sync jobs", jobsResult.exceptionOrNull())
                return SyncResult(false, "Failed to sync jobs: ${jobsResult.exceptionOrNull()?.message}")
            }
            
            val groupedJobs = jobsResult.getOrThrow()
            
            // Flatten grouped jobs (map of job lists -> List<Job>)
            val allJobs = groupedJobs.values.flatten()
            
            // Convert to entities
            val jobEntities = allJobs.map { EntityMapper.toEntity(it) }
            
            // Collect services of jobs that have a valid id
            val serviceEntities = mutableListOf<com.zentalix.blizzard.data.local.entity.ServiceEntity>()
            allJobs.forEach { job ->
                job.services?.forEach { service ->
                    val jobId = job.id ?: job.jobId ?: 0
                    if (jobId > 0) {
                        serviceEntities.add(EntityMapper.toEntity(service, jobId))
                    }
                }
            }
            
            if (force) {
                // Services are deleted explicitly, separately from the job delete, so both tables
                // are empty before the fresh rows go in.
                database.jobDao().deleteAllJobs()
                database.serviceDao().deleteAllServices()
            }
            
            // Insert jobs first, then services
            database.jobDao().insertJobs(jobEntities)
            // The service insert is skipped when no job had services with a usable id. This avoids
            // a DAO call with an empty list.
            if (serviceEntities.isNotEmpty()) {
                database.serviceDao().insertServices(serviceEntities)
            }
            
            Log.d("SyncManager", "Synced ${jobEntities.size} jobs and ${serviceEntities.size} services")
            // The counts are list sizes of mapped entities, so duplicate jobs in the response are
            // each counted.
            SyncResult(true, "Synced ${jobEntities.size} jobs and ${serviceEntities.size} services")
        } catch (e: Exception) {
            Log.e("SyncManager", "Error syncing jobs", e)
            SyncResult(false, "Error syncing jobs: ${e.message}")
        }
    }
}
