/*
 * Loads, creates, updates and deletes users through the API, mapping each reply to a Result.
 * getUsers returns the whole parsed response, while the three writes share send, which reduces
 * success to Result.success(true). Both paths count a reply as good only when the HTTP status is
 * 2xx and the body's success flag is true. Both rethrow cancellation.
 */
package com.zentalix.blizzard.data.repository

import com.zentalix.blizzard.data.api.BlizzardApiService
import com.zentalix.blizzard.data.api.UsersResponse
import com.zentalix.blizzard.data.model.ApiResponse
import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.Response

@Singleton
class UsersRepository @Inject constructor(
    private val apiService: BlizzardApiService
) {

    suspend fun getUsers(): Result<UsersResponse> {
        return try {
            val response = apiService.getUsers()
            val body = response.body()
            // A missing body, or a 2xx reply whose success is false or null, falls to the fixed
            // message.
            if (response.isSuccessful && body?.success == true) {
                Result.success(body)
            } else {
                // UsersResponse carries no message field.
                Result.failure(Exception("Failed to load users"))
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun createUser(fields: Map<String, String>): Result<Boolean> =
        send("Failed to create user") { apiService.createUser(fields) }

    suspend fun updateUser(fields: Map<String, String>): Result<Boolean> =
        send("Failed to update user") { apiService.updateUser(fields) }

    suspend fun deleteUser(userId: Int): Result<Boolean> =
        send("Failed to delete user") { apiService.deleteUser(userId) }

    // A refusal carries the server's message, else the fallback text.
    private suspend fun send(fallback: String, call: suspend () -> Response<ApiResponse>): Result<Boolean> {
        return try {
            val response = call()
            if (response.isSuccessful && response.body()?.success == true) {
                Result.success(true)
            } else {
                // On a non-2xx status Retrofit leaves body() null, so only a 2xx reply with
                // success not true can pass the server's message along. For example, a 403 on
                // delete fails with "Failed to delete user".
                Result.failure(Exception(response.body()?.message ?: fallback))
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
