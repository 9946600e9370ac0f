/*
 * Defines the Room row for one job, holding client contact details, address and coordinates,
 * service requirements, per-service flags and invoice prices.
 */
package com.zentalix.blizzard.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "jobs")
data class JobEntity(
    @PrimaryKey
    val id: Int,

    // Client Info
    val clientId: Int?,
    val clientName: String?,
    val firstName: String?,
    val lastName: String?,
    val email: String?,
    val homePhone: String?,
    val cellPhone: String?,

    // Job Info
    val jobName: String?,
    val route: String?,

    // Address
    val physicalAddress: String?,
    val physicalCity: String?,
    val physicalState: String?,
    val physicalZip: String?,
    val latitude: Double?,
    val longitude: Double?,
    val mapCode: String?,

    // Requirements
    val serviceType: String?,
    val accessibility: String?,
    val urgencyLevel: String?,
    val specialRequirements: String?,
    val plowingNotes: String?,
    val jobStatus: String?,
    val isActive: Int?,

    // Flags
    val routeSortOrder: Int?,
    val plowEnabled: Int?,
    val deiceEnabled: Int?,
    val shovelEnabled: Int?,

    // Invoicing
    val invoicePlowPrice: Double?,
    val invoiceDeicePrice: Double?,
    val invoiceShovelPrice: Double?,
    val estimatedQuote: Double?,

    val lastSynced: Long = System.currentTimeMillis()
)
