/*
 * Records one removal from a supply as Gson decodes it, with @SerializedName mapping snake_case
 * keys; the date and time stay plain strings and are not parsed.
 */
package com.zentalix.blizzard.data.model

import com.google.gson.annotations.SerializedName

/**
 * tonsRemoved is read as its own value beside bucketCount, and nothing here derives it from a
 * tonsPerBucket; bucketSize and createdAt default to null only for code that builds one in Kotlin.
 */
data class SupplyRemoval(
    val id: Int,
    @SerializedName("supply_id")
    val supplyId: Int,
    @SerializedName("removal_date")
    val removalDate: String,
    @SerializedName("removal_time")
    val removalTime: String?,
    @SerializedName("bucket_size_id")
    val bucketSizeId: Int,
    @SerializedName("bucket_count")
    val bucketCount: Int,
    @SerializedName("tons_removed")
    val tonsRemoved: Double,
    @SerializedName("user_id")
    val userId: Int,
    @SerializedName("user_name")
    val userName: String?,
    @SerializedName("user_full_name")
    val userFullName: String?,
    @SerializedName("supply_type")
    val supplyType: String?,
    @SerializedName("location_name")
    val locationName: String?,
    @SerializedName("bucket_size")
    val bucketSize: String? = null,
    @SerializedName("created_at")
    val createdAt: String? = null,
    val notes: String?
)
