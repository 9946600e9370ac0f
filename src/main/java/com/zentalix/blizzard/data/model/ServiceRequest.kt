/*
 * Holds one service request as Gson decodes it from JSON, each SerializedName binding a snake_case
 * key to its camelCase property. Job, address, client and creator details sit flat beside the
 * request fields, while per-service line items nest in services.
 */
package com.zentalix.blizzard.data.model

import com.google.gson.annotations.SerializedName

/**
 * isInvoiced arrives as an integer rather than a Boolean, and serviceCount is its own decoded
 * field, not computed from the services list, which may be null.
 */
data class ServiceRequest(
    val id: Int,
    @SerializedName("work_order_number") val workOrderNumber: String?,
    val status: String,
    @SerializedName("started_at") val startedAt: Long?,
    @SerializedName("completed_at") val completedAt: Long?,
    val notes: String?,
    @SerializedName("job_id") val jobId: Int,
    @SerializedName("user_id") val userId: Int?,
    @SerializedName("job_name") val jobName: String?,
    @SerializedName("physical_address") val physicalAddress: String?,
    @SerializedName("physical_city") val physicalCity: String?,
    @SerializedName("physical_state") val physicalState: String?,
    @SerializedName("physical_zip") val physicalZip: String?,
    @SerializedName("client_id") val clientId: Int?,
    @SerializedName("client_name") val clientName: String?,
    @SerializedName("first_name") val firstName: String?,
    @SerializedName("last_name") val lastName: String?,
    val email: String?,
    @SerializedName("created_by_username") val createdByUsername: String?,
    @SerializedName("is_invoiced") val isInvoiced: Int,
    @SerializedName("total_amount") val totalAmount: Double?,
    @SerializedName("service_count") val serviceCount: Int,
    val services: List<ServiceRequestService>?
)
