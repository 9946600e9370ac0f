/*
 * Describes one bucket size that Gson decodes from snake_case JSON, giving its tons per bucket and
 * a display order.
 */
package com.zentalix.blizzard.data.model

import com.google.gson.annotations.SerializedName

data class SupplyBucketSize(
    val id: Int,
    @SerializedName("bucket_size")
    val bucketSize: String,
    @SerializedName("tons_per_bucket")
    val tonsPerBucket: Double,
    @SerializedName("display_order")
    val displayOrder: Int
)
