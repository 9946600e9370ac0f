/*
 * Room row for the routes table, keyed by a caller-supplied id, with lastSynced defaulting to
 * construction time in milliseconds.
 */
package com.zentalix.blizzard.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "routes")
data class RouteEntity(
    @PrimaryKey val id: Int,
    val routeName: String,
    val color: String?,
    val sortOrder: Int,
    val clientCount: Int,
    val lastSynced: Long = System.currentTimeMillis()
)
