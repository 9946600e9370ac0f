/*
 * Shows service requests as cards built entirely in code, with no layout file. onCreateViewHolder
 * builds one card with four fixed rows (title, address, status and a button row), and bind fills
 * them for each request, may add a fifth services row, and rebuilds the buttons so their clicks
 * call the two callbacks given to the constructor. The DiffUtil callback matches rows by id and
 * compares them by equality, so a newly submitted list redraws only the rows that changed.
 */
package com.zentalix.blizzard.ui.servicerequests

import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zentalix.blizzard.data.model.ServiceRequest
import com.google.android.material.card.MaterialCardView

class ServiceRequestsAdapter(
    private val onAcknowledgeClick: (ServiceRequest) -> Unit,
    private val onCompleteClick: (ServiceRequest) -> Unit
) : ListAdapter<ServiceRequest, ServiceRequestsAdapter.ServiceRequestViewHolder>(ServiceRequestDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServiceRequestViewHolder {
        val cardView = MaterialCardView(parent.context).apply {
            layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                // setMargins and setPadding take pixel values, so these numbers are pixels.
                setMargins(16, 8, 16, 8)
            }
            radius = 8f
            cardElevation = 2f
            isClickable = true
            isFocusable = true
        }

        val container = LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setPadding(16, 16, 16, 16)
        }

        val titleText = TextView(parent.context).apply {
            textSize = 16f
            setTypeface(null, android.graphics.Typeface.BOLD)
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }

        val subtitleText = TextView(parent.context).apply {
            textSize = 14f
            setTextColor(0xFF666666.toInt())
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(0, 4, 0, 0)
            }
        }

        val statusText = TextView(parent.context).apply {
            textSize = 12f
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(0, 8, 0, 0)
            }
        }

        val buttonContainer = LinearLayout(parent.context).apply {
            orientation = LinearLayout.HORIZONTAL
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(0, 8, 0, 0)
            }
        }

        // The add order matters because bind expects these four children at indexes 0 to 3 and
        // treats any child from index 4 on as a services row left by an earlier bind.
        container.addView(titleText)
        container.addView(subtitleText)
        container.addView(statusText)
        container.addView(buttonContainer)
        cardView.addView(container)

        // The holder keeps direct references to the child views, so bind can fill them without
        // looking them up.
        return ServiceRequestViewHolder(cardView, container, titleText, subtitleText, statusText, buttonContainer)
    }

    override fun onBindViewHolder(holder: ServiceRequestViewHolder, position: Int) {
        val item = getItem(position)
        android.util.Log.d("ServiceRequestsAdapter", "Binding item at position $position: ${item.id}, status: ${item.status}")
        holder.bind(item, onAcknowledgeClick, onCompleteClick)
    }

    /**
     * Returns the size of the list last submitted to ListAdapter and logs it; RecyclerView calls
     * this often, so each layout pass adds log lines.
     */
    override fun getItemCount(): Int {
        val count = super.getItemCount()
        android.util.Log.d("ServiceRequestsAdapter", "Item count: $count")
        return count
    }

    class ServiceRequestViewHolder(
        private val cardView: MaterialCardView,
        private val container: LinearLayout,
        private val titleText: TextView,
        private val subtitleText: TextView,
        private val statusText: TextView,
        private val buttonContainer: LinearLayout
    ) : RecyclerView.ViewHolder(cardView) {

        fun bind(
            request: ServiceRequest,
            onAcknowledgeClick: (ServiceRequest) -> Unit,
            onCompleteClick: (ServiceRequest) -> Unit
        ) {
            // Title: Client name + Job name (or fallback)
            val clientName = request.clientName ?: "${request.firstName} ${request.lastName}".trim() ?: "Unknown"
            // When jobName is null the street address stands in, so a card can show the address in
            // both title and subtitle: "Ann Lee" with no job name and "12 Main St" gives "Ann Lee
            // - 12 Main St".
            val jobName = request.jobName ?: request.physicalAddress ?: "Unknown Job"
            titleText.text = "$clientName - $jobName"

            // Subtitle: address
            val address = listOfNotNull(
                request.physicalAddress,
                request.physicalCity,
                request.physicalState,
                request.physicalZip
            ).joinToString(", ")
            // listOfNotNull drops only null parts: "12 Main St", a null city, "CO" and "80000"
            // give "12 Main St, CO, 80000". "No address" appears only when all four parts are
            // null.
            subtitleText.text = if (address.isNotEmpty()) address else "No address"

            // Status badge
            val statusColor = when (request.status) {
                "pending" -> 0xFFFF9800.toInt()
                "processing" -> 0xFF2196F3.toInt()
                "completed" -> 0xFF4CAF50.toInt()
                else -> 0xFF666666.toInt()
            }
            // The status is matched exactly and is case-sensitive, so any unlisted value, such as
            // "Pending", gets the grey color. uppercase changes only the displayed text.
            statusText.text = "Status: ${request.status.uppercase()}"
            statusText.setTextColor(statusColor)

            // Service count and total; drop the one added by a previous bind
            val childCount = container.childCount
            // Holders are recycled, so a services row added for an earlier request would still be
            // the fifth child here. Removing everything from index 4 on restores the base four
            // rows; without this step, reused cards would pile up stale service lines.
            if (childCount > 4) {
                container.removeViews(4, childCount - 4)
            }
            // The row appears only for a positive count. A null total prints as 0.00, and format
            // uses the default locale. For example, a count of 3 with 125.5 gives "3 service(s) -
            // Total: $125.50".
            if (request.serviceCount > 0) {
                val servicesText = TextView(cardView.context).apply {
                    text = "${request.serviceCount} service(s) - Total: $${String.format("%.2f", request.totalAmount ?: 0.0)}"
                    textSize = 12f
                    setTextColor(0xFF666666.toInt())
                    layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        setMargins(0, 4, 0, 0)
                    }
                }
                container.addView(servicesText)
            }

            // Buttons
            buttonContainer.removeAllViews()
            // Button rules: "pending" gets Acknowledge and Mark Complete, "completed" gets none,
            // and every other status gets only Mark Complete. Both buttons use width 0 with weight
            // 1, so two buttons split the row evenly and one button fills it.
            if (request.status == "pending") {
                val acknowledgeBtn = Button(cardView.context).apply {
                    text = "Acknowledge"
                    layoutParams = LinearLayout.LayoutParams(
                        0,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        1f
                    ).apply {
                        setMargins(0, 0, 8, 0)
                    }
                    // The listener captures the request from this bind. Each bind clears and
                    // rebuilds the buttons first, so a click reports the item the card currently
                    // shows.
                    setOnClickListener { onAcknowledgeClick(request) }
                }
                buttonContainer.addView(acknowledgeBtn)
            }

            if (request.status != "completed") {
                val completeBtn = Button(cardView.context).apply {
                    text = "Mark Complete"
                    layoutParams = LinearLayout.LayoutParams(
                        0,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        1f
                    )
                    setOnClickListener { onCompleteClick(request) }
                }
                buttonContainer.addView(completeBtn)
            }
        }
    }

    /**
     * areItemsTheSame tells DiffUtil a row is the same request by id alone, and areContentsTheSame
     * uses ServiceRequest's equals to decide whether that row must be rebound.
     */
    class ServiceRequestDiffCallback : DiffUtil.ItemCallback<ServiceRequest>() {
        override fun areItemsTheSame(oldItem: ServiceRequest, newItem: ServiceRequest): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: ServiceRequest, newItem: ServiceRequest): Boolean {
            return oldItem == newItem
        }
    }
}
