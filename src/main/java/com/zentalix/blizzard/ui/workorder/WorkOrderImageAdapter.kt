/*
 * Builds the photo grid of a work order entirely in code: each tile is a gray frame holding an
 * image view with a file-name caption on top. onCreateViewHolder creates the views once, and bind
 * fills them for each path that ListAdapter hands over. bind decodes the photo on the calling
 * thread and shows the caption only when decoding gives no bitmap. A tap passes the tile's path to
 * onImageClick. Because DiffUtil compares the path strings themselves, a list that holds the same
 * paths in the same order causes no rebind.
 */
package com.zentalix.blizzard.ui.workorder

import android.graphics.BitmapFactory
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zentalix.blizzard.ui.common.decodeTile
import java.io.File

/**
 * Tiles for the work order's local photos, built in code. Each tile shows the photo decoded from
 * its path, or the file name when the file cannot be read. A tap reports the tile's path.
 */
class WorkOrderImageAdapter(
    private val onImageClick: (String) -> Unit
) : ListAdapter<String, WorkOrderImageAdapter.ImageViewHolder>(ImageDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val tile = FrameLayout(parent.context).apply {
            layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                TILE_SIZE
            ).apply {
                setMargins(4, 4, 4, 4)
            }
            // The gray shows through wherever the image view has no bitmap, so a tile whose photo
            // did not decode still has a visible frame behind its caption.
            setBackgroundColor(0xFFE0E0E0.toInt())
            isClickable = true
            isFocusable = true
        }

        val imageView = ImageView(parent.context).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        // The caption is added second, so it draws above the image.
        tile.addView(imageView)

        val nameText = TextView(parent.context).apply {
            textSize = 12f
            gravity = Gravity.CENTER
            setTextColor(0xFF666666.toInt())
            setPadding(8, 8, 8, 8)
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        tile.addView(nameText)

        // The holder keeps its own references to both child views, so bind never searches the tile
        // for them.
        return ImageViewHolder(tile, imageView, nameText)
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class ImageViewHolder(
        private val tile: FrameLayout,
        private val imageView: ImageView,
        private val nameText: TextView
    ) : RecyclerView.ViewHolder(tile) {

        fun bind(imagePath: String) {
            val bitmap = decodeTile(imagePath)
            // Called even with null, which clears the bitmap a recycled tile showed for an earlier
            // path.
            imageView.setImageBitmap(bitmap)
            nameText.text = File(imagePath).name
            // Visibility is set on every bind, because a recycled tile would otherwise keep the
            // previous path's setting.
            nameText.visibility = if (bitmap == null) View.VISIBLE else View.GONE
            // The listener is replaced on each bind, so the tap reports the path the tile shows
            // now, not the one it was created for.
            tile.setOnClickListener { onImageClick(imagePath) }
        }
    }

    /**
     * Decodes the photo at about tile size; null when the file is missing or not an image.
     */
    private fun decodeTile(imagePath: String): android.graphics.Bitmap? {
        // Missing files and directories return null at once, so the shared helper is only called
        // with a readable file path.
        if (!File(imagePath).isFile) return null
        // This call resolves to the imported top-level helper, not to this method, and it passes
        // in the decoding options the helper supplies.
        return decodeTile(TILE_SIZE) { BitmapFactory.decodeFile(imagePath, it) }
    }

    class ImageDiffCallback : DiffUtil.ItemCallback<String>() {
        override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
            return oldItem == newItem
        }
    }

    companion object {
        // Pixels, like the other spacings built in code.
        private const val TILE_SIZE = 240
    }
}
