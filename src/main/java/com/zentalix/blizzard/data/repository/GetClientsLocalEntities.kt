/*
 * Returns a one-time client snapshot: all clients when search is null, otherwise matches for the
 * search term wrapped in % on both sides.
 */
package com.zentalix.blizzard.data.repository

import com.zentalix.blizzard.data.local.entity.ClientEntity
import kotlinx.coroutines.flow.first

suspend fun ClientsRepository.getClientsLocalEntities(search: String?): List<ClientEntity> {
    return if (search != null) {
        database.clientDao().searchClients("%$search%").first()
    } else {
        database.clientDao().getAllClients().first()
    }
}
