package com.zentalix.blizzard.ui.clients

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zentalix.blizzard.BuildConfig
import com.zentalix.blizzard.data.model.ClientImage
import com.zentalix.blizzard.ui.common.decodeTile
import com.google.android.material.card.MaterialCardView
import java.io.IOException
import java.net.URL
import kotlin.concurrent.thread

/**
 * Grid tiles for a client's images, built in code. Each tile shows the picture read off the main
 * thread from the image's image_path (resolved against the server's base URL), or, when it cannot
 * be read, a grey caption with the image's description, or its type when there is none. A tap on
 * the tile calls onClick; the Delete button, shown only when canEdit, calls onDelete.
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

        private val imageView = ImageView(cardView.context).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, TILE_SIZE)
        }

        // The placeholder takes the place of the picture until it arrives, or when it cannot be read.
        private val placeholder = TextView(cardView.context).apply {
            textSize = 14f
            gravity = Gravity.CENTER
            setTextColor(0xFF666666.toInt())
            setBackgroundColor(0xFFE0E0E0.toInt())
            minHeight = TILE_SIZE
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
            layout.addView(imageView)
            layout.addView(placeholder)
            if (canEdit) {
                layout.addView(deleteButton)
            }
        }

        fun bind(image: ClientImage) {
            placeholder.text = image.description?.takeIf { it.isNotBlank() } ?: image.imageType
            showPicture(null)
            val url = URL(URL(BuildConfig.BASE_URL), image.imagePath)
            imageView.tag = url
            thread {
                val bitmap = readTile(url)
                // A recycled tile may have been bound to another image meanwhile.
                imageView.post { if (imageView.tag == url) showPicture(bitmap) }
            }
            cardView.setOnClickListener { onClick(image) }
            deleteButton.setOnClickListener { onDelete(image) }
        }

        private fun showPicture(bitmap: Bitmap?) {
            imageView.setImageBitmap(bitmap)
            imageView.visibility = if (bitmap == null) View.GONE else View.VISIBLE
            placeholder.visibility = if (bitmap == null) View.VISIBLE else View.GONE
        }
    }

    /**
     * Reads the picture and decodes it at about tile size; null when it cannot be read or is not an image.
     */
    private fun readTile(url: URL): Bitmap? {
        val bytes = try { url.readBytes() } catch (e: IOException) { return null }
        return decodeTile(TILE_SIZE) { BitmapFactory.decodeByteArray(bytes, 0, bytes.size, it) }
    }

    class ImageDiffCallback : DiffUtil.ItemCallback<ClientImage>() {
        override fun areItemsTheSame(oldItem: ClientImage, newItem: ClientImage): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: ClientImage, newItem: ClientImage): Boolean {
            return oldItem == newItem
        }
    }

    companion object {
        // Pixels, like the other spacings built in code.
        private const val TILE_SIZE = 240
    }
}
