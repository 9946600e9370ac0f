/*
 * Holds one supply location record as Gson decodes it, with @SerializedName mapping each
 * snake_case JSON key to a camelCase property, while id and notes keep their own names.
 */
package com.zentalix.blizzard.data.model

import com.google.gson.annotations.SerializedName

/**
 * Inventory and the two totals are in tons, and the totals and creator fields are nullable, so a
 * response may leave them out.
 */
data class Supply(
    val id: Int,
    @SerializedName("supply_type")
    val supplyType: String,
    @SerializedName("location_name")
    val locationName: String,
    @SerializedName("location_address")
    val locationAddress: String?,
    @SerializedName("location_city")
    val locationCity: String?,
    @SerializedName("location_state")
    val locationState: String?,
    @SerializedName("location_zip")
    val locationZip: String?,
    @SerializedName("current_inventory_tons")
    val currentInventoryTons: Double,
    val notes: String?,
    @SerializedName("created_by")
    val createdBy: Int?,
    @SerializedName("created_by_name")
    val createdByName: String?,
    @SerializedName("total_purchased_tons")
    val totalPurchasedTons: Double?,
    @SerializedName("total_removed_tons")
    val totalRemovedTons: Double?
)
