/*
 * Wraps a success flag and a nullable list of ClientImage records.
 */
package com.zentalix.blizzard.data.model

data class ImagesResponse(
    val success: Boolean,
    val images: List<ClientImage>?
)
