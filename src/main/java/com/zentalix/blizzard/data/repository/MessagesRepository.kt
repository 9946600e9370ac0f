package com.zentalix.blizzard.data.repository

import android.util.Log
import com.zentalix.blizzard.data.api.BlizzardApiService
import com.zentalix.blizzard.data.model.Message
import com.zentalix.blizzard.data.model.NotificationCounts
import com.zentalix.blizzard.util.NetworkStateMonitor
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Repository for fetching messages and notification counts.
 *
 * - Notification counts are polled every 30 seconds
 * - SocketTimeoutException is caught and handled
 * - Defaults to zero counts if API unavailable
 */
@Singleton
class MessagesRepository @Inject constructor(
    private val apiService: BlizzardApiService,
    private val networkStateMonitor: NetworkStateMonitor
) {

    /**
     * Fetch all messages with optional filters
     */
    suspend fun getMessages(
        status: String? = null,
        type: String? = null,
        limit: Int = 100,
        offset: Int = 0
    ): Result<List<Message>> {
        return try {
            // This check returns before any request, so neither the failure count nor its reset is
            // touched when the network is already judged unreliable.
            if (!networkStateMonitor.isNetworkReliable()) {
                return Result.failure(Exception("Poor or no internet connection. Please check your network."))
            }
            
            val response = apiService.getIncomingMessages(status, type, limit, offset)
            if (response.isSuccessful && response.body()?.success == true) {
                // A success response without a messages list yields an empty list rather than a
                // failure.
                val messages = response.body()?.messages ?: emptyList()
                // A successful fetch clears the failure tally that every failed path below adds
                // to, and that isNetworkReliable may depend on.
                networkStateMonitor.resetFailureCount()
                Result.success(messages)
            } else {
                networkStateMonitor.recordNetworkFailure()
                Result.failure(Exception(response.message() ?: "Failed to fetch messages"))
            }
        } catch (e: CancellationException) {
            // Rethrow so coroutine cancellation still propagates; otherwise the catch-all below
            // would turn it into an ordinary failure result.
            throw e
        } catch (e: SocketTimeoutException) {
            // Slow connections end up here
            networkStateMonitor.recordNetworkFailure()
            Log.w("MessagesRepository", "Request timeout (poor connection)", e)
            Result.failure(Exception("Request timed out. Your connection may be slow."))
        } catch (e: UnknownHostException) {
            networkStateMonitor.recordNetworkFailure()
            Log.w("MessagesRepository", "Host resolution failed", e)
            Result.failure(Exception("Cannot reach server. Please check your internet connection."))
        } catch (e: Exception) {
            networkStateMonitor.recordNetworkFailure()
            Log.e("MessagesRepository", "Error fetching messages", e)
            Result.failure(e)
        }
    }
    
    /**
     * Mark message as read
     */
    suspend fun markMessageAsRead(messageId: Int, messageType: String): Result<Boolean> {
        return try {
            // Only the online check is used here, and this method never records or resets network
            // failures, so marking reads does not affect the reliability tally.
            if (!networkStateMonitor.isCurrentlyOnline()) {
                return Result.failure(Exception("No internet connection"))
            }
            
            val response = apiService.markMessageRead(messageId, messageType)
            if (response.isSuccessful && response.body()?.success == true) {
                Result.success(true)
            } else {
                Result.failure(Exception(response.body()?.message ?: "Failed to mark message as read"))
            }
        } catch (e: CancellationException) {
            // Rethrown for the same reason as in getMessages.
            throw e
        } catch (e: Exception) {
            Log.e("MessagesRepository", "Error marking message as read", e)
            Result.failure(e)
        }
    }
    
    /**
     * Get notification counts with fallback to zero on error.
     * Never fails - always returns counts (defaults to 0 if API unavailable).
     */
    suspend fun getNotificationCounts(): Result<NotificationCounts> {
        return try {
            // Skip if network not reliable (poor internet)
            if (!networkStateMonitor.isNetworkReliable()) {
                // Return zero counts silently - no error shown to user
                return Result.success(NotificationCounts(false, 0, 0, 0))
            }
            
            val response = apiService.getNotificationCounts()
            if (response.isSuccessful && response.body()?.success == true) {
                // Reaching here means body() was non-null, because success == true was just read
                // from it.
                val counts = response.body()!!
                networkStateMonitor.resetFailureCount()
                Result.success(counts)
            } else {
                networkStateMonitor.recordNetworkFailure()
                // Return zero counts silently (no error shown)
                Result.success(NotificationCounts(false, 0, 0, 0))
            }
        } catch (e: CancellationException) {
            // Cancellation is the one exception that escapes, so every other outcome of this
            // method is a success result.
            throw e
        } catch (e: SocketTimeoutException) {
            // Timeouts fall back to zero counts without logging
            networkStateMonitor.recordNetworkFailure()
            Result.success(NotificationCounts(false, 0, 0, 0))
        } catch (e: Exception) {
            networkStateMonitor.recordNetworkFailure()
            // Always return zero counts on error (no error shown to user)
            Log.w("MessagesRepository", "Error fetching notification counts, using defaults", e)
            Result.success(NotificationCounts(false, 0, 0, 0))
        }
    }
    
    /**
     * Auto-refresh notification counts every 30 seconds.
     *
     * - Uses default zero counts when the request cannot be completed
     * - Never emits errors - always provides default values
     */
    fun getNotificationCountsFlow(): Flow<NotificationCounts> = flow {
        // Loops until the collecting coroutine is cancelled. The first emission comes at once, and
        // each later one comes 30 seconds after the previous request finishes, not on a fixed
        // 30-second clock.
        while (true) {
            val result = getNotificationCounts()
            result.fold(
                onSuccess = { emit(it) },
                onFailure = { e ->
                    if (e !is CancellationException) {
                        Log.e("MessagesRepository", "Error in notification flow", e)
                    }
                    // Always emit default empty counts on failure (no error shown)
                    emit(NotificationCounts(false, 0, 0, 0))
                }
            )
            // 30 second polling interval
            delay(30_000)
        }
    }
}
