/*
 * Loads snowplow-style job records for display, grouped into a map keyed by route name, preferring
 * the remote API and falling back to the Room database. The suspend methods follow one pattern:
 * when NetworkStateMonitor reports online, they call BlizzardApiService, turn client rows into Job
 * objects, drop duplicate ids, write jobs and services into Room, then return a filtered, grouped
 * result. On a failed call, an exception or offline state, they read Room instead. getJobsFlow
 * skips the network and re-emits whenever the job table changes, so callers that observe it see
 * the rows written by the sync methods.
 */
package com.zentalix.blizzard.data.repository

import android.util.Log
import com.zentalix.blizzard.data.api.BlizzardApiService
import com.zentalix.blizzard.data.local.BlizzardDatabase
import com.zentalix.blizzard.data.local.entity.JobEntity
import com.zentalix.blizzard.data.local.entity.ServiceEntity
import com.zentalix.blizzard.data.local.mapper.EntityMapper
import com.zentalix.blizzard.data.model.Client
import com.zentalix.blizzard.data.model.Job
import com.zentalix.blizzard.util.NetworkStateMonitor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Repository for job data
 * Syncs jobs from the API when online and falls back to cached Room data
 */
@Singleton
class JobsRepository @Inject constructor(
    private val apiService: BlizzardApiService,
    internal val database: BlizzardDatabase,
    private val networkStateMonitor: NetworkStateMonitor
) {
    /**
     * Get jobs as Flow for real-time updates
     * Automatically updates when database changes (e.g., after sync)
     * 
     * @param selectedRoutes Optional set of routes to filter by. If empty, returns all routes.
     * @return Flow of jobs grouped by route, filtered by routes if specified
     */
    fun getJobsFlow(selectedRoutes: Set<String> = emptySet()): Flow<Map<String, List<Job>>> {
        // Picks the DAO query once, when the flow is built; a later change in routes needs a new
        // call to getJobsFlow, not a new emission.
        val entitiesFlow: Flow<List<JobEntity>> = if (selectedRoutes.isNotEmpty()) {
            database.jobDao().getJobsByRoutes(selectedRoutes.toList())
        } else {
            database.jobDao().getAllJobs()
        }
        
        // Runs for every emission of the job table; services for each job are fetched one at a
        // time, so one emission with 30 jobs makes 30 service lookups.
        return entitiesFlow.map { entities: List<JobEntity> ->
            val jobs = entities.map { entity ->
                val services = database.serviceDao().getServicesByJobId(entity.id).firstOrNull()
                    ?.map { EntityMapper.toModel(it) }
                var job = EntityMapper.toModel(entity, services)
                // Jobs stored without a status are shown as "green", the same default the API
                // mapping and the Room fallbacks use.
                if (job.jobStatus == null) {
                    job = job.copy(jobStatus = "green")
                }
                job
            }
            // Jobs with a null route are gathered under the literal key "No Route", so a map with
            // routes "A" and null has keys "A" and "No Route".
            jobs.groupBy { it.route ?: "No Route" }
        }
    }

    /**
     * Get jobs - syncs from API if online, otherwise (or on failure) loads from Room
     * 
     * @param selectedRoutes Optional set of routes to filter by. If empty, returns all routes.
     * @return Result with jobs grouped by route, filtered by routes if specified
     */
    suspend fun getJobs(selectedRoutes: Set<String> = emptySet()): Result<Map<String, List<Job>>> {
        // The outer try turns any failure in the Room fallback into a Result.failure whose message
        // starts "Error fetching jobs".
        return try {
            // Step 1: Try to sync from API if online
            if (networkStateMonitor.isCurrentlyOnline()) {
                // The inner try is what lets a network or parsing failure fall through to the Room
                // read below instead of ending the call.
                try {
                    // Only filter by route on the server if a single route is selected
                    val route = if (selectedRoutes.size == 1) selectedRoutes.first() else null
                    // With selectedRoutes {"A"} the server is asked for route "A". With {"A","B"}
                    // or an empty set, route is null, every job comes back, and the route filter
                    // is applied locally further down.
                    val response = apiService.getJobs(route, null)
                    if (response.isSuccessful && response.body()?.success == true) {
                        // The body was checked as non-null in the condition above, so the !! here
                        // only narrows the type.
                        val jobsResponse = response.body()!!
                        // A direct jobs list wins. Otherwise every client in every route bucket
                        // becomes a Job with id = null, so for these rows the dedup and the
                        // service keys depend only on jobId, which falls back to the client id.
                        val jobs = jobsResponse.jobs ?: (jobsResponse.clients_by_route ?: emptyMap()).values.flatten().map { client: Client ->
                            Job(
                                id = null,
                                jobId = client.jobId ?: client.id,
                                clientId = client.id,
                                clientName = client.clientName,
                                firstName = client.firstName,
                                lastName = client.lastName,
                                email = client.email,
                                homePhone = client.homePhone,
                                cellPhone = client.cellPhone,
                                workPhone = null,
                                route = client.route,
                                physicalAddress = client.physicalAddress,
                                physicalCity = client.physicalCity,
                                physicalState = client.physicalState,
                                physicalZip = client.physicalZip,
                                latitude = client.latitude,
                                longitude = client.longitude,
                                garageCode = null,
                                honeyDo = null,
                                accessibility = client.accessibility,
                                urgencyLevel = client.urgencyLevel,
                                specialRequirements = client.specialRequirements,
                                plowingNotes = client.plowingNotes,
                                jobStatus = client.jobStatus ?: "green",
                                isActive = client.isActive,
                                routeSortOrder = client.routeSortOrder,
                                services = client.services,
                                plowEnabled = client.plowEnabled,
                                deiceEnabled = client.deiceEnabled,
                                shovelEnabled = client.shovelEnabled,
                                invoicePlowPrice = client.invoicePlowPrice,
                                invoiceDeicePrice = client.invoiceDeicePrice,
                                invoiceShovelPrice = client.invoiceShovelPrice,
                                estimatedQuote = client.estimatedQuote
                            )
                        }

                        // Drop duplicates by id (or jobId); jobs without any id are all kept
                        val seenIds = mutableSetOf<Int>()
                        val uniqueJobs = mutableListOf<Job>()
                        // Keeps the first job for each id and every job with no id. For ids [5, 5,
                        // null, 7], three jobs survive: the first 5, the null one and 7.
                        for (job in jobs) {
                            val id = job.id ?: job.jobId
                            if (id == null) {
                                uniqueJobs.add(job)
                                continue
                            }
                            if (id !in seenIds) {
                                seenIds.add(id)
                                uniqueJobs.add(job)
                            }
                        }
                        // Every unique job is written to Room, including inactive jobs and jobs
                        // without services, even though those are filtered out of the returned
                        // map.
                        val jobEntities = uniqueJobs.map { job ->
                            EntityMapper.toEntity(job)
                        }
                        val serviceEntities = mutableListOf<ServiceEntity>()
                        for (job in uniqueJobs) {
                            job.services?.let { services ->
                                for (service in services) {
                                    // Services whose job has no positive id are skipped, because
                                    // they have no key to attach to in the service table.
                                    val id = job.id ?: job.jobId ?: 0
                                    if (id > 0) {
                                        serviceEntities.add(EntityMapper.toEntity(service, id))
                                    }
                                }
                            }
                        }

                        // Insert jobs and services to local database
                        database.jobDao().insertJobs(jobEntities)
                        // An empty service list is not passed to insertServices.
                        if (serviceEntities.isNotEmpty()) {
                            database.serviceDao().insertServices(serviceEntities)
                        }

                        // Only active jobs that have services are returned
                        val activeJobsWithServices = uniqueJobs.filter { job ->
                            val active = if (job.isActive != null) job.isActive == 1 else true
                            // A null isActive counts as active; only the value 1 counts as active
                            // otherwise, so 0 or 2 hides the job.
                            active && !job.services.isNullOrEmpty()
                        }
                        val syncedJobs = activeJobsWithServices.groupBy { it.route ?: "No Route" }

                        // Filter by selected routes if specified (even after API call)
                        val filteredJobs = if (selectedRoutes.isNotEmpty()) {
                            // Filtering by map key means jobs grouped under "No Route" are dropped
                            // unless "No Route" itself is one of the selected routes.
                            syncedJobs.filterKeys { route -> route in selectedRoutes }
                        } else {
                            syncedJobs
                        }
                        // An early return: the API result bypasses the Room read entirely, so it
                        // never includes jobs that exist only locally.
                        return Result.success(filteredJobs)
                    } else if (response.code() == 401) {
                        // Only a 401 is logged. Any other failed response, or success == false,
                        // falls through to Room without a log entry.
                        Log.w("JobsRepository", "Authentication failed (401), using local data")
                    }
                } catch (e: Exception) {
                    Log.w("JobsRepository", "Failed to sync jobs from API, using local data", e)
                }
            }
            
            // Step 2: Fall back to data from Room
            val localJobEntities = run {
                // Only the current snapshot of the DAO flow is read, with first(), so the call
                // returns instead of waiting for further emissions.
                if (selectedRoutes.isNotEmpty()) {
                    database.jobDao().getJobsByRoutes(selectedRoutes.toList()).first()
                } else {
                    database.jobDao().getAllJobs().first()
                }
            }
            // Services for all local jobs are loaded in one query and indexed by jobId, unlike
            // getJobsFlow, which queries per job.
            val servicesByJobId = database.serviceDao()
                .getServicesByJobIds(localJobEntities.map { it.id })
                .groupBy { it.jobId }
            val localJobs = localJobEntities.map { entity ->
                val services = servicesByJobId[entity.id]?.map { EntityMapper.toModel(it) }
                val job = EntityMapper.toModel(entity, services)
                // The local path applies neither the active filter nor the has-services filter, so
                // it can return jobs the API path would hide.
                job.copy(jobStatus = job.jobStatus ?: "green")
            }
            
            // Check if we have any data
            if (localJobs.isEmpty() && !networkStateMonitor.isCurrentlyOnline()) {
                // A failure is returned only when the cache is empty and the device is offline.
                // Online with an empty cache, for example after a failed API call, yields a
                // successful empty map.
                return Result.failure(Exception("No internet connection and no local data available"))
            }
            
            Result.success(localJobs.groupBy { it.route ?: "No Route" })
        } catch (e: Exception) {
            // The cause is kept, so callers can still inspect the original exception.
            Result.failure(Exception("Error fetching jobs: ${e.message}", e))
        }
    }

    /**
     * Fetch jobs from API
     */
    suspend fun fetchJobsFromApi(): Result<Map<String, List<Job>>> {
        return try {
            // No online check, no deduplication, no Room writes and no active or route filtering:
            // this returns exactly what the server sends, grouped by route.
            val response = apiService.getJobs(null, null)
            if (response.isSuccessful) {
                val jobsResponse = response.body()
                if (jobsResponse != null && jobsResponse.success) {
                    // If the body has neither jobs nor clients_by_route, the result is an empty
                    // list, which becomes a successful empty map.
                    val jobs = jobsResponse.jobs ?: jobsResponse.clients_by_route?.values?.flatten()?.map { client: Client ->
                        Job(
                            id = null,
                            jobId = client.jobId ?: client.id,
                            clientId = client.id,
                            clientName = client.clientName,
                            firstName = client.firstName,
                            lastName = client.lastName,
                            email = client.email,
                            homePhone = client.homePhone,
                            cellPhone = client.cellPhone,
                            workPhone = null,
                            route = client.route,
                            physicalAddress = client.physicalAddress,
                            physicalCity = client.physicalCity,
                            physicalState = client.physicalState,
                            physicalZip = client.physicalZip,
                            latitude = client.latitude,
                            longitude = client.longitude,
                            garageCode = null,
                            honeyDo = null,
                            accessibility = client.accessibility,
                            urgencyLevel = client.urgencyLevel,
                            specialRequirements = client.specialRequirements,
                            plowingNotes = client.plowingNotes,
                            jobStatus = client.jobStatus ?: "green",
                            isActive = client.isActive,
                            routeSortOrder = client.routeSortOrder,
                            services = client.services,
                            plowEnabled = client.plowEnabled,
                            deiceEnabled = client.deiceEnabled,
                            shovelEnabled = client.shovelEnabled,
                            invoicePlowPrice = client.invoicePlowPrice,
                            invoiceDeicePrice = client.invoiceDeicePrice,
                            invoiceShovelPrice = client.invoiceShovelPrice,
                            estimatedQuote = client.estimatedQuote
                        )
                    } ?: emptyList()
                    val groupedJobs = jobs.groupBy { it.route ?: "No Route" }
                    return Result.success(groupedJobs)
                }
            }
            // Reached for a non-2xx response, and also for a 2xx response whose body is null or
            // reports success false. In that case the error body is usually absent, so the message
            // becomes e.g. "HTTP 200: OK".
            Result.failure(Exception("Failed to fetch jobs: ${response.errorBody()?.string() ?: "HTTP ${response.code()}: ${response.message()}"}"))
        } catch (e: Exception) {
            // Any exception, including a malformed body, is reported here as a network error.
            Result.failure(Exception("Network error: ${e.message}", e))
        }
    }

    /**
     * Search jobs - searches via API if online and saves the results to the local database,
     * otherwise (or on failure) searches local Room data
     * 
     * @param query Search query string
     * @param selectedRoutes Optional set of routes to filter by. If empty, returns all routes.
     * @return Result with filtered jobs grouped by route
     */
    suspend fun searchJobs(
        query: String,
        selectedRoutes: Set<String> = emptySet()
    ): Result<Map<String, List<Job>>> {
        return try {
            // Step A: Try to search via API if online (same sync pattern as getJobs)
            if (networkStateMonitor.isCurrentlyOnline()) {
                try {
                    // The query goes to the server, but no route does. Route selection is applied
                    // only after the results arrive.
                    val response = apiService.getJobs(null, query)
                    if (response.isSuccessful) {
                        val jobsResponse = response.body()
                        if (jobsResponse != null && jobsResponse.success) {
                            // Mapping, dedup, Room writes and active and service filtering mirror
                            // getJobs, so searched jobs also end up in the cache that getJobsFlow
                            // observes.
                            val jobs = jobsResponse.jobs ?: jobsResponse.clients_by_route?.values?.flatten()?.map { client: Client ->
                                Job(
                                    id = null,
                                    jobId = client.jobId ?: client.id,
                                    clientId = client.id,
                                    clientName = client.clientName,
                                    firstName = client.firstName,
                                    lastName = client.lastName,
                                    email = client.email,
                                    homePhone = client.homePhone,
                                    cellPhone = client.cellPhone,
                                    workPhone = null,
                                    route = client.route,
                                    physicalAddress = client.physicalAddress,
                                    physicalCity = client.physicalCity,
                                    physicalState = client.physicalState,
                                    physicalZip = client.physicalZip,
                                    latitude = client.latitude,
                                    longitude = client.longitude,
                                    garageCode = null,
                                    honeyDo = null,
                                    accessibility = client.accessibility,
                                    urgencyLevel = client.urgencyLevel,
                                    specialRequirements = client.specialRequirements,
                                    plowingNotes = client.plowingNotes,
                                    jobStatus = client.jobStatus ?: "green",
                                    isActive = client.isActive,
                                    routeSortOrder = client.routeSortOrder,
                                    services = client.services,
                                    plowEnabled = client.plowEnabled,
                                    deiceEnabled = client.deiceEnabled,
                                    shovelEnabled = client.shovelEnabled,
                                    invoicePlowPrice = client.invoicePlowPrice,
                                    invoiceDeicePrice = client.invoiceDeicePrice,
                                    invoiceShovelPrice = client.invoiceShovelPrice,
                                    estimatedQuote = client.estimatedQuote
                                )
                            } ?: emptyList()
                            
                            // Drop duplicates by id (or jobId); jobs without any id are all kept
                            val seenIds = mutableSetOf<Int>()
                            val uniqueJobs = mutableListOf<Job>()
                            for (job in jobs) {
                                val id = job.id ?: job.jobId
                                if (id == null) {
                                    uniqueJobs.add(job)
                                    continue
                                }
                                if (id !in seenIds) {
                                    seenIds.add(id)
                                    uniqueJobs.add(job)
                                }
                            }
                            val jobEntities = uniqueJobs.map { job ->
                                EntityMapper.toEntity(job)
                            }
                            val serviceEntities = mutableListOf<ServiceEntity>()
                            for (job in uniqueJobs) {
                                job.services?.let { services ->
                                    for (service in services) {
                                        // Services are keyed by the job's id, or by jobId when id
                                        // is null, and skipped when neither is positive.
                                        val id = job.id ?: job.jobId ?: 0
                                        if (id > 0) {
                                            serviceEntities.add(EntityMapper.toEntity(service, id))
                                        }
                                    }
                                }
                            }
                            
                            // Insert jobs and services to local database
                            database.jobDao().insertJobs(jobEntities)
                            if (serviceEntities.isNotEmpty()) {
                                database.serviceDao().insertServices(serviceEntities)
                            }
                            
                            // Only active jobs that have services are returned
                            val activeJobsWithServices = uniqueJobs.filter { job ->
                                val active = if (job.isActive != null) job.isActive == 1 else true
                                active && !job.services.isNullOrEmpty()
                            }
                            val groupedJobs = activeJobsWithServices.groupBy { it.route ?: "No Route" }
                            
                            // Filter by selected routes if specified
                            val filteredJobs = if (selectedRoutes.isNotEmpty()) {
                                // As in getJobs, "No Route" results survive only if that key is
                                // among the selected routes.
                                groupedJobs.filterKeys { route -> route in selectedRoutes }
                            } else {
                                groupedJobs
                            }
                            
                            // Returning here skips the local search. Any other failed or success
                            // == false response falls through to Room with no log entry.
                            return Result.success(filteredJobs)
                        }
                    }
                } catch (e: Exception) {
                    // Network error - fall through to local search
                    Log.w("JobsRepository", "Failed to search jobs from API, using local data", e)
                }
            }
            
            // Step B: Search local Room data
            val localJobEntities = run {
                if (selectedRoutes.isNotEmpty()) {
                    // The route-filtered query receives the search text wrapped in % wildcards
                    // here. For "oak", the argument is "%oak%".
                    database.jobDao().searchJobsByRoutes(selectedRoutes.toList(), "%$query%").first()
                } else {
                    // The unfiltered query receives the raw search text; any wildcard handling is
                    // left to the DAO.
                    database.jobDao().searchJobs(query).first()
                }
            }
            val servicesByJobId = database.serviceDao()
                .getServicesByJobIds(localJobEntities.map { it.id })
                .groupBy { it.jobId }
            // Local search results are not filtered for active status or services, matching the
            // getJobs fallback.
            val localJobs = localJobEntities.map { entity ->
                val services = servicesByJobId[entity.id]?.map { EntityMapper.toModel(it) }
                val job = EntityMapper.toModel(entity, services)
                job.copy(jobStatus = job.jobStatus ?: "green")
            }
            
            // Check if we have any data
            if (localJobs.isEmpty() && !networkStateMonitor.isCurrentlyOnline()) {
                // As in getJobs, an empty local result while online is still a success.
                return Result.failure(Exception("No internet connection and no local data available"))
            }
            
            // Local results get the same "No Route" grouping key as every other path.
            Result.success(localJobs.groupBy { it.route ?: "No Route" })
        } catch (e: Exception) {
            Result.failure(Exception("Error searching jobs: ${e.message}", e))
        }
    }

    /**
     * Update job sort order for a route
     */
    suspend fun updateJobSort(
        routeName: String,
        jobIds: List<Int>
    ): Result<Boolean> {
        return try {
            // The ids are sent as a JSON array string in the given order; [12, 4, 9] becomes
            // "[12,4,9]", so list order is the new sort order.
            val jobIdsJson = com.google.gson.Gson().toJson(jobIds)
            // No online check and no Room update: the local routeSortOrder stays as it was until
            // the next sync.
            val response = apiService.updateJobSort(routeName, jobIdsJson)
            if (response.isSuccessful && response.body()?.success == true) {
                Result.success(true)
            } else {
                // The server's message is used when the body has one, otherwise a fixed text.
                Result.failure(Exception(response.body()?.message ?: "Failed to update job sort"))
            }
        } catch (e: Exception) {
            // Unlike the other methods, the exception is returned as is, without a wrapping
            // message.
            Result.failure(e)
        }
    }

    /**
     * Get specific job details - syncs from API if online, otherwise (or on failure) loads from Room
     */
    suspend fun getJob(jobId: Int): Result<Pair<Job, Client>> {
        return try {
            // Step 1: Try to sync from API if online
            if (networkStateMonitor.isCurrentlyOnline()) {
                try {
                    // Unlike the list methods, this path keeps the server's job object as is, with
                    // no status default or active filtering.
                    val response = apiService.getJob(jobId)
                    if (response.isSuccessful) {
                        val jobResponse = response.body()
                        if (jobResponse != null && jobResponse.success) {
                            val job = jobResponse.job
                            val client = jobResponse.client
                            if (job != null && client != null) {
                                // Sync to local database
                                database.jobDao().insertJob(EntityMapper.toEntity(job))
                                // Each service is stored under the jobId argument, not under the
                                // job's own id fields.
                                job.services?.forEach { service ->
                                    database.serviceDao().insertService(
                                        EntityMapper.toEntity(service, jobId)
                                    )
                                }
                                // The job, its services and the client are written in separate
                                // calls, so a failure part way through can leave some rows
                                // written.
                                database.clientDao().insertClient(EntityMapper.toEntity(client))
                                // Returning here skips the Room read; the pair comes straight from
                                // the response.
                                return Result.success(Pair(job, client))
                            }
                        }
                    }
                } catch (e: Exception) {
                    Log.w("JobsRepository", "Failed to sync job from API, using local data", e)
                }
            }
            
            // Step 2: Load from Room
            val jobEntity = database.jobDao().getJobById(jobId)
            // The Room path is used when offline, when the call failed, or when the response
            // lacked either the job or the client.
            if (jobEntity != null) {
                // first() throws if the service flow completes without emitting; the outer catch
                // turns that into an "Error fetching job" failure.
                val serviceEntities = database.serviceDao().getServicesByJobId(jobId).first()
                val services = serviceEntities.map { EntityMapper.toModel(it) }
                val job = EntityMapper.toModel(jobEntity, services)
                val clientId = jobEntity.clientId
                // When the job has no clientId, or no client row is found, a client is built
                // positionally from the job's own fields, using 0 for a missing id and "Unknown"
                // for a missing name.
                val client = clientId?.let { id ->
                    database.clientDao().getClientById(id)
                }?.let { EntityMapper.toModel(it) } ?: run {
                    // Create a minimal client from job data if client not found
                    Client(
                        clientId ?: 0,
                        null,
                        job.clientName ?: "Unknown",
                        job.firstName,
                        job.lastName,
                        job.email,
                        job.route,
                        job.homePhone,
                        job.cellPhone,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        job.isActive,
                        null,
                        null,
                        null,
                        job.physicalAddress,
                        job.physicalCity,
                        job.physicalState,
                        job.physicalZip,
                        job.latitude,
                        job.longitude,
                        job.accessibility,
                        job.urgencyLevel,
                        job.plowEnabled,
                        job.deiceEnabled,
                        job.shovelEnabled,
                        job.invoicePlowPrice,
                        job.invoiceDeicePrice,
                        job.invoiceShovelPrice,
                        job.estimatedQuote,
                        job.specialRequirements,
                        job.plowingNotes,
                        job.routeSortOrder,
                        null
                    )
                }
                // A cached job is returned even when its client had to be built this way.
                return Result.success(Pair(job, client))
            }
            
            // Step 3: Return error if not in Room
            if (networkStateMonitor.isCurrentlyOnline()) {
                // Online means the API was tried and gave no usable job, and Room has none either.
                Result.failure(Exception("Job not found"))
            } else {
                Result.failure(Exception("No internet connection and job not found in local data"))
            }
        } catch (e: Exception) {
            // Exceptions from the Room reads land here; API exceptions were already caught and
            // logged above.
            Result.failure(Exception("Error fetching job: ${e.message}", e))
        }
    }
}
