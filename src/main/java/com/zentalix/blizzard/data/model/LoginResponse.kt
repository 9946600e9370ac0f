/*
 * Holds a login reply read through Gson. The token and expiry properties take their snake_case
 * JSON keys and are null when those keys are absent.
 */
package com.zentalix.blizzard.data.model

import com.google.gson.annotations.SerializedName

data class LoginResponse(
    val success: Boolean,
    val message: String?,
    val user: User?,
    @SerializedName("access_token")
    val accessToken: String? = null,
    @SerializedName("refresh_token")
    val refreshToken: String? = null,
    @SerializedName("expires_in")
    val expiresIn: Int? = null
)
