package com.zentalix.blizzard.data.api

import com.zentalix.blizzard.data.model.Client

/**
 * Response class for the clients endpoint
 */
data class ClientsResponse(
    val success: Boolean,
    val clients: List<Client>,
    val highlight_id: Int?
)
