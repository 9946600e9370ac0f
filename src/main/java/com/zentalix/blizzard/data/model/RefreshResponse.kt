package com.zentalix.blizzard.data.model

import com.google.gson.annotations.SerializedName

// Refresh Response
data class RefreshResponse(
    val success: Boolean,
    val message: String? = null,
    @SerializedName("access_token")
    val accessToken: String,
    @SerializedName("refresh_token")
    val refreshToken: String,
    @SerializedName("expires_in")
    val expiresIn: Int
)
