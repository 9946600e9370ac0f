/*
 * Room data-access interface for work orders, which carry a Long id, a jobId, visit and creation
 * times and a synced flag. The listing methods stream through Flow, and the unsynced and
 * latest-per-job reads are one-shot suspend queries.
 */
package com.zentalix.blizzard.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.zentalix.blizzard.data.local.entity.WorkOrderEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface WorkOrderDao {
    
    @Query("SELECT * FROM work_orders WHERE jobId = :jobId ORDER BY visitDate DESC")
    fun getWorkOrdersByJobId(jobId: Int): Flow<List<WorkOrderEntity>>
    
    @Query("SELECT * FROM work_orders WHERE id = :id")
    suspend fun getWorkOrderById(id: Long): WorkOrderEntity?
    
    @Query("SELECT * FROM work_orders ORDER BY visitDate DESC")
    fun getAllWorkOrders(): Flow<List<WorkOrderEntity>>
    
    /**
     * Returns rows whose synced column is 0 (false), oldest createdAt first.
     */
    @Query("SELECT * FROM work_orders WHERE synced = 0 ORDER BY createdAt ASC")
    suspend fun getUnsyncedWorkOrders(): List<WorkOrderEntity>
    
    /**
     * Picks the newest by createdAt rather than by visitDate, which the listings sort by; returns
     * null when the job has no work orders.
     */
    @Query("SELECT * FROM work_orders WHERE jobId = :jobId ORDER BY createdAt DESC LIMIT 1")
    suspend fun getLatestWorkOrderForJob(jobId: Int): WorkOrderEntity?
    
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertWorkOrder(workOrder: WorkOrderEntity): Long
    
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertWorkOrders(workOrders: List<WorkOrderEntity>)
    
    @Update
    suspend fun updateWorkOrder(workOrder: WorkOrderEntity)
    
    @Delete
    suspend fun deleteWorkOrder(workOrder: WorkOrderEntity)
    
    /**
     * Deletes by id without needing the entity, and a missing id changes nothing.
     */
    @Query("DELETE FROM work_orders WHERE id = :id")
    suspend fun deleteWorkOrderById(id: Long)
}
