/*
 * Room data-access interface for the services recorded on a work order, linked by workOrderId.
 * Rows can be streamed or read once per work order, inserted with replace-on-conflict, and removed
 * singly or all at once per work order.
 */
package com.zentalix.blizzard.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zentalix.blizzard.data.local.entity.WorkOrderServiceEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface WorkOrderServiceDao {
    
    /**
     * There is no ORDER BY, so rows come in whatever order SQLite returns them.
     */
    @Query("SELECT * FROM work_order_services WHERE workOrderId = :workOrderId")
    fun getServicesByWorkOrderId(workOrderId: Long): Flow<List<WorkOrderServiceEntity>>
    
    /**
     * Snapshot version of the Flow query above.
     */
    @Query("SELECT * FROM work_order_services WHERE workOrderId = :workOrderId")
    suspend fun getServicesByWorkOrderIdSync(workOrderId: Long): List<WorkOrderServiceEntity>
    
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertWorkOrderService(service: WorkOrderServiceEntity): Long
    
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertWorkOrderServices(services: List<WorkOrderServiceEntity>)
    
    @Delete
    suspend fun deleteWorkOrderService(service: WorkOrderServiceEntity)
    
    /**
     * Clears every service row of one work order.
     */
    @Query("DELETE FROM work_order_services WHERE workOrderId = :workOrderId")
    suspend fun deleteServicesByWorkOrderId(workOrderId: Long)
}
