/*
 * Room row in the services table holding plow, deice and sidewalk sizes and invoice prices, tied
 * to a job by jobId.
 */
package com.zentalix.blizzard.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * No foreign key is declared, so Room never checks that jobId matches an existing row.
 */
@Entity(tableName = "services")
data class ServiceEntity(
    @PrimaryKey val id: Int,
    val jobId: Int,
    val serviceType: String,
    val enabled: Int?,
    val plowLength: Double?,
    val plowWidth: Double?,
    val invoicePlowPrice: Double?,
    val deiceLength: Double?,
    val deiceWidth: Double?,
    val deiceMaterial: String?,
    val invoiceDeicePrice: Double?,
    val sidewalkLength: Double?,
    val sidewalkSalt: Int?,
    val invoiceShovelPrice: Double?,
    val estimatedQuote: Double?,
    val lastSynced: Long = System.currentTimeMillis()
)
