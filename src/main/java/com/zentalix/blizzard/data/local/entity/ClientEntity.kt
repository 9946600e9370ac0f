package com.zentalix.blizzard.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

// ============ ENTITIES ============
@Entity(tableName = "clients")
data class ClientEntity(
    @PrimaryKey val id: Int,
    val clientName: String,
    val firstName: String?,
    val lastName: String?,
    val email: String?,
    val route: String?,
    val homePhone: String?,
    val cellPhone: String?,
    val accountType: String?,
    val billingAddress: String?,
    val billingCity: String?,
    val billingState: String?,
    val billingZip: String?,
    val nameOnInvoice: String?,
    val customerNotes: String?,
    val isActive: Int?,
    val inactiveReason: String?,
    val physicalAddress: String?,
    val physicalCity: String?,
    val physicalState: String?,
    val physicalZip: String?,
    val latitude: Double?,
    val longitude: Double?,
    val accessibility: String?,
    val urgencyLevel: String?,
    val plowEnabled: Int?,
    val deiceEnabled: Int?,
    val shovelEnabled: Int?,
    val invoicePlowPrice: Double?,
    val invoiceDeicePrice: Double?,
    val invoiceShovelPrice: Double?,
    val estimatedQuote: Double?,
    val specialRequirements: String?,
    val plowingNotes: String?,
    val routeSortOrder: Int?,
    val lastSynced: Long = System.currentTimeMillis()
)
