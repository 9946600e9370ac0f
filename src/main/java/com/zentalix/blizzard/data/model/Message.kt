/*
 * Describes one received message as Gson reads it. SerializedName maps each snake_case JSON key
 * onto a camelCase property, and the optional contact, routing, read, subject and client details
 * are nullable.
 */
package com.zentalix.blizzard.data.model

import com.google.gson.annotations.SerializedName

/**
 * Only id, messageType, fromContact, messageBody, status and receivedAt are non-null.
 * hasAttachments is an Int rather than a Boolean, so it keeps the number the JSON supplies.
 */
data class Message(
    val id: Int,
    @SerializedName("message_type")
    val messageType: String,
    @SerializedName("external_message_id")
    val externalMessageId: String?,
    @SerializedName("from_contact")
    val fromContact: String,
    @SerializedName("to_contact")
    val toContact: String?,
    @SerializedName("message_body")
    val messageBody: String,
    @SerializedName("route_name")
    val routeName: String?,
    @SerializedName("client_id")
    val clientId: Int?,
    val status: String,
    @SerializedName("received_at")
    val receivedAt: String,
    @SerializedName("read_at")
    val readAt: String?,
    val subject: String?,
    @SerializedName("from_name")
    val fromName: String?,
    @SerializedName("has_attachments")
    val hasAttachments: Int?,
    val client: ClientInfo?
)
