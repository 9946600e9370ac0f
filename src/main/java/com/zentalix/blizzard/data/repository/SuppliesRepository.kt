/*
 * Wraps the remote supply endpoints so that callers get Result values instead of thrown
 * exceptions. Each suspend method checks connectivity first, then calls the API service. A
 * response counts as success only when the HTTP call succeeded and the body's success flag is
 * true. Missing lists become empty lists, and caught exceptions are logged and returned as
 * failures. logRemoval combines the caller's arguments with server-returned fields into a
 * SupplyRemoval.
 */
package com.zentalix.blizzard.data.repository

import android.util.Log
import com.zentalix.blizzard.data.api.BlizzardApiService
import com.zentalix.blizzard.data.model.Supply
import com.zentalix.blizzard.data.model.SupplyBucketSize
import com.zentalix.blizzard.data.model.SupplyRemoval
import com.zentalix.blizzard.data.model.User
import com.zentalix.blizzard.util.NetworkStateMonitor
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Repository for supplies operations
 */
@Singleton
class SuppliesRepository @Inject constructor(
    private val apiService: BlizzardApiService,
    private val networkStateMonitor: NetworkStateMonitor
) {
    
    /**
     * Get list of supplies, optionally filtered by type
     */
    suspend fun getSupplies(supplyType: String? = null): Result<List<Supply>> {
        return try {
            // When offline, the early return leaves the function with a failure before any request
            // is made, so nothing is logged.
            if (!networkStateMonitor.isCurrentlyOnline()) {
                return Result.failure(Exception("No internet connection"))
            }
            
            val response = apiService.getSupplies(supplyType = supplyType)
            // Both checks are needed: a 200 response whose body is missing, or whose success flag
            // is false or null, makes the comparison false and goes to the failure branch.
            if (response.isSuccessful && response.body()?.success == true) {
                // A successful body with no supplies list yields an empty list rather than a
                // failure.
                Result.success(response.body()?.supplies ?: emptyList())
            } else {
                Result.failure(Exception(response.message()))
            }
        } catch (e: Exception) {
            Log.e("SuppliesRepository", "Error fetching supplies", e)
            Result.failure(e)
        }
    }
    
    /**
     * Cold flow: each collection runs a fresh fetch, emits exactly one Result and completes.
     */
    fun getSuppliesFlow(supplyType: String? = null): Flow<Result<List<Supply>>> = flow {
        emit(getSupplies(supplyType))
    }
    
    /**
     * Get bucket sizes
     */
    suspend fun getBucketSizes(): Result<List<SupplyBucketSize>> {
        return try {
            if (!networkStateMonitor.isCurrentlyOnline()) {
                return Result.failure(Exception("No internet connection"))
            }
            
            val response = apiService.getSupplyBucketSizes()
            // Same success rule as getSupplies: the HTTP status and the body flag must both hold.
            if (response.isSuccessful && response.body()?.success == true) {
                Result.success(response.body()?.bucketSizes ?: emptyList())
            } else {
                Result.failure(Exception(response.message()))
            }
        } catch (e: Exception) {
            Log.e("SuppliesRepository", "Error fetching bucket sizes", e)
            Result.failure(e)
        }
    }
    
    /**
     * Get active users
     */
    suspend fun getActiveUsers(): Result<List<User>> {
        return try {
            if (!networkStateMonitor.isCurrentlyOnline()) {
                return Result.failure(Exception("No internet connection"))
            }
            
            val response = apiService.getActiveUsers()
            // A successful body without a users list produces an empty list.
            if (response.isSuccessful && response.body()?.success == true) {
                Result.success(response.body()?.users ?: emptyList())
            } else {
                Result.failure(Exception(response.message()))
            }
        } catch (e: Exception) {
            Log.e("SuppliesRepository", "Error fetching active users", e)
            Result.failure(e)
        }
    }
    
    /**
     * Log supply removal
     */
    suspend fun logRemoval(
        supplyId: Int,
        removalDate: String,
        removalTime: String?,
        bucketSizeId: Int,
        bucketCount: Int,
        userId: Int,
        notes: String?
    ): Result<SupplyRemoval> {
        return try {
            if (!networkStateMonitor.isCurrentlyOnline()) {
                return Result.failure(Exception("No internet connection"))
            }
            
            // Optional arguments, removalTime and notes, are passed through as given, including
            // null.
            val response = apiService.logSupplyRemoval(
                supplyId = supplyId,
                removalDate = removalDate,
                removalTime = removalTime,
                bucketSizeId = bucketSizeId,
                bucketCount = bucketCount,
                userId = userId,
                notes = notes
            )
            
            if (response.isSuccessful && response.body()?.success == true) {
                // The non-null assertion holds because the condition above is true only when
                // body() returned a body.
                val body = response.body()!!
                // The request arguments are echoed back, while id and tonsRemoved come from the
                // server and fall back to 0 and 0.0 when absent. createdAt is left null because it
                // is not read from the response.
                val removal = SupplyRemoval(
                    id = body.removalId ?: 0,
                    supplyId = supplyId,
                    removalDate = removalDate,
                    removalTime = removalTime,
                    bucketSizeId = bucketSizeId,
                    bucketCount = bucketCount,
                    tonsRemoved = body.tonsRemoved ?: 0.0,
                    userId = userId,
                    userName = body.user?.username,
                    userFullName = body.user?.fullName,
                    supplyType = body.supply?.supplyType,
                    locationName = body.supply?.locationName,
                    createdAt = null,
                    notes = notes
                )
                Result.success(removal)
            } else {
                // The server's own message is preferred, for example on an HTTP 200 with success
                // false. The HTTP status message is used when the body or its message is missing.
                val errorMessage = response.body()?.message ?: response.message()
                Result.failure(Exception(errorMessage))
            }
        } catch (e: Exception) {
            // Failures from the request or from building the model end up here and reach the
            // caller as a failed Result.
            Log.e("SuppliesRepository", "Error logging supply removal", e)
            Result.failure(e)
        }
    }
}
