/*
 * Describes one image tied to a client; the Gson annotations map the snake_case JSON keys onto
 * these camelCase properties.
 */
package com.zentalix.blizzard.data.model

import com.google.gson.annotations.SerializedName

data class ClientImage(
    val id: Int,
    @SerializedName("client_id")
    val clientId: Int,
    @SerializedName("image_path")
    val imagePath: String,
    @SerializedName("image_type")
    val imageType: String,
    val description: String?,
    @SerializedName("uploaded_at")
    val uploadedAt: String
)
