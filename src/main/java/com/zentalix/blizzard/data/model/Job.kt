/*
 * Holds one job record as read from JSON through Gson, covering the client's contact details, the
 * site address and coordinates, service settings, prices and notes. Each @SerializedName maps a
 * snake_case JSON key onto its camelCase property, and properties without it are matched by their
 * own name, such as email, route and latitude. The enabled flags and isActive are stored as Int
 * rather than Boolean, so callers compare them as numbers.
 */
package com.zentalix.blizzard.data.model

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so a JSON object that omits a key leaves that
 * property null, and callers must null-check each field before use. The id and jobId properties
 * come from separate keys and are kept side by side, with no link between them in this class.
 */
data class Job(
    val id: Int? = null,
    @SerializedName("job_id") val jobId: Int? = null,
    @SerializedName("client_id") val clientId: Int? = null,
    @SerializedName("client_name") val clientName: String? = null,
    @SerializedName("first_name") val firstName: String? = null,
    @SerializedName("last_name") val lastName: String? = null,
    val email: String? = null,
    @SerializedName("home_phone") val homePhone: String? = null,
    @SerializedName("cell_phone") val cellPhone: String? = null,
    @SerializedName("job_name") val jobName: String? = null,
    val route: String? = null,
    @SerializedName("physical_address") val physicalAddress: String? = null,
    @SerializedName("physical_city") val physicalCity: String? = null,
    @SerializedName("physical_state") val physicalState: String? = null,
    @SerializedName("physical_zip") val physicalZip: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    @SerializedName("map_code") val mapCode: String? = null,
    @SerializedName("service_type") val serviceType: String? = null,
    val accessibility: String? = null,
    @SerializedName("urgency_level") val urgencyLevel: String? = null,
    @SerializedName("special_requirements") val specialRequirements: String? = null,
    @SerializedName("plowing_notes") val plowingNotes: String? = null,
    @SerializedName("job_status") val jobStatus: String? = null,
    @SerializedName("is_active") val isActive: Int? = null,
    @SerializedName("route_sort_order") val routeSortOrder: Int? = null,
    val services: List<Service>? = null,
    @SerializedName("plow_enabled") val plowEnabled: Int? = null,
    @SerializedName("deice_enabled") val deiceEnabled: Int? = null,
    @SerializedName("shovel_enabled") val shovelEnabled: Int? = null,
    @SerializedName("invoice_plow_price") val invoicePlowPrice: Double? = null,
    @SerializedName("invoice_deice_price") val invoiceDeicePrice: Double? = null,
    @SerializedName("invoice_shovel_price") val invoiceShovelPrice: Double? = null,
    @SerializedName("estimated_quote") val estimatedQuote: Double? = null,
    @SerializedName("work_phone") val workPhone: String? = null,
    @SerializedName("garage_code") val garageCode: String? = null,
    @SerializedName("honey_do") val honeyDo: String? = null,
    @SerializedName("plan_id") val planId: Int? = null,
    @SerializedName("bodies_of_water") val bodiesOfWater: List<String>? = null
)
