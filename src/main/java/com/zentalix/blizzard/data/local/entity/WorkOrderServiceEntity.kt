/*
 * Room table row for one service line recorded on a work order, removed by cascade when that work
 * order row is deleted and indexed by its work order.
 */
package com.zentalix.blizzard.data.local.entity

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "work_order_services",
    foreignKeys = [
        ForeignKey(
            entity = WorkOrderEntity::class,
            parentColumns = ["id"],
            childColumns = ["workOrderId"],
            onDelete = ForeignKey.CASCADE
        )
    ],
    indices = [Index(value = ["workOrderId"])]
)
/**
 * serviceId, amount and notes may be null. lastSynced defaults to construction time.
 */
data class WorkOrderServiceEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val workOrderId: Long,
    val serviceId: Int?,
    val serviceType: String,
    val amount: Double?,
    val notes: String?,
    val lastSynced: Long = System.currentTimeMillis()
)
