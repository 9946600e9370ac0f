/*
 * Persists UI selection state in a private SharedPreferences file: a last selected route, either
 * global or kept per tab, route sets kept per tab or shared across tabs, and a shared search
 * query. Each write uses apply(), so it returns before the disk write finishes, while later reads
 * in the same process already see the new value. Route sets are stored as JSON arrays and read
 * back into sets, so their order is not kept.
 */
package com.zentalix.blizzard.util

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PreferencesManager @Inject constructor(
    @ApplicationContext private val context: Context
) {
    private val prefs = context.getSharedPreferences("blizzard_prefs", Context.MODE_PRIVATE)
    
    // Общий метод без привязки к табу
    fun saveLastSelectedRoute(route: String?) {
        // Passing null removes the key, so the getter then falls back to null.
        prefs.edit().putString("last_selected_route", route).apply()
    }
    
    fun getLastSelectedRoute(): String? {
        return prefs.getString("last_selected_route", null)
    }
    
    // Методы для конкретного таба
    fun saveLastSelectedRoute(tab: String, route: String?) {
        // The tab name is appended to the key, so tab "a" writes "last_selected_route_a" and never
        // touches the untabbed key above.
        prefs.edit().putString("last_selected_route_$tab", route).apply()
    }
    
    fun getLastSelectedRoute(tab: String): String? {
        return prefs.getString("last_selected_route_$tab", null)
    }
    
    // Сохранение выбранных маршрутов для каждого таба
    fun saveSelectedRoutes(tab: String, routes: Set<String>) {
        val json = com.google.gson.Gson().toJson(routes)
        prefs.edit().putString("selected_routes_$tab", json).apply()
    }
    
    fun getSelectedRoutes(tab: String): Set<String> {
        val json = prefs.getString("selected_routes_$tab", null) ?: return emptySet()
        return try {
            // Any exception while parsing, such as malformed JSON, is caught below and gives an
            // empty set, the same result as a missing key.
            com.google.gson.Gson().fromJson(json, Array<String>::class.java).toSet()
        } catch (e: Exception) {
            emptySet()
        }
    }
    
    fun saveSharedSelectedRoutes(routes: Set<String>) {
        val json = com.google.gson.Gson().toJson(routes)
        prefs.edit().putString("shared_selected_routes", json).apply()
    }
    
    fun getSharedSelectedRoutes(): Set<String> {
        val json = prefs.getString("shared_selected_routes", null) ?: return emptySet()
        return try {
            com.google.gson.Gson().fromJson(json, Array<String>::class.java).toSet()
        } catch (e: Exception) {
            emptySet()
        }
    }
    
    // Сохранение поискового запроса
    fun saveSharedSearchQuery(query: String?) {
        prefs.edit().putString("shared_search_query", query).apply()
    }
    
    fun getSharedSearchQuery(): String? {
        return prefs.getString("shared_search_query", null)
    }
}
