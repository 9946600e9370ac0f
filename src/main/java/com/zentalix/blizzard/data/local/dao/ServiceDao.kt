/*
 * Room data-access interface for the services table, whose rows belong to a job through jobId.
 * Reads and deletes work per job, per list of jobs or on the whole table, and inserts replace rows
 * on key conflict.
 */
package com.zentalix.blizzard.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.zentalix.blizzard.data.local.entity.ServiceEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface ServiceDao {
    
    /**
     * A live list for one job, sorted by serviceDesc.
     */
    @Query("SELECT * FROM services WHERE jobId = :jobId ORDER BY serviceDesc ASC")
    fun getServicesByJobId(jobId: Int): Flow<List<ServiceEntity>>
    
    @Query("SELECT * FROM services WHERE serviceId = :id")
    suspend fun getServiceById(id: Int): ServiceEntity?
    
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertService(service: ServiceEntity)
    
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertServices(services: List<ServiceEntity>)
    
    @Update
    suspend fun updateService(service: ServiceEntity)
    
    @Delete
    suspend fun deleteService(service: ServiceEntity)
    
    @Query("DELETE FROM services WHERE jobId = :jobId")
    suspend fun deleteServicesByJobId(jobId: Int)
    
    @Query("DELETE FROM services")
    suspend fun deleteAllServices()
    
    /**
     * Batch form of deleteServicesByJobId that deletes for a whole set of job ids in one
     * statement.
     */
    @Query("DELETE FROM services WHERE jobId IN (:jobIds)")
    suspend fun deleteServicesByJobIds(jobIds: List<Int>)
    
    /**
     * One-shot read across several jobs, unlike the per-job Flow above; rows from all the jobs are
     * mixed together and sorted only by serviceDesc.
     */
    @Query("SELECT * FROM services WHERE jobId IN (:jobIds) ORDER BY serviceDesc ASC")
    suspend fun getServicesByJobIds(jobIds: List<Int>): List<ServiceEntity>
}
