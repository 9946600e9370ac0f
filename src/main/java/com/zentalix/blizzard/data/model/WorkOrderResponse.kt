/*
 * Pairs a success flag and an optional message with a possibly absent work order.
 */
package com.zentalix.blizzard.data.model

data class WorkOrderResponse(
    val success: Boolean,
    val message: String?,
    val workOrder: WorkOrder?
)
