/*
 * Room data-access interface for the routes table. It offers a live Flow of all routes ordered by
 * routeCode, suspend lookups by name or id, and writes whose inserts replace rows on key conflict.
 */
package com.zentalix.blizzard.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.zentalix.blizzard.data.local.entity.RouteEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface RouteDao {
    
    @Query("SELECT * FROM routes ORDER BY routeCode ASC")
    fun getAllRoutes(): Flow<List<RouteEntity>>
    
    /**
     * Matches the name exactly; if several rows share it, Room returns the first row read, and
     * null when none match.
     */
    @Query("SELECT * FROM routes WHERE routeName = :routeName")
    suspend fun getRouteByName(routeName: String): RouteEntity?
    
    @Query("SELECT * FROM routes WHERE routeId = :id")
    suspend fun getRouteById(id: Int): RouteEntity?
    
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertRoute(route: RouteEntity)
    
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertRoutes(routes: List<RouteEntity>)
    
    @Update
    suspend fun updateRoute(route: RouteEntity)
    
    @Delete
    suspend fun deleteRoute(route: RouteEntity)
    
    @Query("DELETE FROM routes")
    suspend fun deleteAllRoutes()
}
