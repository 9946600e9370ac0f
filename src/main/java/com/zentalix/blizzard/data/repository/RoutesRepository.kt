/*
 * Provides routes by combining a remote API with a local database, using the network monitor to
 * decide whether to try the API at all. Reads come either as a live Flow mapped from stored
 * entities or as a one-shot fetch. The fetch writes a successful API result into the database and
 * resets the monitor's failure count; otherwise it records a failure and falls back to a snapshot
 * of the stored rows. The edit calls (reorder, update, add, delete) go only to the API and never
 * write to the database, so stored routes show those edits only after a later successful
 * getRoutes.
 */
package com.zentalix.blizzard.data.repository

import android.util.Log
import com.zentalix.blizzard.data.api.BlizzardApiService
import com.zentalix.blizzard.data.local.BlizzardDatabase
import com.zentalix.blizzard.data.local.mapper.EntityMapper
import com.zentalix.blizzard.data.model.Route
import com.zentalix.blizzard.util.NetworkStateMonitor
import com.google.gson.Gson
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

@Singleton
class RoutesRepository @Inject constructor(
    private val apiService: BlizzardApiService,
    private val database: BlizzardDatabase,
    private val networkStateMonitor: NetworkStateMonitor
) {
    
    /**
     * Get routes from local database as a Flow
     */
    fun getRoutesFlow(): Flow<List<Route>> {
        // Each emission of the DAO flow is converted entity by entity, so collectors also see the
        // rows that getRoutes stores after a successful sync.
        return database.routeDao().getAllRoutes().map { entities ->
            entities.map { entity ->
                EntityMapper.toModel(entity)
            }
        }
    }
    
    /**
     * Get routes from API with timeout handling and sync to local database
     * Returns local data as fallback if API request fails or network is unreliable
     */
    suspend fun getRoutes(): Result<List<Route>> {
        // Errors come back as Result.failure rather than being thrown, except cancellation, which
        // is rethrown so the calling coroutine still stops.
        return try {
            // Check if network is reliable before attempting API call
            if (networkStateMonitor.isNetworkReliable()) {
                try {
                    val response = apiService.getRoutes()
                    // Both checks are needed: an HTTP 2xx with a body whose success flag is false,
                    // or with no body, counts as a failure below.
                    if (response.isSuccessful && response.body()?.success == true) {
                        // A successful response without a routes list is treated as zero routes.
                        val routes = response.body()?.routes ?: emptyList()
                        // Sync to local database
                        val entities = routes.map { EntityMapper.toEntity(it) }
                        database.routeDao().insertRoutes(entities)
                        networkStateMonitor.resetFailureCount()
                        // This returns from the whole function; the fallback below runs only when
                        // the API path did not return.
                        return Result.success(routes)
                    }
                    // Reached when the HTTP status is not successful or the body's success flag is
                    // not true.
                    networkStateMonitor.recordNetworkFailure()
                    Log.w("RoutesRepository", "API request failed: ${response.code()}, using local data")
                } catch (ce: CancellationException) {
                    throw ce
                } catch (e: SocketTimeoutException) {
                    networkStateMonitor.recordNetworkFailure()
                    Log.w("RoutesRepository", "Request timeout (poor connection), using local data", e)
                } catch (e: UnknownHostException) {
                    networkStateMonitor.recordNetworkFailure()
                    Log.w("RoutesRepository", "Host resolution failed, using local data", e)
                } catch (e: Exception) {
                    networkStateMonitor.recordNetworkFailure()
                    Log.w("RoutesRepository", "Failed to sync routes from API, using local data", e)
                }
            } else {
                // Network is unreliable, skip API call and use local data
                Log.d("RoutesRepository", "Network unreliable (${networkStateMonitor.getNetworkQualityInfo()}), using local data")
            }
            // Fall back to the local database
            // Takes a single snapshot of the stored routes instead of observing later changes.
            val localEntities = database.routeDao().getAllRoutes().first() // Get first emission from Flow
            val localRoutes = localEntities.map { EntityMapper.toModel(it) }
            
            // An empty result is an error only when the device is also offline. For example, 0
            // stored routes while offline gives failure, but 0 stored routes while online gives
            // success with an empty list.
            if (localRoutes.isEmpty() && !networkStateMonitor.isCurrentlyOnline()) {
                Result.failure(Exception("No internet connection and no local data available"))
            } else {
                Result.success(localRoutes)
            }
        } catch (ce: CancellationException) {
            // Re-throw cancellation exceptions to properly propagate cancellation
            throw ce
        } catch (e: Exception) {
            // Catches errors outside the inner try, such as a failing database read in the
            // fallback or a failing monitor call.
            Result.failure(Exception("Error fetching routes: ${e.message}", e))
        }
    }
    
    suspend fun updateRouteSort(routeIds: List<Int>): Result<Boolean> {
        return try {
            // Gson turns the ID list into a JSON array string, e.g. [3, 1, 2] becomes "[3,1,2]",
            // which is sent as a single argument.
            val gson = Gson()
            val routeIdsJson = gson.toJson(routeIds)
            val response = apiService.updateRouteSort(routeIdsJson)
            if (response.isSuccessful && response.body()?.success == true) {
                Result.success(true)
            } else {
                // Prefers the server's message and uses fixed text when there is no body or no
                // message, as with a non-2xx response.
                Result.failure(Exception(response.body()?.message ?: "Failed to update route sort"))
            }
        } catch (ce: CancellationException) {
            throw ce
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
    
    /**
     * The route name and color may each be null; they are passed to the API unchanged.
     */
    suspend fun updateRoute(routeId: Int, routeName: String?, color: String?): Result<Boolean> {
        return try {
            val response = apiService.updateRoute(routeId, routeName, color)
            if (response.isSuccessful && response.body()?.success == true) {
                Result.success(true)
            } else {
                Result.failure(Exception(response.body()?.message ?: "Failed to update route"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
    
    suspend fun addRoute(routeName: String, color: String?): Result<Boolean> {
        return try {
            val response = apiService.addRoute(routeName, color)
            // Success means a 2xx status plus a true success flag; the new route reaches local
            // storage only through a later getRoutes.
            if (response.isSuccessful && response.body()?.success == true) {
                Result.success(true)
            } else {
                Result.failure(Exception(response.body()?.message ?: "Failed to add route"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
    
    suspend fun deleteRoute(routeId: Int): Result<Boolean> {
        return try {
            val response = apiService.deleteRoute(routeId)
            // Deleting does not remove the stored row, so getRoutesFlow keeps emitting it until a
            // later sync replaces the data.
            if (response.isSuccessful && response.body()?.success == true) {
                Result.success(true)
            } else {
                Result.failure(Exception(response.body()?.message ?: "Failed to delete route"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
