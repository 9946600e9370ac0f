/*
 * Serves client data from a local database and a remote API, and wraps outcomes in Result. The
 * Flow methods only read the database: each list the DAO emits is mapped to models. The suspend
 * fetchers try the API only when the network monitor reports a reliable network, and write
 * successful results into the database. On any API failure they fall back to local rows, joined
 * with all stored jobs and services. The monitor is shared state: every failed attempt calls
 * recordNetworkFailure and every success calls resetFailureCount, and both feed later
 * isNetworkReliable checks. Image and save calls go straight to the API without touching the
 * database.
 */
package com.zentalix.blizzard.data.repository

import android.util.Log
import com.zentalix.blizzard.data.api.BlizzardApiService
import com.zentalix.blizzard.data.local.BlizzardDatabase
import com.zentalix.blizzard.data.local.mapper.EntityMapper
import com.zentalix.blizzard.data.model.Client
import com.zentalix.blizzard.data.model.ClientImage
import com.zentalix.blizzard.util.NetworkStateMonitor
import java.io.File
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Singleton, so all callers share one monitor and one database handle. The sync and lookup methods
 * rethrow CancellationException; the other failures they meet come back as Result.failure rather
 * than being thrown.
 */
@Singleton
class ClientsRepository @Inject constructor(
    private val apiService: BlizzardApiService,
    internal val database: BlizzardDatabase,
    private val networkStateMonitor: NetworkStateMonitor
) {
    // Get all clients as Flow (for offline-first reactive data)
    fun getClientsFlow(search: String? = null): Flow<List<Client>> {
        // The search term is wrapped in percent signs before it goes to searchClients, so "ann"
        // becomes "%ann%".
        val searchPattern = search?.let { "%$it%" } ?: "%"
        // Only null selects the unfiltered query; any non-null string, even a blank one, takes the
        // search branch.
        return if (search != null) {
            database.clientDao().searchClients(searchPattern).map { entities ->
                entities.map { EntityMapper.toModel(it) }
            }
        } else {
            database.clientDao().getAllClients().map { entities ->
                entities.map { EntityMapper.toModel(it) }
            }
        }
    }

    /**
     * Get clients as Flow, filtered by the selected routes
     */
    fun getClientsByRoutesFlow(selectedRoutes: Set<String> = emptySet()): Flow<List<Client>> {
        // An empty set means no filter, so callers that pass nothing see every stored client.
        return if (selectedRoutes.isNotEmpty()) {
            // Use database query to filter by routes
            database.clientDao().getClientsByRoutes(selectedRoutes.toList()).map { entities ->
                entities.map { EntityMapper.toModel(it) }
            }
        } else {
            // If no routes selected, show all clients
            database.clientDao().getAllClients().map { entities ->
                entities.map { EntityMapper.toModel(it) }
            }
        }
    }

    /**
     * Get clients (from the API when the network is reliable, otherwise from the local database)
     */
    suspend fun getClients(search: String? = null, highlight: Int? = null): Result<List<Client>> {
        // The outer try covers the local-database phase. An exception from a DAO read becomes a
        // failure whose message starts with "Error fetching clients:".
        return try {
            // Only try API if network is reliable
            if (networkStateMonitor.isNetworkReliable()) {
                // The inner try keeps every non-cancellation API error from escaping, so control
                // always falls through to the local read.
                try {
                    val response = apiService.getClients(search, highlight)
                    // Both conditions are required: an HTTP 200 whose body has success set to
                    // something other than true is treated like a server error.
                    if (response.isSuccessful && response.body()?.success == true) {
                        // A null clients list becomes an empty list, which is still inserted and
                        // returned as success.
                        val clients = response.body()?.clients ?: emptyList()
                        // Store in database for offline access
                        database.clientDao().insertClients(clients.map { EntityMapper.toEntity(it) })
                        // Reset failure count on successful API call
                        networkStateMonitor.resetFailureCount()
                        // The early return skips the local path, so the caller gets the API models
                        // as sent, not enriched with locally stored jobs.
                        return Result.success(clients)
                    } else {
                        // API returned error - record failure
                        networkStateMonitor.recordNetworkFailure()
                        Log.w("ClientsRepository", "API request failed: ${response.code()}, using local data")
                    }
                } catch (e: SocketTimeoutException) {
                    // Timeout usually indicates poor connection
                    networkStateMonitor.recordNetworkFailure()
                    // The timeout and host-resolution catches do the same work as the generic one
                    // and differ only in the logged message. They must stay above catch
                    // (Exception) to be reached.
                    Log.w("ClientsRepository", "Request timeout (poor connection), using local data", e)
                } catch (e: UnknownHostException) {
                    // Host resolution failed - might be network issue
                    networkStateMonitor.recordNetworkFailure()
                    // CancellationException is caught after these and before Exception, so a
                    // cancelled coroutine is not counted as a network failure.
                    Log.w("ClientsRepository", "Host resolution failed, using local data", e)
                } catch (e: CancellationException) {
                    // Don't catch coroutine cancellations
                    throw e
                } catch (e: Exception) {
                    // Network error - record failure and continue with local data
                    networkStateMonitor.recordNetworkFailure()
                    Log.w("ClientsRepository", "Failed to sync clients from API, using local data", e)
                }
            } else {
                // Network not reliable - use local data
                Log.d("ClientsRepository", "Network unreliable (${networkStateMonitor.getNetworkQualityInfo()}), using local data")
            }

            // Get from local database (works offline)
            val localEntities = run {
                // The raw search string is passed to getClients here, unlike getClientsFlow, which
                // wraps it in percent signs first.
                if (search != null) {
                    database.clientDao().getClients(search).first()
                } else {
                    database.clientDao().getAllClients().first()
                }
            }
            // Every stored job is loaded, not just those of the returned clients, so the cost
            // grows with the whole jobs table.
            val allJobs = database.jobDao().getAllJobs().first()
            val jobIds = allJobs.map { it.id }
            // The guard skips the services query when there are no jobs, giving an empty service
            // list instead.
            val allServices = if (jobIds.isEmpty()) emptyList() else database.serviceDao().getServicesByJobIds(jobIds)
            val servicesByJob = allServices.groupBy { it.jobId }
            val jobsWithServices = allJobs.map { jobEntity ->
                val services = servicesByJob[jobEntity.id]?.map { EntityMapper.toModel(it) }
                jobEntity.clientId to EntityMapper.toModel(jobEntity, services)
            }
            // The key and value selectors turn (7, A), (7, B), (9, C) into {7: [A, B], 9: [C]},
            // keeping the order of getAllJobs within each list.
            val jobsByClient = jobsWithServices.groupBy({ it.first }, { it.second })
            val clients = localEntities.map { entity ->
                val model = EntityMapper.toModel(entity)
                // A client with no stored jobs gets an empty list, never null.
                val jobs = jobsByClient[entity.id] ?: emptyList()
                // Get route from the first job, or fallback to client route
                val route = jobs.firstOrNull()?.route
                    ?: model.route
                // This route is taken from the first job without checking isActive. Only when that
                // route is null does the client's own route remain.
                model.copy(jobs = jobs, route = route)
            }

            // If empty, include network awareness
            if (clients.isEmpty() && !networkStateMonitor.isCurrentlyOnline()) {
                Result.failure(Exception("No internet connection and no local data available"))
            } else {
                Result.success(clients)
            }
        } catch (e: CancellationException) {
            // Don't catch coroutine cancellations
            throw e
        } catch (e: Exception) {
            Result.failure(Exception("Error fetching clients: ${e.message}", e))
        }
    }

    /**
     * Get clients filtered by route from local database
     * This fetches clients from API first, then filters locally by route
     */
    suspend fun getClientsByRoutes(selectedRoutes: Set<String> = emptySet(), search: String? = null): Result<List<Client>> {
        return try {
            // Only try API if network is reliable
            if (networkStateMonitor.isNetworkReliable()) {
                try {
                    // Highlight is always null here, and the API gets no route information, so
                    // route filtering happens in memory below.
                    val response = apiService.getClients(search, null)
                    if (response.isSuccessful && response.body()?.success == true) {
                        val allClients = response.body()?.clients ?: emptyList()
                        
                        // Filter by routes if routes are selected
                        val filteredClients = if (selectedRoutes.isNotEmpty()) {
                            allClients.filter { client ->
                                // Use route from first job (active job first, then first job)
                                val jobs = client.jobs
                                val clientRoute = if (jobs != null && jobs.isNotEmpty()) {
                                    // The first job with nonzero isActive wins, else the first
                                    // job. Jobs [inactive "North", active "South"] give "South".
                                    // When jobs exist but the chosen route is null, client.route
                                    // is not consulted.
                                    jobs.firstOrNull { it.isActive != 0 }?.route ?: jobs.firstOrNull()?.route
                                } else {
                                    client.route
                                }
                                
                                // A missing route is matched against the literal label "No Route",
                                // so selecting that label includes routeless clients.
                                selectedRoutes.contains(clientRoute ?: "No Route")
                            }
                        } else {
                            allClients
                        }
                        
                        // Store in database for offline access
                        database.clientDao().insertClients(filteredClients.map { client ->
                            var entity = EntityMapper.toEntity(client)
                            // Ensure route is stored from first job when the client has none
                            val jobs = client.jobs
                            // The stored route keeps the client's own route when present and uses
                            // the job-derived route only as a fill-in. This is the reverse of the
                            // filter above, which prefers job routes.
                            if (entity.route == null && jobs != null && jobs.isNotEmpty()) {
                                val route = jobs.firstOrNull { it.isActive != 0 }?.route ?: jobs.firstOrNull()?.route
                                entity = entity.copy(route = route)
                            }
                            entity
                        })
                        // Reset failure count on successful API call
                        networkStateMonitor.resetFailureCount()
                        // The returned list holds the API models, not the entities with patched
                        // routes.
                        return Result.success(filteredClients)
                    } else {
                        // API returned error - record failure
                        networkStateMonitor.recordNetworkFailure()
                        Log.w("ClientsRepository", "API request failed: ${response.code()}, using local data")
                    }
                } catch (e: SocketTimeoutException) {
                    // Timeout usually indicates poor connection
                    networkStateMonitor.recordNetworkFailure()
                    Log.w("ClientsRepository", "Request timeout (poor connection), using local data", e)
                } catch (e: UnknownHostException) {
                    // Host resolution failed - might be network issue
                    networkStateMonitor.recordNetworkFailure()
                    Log.w("ClientsRepository", "Host resolution failed, using local data", e)
                } catch (e: CancellationException) {
                    // Don't catch coroutine cancellations
                    throw e
                } catch (e: Exception) {
                    // Network error - record failure and continue with local data
                    networkStateMonitor.recordNetworkFailure()
                    Log.w("ClientsRepository", "Failed to sync clients from API, using local data", e)
                }
            } else {
                // Network not reliable - use local data
                Log.d("ClientsRepository", "Network unreliable (${networkStateMonitor.getNetworkQualityInfo()}), using local data")
            }

            // Get from local database (works offline)
            val localEntities = run {
                // Selected routes take precedence in the query. When routes are set, search is not
                // passed to the DAO and is applied only by the in-memory filter below.
                if (selectedRoutes.isNotEmpty()) {
                    database.clientDao().getClientsByRoutes(selectedRoutes.toList()).first()
                } else {
                    if (search != null) {
                        database.clientDao().getClients(search).first()
                    } else {
                        database.clientDao().getAllClients().first()
                    }
                }
            }

            // Convert entities to models with jobs and services loaded
            val allJobs = database.jobDao().getAllJobs().first()

            val jobIds = allJobs.map { it.id }
            val allServices = if (jobIds.isEmpty()) emptyList() else database.serviceDao().getServicesByJobIds(jobIds)
            val servicesByJob = allServices.groupBy { it.jobId }
            val jobsWithServices = allJobs.map { jobEntity ->
                val services = servicesByJob[jobEntity.id]?.map { EntityMapper.toModel(it) }
                jobEntity.clientId to EntityMapper.toModel(jobEntity, services)
            }
            // Same job and service join as in getClients: all jobs are grouped by clientId, and
            // jobs without services get null.
            val jobsByClient = jobsWithServices.groupBy({ it.first }, { it.second })

            val clients = localEntities.map { entity ->
                val model = EntityMapper.toModel(entity)
                val jobs = jobsByClient[entity.id] ?: emptyList()
                // Get route from the first job, or fallback to client route
                val route = jobs.firstOrNull()?.route
                    ?: model.route
                model.copy(jobs = jobs, route = route)
            }
            
            // Apply search filter if searching
            val filteredBySearchAndRoutes = if (search != null) {
                clients.filter { client ->
                    client.clientName?.contains(search, ignoreCase = true) == true ||
                    client.firstName?.contains(search, ignoreCase = true) == true ||
                    client.lastName?.contains(search, ignoreCase = true) == true ||
                    client.email?.contains(search, ignoreCase = true) == true
                }
            } else {
                clients
            }
            
            // Apply route filter if routes selected (using looked-up route from jobs)
            val finalFilteredClients = if (selectedRoutes.isNotEmpty()) {
                filteredBySearchAndRoutes.filter { client ->
                    // Use route from first job (active job first, then first job)
                    val route = client.jobs?.firstOrNull { it.isActive != 0 }?.route
                        ?: client.jobs?.firstOrNull()?.route
                        ?: client.route
                    selectedRoutes.contains(route ?: "No Route")
                }
            } else {
                filteredBySearchAndRoutes
            }

            // If empty, include network awareness
            if (finalFilteredClients.isEmpty() && !networkStateMonitor.isCurrentlyOnline()) {
                Result.failure(Exception("No internet connection and no local data available"))
            } else {
                Result.success(finalFilteredClients)
            }
        } catch (e: CancellationException) {
            // Don't catch coroutine cancellations
            throw e
        } catch (e: Exception) {
            // Even if everything fails, return failure instead of crashing
            Result.failure(Exception("Error fetching clients: ${e.message}", e))
        }
    }

    /**
     * Fetch clients from API directly (for sync operations)
     */
    suspend fun fetchClientsFromApi(search: String? = null, highlight: Int? = null): Result<List<Client>> {
        // Direct API call: it does not check isNetworkReliable, update the failure count or write
        // to the database.
        return try {
            val response = apiService.getClients(search, highlight)
            if (response.isSuccessful && response.body()?.success == true) {
                Result.success(response.body()?.clients ?: emptyList())
            } else {
                // For a 2xx response errorBody is null, so a body with success not true yields a
                // message like "HTTP 200: OK".
                val errorMsg = response.errorBody()?.string() ?: "HTTP ${response.code()}: ${response.message()}"
                Result.failure(Exception("Failed to fetch clients: $errorMsg")
                )
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(Exception("Network error: ${e.message}", e))
        }
    }

    suspend fun searchClients(query: String): Result<List<Client>> {
        // Delegates to getClients, so a search also syncs and caches the matching clients when the
        // network is reliable.
        return getClients(search = query)
    }

    /**
     * Reads only the local database and never calls the API, so a client that was never synced is
     * reported as not found.
     */
    suspend fun getClient(clientId: Int): Result<Client> {
        return try {
            // Load from local database
            val entity = database.clientDao().getClientById(clientId)
            if (entity != null) {
                // Load jobs and their services from database
                val jobEntities = database.jobDao().getJobsByClientId(clientId).first()
                val jobIds = jobEntities.map { it.id }
                val allServices = if (jobIds.isEmpty()) emptyList() else database.serviceDao().getServicesByJobIds(jobIds)
                val servicesByJob = allServices.groupBy { it.jobId }
                val jobs = jobEntities.map { jobEntity ->
                    val services = servicesByJob[jobEntity.id]?.map { EntityMapper.toModel(it) }
                    EntityMapper.toModel(jobEntity, services)
                }
                val model = EntityMapper.toModel(entity)
                // Use looked-up route from job
                val route = jobs.firstOrNull { it.isActive != 0 }?.route
                    ?: jobs.firstOrNull()?.route
                    ?: model.route
                val clientWithJobs = model.copy(jobs = jobs, route = route)
                Result.success(clientWithJobs)
            } else {
                Result.failure(Exception("Client not found in local database. Please sync clients first."))
            }
        } catch (e: CancellationException) {
            // Don't catch coroutine cancellations
            throw e
        } catch (e: Exception) {
            Result.failure(Exception("Error fetching client: ${e.message}", e))
        }
    }
    
    // Get client images from API (requires network)
    suspend fun getClientImages(clientId: Int): Result<List<ClientImage>> {
        return try {
            // Offline counts as success with no images, so callers can show an empty gallery
            // instead of an error.
            if (!networkStateMonitor.isCurrentlyOnline()) {
                Log.w("ClientsRepository", "Offline: Cannot load images")
                return Result.success(emptyList())
            }

            val response = apiService.getClientImages(clientId)
            if (response.isSuccessful && response.body()?.success == true) {
                Result.success(response.body()?.images ?: emptyList())
            } else {
                Result.failure(Exception("Failed to load images"))
            }
        } catch (e: Exception) {
            // After an exception the connection is checked again. If it has since dropped, the
            // failure is turned into an empty success; otherwise the original exception is
            // returned.
            if (!networkStateMonitor.isCurrentlyOnline()) {
                Log.w("ClientsRepository", "Offline: Cannot load images", e)
                return Result.success(emptyList())
            }
            Result.failure(e)
        }
    }
    
    // Delete a client image
    suspend fun deleteImage(imageId: Int): Result<Boolean> {
        return try {
            val response = apiService.deleteImage(imageId, null)
            if (response.isSuccessful && response.body()?.success == true) {
                Result.success(true)
            } else {
                // For non-2xx responses Retrofit's body() is null, so the generic message is used;
                // the server message appears only for a 2xx body with success not true.
                Result.failure(Exception(response.body()?.message ?: "Failed to delete image"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
    
    // Upload client image
    suspend fun uploadImage(
        clientId: Int,
        imagePath: String,
        imageType: String = "general",
        description: String? = null
    ): Result<Boolean> {
        return try {
            val file = File(imagePath)
            // A missing file fails before any request is built.
            if (!file.exists()) {
                return Result.failure(Exception("Image file not found"))
            }
            val requestFile = RequestBody.create("image/*".toMediaType(), file)
            val imagePart = MultipartBody.Part.createFormData("image", file.name, requestFile)
            
            val clientIdBody = RequestBody.create("text/plain".toMediaType(), clientId.toString())
            val imageTypeBody = RequestBody.create("text/plain".toMediaType(), imageType)
            // With no description the part is null.
            val descriptionBody = description?.let { RequestBody.create("text/plain".toMediaType(), it) }
            
            val response = apiService.uploadImage(
                clientId = clientIdBody,
                image = imagePart,
                imageType = imageTypeBody,
                description = descriptionBody
            )
            
            if (response.isSuccessful && response.body()?.success == true) {
                Result.success(true)
            } else {
                Result.failure(Exception(response.body()?.message ?: "Failed to upload image"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
    
    // Save/update client
    suspend fun saveClient(fields: Map<String, String>): Result<Boolean> {
        return try {
            // The field map is sent unchanged and the local database is not updated, so cached
            // reads show the old values until the next successful fetch.
            val response = apiService.saveClient(fields)
            if (response.isSuccessful && response.body()?.success == true) {
                Result.success(true)
            } else {
                Result.failure(Exception(response.body()?.message ?: "Failed to save client"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
