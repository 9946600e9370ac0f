package com.zentalix.blizzard.data.api

import com.zentalix.blizzard.data.model.User

/**
 * Response class for users endpoint
 */
data class UsersResponse(
    val success: Boolean,
    val users: List<User>,
    val all_routes: List<String>
)
