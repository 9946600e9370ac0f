/*
 * Loads a one-time list of client entities, narrowed by selected routes or by a search term,
 * taking the first emission of each DAO flow.
 */
package com.zentalix.blizzard.data.repository

import com.zentalix.blizzard.data.local.entity.ClientEntity
import kotlinx.coroutines.flow.first

suspend fun ClientsRepository.getClientsByRoutesLocalEntities(
    selectedRoutes: Set<String>,
    search: String?,
): List<ClientEntity> {
    // Search applies only when no routes are selected; with routes selected it is ignored.
    if (selectedRoutes.isEmpty()) {
        return if (search != null) {
            database.clientDao().searchClients("%$search%").first()
        } else {
            database.clientDao().getAllClients().first()
        }
    }

    // 1) Пытаемся маршруты из статусов
    val clientIdsByStatus = database.jobDao().getJobsByRoutes(selectedRoutes.toList())
        .first()
        .mapNotNull { job -> job.clientId }
        .distinct()

    // Keeps clients whose id appears among the job client ids, e.g. ids [3, null, 3] keep only
    // client 3.
    val allClients = database.clientDao().getAllClients().first()

    // Если есть id из статусов — используем их, иначе fallback на адреса
    return if (clientIdsByStatus.isNotEmpty()) {
        allClients.filter { client -> clientIdsByStatus.contains(client.id) }
    } else {
        // Used when no job on these routes names a client.
        database.clientDao().getClientsByRoutes(selectedRoutes.toList()).first()
    }
}
