package com.zentalix.blizzard.data.model

import com.google.gson.annotations.SerializedName

/**
 * Data class representing a Work Order
 */
data class WorkOrder(
    val id: Long?,
    @SerializedName("work_order_number")
    val workOrderNumber: String?,
    @SerializedName("job_id")
    val jobId: Int,
    @SerializedName("started_at")
    val startedAt: Long,
    @SerializedName("completed_at")
    val completedAt: Long?,
    val notes: String?, // General work order notes
    val status: String? = null,
    val services: List<WorkOrderService>? = null, // Service items for this work order
    val images: List<String>? = null
)
