/*
 * Room row for a work order, with serverId null and synced false until a caller sets them.
 */
package com.zentalix.blizzard.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An id of 0 makes Room autogenerate the key on insert.
 */
@Entity(tableName = "work_orders")
data class WorkOrderEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val jobId: Int,
    val startedAt: Long,
    val completedAt: Long?,
    val notes: String?,
    val workOrderNumber: String?,
    val serverId: Long? = null,
    val status: String? = null,
    val synced: Boolean = false,
    val lastSynced: Long = System.currentTimeMillis()
)
