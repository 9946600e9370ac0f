/*
 * Stores jobs and work orders in the local Room database and pushes the same changes to the server
 * API when the device is online. Each public write goes to the database first. The network step
 * runs afterwards, and its errors are logged rather than returned, so local data stands whether or
 * not the server accepted it. saveWorkOrder finds or fetches the job, writes the work order with
 * its services and images in one transaction, then hands off to syncWorkOrderToServer. That method
 * posts form fields, records the server id and number locally, then uploads each image through
 * uploadWorkOrderImage. syncPendingWorkOrders runs the same sync again for every work order the
 * DAO reports as unsynced.
 */
package com.zentalix.blizzard.data.repository

import android.database.sqlite.SQLiteConstraintException
import android.util.Log
import androidx.room.withTransaction
import com.zentalix.blizzard.data.api.BlizzardApiService
import com.zentalix.blizzard.data.local.BlizzardDatabase
import com.zentalix.blizzard.data.local.entity.JobEntity
import com.zentalix.blizzard.data.local.entity.WorkOrderEntity
import com.zentalix.blizzard.data.local.entity.WorkOrderImageEntity
import com.zentalix.blizzard.data.local.mapper.EntityMapper
import com.zentalix.blizzard.data.model.WorkOrder
import com.zentalix.blizzard.data.model.WorkOrderService
import com.zentalix.blizzard.util.NetworkStateMonitor
import com.google.gson.Gson
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.first
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

@Singleton
class WorkOrderRepository @Inject constructor(
    private val apiService: BlizzardApiService,
    internal val database: BlizzardDatabase,
    private val networkStateMonitor: NetworkStateMonitor
) {
    // Method to update job status (updates local DB and syncs to API)
    suspend fun updateJobStatus(jobId: Int, status: String): Result<Boolean> {
        // The outer try turns any exception from the local database step into Result.failure; API
        // errors are caught by the inner try and never reach it.
        return try {
            // Update local database first
            val jobEntity = database.jobDao().getJobById(jobId)
            // If no job has this id, nothing is written locally, but the API call below still runs
            // when online.
            jobEntity?.let {
                // copy keeps every other field, including the primary key, so updateJob targets
                // the same row with only the status changed.
                database.jobDao().updateJob(it.copy(jobStatus = status))
            }

            // Then sync to API if online
            if (networkStateMonitor.isCurrentlyOnline()) {
                try {
                    val response = apiService.updateJobStatus(jobId, status)
                    if (response.isSuccessful) {
                        response.body()?.let { result ->
                            if (result.success) {
                                // Returns the same value as the fallthrough at the end; an
                                // unsuccessful, bodiless or unconfirmed response simply falls
                                // through.
                                return Result.success(true)
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Network or parsing errors are logged and swallowed, so the local change
                    // stays and the caller still sees success.
                    Log.w("WorkOrderRepository", "Failed to sync job status", e)
                }
            }
            
            // Reached when offline, when the server did not confirm, or when the call threw; the
            // local status is already written in all three cases.
            Result.success(true)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    // Method to reset all red jobs in a route to green
    suspend fun resetRouteStatus(route: String): Result<Boolean> {
        return try {
            // Get all jobs in this route
            val jobs = database.jobDao().getJobsByRoutes(listOf(route)).first()
            // Only jobs whose status is exactly the lowercase string "red" change; for a route
            // with statuses red, green and red, two rows are updated and the green one is
            // untouched.
            val redJobs = jobs.filter { it.jobStatus == "red" }

            // Reset all red jobs to green in local database
            redJobs.forEach { job ->
                database.jobDao().updateJob(job.copy(jobStatus = "green"))
            }

            // Sync to API if online
            if (networkStateMonitor.isCurrentlyOnline()) {
                try {
                    val response = apiService.resetRouteStatus(route)
                    if (response.isSuccessful) {
                        response.body()?.let { result ->
                            if (result.success) {
                                return Result.success(true)
                            }
                        }
                    }
                } catch (e: Exception) {
                    // As in updateJobStatus, sync failures are logged and the locally reset
                    // statuses are kept.
                    Log.w("WorkOrderRepository", "Failed to sync route reset", e)
                }
            }
            
            Result.success(true)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Pass-through to the DAO; which row counts as latest is defined by that DAO query.
     */
    suspend fun getLatestWorkOrderForJob(jobId: Int): WorkOrderEntity? {
        return database.workOrderDao().getLatestWorkOrderForJob(jobId)
    }

    /**
     * Returns the new local work order row id on success. A job missing locally is fetched from
     * the API before the work order is written, because the work order row is stored under the
     * local job id.
     */
    suspend fun saveWorkOrder(
        workOrder: WorkOrder,
        services: List<WorkOrderService>,
        imagePaths: List<String>
    ): Result<Long> {
        return try {
            // Ensure the job exists in the local database before creating work order
            var jobEntity = database.jobDao().getJobById(workOrder.jobId)
            
            // If job doesn't exist locally, try to load it from the API
            if (jobEntity == null) {
                // Only logged; the fetch below runs only when online, and otherwise the final
                // check further down throws.
                Log.w("WorkOrderRepository", "Job ${workOrder.jobId} not found in local database, attempting to load from API")
                
                // Try to load the job from the API
                if (networkStateMonitor.isCurrentlyOnline()) {
                    try {
                        // The response body carries a success flag, the job and an optional
                        // client, all checked before anything is saved.
                        val jobResponse = apiService.getJob(workOrder.jobId)
                        if (jobResponse.isSuccessful) {
                            val jobData = jobResponse.body()
                            if (jobData != null && jobData.success) {
                                val job = jobData.job
                                val client = jobData.client
                                // A successful response without a job leaves jobEntity null, so
                                // the not-found check below throws.
                                if (job != null) {
                                    // Save the job to the local database in a transaction
                                    var savedJobEntity: JobEntity? = null

                                    // Client and job writes share one transaction, so a failure
                                    // partway leaves neither written.
                                    database.withTransaction {
                                        // Save or update the client first
                                        client?.let { client ->
                                            val existingClient = database.clientDao().getClientById(client.id)
                                            // Inserts or updates depending on whether a row with
                                            // this client id already exists.
                                            if (existingClient == null) {
                                                database.clientDao().insertClient(EntityMapper.toEntity(client))
                                            } else {
                                                database.clientDao().updateClient(EntityMapper.toEntity(client))
                                            }
                                        }
                                        
                                        // Check if this is a pool service job with a client
                                        val isPoolServiceWithClient = if (client != null) {
                                            // Counts as a pool service with client when a client
                                            // came back, the job has a plan id, and its bodies of
                                            // water list is null or empty; example: planId 5,
                                            // empty list and a client present gives true.
                                            job.planId != null && job.bodiesOfWater.isNullOrEmpty()
                                        } else {
                                            false
                                        }
                                        
                                        // Check if job already exists
                                        val existingJob = if (isPoolServiceWithClient) {
                                            // For pool services with client, check by client existence
                                            database.jobDao().getJobByClientId(job.clientId)
                                        } else {
                                            // Uses id, then jobId, then 0 when both are null, so a
                                            // job with neither id is looked up under 0.
                                            database.jobDao().getJobById(job.id ?: job.jobId ?: 0)
                                        }
                                        
                                        val savedJobId: Int
                                        // insertJob returns the new row id as a Long, narrowed
                                        // here to the Int the job table's ids use.
                                        if (existingJob == null) {
                                            // Insert the job using EntityMapper
                                            savedJobId = database.jobDao().insertJob(EntityMapper.toEntity(job)).toInt()
                                        } else {
                                            // Update the job using EntityMapper
                                            val entityToUpdate = EntityMapper.toEntity(job).copy(id = existingJob.id)
                                            // The copy swaps in the existing row's local id, so
                                            // the update overwrites that row instead of targeting
                                            // the API's id.
                                            database.jobDao().updateJob(entityToUpdate)
                                            // When matched by client id, this local id can differ
                                            // from the requested job id.
                                            savedJobId = existingJob.id
                                        }

                                        // Fetch the saved job with its correct local ID
                                        savedJobEntity = database.jobDao().getJobById(savedJobId)
                                    }
                                    
                                    // savedJobEntity is a var captured by the transaction lambda;
                                    // copying it into a val lets the compiler smart-cast it after
                                    // the null check.
                                    val savedEntity = savedJobEntity
                                    if (savedEntity == null) {
                                        Log.e("WorkOrderRepository", "Job entity was null after transaction")
                                        // Thrown inside the API try, so it is caught below and
                                        // ends in the final not-found check instead of failing
                                        // here.
                                        throw Exception("Failed to save job to local database")
                                    }
                                    Log.d("WorkOrderRepository", "Successfully loaded and saved job ${workOrder.jobId} from API with entity ID: ${savedEntity.id}")
                                    // From here jobEntity.id may differ from workOrder.jobId; for
                                    // example, API job 42 matched by client id to local row 7
                                    // gives 7.
                                    jobEntity = savedEntity
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // Every failure while fetching or saving the job lands here, and jobEntity
                        // keeps whatever value it had.
                        Log.e("WorkOrderRepository", "Failed to load job from API", e)
                        // Continue - we'll check again and throw proper error
                    }
                }
            }
            
            // Final check - if job still doesn't exist, throw error
            if (jobEntity == null) {
                Log.e("WorkOrderRepository", "Job ${workOrder.jobId} not found in local database and could not be loaded from API")
                // Propagates to the outer catch, so the caller receives Result.failure carrying
                // this message.
                throw Exception("Job not found in local database. Please sync data first.")
            }
            
            // jobEntity is guaranteed non-null from here
            // Use the local entity ID for the work order
            val localJobId = jobEntity.id
            Log.d("WorkOrderRepository", "Creating work order for job ID: $localJobId (requested: ${workOrder.jobId})")

            // Verify job exists in database one final time before transaction
            val verifyJob = database.jobDao().getJobById(localJobId)
            // Re-reads the job by its local id just before the work order insert that refers to
            // it.
            if (verifyJob == null) {
                Log.e("WorkOrderRepository", "Job $localJobId not found in database even after insertion attempt")
                throw Exception("Job $localJobId not found in local database. Please sync data first.")
            }
            Log.d("WorkOrderRepository", "Verified job $localJobId exists in database before creating work order")

            // Create an updated WorkOrder object with the correct local job ID
            val correctedWorkOrder = workOrder.copy(jobId = localJobId)

            // The transaction's result is the new work order row id; the work order, its services
            // and its images commit or roll back together.
            val workOrderId = try {
                database.withTransaction {
                    // Insert the work order under the local job ID, then its services and images
                    val newWorkOrderId = database.workOrderDao().insertWorkOrder(
                        EntityMapper.toEntity(workOrder.copy(jobId = localJobId))
                    )
                    // Each service row is linked to the new work order id through EntityMapper.
                    services.forEach { service ->
                        database.workOrderServiceDao().insertWorkOrderService(
                            EntityMapper.toEntity(service, newWorkOrderId)
                        )
                    }
                    // Images are stored with only their local path here; uploadWorkOrderImage
                    // later fills in the server path and the synced flag.
                    imagePaths.forEach { imagePath ->
                        database.workOrderImageDao().insertWorkOrderImage(
                            WorkOrderImageEntity(workOrderId = newWorkOrderId, imagePath = imagePath)
                        )
                    }
                    // The lambda's last expression becomes withTransaction's return value.
                    newWorkOrderId
                }
            } catch (e: SQLiteConstraintException) {
                // This catch sits before the general Exception catch so constraint errors get
                // their own handling.
                Log.e("WorkOrderRepository", "Foreign key constraint failed when creating work order", e)
                Log.e("WorkOrderRepository", "Job ID: $localJobId, WorkOrder jobId: ${workOrder.jobId}")

                // Check if it's a foreign key constraint error
                if (e.message?.contains("FOREIGN KEY") == true) {
                    throw Exception("Database constraint error: ${e.message}. Please ensure the job and its services are properly synced.")
                } else {
                    throw e
                }
            } catch (e: Exception) {
                Log.e("WorkOrderRepository", "Error in work order transaction", e)
                // Rethrows to the outer catch, which turns it into Result.failure.
                throw e
            }

            Log.d("WorkOrderRepository", "Work order transaction completed successfully with ID: $workOrderId")

            // Try to sync immediately if online with the corrected work order
            if (networkStateMonitor.isCurrentlyOnline()) {
                try {
                    // Passes correctedWorkOrder, so the job_id field sent to the server is the
                    // local job id.
                    syncWorkOrderToServer(workOrderId, correctedWorkOrder, services, imagePaths)
                } catch (e: Exception) {
                    // Log error but don't fail the operation - we have local data
                    Log.w("WorkOrderRepository", "Failed to sync work order to server", e)
                    // Data is saved locally and will be synced in next sync cycle
                }
            }

            // Returned whether or not the server sync succeeded, since the data is already saved
            // locally.
            Result.success(workOrderId)

        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Exceptions from the API call propagate to the caller; saveWorkOrder catches them, while in
     * syncPendingWorkOrders one failure ends the loop.
     */
    private suspend fun syncWorkOrderToServer(
        workOrderId: Long,
        workOrder: WorkOrder,
        services: List<WorkOrderService>,
        imagePaths: List<String>
    ) {
        // Get the existing work order to check for server ID
        val existingWorkOrder = database.workOrderDao().getWorkOrderById(workOrderId)
        
        // Build the work order data
        val workOrderData = mutableMapOf<String, String>()
        // All values are sent as strings; startedAt and completedAt use their toString form.
        workOrderData["job_id"] = workOrder.jobId.toString()
        workOrderData["started_at"] = workOrder.startedAt.toString()
        // Optional fields that are null are left out of the map rather than sent empty.
        workOrder.completedAt?.let { workOrderData["completed_at"] = it.toString() }
        workOrder.notes?.let { workOrderData["notes"] = it }
        workOrder.status?.let { workOrderData["status"] = it }
        
        // Send the server work order ID if it exists for updating
        existingWorkOrder?.serverId?.let { serverId ->
            workOrderData["work_order_id"] = serverId.toString()
            Log.d("WorkOrderRepository", "Updating existing work order on server with ID: $serverId")
        } ?: run {
            // With no stored server id, the map has no work_order_id key.
            Log.d("WorkOrderRepository", "Creating new work order on server")
        }
        
        // Send services as JSON string
        val gson = Gson()
        // Services are serialized by Gson into one JSON string field, using the model's own field
        // names.
        val servicesJson = gson.toJson(services)
        workOrderData["services"] = servicesJson

        // Send work order data
        val response = apiService.saveWorkOrder(workOrderData)

        // Both the HTTP status and the body's success flag must hold; otherwise the local row is
        // left unchanged and no images are uploaded.
        if (response.isSuccessful && response.body()?.success == true) {
            // Get the server work order from response
            val serverWorkOrder = response.body()?.workOrder
            val savedServerId = serverWorkOrder?.id
            val serverWorkOrderNumber = serverWorkOrder?.workOrderNumber
            
            // Update the local work order with server information FIRST
            existingWorkOrder?.let {
                // Keeps the previously stored server id when the response gives none;
                // workOrderNumber, by contrast, is overwritten even with null.
                val finalServerId = savedServerId ?: existingWorkOrder.serverId
                
                database.workOrderDao().updateWorkOrder(
                    it.copy(
                        workOrderNumber = serverWorkOrderNumber,
                        serverId = finalServerId,
                        synced = true
                    )
                )
                
                Log.d("WorkOrderRepository", "Updated work order $workOrderId with server ID: $savedServerId")
            }

            // With no work order object in the response, images are skipped even though the row
            // was already marked synced above.
            if (serverWorkOrder == null) return
            
            // Then upload images
            for ((idx, imagePath) in imagePaths.withIndex()) {
                // Each image has its own try, so one failed upload does not stop the others.
                try {
                    // Uses the server id when known, else the local id; server id 901 gives 901,
                    // and no server id with local id 12 gives 12.
                    val effectiveWorkOrderId = savedServerId ?: workOrderId
                    uploadWorkOrderImage(effectiveWorkOrderId, imagePath, workOrderId)
                } catch (imageEx: Exception) {
                    Log.e("WorkOrderRepository", "Failed to upload image $idx", imageEx)
                }
            }
        }
    }

    /**
     * workOrderId is the id sent to the server, while localWorkOrderId is used to find the local
     * image row to update.
     */
    private suspend fun uploadWorkOrderImage(workOrderId: Long, imagePath: String, localWorkOrderId: Long) {
        val file = File(imagePath)
        // A missing file is skipped without an error, and its image row keeps its unsynced state.
        if (file.exists()) {
            val requestFile = RequestBody.create("image/*".toMediaTypeOrNull(), file)
            val imagePart = MultipartBody.Part.createFormData("image", file.name, requestFile)
            // The id goes as a plain-text multipart part next to the image part.
            val workOrderIdBody = RequestBody.create("text/plain".toMediaTypeOrNull(), workOrderId.toString())

            val response = apiService.uploadWorkOrderImage(workOrderIdBody, imagePart)
            if (response.isSuccessful && response.body()?.success == true) {
                // Update local work order image entity with remote URL
                val uploadedRemoteUrl = response.body()?.imagePath
                // Uses the local id because the first parameter may be a server id that matches no
                // local row.
                val localImages = database.workOrderImageDao().getImagesByWorkOrderIdSync(localWorkOrderId)
                // Matched by exact path string; when several rows share a path, only the first is
                // updated.
                val matching = localImages.firstOrNull { it.imagePath == imagePath }
                // copy keeps the row's primary key, so the call passes the same image row back
                // with the server path and synced flag set.
                matching?.let { m ->
                    database.workOrderImageDao().insertWorkOrderImage(
                        m.copy(serverImagePath = uploadedRemoteUrl, synced = true)
                    )
                }
            }
        }
    }

    suspend fun syncPendingWorkOrders() {
        // Offline calls return at once and leave every row for a later call.
        if (!networkStateMonitor.isCurrentlyOnline()) return

        try {
            // Rows are picked by the DAO's unsynced query and processed one after another.
            val unsyncedWorkOrders = database.workOrderDao().getUnsyncedWorkOrders()

            unsyncedWorkOrders.forEach { workOrderEntity ->
                val services = database.workOrderServiceDao().getServicesByWorkOrderIdSync(workOrderEntity.id)
                val images = database.workOrderImageDao().getImagesByWorkOrderIdSync(workOrderEntity.id)

                // Each entity is turned back into models so it can reuse the same sync path as
                // saveWorkOrder.
                val workOrder = EntityMapper.toModel(workOrderEntity)
                val serviceModels = services.map { EntityMapper.toModel(it) }
                val imagePaths = images.map { it.imagePath }

                // Any exception here leaves the forEach, so work orders after the failing one wait
                // for the next call.
                syncWorkOrderToServer(workOrderEntity.id, workOrder, serviceModels, imagePaths)
            }
        } catch (e: Exception) {
            // Errors are only logged; callers get no signal that a sync failed.
            Log.e("WorkOrderRepository", "Error syncing pending work orders", e)
        }
    }
}
