package com.zentalix.blizzard.data.api

import com.zentalix.blizzard.data.model.Client
import com.zentalix.blizzard.data.model.Job
import com.zentalix.blizzard.data.model.Route

/**
 * Response class for jobs endpoint
 */
data class JobsResponse(
    val success: Boolean,
    val clients_by_route: Map<String, List<Client>>? = null,
    val jobs: List<Job>? = null,
    val routes: List<Route>? = null
)
