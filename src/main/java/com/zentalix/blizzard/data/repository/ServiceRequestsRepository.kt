/*
 * Wraps two remote calls on service requests into Result values, so callers get failures as data
 * instead of thrown exceptions. Each method first asks the network monitor whether the device is
 * online, then calls the API service. Each method then maps an HTTP error status, a false success
 * flag or any thrown exception to Result.failure. The class holds no state beyond its two injected
 * dependencies.
 */
package com.zentalix.blizzard.data.repository

import android.util.Log
import com.zentalix.blizzard.data.api.BlizzardApiService
import com.zentalix.blizzard.data.model.ServiceRequest
import com.zentalix.blizzard.util.NetworkStateMonitor
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ServiceRequestsRepository @Inject constructor(
    private val apiService: BlizzardApiService,
    private val networkStateMonitor: NetworkStateMonitor
) {
    
    suspend fun getServiceRequests(
        status: String? = null,
        jobId: Int? = null,
        clientId: Int? = null,
        search: String? = null
    ): Result<List<ServiceRequest>> {
        return try {
            // When offline, this returns before any request is made; the early return sits inside
            // try but still yields a failure Result.
            if (!networkStateMonitor.isCurrentlyOnline()) {
                return Result.failure(Exception("No internet connection"))
            }

            val response = apiService.getServiceRequests(
                status = status,
                jobId = jobId,
                clientId = clientId,
                search = search
            )

            if (response.isSuccessful) {
                val apiResponse = response.body()
                if (apiResponse != null && apiResponse.success) {
                    // A successful response whose workOrders is null becomes an empty list, so
                    // callers see success with zero items rather than a failure.
                    val serviceRequests = apiResponse.workOrders ?: emptyList()
                    Log.d("ServiceRequestsRepository", "Fetched ${serviceRequests.size} service requests")
                    Result.success(serviceRequests)
                } else {
                    Log.e("ServiceRequestsRepository", "API error: API returned success=false")
                    Result.failure(Exception("API returned success=false"))
                }
            } else {
                // For example, a 404 with message "Not Found" gives "HTTP 404: Not Found"; the
                // error body is only logged and never put in the exception.
                val errorMsg = "HTTP ${response.code()}: ${response.message()}"
                Log.e("ServiceRequestsRepository", "$errorMsg, Body: ${response.errorBody()?.string()}")
                Result.failure(Exception(errorMsg))
            }

        } catch (e: Exception) {
            Log.e("ServiceRequestsRepository", "Error fetching service requests", e)
            // Exceptions thrown by the call itself, such as I/O or parsing errors, are returned as
            // the failure rather than rethrown.
            Result.failure(e)
        }
    }

    suspend fun updateServiceRequestStatus(
        workOrderId: Int,
        status: String
    ): Result<Boolean> {
        return try {
            if (!networkStateMonitor.isCurrentlyOnline()) {
                return Result.failure(Exception("No internet connection"))
            }

            val response = apiService.updateServiceRequestStatus(
                workOrderId = workOrderId,
                status = status
            )

            val apiResponse = response.body()
            // Both an HTTP success status and success == true are required, so a 2xx response with
            // a null body or success=false takes the failure branch.
            if (response.isSuccessful && apiResponse?.success == true) {
                Result.success(true)
            } else {
                // The server's message is preferred; the fallback text is used when the body or
                // its message is null.
                Result.failure(Exception(apiResponse?.message ?: "Failed to update service request status"))
            }

        } catch (e: Exception) {
            Log.e("ServiceRequestsRepository", "Error updating service request status", e)
            Result.failure(e)
        }
    }
}
