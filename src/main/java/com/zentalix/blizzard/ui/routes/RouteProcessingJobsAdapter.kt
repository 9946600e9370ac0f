/*
 * Shows Job records as cards built entirely in code, with no layout resource, and passes taps back
 * through the onJobClick callback given at construction. onCreateViewHolder builds a card holding
 * a vertical stack of three text views and hands those views straight to the holder, so bind can
 * fill them without any lookups. Each bind turns the job's status string into a text, background
 * and border color plus a status label. ListAdapter diffs each submitted list, matching items by
 * the id-or-jobId key in JobDiffCallback and comparing their contents with full equality.
 */
package com.zentalix.blizzard.ui.routes

import android.graphics.Color
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zentalix.blizzard.data.model.Job
import com.google.android.material.card.MaterialCardView

class RouteProcessingJobsAdapter(
    private val onJobClick: (Job) -> Unit
) : ListAdapter<Job, RouteProcessingJobsAdapter.JobViewHolder>(JobDiffCallback()) {

    override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int): JobViewHolder {
        val cardView = MaterialCardView(parent.context).apply {
            layoutParams = android.view.ViewGroup.LayoutParams(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT
            )
            cardElevation = 4f
            // setContentPadding takes raw pixels, so this padding does not scale with screen
            // density.
            setContentPadding(16, 16, 16, 16)
        }
        
        val contentLayout = android.widget.LinearLayout(parent.context).apply {
            orientation = android.widget.LinearLayout.VERTICAL
        }
        
        val addressText = android.widget.TextView(parent.context).apply {
            textSize = 16f
            setTypeface(null, android.graphics.Typeface.BOLD)
        }
        contentLayout.addView(addressText)
        
        val customerText = android.widget.TextView(parent.context).apply {
            textSize = 14f
            setTextColor(Color.GRAY)
        }
        contentLayout.addView(customerText)
        
        val statusText = android.widget.TextView(parent.context).apply {
            textSize = 12f
        }
        contentLayout.addView(statusText)
        
        cardView.addView(contentLayout)
        
        // The views are passed in directly because none of them has an ID to find it by later.
        return JobViewHolder(cardView, addressText, customerText, statusText)
    }

    override fun onBindViewHolder(holder: JobViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class JobViewHolder(
        private val cardView: MaterialCardView,
        private val addressText: android.widget.TextView,
        private val customerText: android.widget.TextView,
        private val statusText: android.widget.TextView
    ) : RecyclerView.ViewHolder(cardView) {
        
        fun bind(job: Job) {
            addressText.text = job.physicalAddress ?: "No address"
            // clientName wins when it is non-null; otherwise the two names are joined with a space
            // and trimmed, so firstName "Ann" with lastName "" gives "Ann" rather than "Ann ".
            customerText.text = job.clientName ?: "${job.firstName} ${job.lastName}".trim()
            
            // Set colors based on job status (yellow, green, red, black)
            val status = job.jobStatus ?: "green"
            val (textColor, backgroundColor, borderColor) = when (status) {
                "yellow" -> Triple(
                    Color.parseColor("#FFC107"), // Orange text
                    Color.parseColor("#FFF9C4"), // Yellow background
                    Color.parseColor("#FFC107")  // Orange border
                )
                "green" -> Triple(
                    Color.parseColor("#4CAF50"), // Green text
                    Color.parseColor("#E8F5E9"), // Green background
                    Color.parseColor("#4CAF50")  // Green border
                )
                "red" -> Triple(
                    Color.parseColor("#F44336"), // Red text
                    Color.parseColor("#FFEBEE"), // Red background
                    Color.parseColor("#F44336")  // Red border
                )
                "black" -> Triple(
                    Color.BLACK, // Black text
                    Color.parseColor("#E0E0E0"), // Gray background
                    Color.BLACK  // Black border
                )
                else -> Triple(
                    Color.GRAY, // Default gray text
                    Color.WHITE, // White background
                    Color.GRAY  // Gray border
                )
            }
            
            // Apply colors to card
            cardView.apply {
                // Background, stroke width and stroke color are set on every bind because holders
                // are recycled and would otherwise keep the previous job's look; stroke width 4 is
                // in pixels.
                setCardBackgroundColor(backgroundColor)
                strokeWidth = 4
                strokeColor = borderColor
            }
            
            val statusDisplayText = when (status) {
                "yellow" -> "● In Process"
                "green" -> "● Waiting"
                "red" -> "● Done"
                "black" -> "● Skip"
                else -> "● Unknown"
            }
            
            // Status text is always shown on this screen
            statusText.text = statusDisplayText
            statusText.setTextColor(textColor)
            // Visibility is reset on each bind so that a recycled holder always shows its status
            // line.
            statusText.visibility = android.view.View.VISIBLE
            
            // Set text colors for address and customer
            addressText.setTextColor(Color.BLACK)
            // These fixed colors are also reapplied on each bind, independent of status.
            customerText.setTextColor(Color.parseColor("#424242"))
            
            // The listener captures this bind's job, so a recycled card reports the job it
            // currently shows, not an earlier one.
            cardView.setOnClickListener {
                onJobClick(job)
            }
        }
    }

    class JobDiffCallback : DiffUtil.ItemCallback<Job>() {
        override fun areItemsTheSame(oldItem: Job, newItem: Job): Boolean {
            // Items match on id, falling back to jobId when id is null; for example, two jobs with
            // null id and jobId 7 count as the same item and are updated in place rather than
            // replaced.
            return (oldItem.id ?: oldItem.jobId) == (newItem.id ?: newItem.jobId)
        }
        
        override fun areContentsTheSame(oldItem: Job, newItem: Job): Boolean {
            // Relies on Job's equals, so which field changes cause a rebind depends on how Job
            // defines equality.
            return oldItem == newItem
        }
    }
}
