/*
 * Shows one snow-service job for a client, built entirely in code as a progress bar over a
 * scrolling column with a two-column image grid. onCreate reads the job and client ids from the
 * arguments and asks JobDetailViewModel to load either the job or only the client. Observers set
 * up in onViewCreated redraw the column whenever job or client data arrives: displayJob runs when
 * both are present, and displayJobFromClient runs when only the client is. Both renderers clear
 * the column and rebuild it, re-adding the same image grid, and their buttons move to
 * ClientDetailFragment or JobEditFragment through fragment transactions.
 */
package com.zentalix.blizzard.ui.jobs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentalix.blizzard.R
import com.zentalix.blizzard.data.model.Job
import com.zentalix.blizzard.ui.clients.ClientDetailFragment
import com.zentalix.blizzard.ui.clients.ClientImageAdapter
import com.zentalix.blizzard.util.SessionManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Hilt fills sessionManager when the fragment attaches, so it is ready in onCreateView and in
 * every click handler below.
 */
@AndroidEntryPoint
class JobDetailFragment : Hilt_JobDetailFragment() {

    /**
     * viewModels() scopes the view model to this fragment, but onCreate still asks it to load
     * again each time the fragment is recreated.
     */
    private val viewModel: JobDetailViewModel by viewModels()

    @Inject lateinit var sessionManager: SessionManager

    /**
     * Zero means no id was given: getInt returns 0 for a missing key, and the elvis only covers a
     * null arguments bundle.
     */
    private var currentJobId: Int = 0
    private var currentClientId: Int = 0
    /**
     * Set in onCreateView; the observers and the display helpers use these, so they must run after
     * the view exists.
     */
    private lateinit var imagesAdapter: ClientImageAdapter
    private lateinit var imagesRecyclerView: RecyclerView
    private lateinit var progressBar: ProgressBar
    private lateinit var contentLayout: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Read arguments
        currentJobId = arguments?.getInt("job_id") ?: 0
        currentClientId = arguments?.getInt("client_id") ?: 0

        // Load data
        if (currentJobId > 0) {
            // A positive job id wins, e.g. job_id 7, client_id 12 loads the job with its client.
            // With job_id 0 and client_id 12, only the client is loaded. With both at 0 nothing is
            // loaded and the screen stays empty.
            viewModel.loadJob(currentJobId, currentClientId)
        } else if (currentClientId > 0) {
            // Fallback: load from client if no jobId specified
            viewModel.loadClient(currentClientId)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The root stacks the progress bar above a scroll view that takes all remaining height.
        val layout = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }

        // Progress bar
        progressBar = ProgressBar(requireContext()).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = android.view.Gravity.CENTER
                // Margin and padding values in this file are raw pixels, not dp.
                setMargins(0, 20, 0, 0)
            }
            // Hidden until the isLoading observer reports true.
            visibility = View.GONE
        }
        layout.addView(progressBar)

        // Content ScrollView
        val scrollView = ScrollView(requireContext()).apply {
            // A height of 0 with weight 1 makes the scroll view fill whatever space the progress
            // bar leaves.
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                0,
                1f
            )
        }
        contentLayout = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(16, 16, 16, 16)
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        }
        scrollView.addView(contentLayout)
        layout.addView(scrollView)

        // Images RecyclerView
        imagesRecyclerView = RecyclerView(requireContext()).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                // LayoutParams has no setPadding, so this call resolves to the enclosing
                // RecyclerView and pads the grid itself.
                setPadding(16, 16, 16, 16)
            }
            layoutManager = GridLayoutManager(requireContext(), 2)
        }
        // Added now so the grid has a parent from the start. The renderers call removeAllViews,
        // which detaches it, and then add it back below the text sections.
        contentLayout.addView(imagesRecyclerView)

        // The first callback ignores taps. The second deletes the image by id through the view
        // model, and it checks canEdit() again when it fires. The third argument is canEdit() read
        // once, when the view is built.
        imagesAdapter = ClientImageAdapter(
            { },
            { image ->
                if (sessionManager.canEdit()) {
                    viewModel.deleteImage(image.id)
                }
            },
            sessionManager.canEdit()
        )
        imagesRecyclerView.adapter = imagesAdapter

        return layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are bound to viewLifecycleOwner, so they stop with this view and are
        // registered again for each new view.
        setupObservers()
    }

    private fun setupObservers() {
        // Job and client arrive as separate LiveData in either order, so each observer reads the
        // other's current value and applies the same rule. Both present draws the job, and only
        // the client present draws the fallback. If the client is still null, nothing is drawn;
        // for example, when the job arrives first, the client observer draws it later. The spinner
        // is hidden in every case.
        viewModel.job.observe(viewLifecycleOwner) { job ->
            val client = viewModel.client.value
            if (job != null && client != null) {
                displayJob(job, client)
            } else if (job == null && client != null) {
                // Job doesn't exist but client does - show client info
                displayJobFromClient(client)
            }
            progressBar.visibility = View.GONE
        }

        viewModel.client.observe(viewLifecycleOwner) { client ->
            val job = viewModel.job.value
            if (job != null && client != null) {
                displayJob(job, client)
            } else if (job == null && client != null) {
                // Job doesn't exist but client does - show client info
                displayJobFromClient(client)
            }
            progressBar.visibility = View.GONE
        }

        // The image list is handed to the adapter independently of which renderer drew the text
        // sections.
        viewModel.images.observe(viewLifecycleOwner) { images ->
            imagesAdapter.submitList(images)
        }

        viewModel.error.observe(viewLifecycleOwner) { error ->
            if (error != null) {
                // Only non-null errors show a long toast and stop the spinner; a null error
                // changes nothing.
                Toast.makeText(context, error, Toast.LENGTH_LONG).show()
                progressBar.visibility = View.GONE
            }
        }

        viewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
        }
    }

    private fun displayJob(job: Job, client: com.zentalix.blizzard.data.model.Client) {
        // Clearing first means repeated observer calls rebuild the column rather than append to
        // it.
        contentLayout.removeAllViews()

        // Job Address Section
        addSectionTitle("Job Address")
        addInfoRow("Address", job.physicalAddress ?: "-")
        addInfoRow("City", job.physicalCity ?: "-")
        addInfoRow("State", job.physicalState ?: "-")
        addInfoRow("ZIP", job.physicalZip ?: "-")
        // The map code row is the only address row that is left out when blank; the others print
        // "-" when null.
        if (job.mapCode != null && job.mapCode.isNotBlank()) {
            addInfoRow("Map Code", job.mapCode)
        }

        // Job Configuration Section
        addSectionTitle("Job Configuration")
        addInfoRow("Service Type", job.serviceType ?: "-")
        addInfoRow("Accessibility", job.accessibility ?: "-")
        addInfoRow("Urgency Level", job.urgencyLevel ?: "-")
        // A missing route reads "No Route" instead of "-".
        addInfoRow("Route", job.route ?: "No Route")

        // Job Services Section
        addSectionTitle("Services & Pricing")
        val services = job.services
        // A non-empty service list takes this path; a null or empty list falls back to the flat
        // fields on the job.
        if (services != null && services.isNotEmpty()) {
            // Show services from the job's service list
            var totalPrice = 0.0
            services.forEach { service ->
                // Only enabled services are listed
                if (service.enabled == 1) {
                    // Underscores become spaces and each word is capitalised, e.g. "storm_cleanup"
                    // becomes "Storm Cleanup".
                    val serviceName = service.serviceType.replace("_", " ")
                        .split(" ")
                        .joinToString(" ") { it.capitalize() }

                    // Measurements depend on the type, e.g. a plow at 40 by 12 gives "40 x 12 ft".
                    // A type not listed here shows its raw type string.
                    val details = when (service.serviceType) {
                        "plow" -> "${service.plowLength ?: "-"} x ${service.plowWidth ?: "-"} ft"
                        "deice" -> "${service.deiceLength ?: "-"} x ${service.deiceWidth ?: "-"} ft (${service.deiceMaterial ?: "-"})"
                        "shovel" -> "${service.sidewalkLength ?: "-"} ft${if (service.sidewalkSalt == 1) " (with salt)" else ""}"
                        "storm_cleanup" -> "Storm cleanup service"
                        else -> service.serviceType
                    }

                    // Only plow, deice and shovel carry a price; storm_cleanup and other types
                    // count as 0.
                    val price = when (service.serviceType) {
                        "plow" -> service.invoicePlowPrice ?: 0.0
                        "deice" -> service.invoiceDeicePrice ?: 0.0
                        "shovel" -> service.invoiceShovelPrice ?: 0.0
                        else -> 0.0
                    }
                    totalPrice += price
                    // A zero price prints "-", and 45.5 prints "$45.50". The row then reads, e.g.,
                    // "Plow: 40 x 12 ft - $45.50".
                    val priceText = if (price > 0) "$${String.format("%.2f", price)}" else "-"

                    addInfoRow(serviceName, "$details - $priceText")
                }
            }

            // Show estimated quote from first service or total
            val estimatedQuote = services.firstOrNull { (it.estimatedQuote ?: 0.0) > 0.0 }
                ?.estimatedQuote ?: if (totalPrice > 0) totalPrice else null
            // The first service with a positive estimatedQuote wins, and that scan includes
            // disabled services. Failing that, the sum of enabled prices is used when it is
            // positive, e.g. plow 45.50 plus shovel 20.00 gives 65.50. Otherwise the row is left
            // out.
            if (estimatedQuote != null && estimatedQuote > 0.0) {
                addInfoRow("Estimated Quote", "$${String.format("%.2f", estimatedQuote)}")
            }
        } else {
            // Fallback to legacy fields if no services are available
            addInfoRow("Plow Enabled", if (job.plowEnabled == 1) "Yes" else "No")
            addInfoRow("De-Ice Enabled", if (job.deiceEnabled == 1) "Yes" else "No")
            addInfoRow("Shovel Enabled", if (job.shovelEnabled == 1) "Yes" else "No")
            // Legacy prices print "-" only when null, so a stored 0.0 shows as "$0.00", unlike the
            // service rows above, which hide zero prices.
            addInfoRow("Plow Price", job.invoicePlowPrice?.let { "$${String.format("%.2f", it)}" } ?: "-")
            addInfoRow("De-Ice Price", job.invoiceDeicePrice?.let { "$${String.format("%.2f", it)}" } ?: "-")
            addInfoRow("Shovel Price", job.invoiceShovelPrice?.let { "$${String.format("%.2f", it)}" } ?: "-")
            addInfoRow("Estimated Quote", job.estimatedQuote?.let { "$${String.format("%.2f", it)}" } ?: "-")
        }

        // Special Requirements
        if (job.specialRequirements != null && job.specialRequirements.isNotBlank()) {
            // Each notes section appears only when its text is non-blank. The empty label makes
            // addInfoRow skip the label, so the text uses the whole row.
            addSectionTitle("Special Requirements")
            addInfoRow("", job.specialRequirements)
        }

        // Plowing Notes
        if (job.plowingNotes != null && job.plowingNotes.isNotBlank()) {
            addSectionTitle("Plowing Notes")
            addInfoRow("", job.plowingNotes)
        }

        // Customer Notes (from client)
        if (client.customerNotes != null && client.customerNotes.isNotBlank()) {
            // Customer notes come from the client record. The client-only view below does not show
            // them.
            addSectionTitle("Customer Notes")
            addInfoRow("", client.customerNotes)
        }

        // Images Section
        addSectionTitle("Images")
        // This is the same RecyclerView instance, so its adapter and submitted images survive
        // every rebuild.
        contentLayout.addView(imagesRecyclerView)

        // Action Buttons

        // View Client Button
        val viewClientButton = com.google.android.material.button.MaterialButton(requireContext()).apply {
            text = "View Client Details"
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(16, 16, 16, 8)
            }
            setOnClickListener {
                navigateToClient(client.id)
            }
        }
        contentLayout.addView(viewClientButton)

        // Edit Job Button (if the user can edit)
        if (sessionManager.canEdit()) {
            // Only users for whom canEdit() is true at render time get the Edit Job button.
            val editButton = com.google.android.material.button.MaterialButton(requireContext()).apply {
                text = "Edit Job"
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    setMargins(16, 8, 16, 16)
                }
                setOnClickListener {
                    // jobId is preferred, then id; if both are null, 0 is passed to the edit
                    // screen.
                    navigateToEdit(job.jobId ?: job.id ?: 0, client.id)
                }
            }
            contentLayout.addView(editButton)
        }
    }

    /**
     * Used when the job is null but the client loaded. It shows the address, service flags, prices
     * and notes stored on the client itself, in the same layout.
     */
    private fun displayJobFromClient(client: com.zentalix.blizzard.data.model.Client) {
        contentLayout.removeAllViews()

        // Job Address Section
        addSectionTitle("Job Address")
        addInfoRow("Address", client.physicalAddress ?: "-")
        addInfoRow("City", client.physicalCity ?: "-")
        addInfoRow("State", client.physicalState ?: "-")
        addInfoRow("ZIP", client.physicalZip ?: "-")

        // Services Section
        addSectionTitle("Services")
        addInfoRow("Plow Enabled", if (client.plowEnabled == 1) "Yes" else "No")
        addInfoRow("De-Ice Enabled", if (client.deiceEnabled == 1) "Yes" else "No")
        addInfoRow("Shovel Enabled", if (client.shovelEnabled == 1) "Yes" else "No")

        // Pricing Section
        addSectionTitle("Pricing")
        // As with the legacy job fields, only a null price prints "-".
        addInfoRow("Plow Price", client.invoicePlowPrice?.let { "$${String.format("%.2f", it)}" } ?: "-")
        addInfoRow("De-Ice Price", client.invoiceDeicePrice?.let { "$${String.format("%.2f", it)}" } ?: "-")
        addInfoRow("Shovel Price", client.invoiceShovelPrice?.let { "$${String.format("%.2f", it)}" } ?: "-")
        addInfoRow("Estimated Quote", client.estimatedQuote?.let { "$${String.format("%.2f", it)}" } ?: "-")

        // Special Requirements
        if (client.specialRequirements != null && client.specialRequirements.isNotBlank()) {
            addSectionTitle("Special Requirements")
            addInfoRow("", client.specialRequirements)
        }

        // Plowing Notes
        if (client.plowingNotes != null && client.plowingNotes.isNotBlank()) {
            addSectionTitle("Plowing Notes")
            addInfoRow("", client.plowingNotes)
        }

        // Images Section
        addSectionTitle("Images")
        contentLayout.addView(imagesRecyclerView)

        // Action Buttons

        // View Client Button
        val viewClientButton = com.google.android.material.button.MaterialButton(requireContext()).apply {
            text = "View Client Details"
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(16, 16, 16, 8)
            }
            setOnClickListener {
                navigateToClient(client.id)
            }
        }
        contentLayout.addView(viewClientButton)

        // Edit Job Button (if the user can edit and the client has a job)
        if (sessionManager.canEdit()) {
            val existingJobs = client.jobs
            // The edit button appears only if the client has at least one job. The click edits the
            // first job in that list.
            if (existingJobs != null && existingJobs.isNotEmpty()) {
                val editButton = com.google.android.material.button.MaterialButton(requireContext()).apply {
                    text = "Edit Job"
                    layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        setMargins(16, 8, 16, 16)
                    }
                    setOnClickListener {
                        val firstJob = existingJobs.first()
                        navigateToEdit(firstJob.jobId ?: firstJob.id ?: 0, client.id)
                    }
                }
                contentLayout.addView(editButton)
            }
        }
    }

    /**
     * Section headings are 22sp bold. TextView.textSize is interpreted in sp.
     */
    private fun addSectionTitle(title: String) {
        val textView = TextView(requireContext()).apply {
            text = title
            textSize = 22f
            setTypeface(null, android.graphics.Typeface.BOLD)
            setPadding(0, 16, 0, 8)
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        }
        contentLayout.addView(textView)
    }

    /**
     * Adds a horizontal row with an optional bold label, sized to its text, and a value that takes
     * the remaining width through weight 1. A null value shows an empty text view.
     */
    private fun addInfoRow(label: String, value: String?) {
        val row = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.HORIZONTAL
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                // As with the grid, this setPadding resolves to the row, not to its LayoutParams.
                setPadding(0, 4, 0, 4)
            }
        }

        if (label.isNotEmpty()) {
            val labelView = TextView(requireContext()).apply {
                text = "$label:"
                textSize = 16f
                setTypeface(null, android.graphics.Typeface.BOLD)
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    setMargins(0, 0, 8, 0)
                }
            }
            row.addView(labelView)
        }

        val valueView = TextView(requireContext()).apply {
            text = value
            textSize = 16f
            layoutParams = LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1f
            )
        }
        row.addView(valueView)

        contentLayout.addView(row)
    }

    /**
     * Replaces the contents of fragmentContainer and adds the change to the back stack, so Back
     * returns here. If the fragment has no activity, the safe calls skip the transaction and
     * nothing happens.
     */
    private fun navigateToClient(clientId: Int) {
        val fragment = ClientDetailFragment().apply {
            arguments = Bundle().apply {
                putInt("client_id", clientId)
            }
        }
        activity?.supportFragmentManager
            ?.beginTransaction()
            ?.replace(R.id.fragmentContainer, fragment)
            ?.addToBackStack(null)
            ?.commit()
    }

    /**
     * Passes the same "job_id" and "client_id" keys that this fragment reads in onCreate.
     */
    private fun navigateToEdit(jobId: Int, clientId: Int) {
        val fragment = JobEditFragment().apply {
            arguments = Bundle().apply {
                putInt("job_id", jobId)
                putInt("client_id", clientId)
            }
        }
        activity?.supportFragmentManager
            ?.beginTransaction()
            ?.replace(R.id.fragmentContainer, fragment)
            ?.addToBackStack(null)
            ?.commit()
    }
}
