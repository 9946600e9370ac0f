/*
 * Each holder creates its four text views once in init, and bind() only rewrites their text, so
 * recycled cards keep their styling and their tap listener. ListAdapter diffs each submitted list
 * with ClientDiffCallback: a matching id means the same row, and equals() decides whether that row
 * is rebound.
 */
package com.zentalix.blizzard.ui.clients

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zentalix.blizzard.data.model.Client
import com.google.android.material.card.MaterialCardView

/**
 * One card per client, built in code: name, contact, route and address. A tap on the card reports
 * the client bound to it.
 */
class ClientsAdapter(
    private val onItemClick: (Client) -> Unit
) : ListAdapter<Client, ClientsAdapter.ClientViewHolder>(ClientDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClientViewHolder {
        val cardView = MaterialCardView(parent.context).apply {
            layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                // Margins and paddings here are raw pixels, not dp, so their size on screen
                // changes with screen density.
                setMargins(16, 8, 16, 8)
            }
            radius = 8f
            cardElevation = 2f
            isClickable = true
            isFocusable = true
        }

        val layout = LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setPadding(32, 16, 32, 16)
        }

        cardView.addView(layout)

        // ClientViewHolder is nested, not inner, so it cannot reach the adapter's field and needs
        // the callback passed in.
        return ClientViewHolder(cardView, layout, onItemClick)
    }

    override fun onBindViewHolder(holder: ClientViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    class ClientViewHolder(
        private val cardView: MaterialCardView,
        private val layout: LinearLayout,
        private val onItemClick: (Client) -> Unit
    ) : RecyclerView.ViewHolder(cardView) {

        private val name = TextView(cardView.context).apply {
            textSize = 20f
            setTypeface(null, android.graphics.Typeface.BOLD)
        }

        private val contact = TextView(cardView.context).apply {
            textSize = 16f
            setTextColor(0xFF666666.toInt())
            setPadding(0, 4, 0, 0)
        }

        private val route = TextView(cardView.context).apply {
            textSize = 14f
            setTextColor(0xFF2196F3.toInt())
            setPadding(0, 4, 0, 0)
        }

        private val address = TextView(cardView.context).apply {
            textSize = 14f
            setTextColor(0xFF666666.toInt())
            setPadding(0, 4, 0, 0)
        }

        /**
         * Stays null until the first bind; a tap before then does nothing.
         */
        private var currentClient: Client? = null

        init {
            layout.addView(name)
            layout.addView(contact)
            layout.addView(route)
            layout.addView(address)

            // Set once per holder rather than on each bind; it reads currentClient when tapped, so
            // a recycled card reports the client it now shows.
            cardView.setOnClickListener {
                currentClient?.let { onItemClick(it) }
            }
        }

        fun bind(client: Client) {
            currentClient = client

            name.text = client.clientName
            // Missing parts become empty strings and trim drops the spare space: firstName "Ann"
            // with a null lastName gives "Ann", and both null give "", which ifBlank below turns
            // into null.
            val contactName = "${client.firstName ?: ""} ${client.lastName ?: ""}".trim()
            // A cell phone takes the place of a home phone; blank parts are dropped, the rest are
            // joined with a bullet, and nothing left shows "-". For example, a blank name,
            // cellPhone "555" and a null email give "555".
            contact.text = listOfNotNull(
                contactName.ifBlank { null },
                client.cellPhone ?: client.homePhone,
                client.email
            ).filter { it.isNotBlank() }.joinToString(" \u2022 ").ifEmpty { "-" }
            // Only null falls back; an empty route string shows as an empty line.
            route.text = client.route ?: "No route"
            // Blank parts are dropped before joining, so city "Springfield", state "" and zip
            // "12345" give "Springfield 12345".
            val cityLine = listOfNotNull(client.physicalCity, client.physicalState, client.physicalZip)
                .filter { it.isNotBlank() }
                .joinToString(" ")
            address.text = listOfNotNull(client.physicalAddress, cityLine.ifBlank { null })
                .filter { it.isNotBlank() }
                .joinToString(", ")
                .ifEmpty { "No address" }
        }
    }

    class ClientDiffCallback : DiffUtil.ItemCallback<Client>() {
        override fun areItemsTheSame(oldItem: Client, newItem: Client): Boolean {
            // Identity is the id alone, so an edited client with the same id updates in place and
            // is not removed and reinserted.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Client, newItem: Client): Boolean {
            return oldItem == newItem
        }
    }
}
