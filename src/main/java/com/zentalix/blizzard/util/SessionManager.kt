/*
 * Keeps the logged-in user in its own SharedPreferences file as Gson JSON, together with a
 * logged-in flag and the login time. saveUser writes all three synchronously and then rereads
 * them. isLoggedIn requires both the flag and a user that still parses, and it resets the flag
 * when they disagree. Role checks and the route list are worked out on each call from a fresh
 * parse of the stored user. A last-selected-route entry is kept in this file too, separate from
 * the one in PreferencesManager's file.
 */
package com.zentalix.blizzard.util

import android.content.Context
import com.zentalix.blizzard.data.model.User
import com.google.gson.Gson
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SessionManager @Inject constructor(
    @ApplicationContext private val context: Context,
    private val gson: Gson
) {
    private val prefs = context.getSharedPreferences("blizzard_session_permanent", Context.MODE_PRIVATE)
    private val KEY_USER = "current_user"
    private val KEY_IS_LOGGED_IN = "is_logged_in"
    private val KEY_LOGIN_TIMESTAMP = "login_timestamp"
    
    fun saveUser(user: User) {
        val userJson = gson.toJson(user)
        val timestamp = System.currentTimeMillis()
        
        // Используем commit() для гарантированной синхронной записи
        var success = false
        var retries = 0
        val maxRetries = 3
        
        // Up to three commit() attempts are made, 50 ms apart. An interrupt during the pause
        // restores the thread's interrupt status and stops retrying, which leaves success false
        // and skips the check below.
        while (!success && retries < maxRetries) {
            val editor = prefs.edit()
            editor.putString(KEY_USER, userJson)
            editor.putBoolean(KEY_IS_LOGGED_IN, true)
            editor.putLong(KEY_LOGIN_TIMESTAMP, timestamp)
            success = editor.commit() // commit() возвращает Boolean и гарантирует синхронную запись
            
            if (!success) {
                retries++
                // Небольшая задержка перед повторной попыткой
                try {
                    Thread.sleep(50)
                } catch (e: InterruptedException) {
                    Thread.currentThread().interrupt()
                    break
                }
            }
        }
        
        if (success) {
            // Проверяем что данные действительно сохранены
            val verifyJson = prefs.getString(KEY_USER, null)
            val verifyLoggedIn = prefs.getBoolean(KEY_IS_LOGGED_IN, false)
            
            // Compares the stored string with the freshly serialized one. On a mismatch, the same
            // three values are written again asynchronously, with no further check.
            if (verifyJson != userJson || !verifyLoggedIn) {
                // Если данные не совпадают, пробуем ещё раз через apply()
                prefs.edit()
                    .putString(KEY_USER, userJson)
                    .putBoolean(KEY_IS_LOGGED_IN, true)
                    .putLong(KEY_LOGIN_TIMESTAMP, timestamp)
                    .apply()
            }
        }
    }
    
    fun getCurrentUser(): User? {
        val userJson = prefs.getString(KEY_USER, null) ?: return null
        return try {
            gson.fromJson(userJson, User::class.java)
        } catch (e: Exception) {
            null
        }
    }
    
    fun isLoggedIn(): Boolean {
        val hasFlag = prefs.getBoolean(KEY_IS_LOGGED_IN, false)
        // Stored JSON that fails to parse counts as no user, so a damaged entry also clears the
        // flag below.
        val hasUser = getCurrentUser() != null
        
        // Проверяем что оба условия выполнены - флаг и данные пользователя
        val isLoggedIn = hasFlag && hasUser
        
        // Если флаг установлен, но пользователь отсутствует - очищаем флаг
        if (hasFlag && !hasUser) {
            // commit() finishes the flag reset synchronously before false is returned.
            prefs.edit().putBoolean(KEY_IS_LOGGED_IN, false).commit()
            return false
        }
        
        return isLoggedIn
    }
    
    /**
     * The user and timestamp are removed, but the flag is written as false rather than removed, so
     * isLoggedIn reads false in both cases.
     */
    fun clearSession() {
        // Используем commit() для гарантированной синхронной очистки
        prefs.edit()
            .remove(KEY_USER)
            .remove(KEY_LOGIN_TIMESTAMP)
            .putBoolean(KEY_IS_LOGGED_IN, false)
            .commit()
    }
    
    fun getLoginTimestamp(): Long {
        // Returns 0 when no login has been recorded or after clearSession removed the key.
        return prefs.getLong(KEY_LOGIN_TIMESTAMP, 0L)
    }
    
    fun getUserRoutes(): List<String> {
        val user = getCurrentUser() ?: return emptyList()
        // Splits on a comma followed by a space exactly. For example, "r1, r2, " gives ["r1",
        // "r2"] once the blank entry is dropped, while "r1,r2" stays as a single entry.
        return user.assignedRoutes?.split(", ")?.filter { it.isNotBlank() } ?: emptyList()
    }
    
    fun isSuperAdmin(): Boolean {
        // This is an exact, case-sensitive match, so the role "admin" gives false here but true in
        // canEdit.
        return getCurrentUser()?.role == "superadmin"
    }
    
    fun canEdit(): Boolean {
        val role = getCurrentUser()?.role
        return role == "superadmin" || role == "admin"
    }
    
    // Сохранение последнего выбранного маршрута
    fun saveLastSelectedRoute(route: String) {
        prefs.edit().putString("last_selected_route", route).apply()
    }
    
    fun getLastSelectedRoute(): String? {
        return prefs.getString("last_selected_route", null)
    }
}
