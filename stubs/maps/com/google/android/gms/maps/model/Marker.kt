// Stand-in for Google Play services' maps (com.google.android.gms.maps): the real library only
// works through Google Play services, a device service no machine here has, so its map never
// becomes ready. This holds only what MapFragment calls.
package com.google.android.gms.maps.model

import com.google.android.gms.maps.GoogleMap

/**
 * A marker on a GoogleMap, made by GoogleMap.addMarker. Each marker is its own identity, so it can
 * key a map.
 */
class Marker internal constructor(private val map: GoogleMap, options: MarkerOptions) {
    val position: LatLng = requireNotNull(options.position) { "MarkerOptions has no position" }
    val title: String? = options.title
    val snippet: String? = options.snippet
    internal val icon: BitmapDescriptor? = options.icon

    fun remove() {
        map.removeMarker(this)
    }
}
