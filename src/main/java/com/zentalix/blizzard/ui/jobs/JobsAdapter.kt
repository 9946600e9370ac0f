/*
 * Shows a list of job items as Material cards built in code, each with an address, client, route,
 * a service summary and a price, and hands the item's Job back when a card is tapped.
 * onCreateViewHolder builds an empty card around a vertical layout. JobViewHolder adds its text
 * views to that layout once and refills them in bind for whichever item the holder is showing.
 * JobDiffCallback lets ListAdapter match old and new items by job id plus route when a new list is
 * submitted.
 */
package com.zentalix.blizzard.ui.jobs

import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zentalix.blizzard.data.model.Job
import com.google.android.material.card.MaterialCardView

class JobsAdapter(
    private val onItemClick: (Job) -> Unit,
    private val onJobMoved: (Int, Int) -> Unit
) : ListAdapter<JobsFragment.JobItem, JobsAdapter.JobViewHolder>(JobDiffCallback()) {

    /**
     * Margins, padding and radius are plain numbers, which these setters read as pixels, not dp.
     * The inner layout starts empty because the holder fills it with its own views.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): JobViewHolder {
        val cardView = MaterialCardView(parent.context).apply {
            layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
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

        // The same layout instance added to the card must reach the holder, since the holder's
        // init adds every row into it.
        return JobViewHolder(cardView, layout, onItemClick)
    }

    override fun onBindViewHolder(holder: JobViewHolder, position: Int) {
        val item = getItem(position)
        // Passes a 1-based number, so adapter position 0 is given as 1.
        holder.bind(item, position + 1)
    }

    class JobViewHolder(
        private val cardView: MaterialCardView,
        private val layout: LinearLayout,
        private val onItemClick: (Job) -> Unit
    ) : RecyclerView.ViewHolder(cardView) {

        private val address = TextView(cardView.context).apply {
            textSize = 20f
            setTypeface(null, android.graphics.Typeface.BOLD)
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }

        private val clientName = TextView(cardView.context).apply {
            textSize = 16f
            setTextColor(0xFF666666.toInt())
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(0, 4, 0, 0)
            }
        }

        private val route = TextView(cardView.context).apply {
            textSize = 14f
            setTextColor(0xFF666666.toInt())
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(0, 4, 0, 0)
            }
        }

        private val services: TextView
        private val price: TextView

        /**
         * Set on every bind so the single click listener made in init reports the job now shown
         * after the holder is recycled. It stays null until the first bind, so a tap before then
         * does nothing.
         */
        private var currentItem: JobsFragment.JobItem? = null

        init {
            layout.addView(address)
            layout.addView(clientName)
            layout.addView(route)

            val infoLayout = LinearLayout(cardView.context).apply {
                orientation = LinearLayout.HORIZONTAL
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    setMargins(0, 8, 0, 0)
                }
            }

            // Services and price both have width 0 with weight 1f, so they share the row's width
            // equally.
            services = TextView(cardView.context).apply {
                textSize = 14f
                setTextColor(0xFF2196F3.toInt())
                setPadding(8, 4, 8, 4)
                background = ColorDrawable(0xFFE3F2FD.toInt())
                layoutParams = LinearLayout.LayoutParams(
                    0,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    1f
                )
            }

            price = TextView(cardView.context).apply {
                textSize = 16f
                setTypeface(null, android.graphics.Typeface.BOLD)
                setTextColor(0xFF4CAF50.toInt())
                gravity = android.view.Gravity.END
                layoutParams = LinearLayout.LayoutParams(
                    0,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    1f
                )
            }

            infoLayout.addView(services)
            infoLayout.addView(price)

            layout.addView(infoLayout)

            cardView.setOnClickListener {
                currentItem?.let { onItemClick(it.job) }
            }
        }

        fun bind(item: JobsFragment.JobItem, position: Int) {
            currentItem = item

            address.text = item.job.physicalAddress ?: "-"
            // If clientName is null, first and last names are joined and trimmed. For example,
            // firstName "Ann" with lastName null gives "Ann " and then "Ann". If both are null the
            // text is empty.
            clientName.text = item.job.clientName ?: "${item.job.firstName ?: ""} ${item.job.lastName ?: ""}".trim()
            route.text = item.route

            // Services yig'ish
            val servicesList = mutableListOf<String>()
            // The job-level quote is the starting total, and hasPrice records whether it was
            // present, which is different from it being 0.0.
            var totalPrice = item.job.estimatedQuote ?: 0.0
            var hasPrice = item.job.estimatedQuote != null

            // A non-empty services list takes priority. Otherwise the job's own enabled flags and
            // invoice prices are used.
            if (!item.job.services.isNullOrEmpty()) {
                for (service in item.job.services!!) {
                    if (service.enabled == 1) {
                        // Turns an underscored type into words with capital first letters, so
                        // "snow_plow" becomes "Snow Plow". The contains check then drops repeats.
                        val serviceName = service.serviceType
                            .replace("_", " ")
                            .split(" ")
                            .joinToString(" ") { it.replaceFirstChar { char -> char.uppercaseChar() } }

                        if (!servicesList.contains(serviceName)) {
                            servicesList.add(serviceName)
                        }

                        // Checked again for each enabled service, so service prices are added only
                        // until the total holds a nonzero amount. Example with a null job quote:
                        // service A quoting 40 sets the total to 40, and service B quoting 25 is
                        // then skipped. If A quoted 0.0, B would still be added.
                        if (!hasPrice || totalPrice == 0.0) {
                            service.estimatedQuote?.let {
                                totalPrice += it
                                hasPrice = true
                            } ?: run {
                                service.invoicePlowPrice?.let {
                                    totalPrice += it
                                    hasPrice = true
                                }
                                service.invoiceDeicePrice?.let {
                                    totalPrice += it
                                    hasPrice = true
                                }
                                service.invoiceShovelPrice?.let {
                                    totalPrice += it
                                    hasPrice = true
                                }
                            }
                        }
                    }
                }
            } else {
                if (item.job.plowEnabled == 1) servicesList.add("Plow")
                if (item.job.deiceEnabled == 1) servicesList.add("De-Ice")
                if (item.job.shovelEnabled == 1) servicesList.add("Shovel")

                // This uses the same rule as the per-service loop, but it is applied once. It adds
                // every job-level invoice price that is present.
                if (!hasPrice || totalPrice == 0.0) {
                    item.job.invoicePlowPrice?.let {
                        totalPrice += it
                        hasPrice = true
                    }
                    item.job.invoiceDeicePrice?.let {
                        totalPrice += it
                        hasPrice = true
                    }
                    item.job.invoiceShovelPrice?.let {
                        totalPrice += it
                        hasPrice = true
                    }
                }
            }

            services.text = if (servicesList.isNotEmpty()) servicesList.joinToString(", ") else "-"
            // A zero or negative total shows "-" even when hasPrice is true. Otherwise two
            // decimals are shown, so 40.0 becomes "$40.00".
            price.text = if (hasPrice && totalPrice > 0) "$%.2f".format(totalPrice) else "-"
        }
    }

    class JobDiffCallback : DiffUtil.ItemCallback<JobsFragment.JobItem>() {
        override fun areItemsTheSame(oldItem: JobsFragment.JobItem, newItem: JobsFragment.JobItem): Boolean {
            // jobId is used when present, otherwise id. Because route is also compared, the same
            // job under a different route counts as a different item. Two items whose ids are both
            // null match on id.
            return (oldItem.job.jobId ?: oldItem.job.id) == (newItem.job.jobId ?: newItem.job.id) &&
                    oldItem.route == newItem.route
        }

        override fun areContentsTheSame(oldItem: JobsFragment.JobItem, newItem: JobsFragment.JobItem): Boolean {
            // Relies on JobItem's equals. When it returns true, the row is not rebound.
            return oldItem == newItem
        }
    }
}
