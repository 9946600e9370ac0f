// Stand-in for Google Play services' maps (com.google.android.gms.maps): the real library only
// works through Google Play services, a device service no machine here has, so its map never
// becomes ready. This holds only what MapFragment calls.
package com.google.android.gms.maps

import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

/**
 * Holds the markers, the camera and the marker click listener, and has its view show them.
 */
class GoogleMap internal constructor(private val view: StandInMapView) {

    internal val markers = mutableListOf<Marker>()
    internal var camera: CameraUpdate? = null
        private set
    private var onMarkerClickListener: OnMarkerClickListener? = null

    interface OnMarkerClickListener {
        fun onMarkerClick(marker: Marker): Boolean
    }

    fun addMarker(options: MarkerOptions): Marker? {
        val marker = Marker(this, options)
        markers.add(marker)
        view.addMarker(marker)
        return marker
    }

    fun moveCamera(update: CameraUpdate) {
        camera = update
        view.requestLayout()
    }

    fun setOnMarkerClickListener(listener: OnMarkerClickListener?) {
        onMarkerClickListener = listener
    }

    internal fun removeMarker(marker: Marker) {
        if (markers.remove(marker)) view.removeMarker(marker)
    }

    internal fun clickMarker(marker: Marker) {
        onMarkerClickListener?.onMarkerClick(marker)
    }
}
