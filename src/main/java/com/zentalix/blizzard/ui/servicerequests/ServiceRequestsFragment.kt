/*
 * Shows service requests filtered by status and lets each one be moved to a later status, with the
 * whole view tree built in code instead of inflated from a layout. onCreateView builds four
 * checkable status chips, a progress bar, a RecyclerView and an empty-state panel, and wires the
 * adapter's two callbacks to status updates on the view model. onViewCreated then observes the
 * view model's list, loading, error and update-result LiveData and triggers the first load. The
 * currentFilter field is the state they share: each chip listener writes it and then calls
 * loadServiceRequests, so each reload uses the last filter a chip wrote.
 */
package com.zentalix.blizzard.ui.servicerequests

import android.graphics.Typeface
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentalix.blizzard.data.model.ServiceRequest
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint

/**
 * Marked as a Hilt entry point so the viewModels() delegate can get a view model whose
 * dependencies Hilt supplies.
 */
@AndroidEntryPoint
class ServiceRequestsFragment : Hilt_ServiceRequestsFragment() {
    
    private val viewModel: ServiceRequestsViewModel by viewModels()
    /**
     * Assigned in onCreateView and read by the list observer in onViewCreated, so the view must
     * exist before observing starts.
     */
    private lateinit var serviceRequestsAdapter: ServiceRequestsAdapter
    
    /**
     * These views are assigned only in onCreateView; reading them before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var recyclerView: RecyclerView
    private lateinit var chipGroup: ChipGroup
    private lateinit var progressBar: ProgressBar
    private lateinit var emptyState: LinearLayout
    
    // null means no status filter ("All")
    private var currentFilter: String? = "pending" // Default to pending

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Create layout programmatically
        val mainLayout = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }

        // Chip group for filters
        chipGroup = ChipGroup(requireContext()).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setPadding(16, 16, 16, 8)
            // Multiple selection stays on at the group level; the one-chip-at-a-time behaviour
            // comes from each chip's listener unchecking the others.
            isSingleSelection = false
        }
        
        // Declared before any chip is built so each listener can refer to chips created after it;
        // listeners run only on later check changes, by which time all four are assigned.
        lateinit var allChip: Chip
        lateinit var pendingChip: Chip
        lateinit var processingChip: Chip
        lateinit var completedChip: Chip
        
        // Add All filter chip
        allChip = Chip(requireContext()).apply {
            text = "All"
            isCheckable = true
            isChecked = false
            // Reacts only to being checked; unchecking All directly changes neither currentFilter
            // nor the list.
            setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    currentFilter = null
                    // Uncheck other chips
                    pendingChip.isChecked = false
                    processingChip.isChecked = false
                    completedChip.isChecked = false
                    loadServiceRequests()
                }
            }
        }
        chipGroup.addView(allChip)
        
        // Add Pending filter chip
        pendingChip = Chip(requireContext()).apply {
            text = "Pending"
            isCheckable = true
            // Checked before the listener is attached, so this starting state triggers no load;
            // the first load comes from onViewCreated.
            isChecked = true
            setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    currentFilter = "pending"
                    allChip.isChecked = false
                    processingChip.isChecked = false
                    completedChip.isChecked = false
                    loadServiceRequests()
                } else if (currentFilter == "pending") {
                    currentFilter = null
                    // Falling back to All keeps a chip checked once the active filter is cleared.
                    allChip.isChecked = true
                    loadServiceRequests()
                }
            }
        }
        chipGroup.addView(pendingChip)
        
        // Add Processing filter chip
        processingChip = Chip(requireContext()).apply {
            text = "Processing"
            isCheckable = true
            setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    currentFilter = "processing"
                    allChip.isChecked = false
                    pendingChip.isChecked = false
                    completedChip.isChecked = false
                    loadServiceRequests()
                } else if (currentFilter == "processing") {
                    currentFilter = null
                    allChip.isChecked = true
                    loadServiceRequests()
                }
            }
        }
        chipGroup.addView(processingChip)
        
        // Add Completed filter chip
        completedChip = Chip(requireContext()).apply {
            text = "Completed"
            isCheckable = true
            setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    currentFilter = "completed"
                    allChip.isChecked = false
                    pendingChip.isChecked = false
                    processingChip.isChecked = false
                    loadServiceRequests()
                } else if (currentFilter == "completed") {
                    currentFilter = null
                    allChip.isChecked = true
                    loadServiceRequests()
                }
            }
        }
        chipGroup.addView(completedChip)
        
        mainLayout.addView(chipGroup)

        // Progress bar
        progressBar = ProgressBar(requireContext()).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER
                setMargins(0, 20, 0, 0)
            }
            // Hidden until the isLoading observer reports true.
            visibility = View.GONE
        }
        mainLayout.addView(progressBar)

        // RecyclerView
        recyclerView = RecyclerView(requireContext()).apply {
            // Zero height with weight 1 lets the list fill the vertical space left after the chips
            // and progress bar.
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                0,
                1f
            ).apply {
                // Layout params have no setPadding, so inside this block the call resolves to the
                // enclosing RecyclerView and pads the list itself.
                setPadding(16, 8, 16, 16)
            }
            layoutManager = LinearLayoutManager(requireContext())
        }
        mainLayout.addView(recyclerView)

        // Empty state
        emptyState = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            ).apply {
                setPadding(32, 32, 32, 32)
            }
            // Made visible only by updateEmptyState.
            visibility = View.GONE
        }

        val emptyTitle = TextView(requireContext()).apply {
            text = "No service requests found"
            textSize = 20f
            setTypeface(null, Typeface.BOLD)
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(0, 0, 0, 8)
            }
        }
        emptyState.addView(emptyTitle)

        val emptySubtitle = TextView(requireContext()).apply {
            text = "Try adjusting your filters"
            textSize = 14f
            setTextColor(0xFF666666.toInt())
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        emptyState.addView(emptySubtitle)

        mainLayout.addView(emptyState)

        // Setup adapter
        serviceRequestsAdapter = ServiceRequestsAdapter(
            { serviceRequest: ServiceRequest ->
                // Update status to processing first
                viewModel.updateServiceRequestStatus(serviceRequest.id, "processing")
            },
            { serviceRequest: ServiceRequest ->
                // Show confirmation dialog before marking as completed
                MaterialAlertDialogBuilder(requireContext())
                    .setTitle("Mark as Completed")
                    .setMessage("Are you sure you want to mark this service request as completed?")
                    .setPositiveButton("Yes") { _, _ ->
                        viewModel.updateServiceRequestStatus(serviceRequest.id, "completed")
                    }
                    .setNegativeButton("Cancel", null)
                    .show()
            }
        )
        // The first callback moves a request straight to "processing"; the second sets "completed"
        // only after the dialog's Yes button, and Cancel closes the dialog with no update.
        recyclerView.adapter = serviceRequestsAdapter

        return mainLayout
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // Observe ViewModel data
        viewModel.serviceRequests.observe(viewLifecycleOwner) { serviceRequests ->
            Log.d("ServiceRequestsFragment", "Received ${serviceRequests.size} service requests")
            // After the adapter gets the new list, emptiness is checked against the loading flag
            // as it stands now.
            serviceRequestsAdapter.submitList(serviceRequests)
            updateEmptyState(serviceRequests.isEmpty())
        }
        
        // Only the progress bar changes here; the empty panel is not re-evaluated, so it keeps the
        // decision made when the last list arrived.
        viewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
        }
        
        viewModel.error.observe(viewLifecycleOwner) { error ->
            error?.let {
                // A null error value shows no toast.
                Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
            }
        }
        
        viewModel.updateStatusResult.observe(viewLifecycleOwner) { result ->
            result?.onSuccess {
                // onSuccess returns the same Result, so onFailure chains on it and one of the two
                // toasts shows for each non-null result.
                Toast.makeText(requireContext(), "Status updated successfully", Toast.LENGTH_SHORT).show()
            }?.onFailure { error ->
                Toast.makeText(requireContext(), "Failed to update status: ${error.message}", Toast.LENGTH_SHORT).show()
            }
        }
        
        // Load service requests with the current filter
        loadServiceRequests()
    }
    
    private fun loadServiceRequests() {
        // Passes the current filter, null for All, so the view model decides which requests to
        // fetch.
        viewModel.loadServiceRequests(currentFilter)
    }
    
    private fun updateEmptyState(isEmpty: Boolean) {
        // The panel appears only when the list is empty and loading is false at this moment; an
        // empty list arriving while isLoading is true keeps the list shown and the panel hidden.
        val isEmptyState = isEmpty && !viewModel.isLoading.value!!
        emptyState.visibility = if (isEmptyState) View.VISIBLE else View.GONE
        // The two views always take opposite visibility, so one of them fills the space below the
        // chips.
        recyclerView.visibility = if (isEmptyState) View.GONE else View.VISIBLE
    }
}
