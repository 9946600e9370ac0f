package com.zentalix.blizzard.ui.supplies

import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.zentalix.blizzard.data.model.Supply
import com.google.android.material.card.MaterialCardView

/**
 * Card rows are built in code, not inflated. Only the action button calls onItemClick; the card
 * gets no click listener here.
 */
class SuppliesAdapter(
    private val onItemClick: (Supply) -> Unit
) : ListAdapter<Supply, SuppliesAdapter.SupplyViewHolder>(SupplyDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SupplyViewHolder {
        val view = MaterialCardView(parent.context).apply {
            layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                // setMargins and setPadding take pixels, so these spacings are not scaled by
                // screen density.
                setMargins(16, 8, 16, 8)
            }
            radius = 8f
            cardElevation = 2f
            isClickable = true
            isFocusable = true
        }
        
        val container = LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(32, 16, 32, 16)
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        
        // The holder's init fills this container with its rows, so it must already be inside the
        // card.
        view.addView(container)
        return SupplyViewHolder(view, container)
    }

    override fun onBindViewHolder(holder: SupplyViewHolder, position: Int) {
        val supply = getItem(position)
        holder.bind(supply, onItemClick)
    }

    class SupplyViewHolder(
        itemView: MaterialCardView,
        private val container: LinearLayout
    ) : RecyclerView.ViewHolder(itemView) {
        
        /**
         * Row views are created once per holder and reused; bind only changes text, colour and the
         * listener.
         */
        private val titleText = TextView(itemView.context).apply {
            textSize = 18f
            setTypeface(null, android.graphics.Typeface.BOLD)
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        
        private val typeText = TextView(itemView.context).apply {
            textSize = 14f
            setTextColor(0xFF666666.toInt())
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(0, 4, 0, 0)
            }
        }
        
        private val inventoryText = TextView(itemView.context).apply {
            textSize = 16f
            setTypeface(null, android.graphics.Typeface.BOLD)
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(0, 8, 0, 0)
            }
        }
        
        private val addressText = TextView(itemView.context).apply {
            textSize = 12f
            setTextColor(0xFF999999.toInt())
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(0, 4, 0, 0)
            }
        }
        
        private val actionButton = Button(itemView.context).apply {
            text = "Log Removal"
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(0, 12, 0, 0)
            }
        }

        /**
         * The order of these calls sets the top-to-bottom order on the card.
         */
        init {
            container.addView(titleText)
            container.addView(typeText)
            container.addView(inventoryText)
            container.addView(addressText)
            container.addView(actionButton)
        }

        fun bind(supply: Supply, onItemClick: (Supply) -> Unit) {
            titleText.text = supply.locationName
            
            // Only these two codes get labels; any other value is shown as it is.
            val supplyTypeLabel = when (supply.supplyType) {
                "salt" -> "Salt"
                "salt_sand_mix" -> "Salt/Sand Mix"
                else -> supply.supplyType
            }
            typeText.text = supplyTypeLabel
            
            // Below 1.0 ton is red; exactly 1.0 is green.
            val inventoryColor = if (supply.currentInventoryTons < 1.0) {
                0xFFDC3545.toInt() // Red for low inventory
            } else {
                0xFF28A745.toInt() // Green for normal
            }
            
            // The default locale is used, so 2.5 shows as "2.5000", or "2,5000" in locales that
            // use a decimal comma.
            val formattedTons = String.format("%.4f", supply.currentInventoryTons)
            inventoryText.text = "Current Inventory: $formattedTons tons"
            inventoryText.setTextColor(inventoryColor)
            
            // Only null parts are dropped, and empty strings stay in. For example, street null and
            // city, state and zip set joins to "city, state, zip".
            val addressParts = listOfNotNull(
                supply.locationAddress,
                supply.locationCity,
                supply.locationState,
                supply.locationZip
            )
            addressText.text = if (addressParts.isNotEmpty()) {
                addressParts.joinToString(", ")
            } else {
                "No address provided"
            }
            
            // The listener is replaced on every bind, so a recycled holder reports the supply it
            // now shows.
            actionButton.setOnClickListener {
                onItemClick(supply)
            }
        }
    }

    class SupplyDiffCallback : DiffUtil.ItemCallback<Supply>() {
        /**
         * Identity is the id. Content changes are judged by Supply's equals.
         */
        override fun areItemsTheSame(oldItem: Supply, newItem: Supply): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Supply, newItem: Supply): Boolean {
            return oldItem == newItem
        }
    }
}
