// Stand-in for Google Play services' maps (com.google.android.gms.maps): the real library only
// works through Google Play services, a device service no machine here has, so its map never
// becomes ready. This holds only what MapFragment calls.
package com.google.android.gms.maps

import com.google.android.gms.maps.model.LatLngBounds

/**
 * A camera move: the area to show and the padding, in pixels, kept clear at each edge.
 */
class CameraUpdate internal constructor(
    internal val bounds: LatLngBounds,
    internal val padding: Int
)
