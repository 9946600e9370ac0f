/*
 * Fetches export files from the API as byte arrays. Each public call hands its Retrofit call to
 * download, which turns the response into a Result. A non-2xx status or a missing body becomes a
 * failure naming the HTTP code, and cancellation is rethrown.
 */
package com.zentalix.blizzard.data.repository

import com.zentalix.blizzard.data.api.BlizzardApiService
import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * The three exports, each returned as the raw bytes the server sends.
 */
@Singleton
class ExportRepository @Inject constructor(
    private val apiService: BlizzardApiService
) {

    suspend fun exportClientList(route: String? = null): Result<ByteArray> =
        download { apiService.exportClientList(route) }

    suspend fun exportJobSheets(route: String? = null): Result<ByteArray> =
        download { apiService.exportJobSheets(route) }

    /**
     * Unlike the other two exports, this one requires a route. The others pass null on to the API
     * when none is given.
     */
    suspend fun exportRouteSheet(route: String): Result<ByteArray> =
        download { apiService.exportRouteSheet(route) }

    private suspend fun download(call: suspend () -> Response<ResponseBody>): Result<ByteArray> {
        return try {
            val response = call()
            val body = response.body()
            if (response.isSuccessful && body != null) {
                // Retrofit has already read the whole body into memory.
                Result.success(body.bytes())
            } else {
                // For example, a 404 fails with the message "Export failed: 404".
                Result.failure(Exception("Export failed: ${response.code()}"))
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
