// Stand-in for Google Play services' maps (com.google.android.gms.maps): the real library only
// works through Google Play services, a device service no machine here has, so its map never
// becomes ready. This holds only what MapFragment calls.
package com.google.android.gms.maps

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker

/**
 * The map drawn plainly: one label per marker, its icon (the marker's colour) followed by its
 * title, placed by latitude and longitude inside the camera's bounds (or, before any camera move,
 * the markers' own bounds). Tapping a label is a tap on its marker.
 */
internal class StandInMapView(context: Context) : ViewGroup(context) {

    var map: GoogleMap? = null
    private val markerViews = mutableMapOf<Marker, TextView>()

    init {
        setBackgroundColor(0xFFE8EEF2.toInt())
    }

    fun addMarker(marker: Marker) {
        val icon = marker.icon?.let { BitmapDrawable(resources, it.bitmap) }
            ?: GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(0xFFF44336.toInt())
                setSize(DEFAULT_DOT, DEFAULT_DOT)
            }
        val label = TextView(context).apply {
            text = marker.title ?: ""
            textSize = 12f
            gravity = Gravity.CENTER_VERTICAL
            compoundDrawablePadding = 4
            setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
            setOnClickListener { map?.clickMarker(marker) }
        }
        markerViews[marker] = label
        addView(label)
    }

    fun removeMarker(marker: Marker) {
        markerViews.remove(marker)?.let { removeView(it) }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        for (i in 0 until childCount) getChildAt(i).measure(unspecified, unspecified)
        setMeasuredDimension(
            View.getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            View.getDefaultSize(suggestedMinimumHeight, heightMeasureSpec)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val width = r - l
        val height = b - t
        val camera = map?.camera
        val bounds = camera?.bounds ?: markersBounds() ?: return
        // The padding is kept to a quarter of each side so a small view still spreads the markers.
        val padX = minOf(camera?.padding ?: DEFAULT_DOT, width / 4)
        val padY = minOf(camera?.padding ?: DEFAULT_DOT, height / 4)
        val latSpan = bounds.northeast.latitude - bounds.southwest.latitude
        val lngSpan = bounds.northeast.longitude - bounds.southwest.longitude
        for ((marker, label) in markerViews) {
            val position = marker.position
            val x = if (lngSpan > 0) {
                padX + ((position.longitude - bounds.southwest.longitude) / lngSpan * (width - 2 * padX)).toInt()
            } else width / 2
            val y = if (latSpan > 0) {
                padY + ((bounds.northeast.latitude - position.latitude) / latSpan * (height - 2 * padY)).toInt()
            } else height / 2
            // The icon's centre sits on the point; the title runs to its right.
            val iconWidth = label.compoundDrawables[0]?.bounds?.width() ?: 0
            val left = x - label.paddingLeft - iconWidth / 2
            val top = y - label.measuredHeight / 2
            label.layout(left, top, left + label.measuredWidth, top + label.measuredHeight)
        }
    }

    private fun markersBounds(): LatLngBounds? {
        val markers = map?.markers ?: return null
        if (markers.isEmpty()) return null
        val builder = LatLngBounds.Builder()
        markers.forEach { builder.include(it.position) }
        return builder.build()
    }

    companion object {
        private const val DEFAULT_DOT = 24
    }
}
