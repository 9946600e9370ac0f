package com.zentalix.blizzard.ui.clients

import android.view.Gravity
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zentalix.blizzard.data.model.ClientImage
import com.google.android.material.card.MaterialCardView

/**
 * Grid tiles for a client's images, built in code. No image is fetched: each tile is a plain
 * placeholder that shows the image's description, or its type when there is none. A tap on the
 * tile calls onClick; the Delete button, shown only when canEdit, calls onDelete.
 */
class ClientImageAdapter(
    private val onClick: (ClientImage) -> Unit,
    private val onDelete: (ClientImage) -> Unit,
    private val canEdit: Boolean
) : ListAdapter<ClientImage, ClientImageAdapter.ImageViewHolder>(ImageDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val cardView = MaterialCardView(parent.context).apply {
            layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(8, 8, 8, 8)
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
        }

        cardView.addView(layout)

        return ImageViewHolder(cardView, layout)
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class ImageViewHolder(
        private val cardView: MaterialCardView,
        private val layout: LinearLayout
    ) : RecyclerView.ViewHolder(cardView) {

        // The placeholder takes the place of the picture: a grey tile with the image's text.
        private val placeholder = TextView(cardView.context).apply {
            textSize = 14f
            gravity = Gravity.CENTER
            setTextColor(0xFF666666.toInt())
            setBackgroundColor(0xFFE0E0E0.toInt())
            minHeight = 240
            setPadding(16, 16, 16, 16)
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }

        private val deleteButton = Button(cardView.context).apply {
            text = "Delete"
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }

        init {
            layout.addView(placeholder)
            if (canEdit) {
                layout.addView(deleteButton)
            }
        }

        fun bind(image: ClientImage) {
            placeholder.text = image.description?.takeIf { it.isNotBlank() } ?: image.imageType
            cardView.setOnClickListener { onClick(image) }
            deleteButton.setOnClickListener { onDelete(image) }
        }
    }

    class ImageDiffCallback : DiffUtil.ItemCallback<ClientImage>() {
        override fun areItemsTheSame(oldItem: ClientImage, newItem: ClientImage): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: ClientImage, newItem: ClientImage): Boolean {
            return oldItem == newItem
        }
    }
}
