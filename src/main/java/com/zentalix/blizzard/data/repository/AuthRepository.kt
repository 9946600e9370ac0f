/*
 * Signs a user in and out against the API and keeps local state in step with the server. Login
 * sends the credentials with the device's ANDROID_ID, then stores the user in SessionManager and
 * any tokens in TokenManager. Logout asks the server to revoke the refresh token, then wipes
 * tokens, cookies and session. Failures come back as Result values, while coroutine cancellation
 * is rethrown.
 */
package com.zentalix.blizzard.data.repository

import android.content.Context
import android.provider.Settings
import android.util.Log
import com.zentalix.blizzard.data.api.BlizzardApiService
import com.zentalix.blizzard.data.model.User
import com.zentalix.blizzard.util.CookieManager
import com.zentalix.blizzard.util.SessionManager
import com.zentalix.blizzard.util.TokenManager
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AuthRepository @Inject constructor(
    private val apiService: BlizzardApiService,
    private val sessionManager: SessionManager,
    private val cookieManager: CookieManager,
    private val tokenManager: TokenManager,
    @ApplicationContext private val context: Context
) {

    /**
     * On success the user and the tokens are saved; a refusal carries the server's message.
     */
    suspend fun login(username: String, password: String): Result<User> {
        return try {
            val deviceId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            val response = apiService.login(username, password, deviceId)
            val body = response.body()
            val user = body?.user
            // All three checks must pass: a 2xx status, success true in the body, and a user
            // present. On a non-2xx status Retrofit leaves body() null, so the server's message
            // reaches the failure only for a 2xx reply whose success is not true. For example, a
            // 401 fails with "Login failed".
            if (response.isSuccessful && body?.success == true && user != null) {
                sessionManager.saveUser(user)
                // Tokens are stored only when both arrive, and a missing expiresIn is saved as 0.
                if (body.accessToken != null && body.refreshToken != null) {
                    tokenManager.saveTokens(body.accessToken, body.refreshToken, body.expiresIn ?: 0)
                }
                Result.success(user)
            } else {
                Result.failure(Exception(body?.message ?: "Login failed"))
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown before the general catch, so a cancelled coroutine stops
            // instead of reporting a failed login.
            throw e
        } catch (e: Exception) {
            Log.e("AuthRepository", "Login error", e)
            Result.failure(e)
        }
    }

    fun isLoggedIn(): Boolean = sessionManager.isLoggedIn()

    /**
     * Tells the server to revoke the refresh token (errors ignored), then clears tokens, cookies
     * and the session whatever the outcome.
     */
    suspend fun logout() {
        try {
            tokenManager.getRefreshToken()?.let { apiService.logout(it) }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.w("AuthRepository", "Logout request failed", e)
        } finally {
            // The finally block also runs when cancellation is rethrown, so the local state is
            // cleared in every case.
            tokenManager.clearTokens()
            cookieManager.clearCookies()
            sessionManager.clearSession()
        }
    }
}
