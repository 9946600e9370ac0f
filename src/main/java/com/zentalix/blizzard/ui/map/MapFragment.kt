/*
 * Shows jobs as coloured markers on a map, with a search field and a route filter whose values
 * persist through the preferences manager. onCreateView builds the views in code. onViewCreated
 * restores the saved routes and query, fetches routes and asks the view model for jobs, and
 * onMapReady asks again once the map exists. Job lists from the view model's LiveData reach
 * updateMapMarkers, which fetches route colours, swaps the old markers for new ones and records
 * each marker's job. A marker click then opens a dialog with the client's details and links to the
 * detail screens.
 */
package com.zentalix.blizzard.ui.map

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Toast

import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import com.zentalix.blizzard.data.model.Job
import com.zentalix.blizzard.data.repository.RoutesRepository
import com.zentalix.blizzard.ui.MainActivity
import com.zentalix.blizzard.ui.ToolbarActionHandler
import com.zentalix.blizzard.util.PreferencesManager
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.launch

/**
 * Serves as the map's ready callback, its marker click listener and the toolbar's filter and
 * search handler, registering itself with the activity once the view exists.
 */
@AndroidEntryPoint
class MapFragment : Hilt_MapFragment(), OnMapReadyCallback, GoogleMap.OnMarkerClickListener, ToolbarActionHandler {
    
    /**
     * Scoped to the fragment rather than its view, so it outlives view re-creation on return from
     * a detail screen and its LiveData still holds the last job list.
     */
    private val viewModel: MapViewModel by viewModels()
    private lateinit var searchView: SearchView
    private lateinit var progressBar: ProgressBar
    private lateinit var emptyState: LinearLayout
    /**
     * Null until onMapReady; while it is null, updateMapMarkers drops incoming job lists.
     */
    private var googleMap: GoogleMap? = null
    /**
     * Keys are exactly the markers now on the map, so onMarkerClick can find a job; it is cleared
     * at the same moment those markers are removed.
     */
    private val markers = mutableMapOf<Marker, Job>() // Track markers to jobs
    // The marker update still fetching route colours; a newer job update cancels it.
    private var markersJob: kotlinx.coroutines.Job? = null
    /**
     * Route names passed into every searchJobs and loadJobs call here; restored from and saved to
     * the preferences manager.
     */
    private var selectedRoutes: Set<String> = emptySet()
    /**
     * Filled asynchronously from the routes repository and stays empty until a fetch succeeds,
     * which the filter dialog checks before opening.
     */
    private var allRoutes: List<com.zentalix.blizzard.data.model.Route> = emptyList()
    
    @Inject
    lateinit var routesRepository: RoutesRepository
    @Inject
    lateinit var preferencesManager: PreferencesManager
    /**
     * Tracks the field's visibility for toggleSearch; restoring a saved query sets it true, so the
     * first toggle then hides the field.
     */
    private var isSearchVisible = false
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Create layout programmatically
        val layout = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
    }
    
        // Search view
        searchView = SearchView(requireContext()).apply {
            queryHint = "Search jobs..."
            setIconifiedByDefault(false)
            visibility = View.GONE
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                // Layout params have no setPadding, so this call resolves to the enclosing search
                // view and pads it by 8 raw pixels on each side.
                setPadding(8, 8, 8, 8)
            }
        }
        layout.addView(searchView)
        
        // Progress bar
        progressBar = ProgressBar(requireContext()).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = android.view.Gravity.CENTER
                setMargins(0, 20, 0, 0)
            }
            visibility = View.GONE
        }
        layout.addView(progressBar)
        
        // Map container
        val mapContainer = FrameLayout(requireContext()).apply {
            // A generated id lets the child fragment transaction put the map into this container.
            // A map fragment the child manager still holds (the view is re-created on return from
            // a detail screen) keeps its container id, so it finds this container again.
            id = childFragmentManager.fragments.firstOrNull { it is SupportMapFragment }?.id ?: View.generateViewId()
            // Zero height with weight 1 lets the map take whatever height the search field and
            // progress bar leave over.
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                0,
                1f
            )
        }
        layout.addView(mapContainer)
        
        // Initialize map fragment
        val mapFragment = SupportMapFragment.newInstance()
        // A fresh map fragment replaces any the child manager kept; once the asynchronous commit
        // attaches it and the map is ready, onMapReady runs on this fragment.
        childFragmentManager.beginTransaction()
            .replace(mapContainer.id, mapFragment)
            .commit()
        mapFragment.getMapAsync(this)
        
        // Empty state
        emptyState = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            gravity = android.view.Gravity.CENTER
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            setPadding(32, 32, 32, 32)
            visibility = View.GONE
        }
        val noJobsText = android.widget.TextView(requireContext()).apply {
            text = "No jobs on map"
            textSize = 20f
            setTypeface(null, android.graphics.Typeface.BOLD)
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(0, 0, 0, 8)
            }
        }
        emptyState.addView(noJobsText)
        val noDataText = android.widget.TextView(requireContext()).apply {
            text = "No active jobs with location data"
            textSize = 16f
            setTextColor(0xFF666666.toInt())
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        emptyState.addView(noDataText)
        layout.addView(emptyState)
        
        return layout
    }
    
    /**
     * Observers and the search listener are attached before the saved query is put into the field,
     * so the restored text already flows through them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        setupObservers()
        setupSearch()
        
        // Register toolbar handler after view is created
        view.post {
            (activity as? MainActivity)?.setToolbarHandler(this)
        }
        
        // Load persisted state
        selectedRoutes = preferencesManager.getSharedSelectedRoutes()
        // Read before the first job request so that request can already apply the saved search.
        val savedSearchQuery = preferencesManager.getSharedSearchQuery()
        if (!savedSearchQuery.isNullOrBlank()) {
            // With the listener attached by setupSearch, this text also goes through
            // onQueryTextChange; false keeps it from counting as a submit.
            searchView.setQuery(savedSearchQuery, false)
            isSearchVisible = true
            searchView.visibility = View.VISIBLE
        }
        
        // Load routes on start
        lifecycleScope.launch {
            // A failed fetch leaves allRoutes empty, and the filter button then retries through
            // loadRoutes.
            routesRepository.getRoutes().onSuccess { routes ->
                allRoutes = routes
            }
        }
        
        // Load jobs on start with filters
        if (!savedSearchQuery.isNullOrBlank()) {
            // Sent before the map may be ready; results that arrive while googleMap is null are
            // dropped, and onMapReady requests again.
            viewModel.searchJobs(savedSearchQuery, selectedRoutes)
        } else {
            viewModel.loadJobs(selectedRoutes)
        }
    }
    
    /**
     * Clears the activity's handler so toolbar clicks stop reaching this fragment once its view
     * has been destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Unregister toolbar handler
        (activity as? MainActivity)?.setToolbarHandler(null)
    }
    
    override fun onFilterClick() {
        showRouteMultiSelectDialog()
    }
    
    override fun onSearchClick() {
        toggleSearch()
    }
    
    /**
     * Returns the lateinit field, so a call before onCreateView throws.
     */
    override fun getSearchView(): SearchView? {
        return searchView
    }
    
    /**
     * Every keystroke and every submit save the text and reload. Non-blank text searches within
     * the selected routes, and blank text falls back to the plain filtered load. Returning true
     * marks the event handled.
     */
    private fun setupSearch() {
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                preferencesManager.saveSharedSearchQuery(query)
                if (!query.isNullOrBlank()) {
                    viewModel.searchJobs(query, selectedRoutes)
                } else {
                    viewModel.loadJobs(selectedRoutes)
                }
                return true
            }
            
            override fun onQueryTextChange(newText: String?): Boolean {
                preferencesManager.saveSharedSearchQuery(newText)
                if (!newText.isNullOrBlank()) {
                    viewModel.searchJobs(newText, selectedRoutes)
                } else {
                    viewModel.loadJobs(selectedRoutes)
                }
                return true
            }
        })
    }
    
    /**
     * Hiding only changes visibility, so any query stays in the field and the jobs it matched stay
     * on the map.
     */
    private fun toggleSearch() {
        isSearchVisible = !isSearchVisible
        if (isSearchVisible) {
            searchView.visibility = View.VISIBLE
            searchView.requestFocus()
        } else {
            searchView.visibility = View.GONE
        }
    }
    
    /**
     * Runs in the view's lifecycle scope, so a fetch started from the filter button is cancelled
     * with the view.
     */
    private fun loadRoutes() {
        viewLifecycleOwner.lifecycleScope.launch {
            routesRepository.getRoutes().onSuccess { routes ->
                allRoutes = routes
            }
        }
    }
    
    private fun showRouteMultiSelectDialog() {
        // Routes load asynchronously from onViewCreated, so the list can still be empty here; it
        // also stays empty if that fetch failed, so they are fetched again.
        if (allRoutes.isEmpty()) {
            loadRoutes()
            Toast.makeText(context, "Loading routes...", Toast.LENGTH_SHORT).show()
            return
        }
        
        // The callback receives the complete new selection, which replaces the old set rather than
        // merging with it, and saves it before reloading.
        com.zentalix.blizzard.ui.common.RouteMultiSelectDialog(
            context = requireContext(),
            routes = allRoutes,
            selectedRoutes = selectedRoutes
        ) { newSelectedRoutes ->
            selectedRoutes = newSelectedRoutes
            preferencesManager.saveSharedSelectedRoutes(selectedRoutes)
            // Re-apply filters with search query
            loadJobsWithSearch()
        }.show()
    }

    /** Loads the selected routes' jobs, through the search when the field holds one. */
    private fun loadJobsWithSearch() {
        // Uses the live field text, not the saved preference, so a query left in a hidden field
        // still narrows the load.
        val query = searchView.query?.toString()
        if (!query.isNullOrBlank()) {
            viewModel.searchJobs(query, selectedRoutes)
        } else {
            viewModel.loadJobs(selectedRoutes)
        }
    }
    
    override fun onMapReady(map: GoogleMap) {
        googleMap = map
        // Marker clicks come back to onMarkerClick.
        googleMap?.setOnMarkerClickListener(this)
        // The search in the field applies here too, so the load does not replace its results.
        loadJobsWithSearch()
    }
    
    /**
     * Returning true consumes the click, so the map neither opens the marker's own info window nor
     * moves the camera; a marker with no recorded job does nothing.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        val job = markers[marker]
        if (job != null) {
            showJobInfoWindow(job, marker)
        }
        return true
    }
    
    /**
     * Uses a dialog rather than a map info window so it can hold buttons; the phone, email and
     * address rows appear only when those fields are non-blank.
     */
    private fun showJobInfoWindow(job: Job, marker: Marker) {
        // Create custom info window view
        val layout = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(24, 24, 24, 24)
        }
        
        // Client name
        val nameView = android.widget.TextView(requireContext()).apply {
            // Falls back to first and last name joined by a space, and trim removes that space
            // when one is missing; with both missing the title is empty.
            text = job.clientName ?: "${job.firstName ?: ""} ${job.lastName ?: ""}".trim()
            textSize = 20f
            setTypeface(null, android.graphics.Typeface.BOLD)
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(0, 0, 0, 8)
            }
        }
        layout.addView(nameView)
        
        // Phone
        if (!job.cellPhone.isNullOrBlank() || !job.homePhone.isNullOrBlank()) {
            val phoneView = android.widget.TextView(requireContext()).apply {
                // A non-blank cell phone wins; otherwise the enclosing check guarantees that home
                // phone is non-blank.
                text = job.cellPhone?.takeIf { it.isNotBlank() } ?: job.homePhone ?: ""
                textSize = 16f
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    setMargins(0, 0, 0, 4)
                }
            }
            layout.addView(phoneView)
        }
        
        // Email
        if (!job.email.isNullOrBlank()) {
            val emailView = android.widget.TextView(requireContext()).apply {
                text = job.email
                textSize = 16f
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    setMargins(0, 0, 0, 4)
                }
            }
            layout.addView(emailView)
        }
        
        // Address
        if (!job.physicalAddress.isNullOrBlank()) {
            val addressView = android.widget.TextView(requireContext()).apply {
                // trim only touches the ends. Address "1 Main St" with city "Ames" and no state or
                // zip gives "1 Main St\nAmes,"; with no city, the second line starts with ", ".
                text = "${job.physicalAddress}\n${job.physicalCity ?: ""}, ${job.physicalState ?: ""} ${job.physicalZip ?: ""}".trim()
                textSize = 16f
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    setMargins(0, 0, 0, 12)
                }
            }
            layout.addView(addressView)
        }
        
        // Buttons
        val buttonLayout = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.HORIZONTAL
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        
        val clientButton = com.google.android.material.button.MaterialButton(requireContext()).apply {
            text = "Client"
            layoutParams = LinearLayout.LayoutParams(
                0,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                1f
            ).apply {
                setMargins(0, 0, 8, 0)
            }
            // Replaces the activity's main container and adds to the back stack, so Back returns
            // to this map with a new view; a missing client id is sent as 0.
            setOnClickListener {
                // Navigate to client detail
                val clientDetail = com.zentalix.blizzard.ui.clients.ClientDetailFragment()
                val bundle = Bundle().apply {
                    putInt("client_id", job.clientId ?: 0)
                }
                clientDetail.arguments = bundle
                activity?.supportFragmentManager?.beginTransaction()
                    ?.replace(com.zentalix.blizzard.R.id.fragmentContainer, clientDetail)
                    ?.addToBackStack(null)
                    ?.commit()
            }
        }
        buttonLayout.addView(clientButton)
        
        val jobButton = com.google.android.material.button.MaterialButton(requireContext()).apply {
            text = "Job"
            layoutParams = LinearLayout.LayoutParams(
                0,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                1f
            )
            setOnClickListener {
                // Navigate to job detail
                val jobDetail = com.zentalix.blizzard.ui.jobs.JobDetailFragment()
                val bundle = Bundle().apply {
                    // The job id comes from jobId, then id, then 0.
                    putInt("job_id", job.jobId ?: job.id ?: 0)
                    putInt("client_id", job.clientId ?: 0)
                }
                jobDetail.arguments = bundle
                activity?.supportFragmentManager?.beginTransaction()
                    ?.replace(com.zentalix.blizzard.R.id.fragmentContainer, jobDetail)
                    ?.addToBackStack(null)
                    ?.commit()
            }
        }
        buttonLayout.addView(jobButton)
        
        layout.addView(buttonLayout)
        
        // Show custom info window
        android.app.AlertDialog.Builder(requireContext())
            .setTitle("Job Information")
            .setView(layout)
            .setPositiveButton("Close", null)
            .show()
    }
    
    /**
     * Bound to the view lifecycle, so the observers stop with the view and receive the latest
     * values again when a new view observes.
     */
    private fun setupObservers() {
        viewModel.jobs.observe(viewLifecycleOwner) { jobs ->
            updateMapMarkers(jobs)
            progressBar.visibility = View.GONE
            // Follows the list itself, so jobs without usable coordinates still hide the empty
            // state even if no marker is placed.
            if (jobs.isEmpty()) {
                emptyState.visibility = View.VISIBLE
            } else {
                emptyState.visibility = View.GONE
            }
        }
        
        viewModel.error.observe(viewLifecycleOwner) { error ->
            error?.let {
                Toast.makeText(context, it, Toast.LENGTH_LONG).show()
                progressBar.visibility = View.GONE
            }
        }
        
        viewModel.isLoading.observe(viewLifecycleOwner) { loading ->
            progressBar.visibility = if (loading) View.VISIBLE else View.GONE
        }
    }
    
    /**
     * The previous markers stay until the colour fetch completes, then are swapped in one step, so
     * no blank gap shows in between.
     */
    private fun updateMapMarkers(jobs: List<Job>) {
        val map = googleMap ?: return
        
        // Create route color map
        markersJob?.cancel()
        markersJob = lifecycleScope.launch {
            // Only routes with a colour are kept, keyed by route name, and a later route with the
            // same name overrides an earlier one; a failed fetch leaves the map empty, so every
            // marker takes the default colour.
            val routeColorMap = routesRepository.getRoutes()
                .getOrNull()
                ?.mapNotNull { route -> route.color?.let { route.routeName to it } }
                ?.toMap()
                ?: emptyMap()
            
            // Clear existing markers and tracking right before adding. An earlier update whose
            // route fetch had not finished was cancelled, so older jobs are not drawn over these.
            markers.keys.forEach { it.remove() }
            markers.clear()
            
            addMarkersWithColors(map, jobs, routeColorMap)
        }
    }
    
    /**
     * Skips jobs lacking either coordinate or with either one exactly 0.0. The camera then fits
     * the markers that were actually added.
     */
    private fun addMarkersWithColors(map: GoogleMap, jobs: List<Job>, routeColorMap: Map<String, String>) {
        val boundsBuilder = LatLngBounds.Builder()
        var hasValidLocation = false
        
        jobs.forEach { job ->
            val lat = job.latitude
            val lng = job.longitude
            
            if (lat != null && lng != null && lat != 0.0 && lng != 0.0) {
                val latLng = LatLng(lat, lng)
                val title = job.clientName ?: "${job.firstName ?: ""} ${job.lastName ?: ""}".trim()
                
                // Get route color, default to blue if not found
                val routeColorHex = job.route?.let { routeColorMap[it] } ?: "#2196F3"
                // parseColor throws on a string it cannot read, such as "red-ish", and the catch
                // substitutes the default.
                val markerColor = try {
                    Color.parseColor(routeColorHex)
                } catch (e: Exception) {
                    Color.parseColor("#2196F3") // Default blue
                }
                
                // Create custom colored marker icon
                val markerIcon: BitmapDescriptor = createColoredMarkerIcon(markerColor)
                
                val markerOptions = MarkerOptions()
                    .position(latLng)
                    .title(title)
                    .snippet(job.physicalAddress ?: "")
                    .icon(markerIcon)
                
                // addMarker returns a nullable marker; only markers it actually created are
                // tracked and counted toward the bounds.
                val marker = map.addMarker(markerOptions)
                marker?.let {
                    markers[it] = job
                    boundsBuilder.include(latLng)
                    hasValidLocation = true
                }
            }
        }
        
        // Zoom to fit all markers
        if (hasValidLocation) {
            val bounds = boundsBuilder.build()
            // 100 dp of padding in pixels; at density 2.0 this is 200 px.
            val padding = (100 * resources.displayMetrics.density).toInt()
            map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, padding))
        }
    }
    
    private fun createColoredMarkerIcon(color: Int): BitmapDescriptor {
        // Example: at density 3.0 the icon is 72 px square. The white disc fills it, and the
        // coloured disc has radius 32 px, leaving a 4 px white ring.
        val size = (24 * resources.displayMetrics.density).toInt()
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        
        // Draw white background
        val bgPaint = Paint().apply {
            isAntiAlias = true
            this.color = Color.WHITE
            style = Paint.Style.FILL
        }
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, bgPaint)
        
        // Draw colored center
        val centerPaint = Paint().apply {
            isAntiAlias = true
            this.color = color
            style = Paint.Style.FILL
        }
        canvas.drawCircle(size / 2f, size / 2f, size / 2f - 4, centerPaint)
        
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }
    
    /**
     * Unlike toggleSearch, this also opens the field with isIconified set to false and does not
     * change isSearchVisible.
     */
    private fun showSearchField() {
        searchView.visibility = View.VISIBLE
        searchView.requestFocus()
        searchView.isIconified = false
    }
    
    /**
     * Clearing the text passes through onQueryTextChange, which saves the blank query, so a
     * rebuilt view starts without a search.
     */
    private fun hideSearchField() {
        searchView.visibility = View.GONE
        searchView.setQuery("", false)
        // Reload all jobs with filters
        viewModel.loadJobs(selectedRoutes)
    }
}
