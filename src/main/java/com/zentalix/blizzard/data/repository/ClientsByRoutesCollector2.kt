/*
 * Adapts a collector of client models to accept client entity lists, converting each entity before
 * forwarding.
 */
package com.zentalix.blizzard.data.repository

import com.zentalix.blizzard.data.local.entity.ClientEntity
import com.zentalix.blizzard.data.local.mapper.EntityMapper
import com.zentalix.blizzard.data.model.Client

class ClientsByRoutesCollector2(private val collector: kotlinx.coroutines.flow.FlowCollector<List<Client>>) :
    kotlinx.coroutines.flow.FlowCollector<List<ClientEntity>> {
    override suspend fun emit(value: List<ClientEntity>) {
        // An empty list is forwarded as an empty list, not skipped.
        collector.emit(value.map { EntityMapper.toModel(it) })
    }
}
