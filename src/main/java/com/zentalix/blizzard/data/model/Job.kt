package com.zentalix.blizzard.data.model

import com.google.gson.annotations.SerializedName

/**
 * Gson fills this class from snake_case JSON keys. It skips the constructor, so keys missing from
 * the payload stay null even where a default is declared, and every field must be null-checked.
 * Flags such as isActive and plowEnabled are Int, so callers compare them to a number rather than
 * testing them as Booleans.
 */
data class Job(
    val id: Int?,
    @SerializedName("job_id") val jobId: Int?,
    @SerializedName("client_id") val clientId: Int?,
    @SerializedName("client_name") val clientName: String?,
    @SerializedName("first_name") val firstName: String?,
    @SerializedName("last_name") val lastName: String?,
    val email: String?,
    @SerializedName("home_phone") val homePhone: String?,
    @SerializedName("cell_phone") val cellPhone: String?,
    @SerializedName("job_name") val jobName: String?,
    val route: String?,
    @SerializedName("physical_address") val physicalAddress: String?,
    @SerializedName("physical_city") val physicalCity: String?,
    @SerializedName("physical_state") val physicalState: String?,
    @SerializedName("physical_zip") val physicalZip: String?,
    val latitude: Double?,
    val longitude: Double?,
    @SerializedName("map_code") val mapCode: String?,
    @SerializedName("service_type") val serviceType: String?,
    val accessibility: String?,
    @SerializedName("urgency_level") val urgencyLevel: String?,
    @SerializedName("special_requirements") val specialRequirements: String?,
    @SerializedName("plowing_notes") val plowingNotes: String?,
    @SerializedName("job_status") val jobStatus: String?,
    @SerializedName("is_active") val isActive: Int?,
    @SerializedName("route_sort_order") val routeSortOrder: Int?,
    val services: List<Service>? = null,
    @SerializedName("plow_enabled") val plowEnabled: Int?,
    @SerializedName("deice_enabled") val deiceEnabled: Int?,
    @SerializedName("shovel_enabled") val shovelEnabled: Int?,
    @SerializedName("invoice_plow_price") val invoicePlowPrice: Double?,
    @SerializedName("invoice_deice_price") val invoiceDeicePrice: Double?,
    @SerializedName("invoice_shovel_price") val invoiceShovelPrice: Double?,
    @SerializedName("estimated_quote") val estimatedQuote: Double?
)
