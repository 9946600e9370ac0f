// Stand-in for Google Play services' maps (com.google.android.gms.maps): the real library only
// works through Google Play services, a device service no machine here has, so its map never
// becomes ready. This holds only what MapFragment calls.
package com.google.android.gms.maps

import com.google.android.gms.maps.model.LatLngBounds

object CameraUpdateFactory {
    @JvmStatic
    fun newLatLngBounds(bounds: LatLngBounds, padding: Int): CameraUpdate = CameraUpdate(bounds, padding)
}
