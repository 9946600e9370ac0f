/*
 * Reports an upload result; imagePath, read from the image_path key, may be null.
 */
package com.zentalix.blizzard.data.model

import com.google.gson.annotations.SerializedName

data class ImageUploadResponse(
    val success: Boolean,
    val message: String?,
    @SerializedName("image_path")
    val imagePath: String?
)
