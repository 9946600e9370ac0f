/*
 * Holds one client record as parsed by Gson, mapping each snake_case JSON key named in
 * @SerializedName to a camelCase Kotlin property. A single object carries contact, billing and
 * physical-address details, map coordinates, per-service flags and invoice prices, route ordering,
 * and optionally nested jobs and services lists. Nearly every property is nullable, so a missing
 * or null key leaves that value null instead of failing the parse.
 */
package com.zentalix.blizzard.data.model

import com.google.gson.annotations.SerializedName

/**
 * As a data class it gets equals, hashCode and copy built from all constructor properties, and
 * equality compares the nested jobs and services lists element by element. The "= null" defaults
 * apply when the class is built from Kotlin code. Gson can only build it without calling this
 * constructor, since not every parameter has a default. In that path those defaults are skipped,
 * and Kotlin's non-null checks are skipped too.
 */
data class Client(
    val id: Int,
    @SerializedName("job_id")
    val jobId: Int?,
    @SerializedName("client_name")
    val clientName: String,
    @SerializedName("first_name")
    val firstName: String?,
    @SerializedName("last_name")
    val lastName: String?,
    val email: String?,
    val route: String?,
    @SerializedName("home_phone")
    val homePhone: String?,
    @SerializedName("cell_phone")
    val cellPhone: String?,
    @SerializedName("account_type")
    val accountType: String?,
    @SerializedName("billing_address")
    val billingAddress: String?,
    @SerializedName("billing_city")
    val billingCity: String?,
    @SerializedName("billing_state")
    val billingState: String?,
    @SerializedName("billing_zip")
    val billingZip: String?,
    @SerializedName("name_on_invoice")
    val nameOnInvoice: String?,
    @SerializedName("customer_notes")
    val customerNotes: String?,
    @SerializedName("is_active")
    val isActive: Int?,
    @SerializedName("inactive_reason")
    val inactiveReason: String?,
    val jobs: List<Job>? = null,
    val services: List<Service>? = null,
    @SerializedName("physical_address")
    val physicalAddress: String?,
    @SerializedName("physical_city")
    val physicalCity: String?,
    @SerializedName("physical_state")
    val physicalState: String?,
    @SerializedName("physical_zip")
    val physicalZip: String?,
    val latitude: Double?,
    val longitude: Double?,
    val accessibility: String?,
    @SerializedName("urgency_level")
    val urgencyLevel: String?,
    @SerializedName("plow_enabled")
    val plowEnabled: Int?,
    @SerializedName("deice_enabled")
    val deiceEnabled: Int?,
    @SerializedName("shovel_enabled")
    val shovelEnabled: Int?,
    @SerializedName("invoice_plow_price")
    val invoicePlowPrice: Double?,
    @SerializedName("invoice_deice_price")
    val invoiceDeicePrice: Double?,
    @SerializedName("invoice_shovel_price")
    val invoiceShovelPrice: Double?,
    @SerializedName("estimated_quote")
    val estimatedQuote: Double?,
    @SerializedName("special_requirements")
    val specialRequirements: String?,
    @SerializedName("plowing_notes")
    val plowingNotes: String?,
    @SerializedName("route_sort_order")
    val routeSortOrder: Int?,
    @SerializedName("job_status")
    val jobStatus: String? = null
)
