/*
 * Room data-access interface for the jobs table. Jobs can be queried by route, client, id, text
 * search or whether they have coordinates. Flow queries re-emit when the table changes, and
 * suspend calls do single reads and writes. Inserts replace rows on key conflict.
 */
package com.zentalix.blizzard.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.zentalix.blizzard.data.local.entity.JobEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface JobDao {
    
    @Query("SELECT * FROM jobs ORDER BY jobCode ASC")
    fun getAllJobs(): Flow<List<JobEntity>>
    
    /**
     * Only jobs whose route is in the given list are returned, ordered by jobCode.
     */
    @Query("SELECT * FROM jobs WHERE route IN (:routes) ORDER BY jobCode ASC")
    fun getJobsByRoutes(routes: List<String>): Flow<List<JobEntity>>
    
    /**
     * Streams every job for one client, while getJobByClientId below returns just one of them.
     */
    @Query("SELECT * FROM jobs WHERE clientId = :clientId ORDER BY jobCode ASC")
    fun getJobsByClientId(clientId: Int): Flow<List<JobEntity>>
    
    @Query("SELECT * FROM jobs WHERE jobId = :id")
    suspend fun getJobById(id: Int): JobEntity?
    
    /**
     * The first job of the client, or null when it has none (or clientId is null).
     */
    @Query("SELECT * FROM jobs WHERE clientId = :clientId LIMIT 1")
    suspend fun getJobByClientId(clientId: Int?): JobEntity?
    
    @Query("SELECT * FROM jobs WHERE route IN (:routes) AND (jobCode LIKE '%' || :search || '%' OR siteAddress LIKE '%' || :search || '%') ORDER BY jobCode ASC")
    fun searchJobsByRoutes(routes: List<String>, search: String): Flow<List<JobEntity>>
    
    /**
     * All routes; the query is wrapped in % wildcards here, so callers pass it bare.
     */
    @Query("SELECT * FROM jobs WHERE physicalAddress LIKE '%' || :query || '%' OR clientName LIKE '%' || :query || '%' OR jobName LIKE '%' || :query || '%' ORDER BY route, routeSortOrder, physicalAddress")
    fun searchJobs(query: String): Flow<List<JobEntity>>
    
    /**
     * Keeps only jobs with both latitude and longitude set, so a job with just one of them is left
     * out.
     */
    @Query("SELECT * FROM jobs WHERE latitude IS NOT NULL AND longitude IS NOT NULL")
    fun getJobsWithCoordinates(): Flow<List<JobEntity>>
    
    /**
     * Returns the SQLite row id of the inserted row, which after a REPLACE is the new row's id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertJob(job: JobEntity): Long
    
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertJobs(jobs: List<JobEntity>)
    
    @Update
    suspend fun updateJob(job: JobEntity)
    
    @Delete
    suspend fun deleteJob(job: JobEntity)
    
    @Query("DELETE FROM jobs")
    suspend fun deleteAllJobs()
    
    /**
     * Removes every job of one client in a single statement without loading them first.
     */
    @Query("DELETE FROM jobs WHERE clientId = :clientId")
    suspend fun deleteJobsByClientId(clientId: Int)
}
