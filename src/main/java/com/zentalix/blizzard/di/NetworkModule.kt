/*
 * Supplies the app-wide singletons for networking and storage through Hilt: Gson, the cookie jar,
 * a network monitor, the OkHttp client, the Retrofit service and the Room database. Every API
 * request passes through AuthInterceptor, which attaches the Bearer token. It renews the token
 * through a second client that has no interceptor, so a renewal never passes back through itself.
 * Renewal reads and writes the same TokenManager and SessionManager that AuthRepository fills at
 * login, and it may clear them.
 */
package com.zentalix.blizzard.di

import android.content.Context
import android.provider.Settings
import androidx.room.Room
import com.zentalix.blizzard.BuildConfig
import com.zentalix.blizzard.data.api.BlizzardApiService
import com.zentalix.blizzard.data.local.BlizzardDatabase
import com.zentalix.blizzard.data.model.RefreshResponse
import com.zentalix.blizzard.util.CookieManager
import com.zentalix.blizzard.util.NetworkStateMonitor
import com.zentalix.blizzard.util.SessionManager
import com.zentalix.blizzard.util.TokenManager
import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import java.io.IOException
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import okhttp3.CookieJar
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {

    @Provides
    @Singleton
    fun provideGson(): Gson = Gson()

    @Provides
    @Singleton
    fun provideCookieJar(@ApplicationContext context: Context, gson: Gson): CookieJar =
        CookieManager(context, gson)

    @Provides
    @Singleton
    fun provideNetworkStateMonitor(@ApplicationContext context: Context): NetworkStateMonitor =
        NetworkStateMonitor(context)

    @Provides
    @Singleton
    fun provideOkHttpClient(
        cookieJar: CookieJar,
        @ApplicationContext context: Context,
        sessionManager: SessionManager,
        tokenManager: TokenManager,
        gson: Gson
    ): OkHttpClient {
        // The refresh call goes through this plain client, outside the auth interceptor.
        val plainClient = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build()
        // newBuilder gives the API client the plain client's timeouts and connection pool, and
        // adds the cookie jar and interceptor only here. The refresh request therefore carries no
        // stored cookies.
        return plainClient.newBuilder()
            .cookieJar(cookieJar)
            .addInterceptor(AuthInterceptor(plainClient, context, sessionManager, tokenManager, gson))
            .build()
    }

    @Provides
    @Singleton
    fun provideApiService(okHttpClient: OkHttpClient, gson: Gson): BlizzardApiService =
        Retrofit.Builder()
            .baseUrl(BuildConfig.BASE_URL)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(BlizzardApiService::class.java)

    @Provides
    @Singleton
    fun provideDatabase(@ApplicationContext context: Context): BlizzardDatabase =
        Room.databaseBuilder(context, BlizzardDatabase::class.java, "blizzard_database")
            .addMigrations(BlizzardDatabase.MIGRATION_1_2, BlizzardDatabase.MIGRATION_2_3)
            .build()

    /**
     * Sends the stored access token as a Bearer header. With no valid access token but a refresh
     * token, the tokens are renewed first; a 401 renews once and retries once. When the server
     * refuses the renewal, the session ends.
     */
    private class AuthInterceptor(
        private val plainClient: OkHttpClient,
        private val context: Context,
        private val sessionManager: SessionManager,
        private val tokenManager: TokenManager,
        private val gson: Gson
    ) : Interceptor {

        // One renewal at a time: the server rotates the refresh token on each renewal.
        private val lock = Any()

        override fun intercept(chain: Interceptor.Chain): Response {
            // The first read skips the lock when a token is stored. Inside the lock the read is
            // repeated, because a thread that waited may find the tokens already renewed. If
            // renewal fails, token stays null and the request goes out without an Authorization
            // header.
            val token = tokenManager.getAccessToken() ?: synchronized(lock) {
                tokenManager.getAccessToken()
                    ?: if (renewTokens()) tokenManager.getAccessToken() else null
            }
            val response = chain.proceed(withToken(chain.request(), token))
            // Only a 401 is retried, and only while a refresh token is stored. A 401 after the
            // session was cleared comes back unchanged.
            if (response.code != 401 || !tokenManager.hasRefreshToken()) return response

            // For example, if token A was sent and the store now holds B, the retry uses B without
            // a second renewal. If renewal fails, the original 401 is returned.
            val renewed = synchronized(lock) {
                // Another call may have renewed the tokens meanwhile.
                tokenManager.getAccessToken()?.takeIf { it != token }
                    ?: if (renewTokens()) tokenManager.getAccessToken() else null
            } ?: return response
            // The 401 is closed before the retry so its connection is released.
            response.close()
            // There is just one retry, and its response is returned whatever its code.
            return chain.proceed(withToken(chain.request(), renewed))
        }

        private fun withToken(request: Request, token: String?): Request =
            if (token == null) request
            else request.newBuilder().header("Authorization", "Bearer $token").build()

        /**
         * POSTs api/auth/refresh.php and saves the new tokens. A network error or a server error
         * leaves the session as it is; any other answer without new tokens ends it.
         */
        private fun renewTokens(): Boolean {
            // With no refresh token there is nothing to renew, and nothing is cleared.
            val refreshToken = tokenManager.getRefreshToken() ?: return false
            val form = FormBody.Builder().add("refresh_token", refreshToken)
            // device_id is sent only when ANDROID_ID can be read.
            Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
                ?.let { form.add("device_id", it) }
            val request = Request.Builder()
                .url(BuildConfig.BASE_URL + "api/auth/refresh.php")
                .post(form.build())
                .build()
            try {
                // execute blocks while the lock is held, so other requests needing a token wait
                // for this renewal. use closes the response on every return.
                plainClient.newCall(request).execute().use { response ->
                    val text = response.body?.string()
                    // A body that is not JSON of this shape counts as no body instead of throwing
                    // out of the interceptor.
                    val body = try {
                        gson.fromJson(text, RefreshResponse::class.java)
                    } catch (e: Exception) {
                        null
                    }
                    if (response.isSuccessful && body?.success == true) {
                        tokenManager.saveTokens(body.accessToken, body.refreshToken, body.expiresIn)
                        return true
                    }
                    // For example, a 400, a 401, or a 200 with success false wipes tokens and
                    // session, so later calls go out without a token. A 503 keeps both for a later
                    // try.
                    if (response.code < 500) {
                        tokenManager.clearTokens()
                        sessionManager.clearSession()
                    }
                    return false
                }
            } catch (e: IOException) {
                return false
            }
        }
    }
}
