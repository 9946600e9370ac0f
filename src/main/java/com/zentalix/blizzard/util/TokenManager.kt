/*
 * Stores the access token, the refresh token and the access-token expiry time in
 * EncryptedSharedPreferences. Keys are encrypted with AES256-SIV and values with AES256-GCM, under
 * an AES256-GCM master key. saveTokens turns a lifetime in seconds into an absolute expiry in
 * milliseconds. getAccessToken and isAccessTokenExpired both treat the token as expired one minute
 * before that time. The refresh token is returned whatever the expiry, and isAuthenticated depends
 * only on whether a refresh token is stored.
 */
package com.zentalix.blizzard.util

import android.content.Context
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class TokenManager @Inject constructor(
    @ApplicationContext private val context: Context
) {
    // Используем EncryptedSharedPreferences для безопасного хранения токенов
    private val masterKey = MasterKey.Builder(context)
        .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
        .build()
    
    private val prefs = EncryptedSharedPreferences.create(
        context,
        "blizzard_tokens",
        masterKey,
        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
    )
    
    private val KEY_ACCESS_TOKEN = "access_token"
    private val KEY_REFRESH_TOKEN = "refresh_token"
    private val KEY_TOKEN_EXPIRES_AT = "token_expires_at"
    
    /**
     * Сохранение токенов после успешной аутентификации
     */
    fun saveTokens(accessToken: String, refreshToken: String, expiresIn: Int) {
        // For example, expiresIn 3600 adds 3 600 000 ms. The 1000L keeps the multiplication in
        // Long, so a large expiresIn does not overflow Int.
        val expiresAt = System.currentTimeMillis() + (expiresIn * 1000L)
        
        prefs.edit()
            .putString(KEY_ACCESS_TOKEN, accessToken)
            .putString(KEY_REFRESH_TOKEN, refreshToken)
            .putLong(KEY_TOKEN_EXPIRES_AT, expiresAt)
            .apply()
    }
    
    /**
     * Получение access token (возвращает null если истек)
     */
    fun getAccessToken(): String? {
        val token = prefs.getString(KEY_ACCESS_TOKEN, null) ?: return null
        val expiresAt = prefs.getLong(KEY_TOKEN_EXPIRES_AT, 0L)
        
        // Проверяем не истек ли токен (с запасом 1 минута)
        if (System.currentTimeMillis() >= expiresAt - 60000) {
            return null
        }
        
        return token
    }
    
    /**
     * Получение refresh token
     */
    fun getRefreshToken(): String? {
        return prefs.getString(KEY_REFRESH_TOKEN, null)
    }
    
    /**
     * Проверка наличия refresh token
     */
    fun hasRefreshToken(): Boolean {
        return getRefreshToken() != null
    }
    
    /**
     * Удаление всех токенов
     */
    fun clearTokens() {
        prefs.edit()
            .remove(KEY_ACCESS_TOKEN)
            .remove(KEY_REFRESH_TOKEN)
            .remove(KEY_TOKEN_EXPIRES_AT)
            .apply()
    }
    
    /**
     * Проверка валидности аутентификации
     */
    fun isAuthenticated(): Boolean {
        // This reduces to hasRefreshToken(): the access token's state never changes the result.
        return hasRefreshToken() && (getAccessToken() != null || hasRefreshToken())
    }
    
    /**
     * Проверка истек ли access token
     */
    fun isAccessTokenExpired(): Boolean {
        // Uses the same rule as getAccessToken, giving true when no expiry is stored or within the
        // last minute. It does not check whether an access token exists.
        val expiresAt = prefs.getLong(KEY_TOKEN_EXPIRES_AT, 0L)
        return System.currentTimeMillis() >= expiresAt - 60000
    }
}
