/*
 * Builds a job list screen in code and keeps its filters in step with stored preferences. After
 * the view exists, onViewCreated wires the adapter, the observers and the search listener. It then
 * registers this fragment as the activity's toolbar handler, restores the saved route selection
 * and query from PreferencesManager, and asks JobsViewModel for jobs, by search when a query
 * exists and by loadJobs otherwise. The toolbar's search and filter buttons, typing, dialog
 * confirmation and hiding search all re-request data with the current selectedRoutes. The observed
 * jobsByRoute map is flattened into JobItem rows, and tapping a row opens JobDetailFragment.
 */
package com.zentalix.blizzard.ui.jobs

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentalix.blizzard.R
import com.zentalix.blizzard.data.model.Job
import com.zentalix.blizzard.data.model.Route
import com.zentalix.blizzard.data.repository.RoutesRepository
import com.zentalix.blizzard.ui.MainActivity
import com.zentalix.blizzard.ui.ToolbarActionHandler
import com.zentalix.blizzard.ui.common.RouteMultiSelectDialog
import com.zentalix.blizzard.util.PreferencesManager
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import javax.inject.Inject

@AndroidEntryPoint
class JobsFragment : Hilt_JobsFragment(), ToolbarActionHandler {

    private val viewModel: JobsViewModel by viewModels()
    private lateinit var jobsAdapter: JobsAdapter
    private lateinit var recyclerView: RecyclerView
    private lateinit var progressBar: ProgressBar
    private lateinit var emptyState: LinearLayout
    private lateinit var searchView: SearchView

    /**
     * Set true during restore when a saved query exists, so the next toolbar search tap hides the
     * already-visible field instead of showing it again.
     */
    private var isSearchVisible = false

    /**
     * Route names chosen in the filter dialog, passed unchanged to every viewModel call; persisted
     * so the selection is restored on the next view creation.
     */
    private var selectedRoutes: Set<String> = emptySet()
    /**
     * Filled asynchronously by the coroutine in onViewCreated; if getRoutes fails it stays empty
     * and the filter dialog only shows a toast.
     */
    private var allRoutes: List<Route> = emptyList()

    @Inject
    lateinit var routesRepository: RoutesRepository

    @Inject
    lateinit var preferencesManager: PreferencesManager

    /**
     * Keeps the route key from jobsByRoute beside each job, so the flat adapter list still knows
     * which route a row came from.
     */
    data class JobItem(val route: String, val job: Job)

    /**
     * The hierarchy is built without XML; children are stacked top to bottom in addView order:
     * search field, progress bar, list, then empty state.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }

        searchView = SearchView(requireContext()).apply {
            queryHint = "Search jobs..."
            setIconifiedByDefault(false)
            visibility = View.GONE
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            setPadding(8, 8, 8, 8)
            layoutParams = params
        }
        root.addView(searchView)

        progressBar = ProgressBar(requireContext()).apply {
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            params.gravity = android.view.Gravity.CENTER
            params.setMargins(0, 20, 0, 0)
            layoutParams = params
            visibility = View.GONE
        }
        root.addView(progressBar)

        recyclerView = RecyclerView(requireContext()).apply {
            // A height of 0 with weight 1 makes the list fill whatever space the search field and
            // progress bar leave.
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                0,
                1f
            )
            layoutParams = params
            layoutManager = LinearLayoutManager(requireContext())
            setPadding(16, 16, 16, 16)
        }
        root.addView(recyclerView)

        /**
         * Starts hidden; the jobsByRoute observer shows it only when the flattened list is empty,
         * hiding the list at the same time.
         */
        emptyState = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            gravity = android.view.Gravity.CENTER
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
            layoutParams = params
            setPadding(32, 32, 32, 32)
            visibility = View.GONE
        }

        val emptyTitle = TextView(requireContext()).apply {
            text = "No jobs found"
            textSize = 18f
            setTypeface(null, android.graphics.Typeface.BOLD)
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            params.setMargins(0, 0, 0, 8)
            layoutParams = params
        }
        emptyState.addView(emptyTitle)

        val emptySubtitle = TextView(requireContext()).apply {
            text = "No active jobs available"
            textSize = 14f
            // The hex literal is a Long in Kotlin, so toInt() is needed to pass it as an opaque
            // gray ARGB colour.
            setTextColor(0xFF666666.toInt())
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            layoutParams = params
        }
        emptyState.addView(emptySubtitle)

        root.addView(emptyState)

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupRecyclerView()
        setupObservers()
        setupSearch()

        // Posting defers the registration to a later pass of the main loop, after this method and
        // the current layout work have finished.
        view.post {
            (activity as? MainActivity)?.setToolbarHandler(this)
        }

        // Restore shared state
        selectedRoutes = preferencesManager.getSharedSelectedRoutes()
        // A null or blank saved query leaves the search field hidden and sends the initial load
        // down the loadJobs branch below.
        val savedQuery = preferencesManager.getSharedSearchQuery()
        if (!savedQuery.isNullOrBlank()) {
            // Open search and set query
            searchView.setQuery(savedQuery, false)
            isSearchVisible = true
            searchView.visibility = View.VISIBLE
        }

        // Preload available routes
        lifecycleScope.launch {
            // The coroutine is tied to the fragment's lifecycle, not the view's; a failed Result
            // is ignored, leaving allRoutes empty.
            val routesResult = routesRepository.getRoutes()
            routesResult.onSuccess { routes ->
                allRoutes = routes
            }
        }

        // Initial load with selected routes and query
        if (!savedQuery.isNullOrBlank()) {
            // The initial load does not wait for the routes preload; it only needs the restored
            // selectedRoutes and query.
            viewModel.searchJobs(savedQuery, selectedRoutes)
        } else {
            viewModel.loadJobs(selectedRoutes)
        }
    }

    /**
     * Clearing the handler stops the activity from calling into this fragment after its views are
     * gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        (activity as? MainActivity)?.setToolbarHandler(null)
    }

    /**
     * Returns the field even while it is hidden.
     */
    override fun getSearchView(): SearchView? {
        return searchView
    }

    override fun onSearchClick() {
        toggleSearch()
    }

    override fun onFilterClick() {
        showRouteMultiSelectDialog()
    }

    private fun showRouteMultiSelectDialog() {
        // Guards against opening an empty dialog while routes are still loading or after their
        // load failed.
        if (allRoutes.isEmpty()) {
            Toast.makeText(context, "Loading routes...", Toast.LENGTH_SHORT).show()
            return
        }
        // On confirmation the new selection is saved first, then data reloads with the visible
        // query; for example, query "pipe" and routes {A} lead to searchJobs("pipe", {A}).
        val dialog = RouteMultiSelectDialog(
            context = requireContext(),
            routes = allRoutes,
            selectedRoutes = selectedRoutes
        ) { newSelected ->
            selectedRoutes = newSelected
            // Persist shared selection
            preferencesManager.saveSharedSelectedRoutes(selectedRoutes)
            // Reload according to search state
            val currentQuery = searchView.query?.toString()
            if (!currentQuery.isNullOrBlank()) {
                viewModel.searchJobs(currentQuery, selectedRoutes)
            } else {
                viewModel.loadJobs(selectedRoutes)
            }
        }
        dialog.show()
    }

    private fun setupRecyclerView() {
        // jobId falls back to job.id when job.jobId is null, and both ids must be positive; for
        // example, jobId null, id 42, clientId 7 opens details with job_id 42 and client_id 7,
        // while clientId 0 shows the toast.
        jobsAdapter = JobsAdapter(
            onItemClick = { job ->
                // Handle job item click - navigate to job details
                // Prefer jobId if available; fallback to id. Require a clientId.
                val jobId = job.jobId ?: job.id
                val clientId = job.clientId
                if (jobId != null && jobId > 0 && clientId != null && clientId > 0) {
                    val detailFragment = JobDetailFragment()
                    val args = Bundle().apply {
                        putInt("job_id", jobId)
                        putInt("client_id", clientId)
                    }
                    detailFragment.arguments = args
                    
                    // replace plus addToBackStack lets Back return to this list; the list view is
                    // rebuilt then, and onViewCreated restores state from preferences again.
                    activity?.supportFragmentManager?.beginTransaction()
                        ?.replace(R.id.fragmentContainer, detailFragment)
                        ?.addToBackStack(null)
                        ?.commit()
                } else {
                    Toast.makeText(context, "Unable to load job details: missing job or client ID", Toast.LENGTH_SHORT).show()
                }
            },
            { _, _ -> }
        )
        recyclerView.adapter = jobsAdapter
    }

    private fun setupObservers() {
        // Using viewLifecycleOwner stops delivery once the view is destroyed, so the lateinit
        // views are never touched afterwards.
        viewModel.jobsByRoute.observe(viewLifecycleOwner) { jobsByRoute ->
            // Convert map to list of JobItem objects for the adapter
            val jobItems = mutableListOf<JobItem>()
            
            // Row order follows the map's iteration order, with each route's jobs in list order;
            // for example, {"North": [j1, j2], "South": [j3]} becomes North/j1, North/j2,
            // South/j3.
            jobsByRoute.forEach { (routeName, jobs) ->
                jobs.forEach { job ->
                    jobItems.add(JobItem(routeName, job))
                }
            }
            
            jobsAdapter.submitList(jobItems)
            // The progress bar is hidden here whether or not isLoading has reported false yet.
            progressBar.visibility = View.GONE
            
            // Show/hide empty state
            if (jobItems.isEmpty()) {
                emptyState.visibility = View.VISIBLE
                recyclerView.visibility = View.GONE
            } else {
                emptyState.visibility = View.GONE
                recyclerView.visibility = View.VISIBLE
            }
        }

        // Null values are skipped; each non-null error shows a long toast, hides the progress bar
        // and is logged.
        viewModel.error.observe(viewLifecycleOwner) { error ->
            error?.let {
                Toast.makeText(context, it, Toast.LENGTH_LONG).show()
                progressBar.visibility = View.GONE
                Log.e("JobsFragment", "Error: $it")
            }
        }

        viewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
        }
    }

    private fun setupSearch() {
        // Submit and text change share one rule: the query is saved, then a non-blank query
        // searches within selectedRoutes and a blank one reloads all jobs for those routes.
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                // Persist shared query
                preferencesManager.saveSharedSearchQuery(query)
                if (!query.isNullOrBlank()) {
                    viewModel.searchJobs(query, selectedRoutes)
                } else {
                    viewModel.loadJobs(selectedRoutes)
                }
                return true
            }

            // Runs on every keystroke, so each character saves the query and issues a new
            // viewModel request.
            override fun onQueryTextChange(newText: String?): Boolean {
                // Persist shared query as user types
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

    private fun toggleSearch() {
        // Driven by the toolbar search button through onSearchClick.
        isSearchVisible = !isSearchVisible
        
        if (isSearchVisible) {
            showSearchField()
        } else {
            hideSearchField()
        }
    }

    private fun showSearchField() {
        searchView.visibility = View.VISIBLE
        searchView.requestFocus()
        // Expanding the field lets it take input right away.
        searchView.isIconified = false
    }

    private fun hideSearchField() {
        searchView.visibility = View.GONE
        // Clearing the text also reaches onQueryTextChange, which saves the empty query so a
        // hidden search is not restored next time.
        searchView.setQuery("", false)
        // Reload jobs for the selected routes
        viewModel.loadJobs(selectedRoutes)
    }
}
