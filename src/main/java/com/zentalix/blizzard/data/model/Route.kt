/*
 * Describes a route parsed from JSON. Its color is optional, and sortOrder and clientCount come
 * from snake_case keys.
 */
package com.zentalix.blizzard.data.model

import com.google.gson.annotations.SerializedName

data class Route(
    val id: Int,
    @SerializedName("route_name")
    val routeName: String,
    val color: String?,
    @SerializedName("sort_order")
    val sortOrder: Int,
    @SerializedName("client_count")
    val clientCount: Int
)
