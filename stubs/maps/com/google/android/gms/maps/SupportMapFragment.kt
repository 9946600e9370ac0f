// Stand-in for Google Play services' maps (com.google.android.gms.maps): the real library only
// works through Google Play services, a device service no machine here has, so its map never
// becomes ready. This holds only what MapFragment calls.
package com.google.android.gms.maps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * Shows a StandInMapView and hands its GoogleMap to each getMapAsync callback on the main thread
 * once the view exists; a callback added before that waits for it.
 */
class SupportMapFragment : Fragment() {

    private var map: GoogleMap? = null
    private val pendingCallbacks = mutableListOf<OnMapReadyCallback>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val mapView = StandInMapView(requireContext())
        map = GoogleMap(mapView)
        mapView.map = map
        return mapView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.post { deliverMap() }
    }

    override fun onDestroyView() {
        map = null
        super.onDestroyView()
    }

    fun getMapAsync(callback: OnMapReadyCallback) {
        pendingCallbacks.add(callback)
        if (map != null) view?.post { deliverMap() }
    }

    private fun deliverMap() {
        val readyMap = map ?: return
        val callbacks = pendingCallbacks.toList()
        pendingCallbacks.clear()
        callbacks.forEach { it.onMapReady(readyMap) }
    }

    companion object {
        @JvmStatic
        fun newInstance(): SupportMapFragment = SupportMapFragment()
    }
}
