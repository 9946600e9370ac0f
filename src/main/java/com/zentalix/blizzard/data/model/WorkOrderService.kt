package com.zentalix.blizzard.data.model

import com.google.gson.annotations.SerializedName

/**
 * Data class representing a service item in a work order
 */
data class WorkOrderService(
    val id: Long?,
    @SerializedName("work_order_id")
    val workOrderId: Long?,
    @SerializedName("service_id")
    val serviceId: Int?,
    @SerializedName("service_type")
    val serviceType: String,
    val amount: Double?,
    val notes: String? // Notes specific to this service item
)
