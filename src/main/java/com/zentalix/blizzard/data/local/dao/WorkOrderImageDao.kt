/*
 * Room data-access interface for images attached to a work order through workOrderId and kept in
 * imageOrder. Images can be streamed or read once, listed when still unsynced, inserted with
 * replace-on-conflict, and deleted singly or per work order.
 */
package com.zentalix.blizzard.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zentalix.blizzard.data.local.entity.WorkOrderImageEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface WorkOrderImageDao {
    
    @Query("SELECT * FROM work_order_images WHERE workOrderId = :workOrderId ORDER BY imageOrder ASC")
    fun getImagesByWorkOrderId(workOrderId: Long): Flow<List<WorkOrderImageEntity>>
    
    /**
     * Same query as the Flow above, but returns one snapshot instead of observing changes.
     */
    @Query("SELECT * FROM work_order_images WHERE workOrderId = :workOrderId ORDER BY imageOrder ASC")
    suspend fun getImagesByWorkOrderIdSync(workOrderId: Long): List<WorkOrderImageEntity>
    
    /**
     * Returns unsynced images across all work orders, oldest createdAt first.
     */
    @Query("SELECT * FROM work_order_images WHERE synced = 0 ORDER BY createdAt ASC")
    suspend fun getUnsyncedImages(): List<WorkOrderImageEntity>
    
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertWorkOrderImage(image: WorkOrderImageEntity): Long
    
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertWorkOrderImages(images: List<WorkOrderImageEntity>)
    
    @Delete
    suspend fun deleteWorkOrderImage(image: WorkOrderImageEntity)
    
    @Query("DELETE FROM work_order_images WHERE workOrderId = :workOrderId")
    suspend fun deleteImagesByWorkOrderId(workOrderId: Long)
}
