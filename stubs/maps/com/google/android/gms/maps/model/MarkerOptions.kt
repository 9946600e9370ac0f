// Stand-in for Google Play services' maps (com.google.android.gms.maps): the real library only
// works through Google Play services, a device service no machine here has, so its map never
// becomes ready. This holds only what MapFragment calls.
package com.google.android.gms.maps.model

class MarkerOptions {
    internal var position: LatLng? = null
        private set
    internal var title: String? = null
        private set
    internal var snippet: String? = null
        private set
    internal var icon: BitmapDescriptor? = null
        private set

    fun position(latLng: LatLng): MarkerOptions = apply { position = latLng }

    fun title(title: String?): MarkerOptions = apply { this.title = title }

    fun snippet(snippet: String?): MarkerOptions = apply { this.snippet = snippet }

    fun icon(icon: BitmapDescriptor?): MarkerOptions = apply { this.icon = icon }
}
