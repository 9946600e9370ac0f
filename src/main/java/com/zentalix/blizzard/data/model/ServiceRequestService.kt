/*
 * Describes one service line inside a ServiceRequest's services list, decoded by Gson using the
 * SerializedName keys.
 */
package com.zentalix.blizzard.data.model

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable; plow and deice each carry a length and width, while sidewalk carries
 * only a length.
 */
data class ServiceRequestService(
    val id: Long?,
    @SerializedName("work_order_id") val workOrderId: Int?,
    @SerializedName("service_id") val serviceId: Int?,
    @SerializedName("service_type_name") val serviceTypeName: String?,
    val amount: Double?,
    val notes: String?,
    @SerializedName("plow_length") val plowLength: Double?,
    @SerializedName("plow_width") val plowWidth: Double?,
    @SerializedName("deice_length") val deiceLength: Double?,
    @SerializedName("deice_width") val deiceWidth: Double?,
    @SerializedName("sidewalk_length") val sidewalkLength: Double?
)
