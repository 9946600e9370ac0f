package com.zentalix.blizzard.data.api

import com.zentalix.blizzard.data.model.Route

/**
 * Response class for the routes endpoint
 */
data class RoutesResponse(
    val success: Boolean,
    val routes: List<Route>
)
