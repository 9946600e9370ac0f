/*
 * Shows a list of Message objects as two-line rows in a RecyclerView, and ListAdapter works out
 * list changes through MessageDiffCallback. Each bind builds a title from the client and sender
 * and a subtitle from a shortened body plus a date. It styles the row by whether status equals
 * "received". Colors come from theme attributes, with fixed fallbacks chosen by night mode. A tap
 * on a row passes the bound Message to the onItemClick lambda given to the adapter.
 */
package com.zentalix.blizzard.ui.messages

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zentalix.blizzard.data.model.Message
import com.google.android.material.color.MaterialColors
import java.text.SimpleDateFormat
import java.util.Locale

class MessagesAdapter(
    private val onItemClick: (Message) -> Unit
) : ListAdapter<Message, MessagesAdapter.MessageViewHolder>(MessageDiffCallback()) {
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder {
        // Inflates the platform two-line layout, whose text1 and text2 ids the view holder looks
        // up. attachToRoot is false because the RecyclerView attaches the view itself.
        val view = android.view.LayoutInflater.from(parent.context)
            .inflate(android.R.layout.simple_list_item_2, parent, false)
        return MessageViewHolder(view)
    }
    
    override fun onBindViewHolder(holder: MessageViewHolder, position: Int) {
        val message = getItem(position)
        holder.bind(message, onItemClick)
    }
    
    class MessageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val titleText: TextView = itemView.findViewById(android.R.id.text1)
        private val subtitleText: TextView = itemView.findViewById(android.R.id.text2)
        
        /**
         * Every visual property is set again on each bind, because a recycled row would otherwise
         * keep the bold face or background of its last message. The client name falls back to the
         * trimmed first and last name, and to "Unknown" only when client is null.
         */
        fun bind(message: Message, onItemClick: (Message) -> Unit) {
            // Show client name and sender info
            val clientName = message.client?.clientName ?: 
                message.client?.let { "${it.firstName} ${it.lastName}".trim() } ?: "Unknown"
            // SMS rows always show fromContact, while other types prefer fromName and fall back to
            // fromContact.
            val senderInfo = if (message.messageType == "sms") {
                message.fromContact
            } else {
                message.fromName ?: message.fromContact
            }
            
            titleText.text = "$clientName - $senderInfo"
            
            // Dark mode support
            val context = itemView.context
            // Masks uiMode down to its night bits so that other mode flags don't change the
            // comparison.
            val isDarkMode = (context.resources.configuration.uiMode and 
                android.content.res.Configuration.UI_MODE_NIGHT_MASK) == 
                android.content.res.Configuration.UI_MODE_NIGHT_YES
            
            // Only the exact status "received" gets the unread styling, and any other value is
            // styled as read. getColor returns the theme attribute when it resolves and the given
            // fallback otherwise.
            val backgroundColor = if (message.status == "received") {
                // Unread messages - use MaterialColors for Material 3
                if (isDarkMode) {
                    MaterialColors.getColor(context, com.google.android.material.R.attr.colorSurfaceVariant, Color.parseColor("#1E3A5F"))
                } else {
                    MaterialColors.getColor(context, com.google.android.material.R.attr.colorPrimaryContainer, Color.parseColor("#E3F2FD"))
                }
            } else {
                // Read messages - use MaterialColors for Material 3
                MaterialColors.getColor(context, com.google.android.material.R.attr.colorSurface, 
                    if (isDarkMode) Color.parseColor("#121212") else Color.WHITE)
            }
            
            itemView.setBackgroundColor(backgroundColor)
            
            // Set text colors using MaterialColors for Material 3
            val textColor = MaterialColors.getColor(context, com.google.android.material.R.attr.colorOnSurface, 
                if (isDarkMode) Color.WHITE else Color.BLACK)
            val subtitleTextColor = MaterialColors.getColor(context, com.google.android.material.R.attr.colorOnSurfaceVariant,
                if (isDarkMode) Color.parseColor("#B0B0B0") else Color.parseColor("#666666"))
            
            titleText.setTextColor(textColor)
            subtitleText.setTextColor(subtitleTextColor)
            
            // Set font weight based on read status
            if (message.status == "received") {
                titleText.setTypeface(null, android.graphics.Typeface.BOLD)
            } else {
                titleText.setTypeface(null, android.graphics.Typeface.NORMAL)
            }
            
            // Format date
            val dateFormat = SimpleDateFormat("MMM dd, yyyy HH:mm", Locale.getDefault())
            // Parses and re-formats with the same pattern. A receivedAt that fails to parse, or
            // parses to null, is shown as its raw string.
            val formattedDate = try {
                val date = dateFormat.parse(message.receivedAt)
                date?.let { dateFormat.format(it) } ?: message.receivedAt
            } catch (e: Exception) {
                message.receivedAt
            }
            
            // Show message preview and date
            val messagePreview = if (message.messageBody.length > 100) {
                message.messageBody.substring(0, 100) + "..."
            } else {
                message.messageBody
            }
            
            subtitleText.text = "$messagePreview \u2022 $formattedDate"
            
            // Replaces the listener from any earlier bind, so a recycled row reports the message
            // it now shows.
            itemView.setOnClickListener {
                onItemClick(message)
            }
        }
    }
    
    /**
     * Rows are matched by id, so an edited message updates in place. Message equality then decides
     * whether that row is rebound.
     */
    class MessageDiffCallback : DiffUtil.ItemCallback<Message>() {
        override fun areItemsTheSame(oldItem: Message, newItem: Message): Boolean {
            return oldItem.id == newItem.id
        }
        
        override fun areContentsTheSame(oldItem: Message, newItem: Message): Boolean {
            return oldItem == newItem
        }
    }
}
