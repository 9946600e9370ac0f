// Stand-in for Google Play services' maps (com.google.android.gms.maps): the real library only
// works through Google Play services, a device service no machine here has, so its map never
// becomes ready. This holds only what MapFragment calls.
package com.google.android.gms.maps.model

/**
 * The smallest latitude/longitude box around the points included (no wrap across the 180th
 * meridian).
 */
data class LatLngBounds(val southwest: LatLng, val northeast: LatLng) {

    class Builder {
        private var south = Double.POSITIVE_INFINITY
        private var west = Double.POSITIVE_INFINITY
        private var north = Double.NEGATIVE_INFINITY
        private var east = Double.NEGATIVE_INFINITY

        fun include(point: LatLng): Builder {
            south = minOf(south, point.latitude)
            north = maxOf(north, point.latitude)
            west = minOf(west, point.longitude)
            east = maxOf(east, point.longitude)
            return this
        }

        fun build(): LatLngBounds {
            check(south <= north) { "no included points" }
            return LatLngBounds(LatLng(south, west), LatLng(north, east))
        }
    }
}
