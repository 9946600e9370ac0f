/*
 * Room table row that links an image file to a work order. Deleting the parent work order row
 * cascades to its images, and indices serve lookups by work order and by sync state.
 */
package com.zentalix.blizzard.data.local.entity

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "work_order_images",
    foreignKeys = [
        ForeignKey(
            entity = WorkOrderEntity::class,
            parentColumns = ["id"],
            childColumns = ["workOrderId"],
            onDelete = ForeignKey.CASCADE
        )
    ],
    indices = [
        Index(value = ["workOrderId"]),
        Index(value = ["synced"])
    ]
)
/**
 * An id of 0 lets Room generate the key on insert. lastSynced is stamped when the object is built,
 * not when a sync happens.
 */
data class WorkOrderImageEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val workOrderId: Long,
    val imagePath: String,
    val serverImagePath: String? = null,
    val synced: Boolean = false,
    val lastSynced: Long = System.currentTimeMillis()
)
