/*
 * Saves one work order for a job, together with its service lines and image paths, and returns the
 * row id they are all attached to. A status is derived when none is given, then the job's latest
 * stored order is either updated in place or, when there is none or it is completed, a new order
 * is inserted. The resulting id links every service and image row inserted afterwards, so the
 * order row must be resolved first.
 */
package com.zentalix.blizzard.data.repository

import android.util.Log

import com.zentalix.blizzard.data.local.entity.WorkOrderEntity
import com.zentalix.blizzard.data.local.entity.WorkOrderImageEntity
import com.zentalix.blizzard.data.local.entity.WorkOrderServiceEntity
import com.zentalix.blizzard.data.model.WorkOrder
import com.zentalix.blizzard.data.model.WorkOrderService

private const val TAG = "WorkOrderRepository"

internal suspend fun WorkOrderRepository.insertWorkOrderRecords(
    workOrder: WorkOrder,
    verifiedJobId: Int,
    services: List<WorkOrderService>,
    images: List<String>
): Long {
    // With no explicit status, a completion time wins over a start time; for example, completedAt
    // null and startedAt 1000 gives "processing".
    val finalStatus = workOrder.status ?: when {
        workOrder.completedAt != null -> "completed"
        workOrder.startedAt > 0 -> "processing"
        else -> "pending"
    }

    // This entity is written only when a new order is inserted; the update branch copies the
    // stored row instead.
    val workOrderEntity = WorkOrderEntity(
        0,
        verifiedJobId,
        workOrder.startedAt,
        workOrder.completedAt,
        workOrder.notes,
        workOrder.workOrderNumber,
        null,
        finalStatus,
        false,
        System.currentTimeMillis()
    )
    
    val existingWorkOrder = database.workOrderDao().getLatestWorkOrderForJob(verifiedJobId)
    // A completed latest order is never reused, so finishing an order makes the next call start a
    // fresh one.
    val workOrderId = if (existingWorkOrder == null || existingWorkOrder.completedAt != null) {
        val newId = database.workOrderDao().insertWorkOrder(workOrderEntity)
        Log.d(TAG, "Created new work order with ID: $newId")
        // An id of zero or less is treated as a failed insert and throws before any child rows
        // reference it.
        if (newId <= 0) {
            throw Exception("Failed to create work order - invalid ID: $newId")
        }
        newId
    } else {
        // Same rules as finalStatus, except that the last fallback keeps the stored status instead
        // of resetting to "pending".
        val updatedStatus = workOrder.status ?: when {
            workOrder.completedAt != null -> "completed"
            workOrder.startedAt > 0 -> "processing"
            else -> existingWorkOrder.status ?: "pending"
        }
        // startedAt and completedAt are overwritten even when the new value is null, while notes
        // keep the stored value when none is given.
        val updated = existingWorkOrder.copy(
            startedAt = workOrder.startedAt,
            completedAt = workOrder.completedAt,
            notes = workOrder.notes ?: existingWorkOrder.notes,
            status = updatedStatus
        )
        database.workOrderDao().updateWorkOrder(updated)
        Log.d(TAG, "Using existing work order ID: ${existingWorkOrder.id}")
        existingWorkOrder.id
    }

    if (services.isNotEmpty()) {
        val workOrderServiceEntities = services.map { service ->
            val verifiedServiceId = if (service.serviceId != null) {
                val serviceExists = database.serviceDao().getServiceById(service.serviceId) != null
                if (serviceExists) {
                    service.serviceId
                } else {
                    Log.w(TAG, "Service ${service.serviceId} not found in local database, setting to null")
                    null
                }
            } else {
                null
            }
            
            WorkOrderServiceEntity(
                0,
                workOrderId = workOrderId,
                serviceId = verifiedServiceId,
                serviceType = service.serviceType,
                amount = service.amount,
                notes = service.notes,
                System.currentTimeMillis()
            )
        }
        Log.d(TAG, "Inserting ${workOrderServiceEntities.size} work order services")
        // On a reused order these lines are added alongside earlier ones; nothing here removes
        // existing services.
        database.workOrderServiceDao().insertWorkOrderServices(workOrderServiceEntities)
        Log.d(TAG, "Successfully inserted work order services")
    }

    // As with services, images for a reused order are appended, and no earlier image rows are
    // deleted.
    if (images.isNotEmpty()) {
        val imageEntities = images.map { imagePath ->
            WorkOrderImageEntity(
                workOrderId = workOrderId,
                imagePath = imagePath
            )
        }
        Log.d(TAG, "Inserting ${imageEntities.size} work order images")
        database.workOrderImageDao().insertWorkOrderImages(imageEntities)
        Log.d(TAG, "Successfully inserted work order images")
    }
    
    return workOrderId
}
