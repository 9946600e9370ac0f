/*
 * Carries notification tallies from a JSON reply. It maps snake_case keys onto three non-null Int
 * counts alongside a success flag.
 */
package com.zentalix.blizzard.data.model

import com.google.gson.annotations.SerializedName

data class NotificationCounts(
    val success: Boolean,
    @SerializedName("new_messages")
    val newMessages: Int,
    @SerializedName("pending_service_requests")
    val pendingServiceRequests: Int,
    @SerializedName("total_notifications")
    val totalNotifications: Int
)
