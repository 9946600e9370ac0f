/*
 * Holds a success flag and an optional message that may be null.
 */
package com.zentalix.blizzard.data.model

data class ApiResponse(
    val success: Boolean,
    val message: String?
)
