/*
 * Shows a searchable, route-filtered list of clients in a screen built entirely in code, with no
 * layout XML, and opens the client editor or a client's details in the activity's fragment
 * container. The ViewModel holds the data: each load or search is sent as loadClients or
 * searchClients with the current route set, and three LiveData observers switch between list,
 * empty state and progress bar. The chosen routes and search text are saved through
 * PreferencesManager and read back when the view is created. MainActivity's toolbar sends filter
 * and search clicks here while this fragment is registered as its handler.
 */
package com.zentalix.blizzard.ui.clients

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
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentalix.blizzard.R
import com.zentalix.blizzard.data.model.Route
import com.zentalix.blizzard.data.repository.AuthRepository
import com.zentalix.blizzard.data.repository.RoutesRepository
import com.zentalix.blizzard.ui.MainActivity
import com.zentalix.blizzard.ui.ToolbarActionHandler
import com.zentalix.blizzard.ui.common.RouteMultiSelectDialog
import com.zentalix.blizzard.util.PreferencesManager
import com.zentalix.blizzard.util.SessionManager
import com.google.android.material.floatingactionbutton.FloatingActionButton
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ClientsFragment : Hilt_ClientsFragment(), ToolbarActionHandler {

    @Inject lateinit var sessionManager: SessionManager
    @Inject lateinit var authRepository: AuthRepository
    @Inject lateinit var preferencesManager: PreferencesManager
    @Inject lateinit var routesRepository: RoutesRepository

    private val viewModel: ClientsViewModel by viewModels()


    private lateinit var recyclerView: RecyclerView
    private lateinit var progressBar: ProgressBar
    private lateinit var searchView: SearchView
    private lateinit var emptyState: LinearLayout
    private lateinit var clientsAdapter: ClientsAdapter

    private var isSearchVisible = false
    /**
     * The route filter passed to every load and search; it is replaced only by the dialog's result
     * and is saved as soon as it changes.
     */
    private var selectedRoutes: Set<String> = emptySet()

    private var allRoutes: List<Route> = emptyList()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Every child view is added in order to this vertical root, so on screen they stack as
        // search, progress, list, empty state, then button.
        val root = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }

        searchView = SearchView(requireContext()).apply {
            queryHint = "Search clients..."
            setIconifiedByDefault(false)
            visibility = View.GONE
            // LayoutParams has no setPadding, so the call inside this apply resolves to the
            // enclosing SearchView and pads the view itself, in raw pixels.
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply { setPadding(8, 8, 8, 8) }
        }
        root.addView(searchView)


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
        root.addView(progressBar)

        recyclerView = RecyclerView(requireContext()).apply {
            // Height 0 with weight 1 lets the list fill whatever height the search field, progress
            // bar and button leave over.
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                0,
                1f
            ).apply { setPadding(16, 16, 16, 16) }
            layoutManager = LinearLayoutManager(requireContext())
        }
        root.addView(recyclerView)

        emptyState = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            gravity = android.view.Gravity.CENTER
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            ).apply { setPadding(32, 32, 32, 32) }
            // Starts hidden; the clients observer shows it in place of the list whenever a
            // delivered list is empty.
            visibility = View.GONE

            val emptyText = TextView(requireContext()).apply {
                text = "No clients found"
                textSize = 20f
                setTypeface(null, android.graphics.Typeface.BOLD)
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply { setMargins(0, 0, 0, 8) }
            }
            addView(emptyText)

            val emptySubtext = TextView(requireContext()).apply {
                text = "Try adjusting your search or check back later"
                textSize = 14f
                setTextColor(0xFF666666.toInt())
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
            addView(emptySubtext)
        }
        root.addView(emptyState)


        val fabAdd = FloatingActionButton(requireContext()).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = android.view.Gravity.END or android.view.Gravity.BOTTOM
                setMargins(0, 0, 16, 16)
            }
            setImageResource(android.R.drawable.ic_input_add)
            // Adding to the back stack makes Back return to this list; if the fragment is
            // detached, the null-safe chain does nothing.
            setOnClickListener {

                val fragment = ClientEditFragment()
                activity?.supportFragmentManager
                    ?.beginTransaction()
                    ?.replace(R.id.fragmentContainer, fragment)
                    ?.addToBackStack(null)
                    ?.commit()
            }
        }
        root.addView(fabAdd)

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter must exist before setupObservers, because the clients observer calls
        // submitList on the lateinit adapter.
        setupRecyclerView()
        setupObservers()
        setupSearch()

        // Posting delays the handler registration until the main thread's queue reaches it, after
        // onViewCreated has returned.
        view.post {
            (activity as? MainActivity)?.setToolbarHandler(this)
        }


        // The routes are read before the first load below so that load is filtered by them.
        selectedRoutes = preferencesManager.getSharedSelectedRoutes()


        val prevQuery = preferencesManager.getSharedSearchQuery()
        if (!prevQuery.isNullOrBlank()) {
            // A restored query also makes the field visible and sets isSearchVisible, so the first
            // search click hides the field instead of showing it again.
            searchView.setQuery(prevQuery, false)
            isSearchVisible = true
            searchView.isVisible = true
        }


        // Routes arrive asynchronously. Until they load, or if the request fails, allRoutes stays
        // empty and the filter dialog only shows a toast. A failure shows its message, and the
        // next view of this screen asks again.
        lifecycleScope.launch {
            routesRepository.getRoutes()
                .onSuccess { routes -> allRoutes = routes }
                .onFailure { Toast.makeText(context, it.message ?: "Failed to load routes", Toast.LENGTH_LONG).show() }
        }


        // Picks the same call the search listener would make. A saved query of "ab" with routes
        // {A} gives searchClients("ab", {A}), and no saved query gives loadClients({A}).
        if (!prevQuery.isNullOrBlank()) {
            viewModel.searchClients(prevQuery, selectedRoutes)
        } else {
            viewModel.loadClients(selectedRoutes)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clear toolbar handler when the fragment's view is destroyed
        (activity as? MainActivity)?.setToolbarHandler(null)
    }

    // ToolbarActionHandler implementation
    override fun onFilterClick() {
        showRouteMultiSelectDialog()
    }

    override fun onSearchClick() {
        toggleSearch()
    }

    override fun getSearchView(): SearchView {
        return searchView
    }

    private fun showRouteMultiSelectDialog() {
        // The dialog needs the route list, so it cannot open while allRoutes is still empty.
        if (allRoutes.isEmpty()) {
            Toast.makeText(context, "Loading routes...", Toast.LENGTH_SHORT).show()
            return
        }

        RouteMultiSelectDialog(
            context = requireContext(),
            routes = allRoutes,
            selectedRoutes = selectedRoutes
        ) { chosen ->
            selectedRoutes = chosen
            // Saving the choice lets the next creation of this view restore it. The text in the
            // field is then run again under the new routes, so the list matches both.
            preferencesManager.saveSharedSelectedRoutes(chosen)
            val query = searchView.query?.toString()
            if (!query.isNullOrBlank()) {
                viewModel.searchClients(query, selectedRoutes)
            } else {
                viewModel.loadClients(selectedRoutes)
            }
        }.show()
    }

    private fun setupRecyclerView() {
        clientsAdapter = ClientsAdapter { client ->
            // Navigate to client detail
            val fragment = ClientDetailFragment()
            // The detail screen gets only the client's Int id, under the key client_id.
            val bundle = Bundle().apply { putInt("client_id", client.id) }
            fragment.arguments = bundle
            activity?.supportFragmentManager
                ?.beginTransaction()
                ?.replace(R.id.fragmentContainer, fragment)
                ?.addToBackStack(null)
                ?.commit()
        }

        recyclerView.adapter = clientsAdapter
    }

    private fun setupObservers() {
        // A delivered list always hides the progress bar, whatever isLoading says. Exactly one of
        // the list and the empty state is then shown.
        viewModel.clients.observe(viewLifecycleOwner) { clients ->
            clientsAdapter.submitList(clients)
            progressBar.isVisible = false

            if (clients.isEmpty()) {
                emptyState.isVisible = true
                recyclerView.isVisible = false
            } else {
                emptyState.isVisible = false
                recyclerView.isVisible = true
            }
        }

        viewModel.error.observe(viewLifecycleOwner) { error ->
            if (error != null) {
                Toast.makeText(context, error, Toast.LENGTH_LONG).show()
                progressBar.isVisible = false
                Log.e("ClientsFragment", "Error: $error")
            }
        }

        viewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            progressBar.isVisible = isLoading
        }
    }

    private fun setupSearch() {
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                // The text is saved before the search runs, so the query restored next time
                // matches what was last typed or submitted.
                preferencesManager.saveSharedSearchQuery(query)
                if (!query.isNullOrBlank()) {
                    viewModel.searchClients(query, selectedRoutes)
                } else {
                    viewModel.loadClients(selectedRoutes)
                }
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                preferencesManager.saveSharedSearchQuery(newText)
                // This check uses isNullOrEmpty, while submit uses isNullOrBlank. Typing "  "
                // therefore searches for two spaces, but submitting it loads the unfiltered list.
                if (!newText.isNullOrEmpty()) {
                    viewModel.searchClients(newText, selectedRoutes)
                } else {
                    viewModel.loadClients(selectedRoutes)
                }
                return true
            }
        })
    }


    private fun toggleSearch() {
        // The flag, not the view's visibility, decides which branch runs, so it must stay in step
        // with the field's visibility.
        isSearchVisible = !isSearchVisible
        if (isSearchVisible) {
            showSearchField()
        } else {
            hideSearchField()
        }
    }


    private fun showSearchField() {
        searchView.isVisible = true
        searchView.requestFocus()
        // The SearchView is made non-iconified so it shows as an open input field rather than a
        // collapsed icon.
        searchView.isIconified = false
    }


    private fun hideSearchField() {
        searchView.isVisible = false
        // Clearing the text means the field opens empty next time. The reload then shows all
        // clients under the current routes, undoing any search.
        searchView.setQuery("", false)
        viewModel.loadClients(selectedRoutes)
    }
}
