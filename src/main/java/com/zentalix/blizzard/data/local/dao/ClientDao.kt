/*
 * Room data-access interface for the clients table. Flow-returning queries re-emit whenever the
 * table changes, while suspend methods run one-shot lookups and writes. Clients can be read by
 * route list, by id or by substring search, and inserts replace rows on key conflict.
 */
package com.zentalix.blizzard.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.zentalix.blizzard.data.local.entity.ClientEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface ClientDao {
    
    @Query("SELECT * FROM clients ORDER BY clientCode ASC")
    fun getAllClients(): Flow<List<ClientEntity>>
    
    /**
     * Each route in the list is bound as its own placeholder in the IN clause, and results stay in
     * clientCode order.
     */
    @Query("SELECT * FROM clients WHERE route IN (:routes) ORDER BY clientCode ASC")
    fun getClientsByRoutes(routes: List<String>): Flow<List<ClientEntity>>
    
    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * FROM clients WHERE clientId = :id")
    suspend fun getClientById(id: Int): ClientEntity?
    
    @Query("SELECT * FROM clients WHERE clientCode LIKE '%' || :search || '%' OR clientName LIKE '%' || :search || '%' ORDER BY clientCode ASC")
    fun searchClients(search: String): Flow<List<ClientEntity>>
    
    /**
     * The term is wrapped in % wildcards here, so callers pass it bare.
     */
    @Query("SELECT * FROM clients WHERE clientName LIKE '%' || :search || '%' OR firstName LIKE '%' || :search || '%' OR lastName LIKE '%' || :search || '%' OR email LIKE '%' || :search || '%' ORDER BY clientName ASC")
    fun getClients(search: String?): Flow<List<ClientEntity>>
    
    /**
     * REPLACE deletes a row whose key clashes and then inserts the new one, so this acts as an
     * upsert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertClient(client: ClientEntity)
    
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertClients(clients: List<ClientEntity>)
    
    /**
     * Rows are matched by primary key, so an entity with no stored row changes nothing.
     */
    @Update
    suspend fun updateClient(client: ClientEntity)
    
    @Delete
    suspend fun deleteClient(client: ClientEntity)
    
    @Query("DELETE FROM clients")
    suspend fun deleteAllClients()
    
    @Query("SELECT COUNT(*) FROM clients")
    suspend fun getClientCount(): Int
}
