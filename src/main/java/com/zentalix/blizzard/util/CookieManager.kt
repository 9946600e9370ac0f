package com.zentalix.blizzard.util

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * Cookie jar kept in SharedPreferences as JSON, so the server session survives restarts. Nothing
 * is cached in memory: the jar NetworkModule hands to OkHttp and the instance AuthRepository
 * clears are separate objects over the same preferences file.
 */
@Singleton
class CookieManager @Inject constructor(
    @ApplicationContext context: Context,
    private val gson: Gson
) : CookieJar {

    private val prefs = context.getSharedPreferences("blizzard_cookies", Context.MODE_PRIVATE)
    private val KEY_COOKIES = "cookies"

    // Each cookie is stored as its Set-Cookie text with a URL it can be parsed back against.
    private data class StoredCookie(val url: String, val header: String)

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        synchronized(LOCK) {
            val kept = load().filterNot { old -> cookies.any { it.name == old.name && it.domain == old.domain && it.path == old.path } }
            save(kept + cookies)
        }
    }

    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        synchronized(LOCK) {
            val now = System.currentTimeMillis()
            val all = load()
            val live = all.filter { it.expiresAt > now }
            if (live.size != all.size) save(live)
            return live.filter { it.matches(url) }
        }
    }

    fun clearCookies() {
        synchronized(LOCK) {
            prefs.edit().remove(KEY_COOKIES).apply()
        }
    }

    private fun load(): List<Cookie> {
        val json = prefs.getString(KEY_COOKIES, null) ?: return emptyList()
        val stored: List<StoredCookie> = try {
            gson.fromJson(json, object : TypeToken<List<StoredCookie>>() {}.type) ?: emptyList()
        } catch (e: Exception) {
            emptyList()
        }
        return stored.mapNotNull { s -> s.url.toHttpUrlOrNull()?.let { Cookie.parse(it, s.header) } }
    }

    private fun save(cookies: List<Cookie>) {
        val stored = cookies.map { StoredCookie("http://${it.domain}${it.path}", it.toString()) }
        prefs.edit().putString(KEY_COOKIES, gson.toJson(stored)).apply()
    }

    companion object {
        private val LOCK = Any()
    }
}
