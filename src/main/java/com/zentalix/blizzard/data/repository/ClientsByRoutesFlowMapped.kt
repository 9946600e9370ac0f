/*
 * Presents a flow of client entity lists as a flow of client model lists, converting lazily while
 * collecting.
 */
package com.zentalix.blizzard.data.repository

import com.zentalix.blizzard.data.local.entity.ClientEntity
import com.zentalix.blizzard.data.model.Client
import kotlinx.coroutines.flow.Flow

class ClientsByRoutesFlowMapped(private val source: Flow<List<ClientEntity>>) : Flow<List<Client>> {
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<List<Client>>) {
        // Nothing runs until collected, and each collect call starts a fresh collection of the
        // source.
        source.collect(ClientsByRoutesCollector(collector))
    }
}
