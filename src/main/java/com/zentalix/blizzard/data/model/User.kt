/*
 * Maps one user account from snake_case JSON through Gson; isActive is an Int flag, not a Boolean,
 * and assignedRoutes is one optional string.
 */
package com.zentalix.blizzard.data.model

import com.google.gson.annotations.SerializedName

data class User(
    val id: Int,
    val username: String,
    val email: String,
    @SerializedName("full_name")
    val fullName: String?,
    val role: String,
    @SerializedName("is_active")
    val isActive: Int,
    @SerializedName("assigned_routes")
    val assignedRoutes: String?
)
