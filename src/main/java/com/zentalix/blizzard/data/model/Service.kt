/*
 * Holds one service record as Gson maps it from JSON, with each snake_case key bound to its
 * camelCase property by @SerializedName.
 */
package com.zentalix.blizzard.data.model

import com.google.gson.annotations.SerializedName

/**
 * As a data class, equals, hashCode and copy work over all fifteen properties, so two records with
 * the same values compare equal.
 */
data class Service(
    val id: Int?,
    @SerializedName("job_id") val jobId: Int?,
    @SerializedName("service_type") val serviceType: String,
    val enabled: Int?,
    @SerializedName("plow_length") val plowLength: Double?,
    @SerializedName("plow_width") val plowWidth: Double?,
    @SerializedName("invoice_plow_price") val invoicePlowPrice: Double?,
    @SerializedName("deice_length") val deiceLength: Double?,
    @SerializedName("deice_width") val deiceWidth: Double?,
    @SerializedName("deice_material") val deiceMaterial: String?,
    @SerializedName("invoice_deice_price") val invoiceDeicePrice: Double?,
    @SerializedName("sidewalk_length") val sidewalkLength: Double?,
    @SerializedName("sidewalk_salt") val sidewalkSalt: Int?,
    @SerializedName("invoice_shovel_price") val invoiceShovelPrice: Double?,
    @SerializedName("estimated_quote") val estimatedQuote: Double?
)
