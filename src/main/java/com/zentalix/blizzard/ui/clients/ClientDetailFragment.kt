/*
 * Shows one client's details on a screen built entirely in code, with the data coming from
 * ClientDetailViewModel. The client id arrives as the client_id argument. onCreate starts the
 * client and image loads, onCreateView builds a progress bar above a scrolling content column plus
 * a two-column image grid, and onViewCreated wires observers that redraw the column whenever a
 * client arrives. Each render rebuilds every row, reattaches the image grid and, for sessions
 * allowed to edit, adds upload and edit buttons. The job, job-location and edit buttons put other
 * fragments in this one's place on the back stack.
 */
package com.zentalix.blizzard.ui.clients

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentalix.blizzard.R
import com.zentalix.blizzard.data.model.Client
import com.zentalix.blizzard.util.SessionManager
import com.google.android.material.button.MaterialButton
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import javax.inject.Inject

@AndroidEntryPoint
class ClientDetailFragment : Hilt_ClientDetailFragment() {
    /**
     * Scoped to this fragment, so it survives the view being destroyed and rebuilt when the
     * fragment comes back from the back stack.
     */
    private val viewModel: ClientDetailViewModel by viewModels()
    /**
     * Assigned in onCreateView, and the observers and displayClient read them, so neither may run
     * before the view exists.
     */
    private lateinit var progressBar: ProgressBar
    private lateinit var contentLayout: LinearLayout
    private lateinit var imagesRecyclerView: RecyclerView
    private lateinit var imagesAdapter: ClientImageAdapter
    /**
     * Zero means no usable id: onCreate then starts no loads, so no client is ever rendered. The
     * picker callback reads it when uploading.
     */
    private var currentClientId: Int = 0

    /**
     * Registered while the fragment is constructed, because the Activity Result API requires
     * registration before the fragment is started. The uri is null when the user backs out of the
     * picker, and then nothing is uploaded.
     */
    private val pickImageLauncher = registerForActivityResult(
        ActivityResultContracts.GetContent()
    ) { uri ->
        uri?.let {
            // The picked picture is copied into the app's cache, so the upload reads a real file.
            val file = File(requireContext().cacheDir, "client_image_${System.currentTimeMillis()}.jpg")
            // use closes both streams even if copying throws, and the timestamped name keeps
            // successive picks from overwriting each other.
            requireContext().contentResolver.openInputStream(it)?.use { input -> file.outputStream().use { out -> input.copyTo(out) } }
            // The upload gets the cached file's path together with the client id read in onCreate.
            viewModel.uploadImage(currentClientId, file.path)
        }
    }

    /**
     * Hilt fills this before onCreateView, where its canEdit result is handed to the image
     * adapter.
     */
    @Inject
    lateinit var sessionManager: SessionManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bundle.getInt returns 0 for a missing key, so a missing key and missing arguments both
        // end up as 0.
        currentClientId = arguments?.getInt("client_id") ?: 0
        // Loading here rather than in onCreateView means a return from the back stack, which
        // recreates only the view, does not fetch again.
        if (currentClientId > 0) {
            viewModel.loadClient(currentClientId)
            viewModel.loadImages(currentClientId)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val linearLayout = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }

        progressBar = ProgressBar(requireContext()).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = android.view.Gravity.CENTER
                // Margins and paddings in this class are raw pixels, not density-independent
                // units.
                setMargins(0, 20, 0, 0)
            }
            // Hidden until isLoading reports true.
            visibility = View.GONE
        }
        linearLayout.addView(progressBar)

        val scrollView = ScrollView(requireContext()).apply {
            // Height 0 with weight 1 lets the scroll view take all the height left below the
            // progress bar.
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                0,
                1f
            )
        }

        contentLayout = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(16, 16, 16, 16)
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        scrollView.addView(contentLayout)
        linearLayout.addView(scrollView)

        // Added under "Images" by each render of the client.
        imagesRecyclerView = RecyclerView(requireContext()).apply {
            // Two columns of image tiles.
            layoutManager = GridLayoutManager(requireContext(), 2)
        }
        // The first callback does nothing; the second passes the tapped image's id to deleteImage.
        // Edit permission is read once here, so a change in it only takes effect after the view is
        // rebuilt.
        imagesAdapter = ClientImageAdapter({ }, { image -> viewModel.deleteImage(image.id) }, sessionManager.canEdit())
        imagesRecyclerView.adapter = imagesAdapter

        return linearLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupObservers()
    }

    private fun setupObservers() {
        // A null client leaves the previous render in place but still hides the progress bar.
        viewModel.client.observe(viewLifecycleOwner) { client ->
            client?.let { displayClient(it) }
            progressBar.visibility = View.GONE
        }
        // Independent of the client render: the grid keeps its list across content rebuilds
        // because the same RecyclerView is reattached each time.
        viewModel.images.observe(viewLifecycleOwner) { images ->
            imagesAdapter.submitList(images)
        }
        viewModel.error.observe(viewLifecycleOwner) { error ->
            error?.let {
                // A non-null error shows a long toast and hides the spinner. A null error changes
                // nothing.
                Toast.makeText(context, it, Toast.LENGTH_LONG).show()
                progressBar.visibility = View.GONE
            }
        }
        // The spinner's final state is set by whichever of isLoading, client or error emits last.
        viewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
        }
    }

    /**
     * Rebuilds the whole content column from one client. Null fields show as "-". The billing and
     * notes sections appear only when their key field is not blank. A jobs list, when present,
     * replaces the single physical address section.
     */
    private fun displayClient(client: Client) {
        // Clearing first also detaches imagesRecyclerView. It must have no parent before it is
        // added again further down, or a second render would throw.
        contentLayout.removeAllViews()

        // Client Information Section
        addSectionTitle("Client Information")
        addInfoRow("Name", client.clientName)
        addInfoRow("First Name", client.firstName ?: "-")
        addInfoRow("Last Name", client.lastName ?: "-")
        addInfoRow("Email", client.email ?: "-")
        
        // Get route from jobs if available
        val routeText = (if (!client.jobs.isNullOrEmpty()) {
            // An active job is preferred, but if its route is null the first job's route is used.
            // For example, jobs [inactive with route "R1", active with null route] give "R1". The
            // client's own route is consulted only when there are no jobs, and "No Route" covers
            // any remaining null.
            client.jobs.firstOrNull { it.isActive != 0 }?.route ?: client.jobs.firstOrNull()?.route
        } else {
            client.route
        }) ?: "No Route"
        addInfoRow("Route", routeText)

        // Contact Information
        addSectionTitle("Contact Information")
        addInfoRow("Home Phone", client.homePhone ?: "-")
        addInfoRow("Cell Phone", client.cellPhone ?: "-")

        // Account Information
        addSectionTitle("Account Information")
        addInfoRow("Account Type", client.accountType ?: "-")
        
        // Billing rows appear only with a non-blank billing address; the other billing fields may
        // still show "-".
        if (!client.billingAddress.isNullOrBlank()) {
            addSectionTitle("Billing Address")
            addInfoRow("Name on Invoice", client.nameOnInvoice ?: "-")
            addInfoRow("Address", client.billingAddress ?: "-")
            addInfoRow("City", client.billingCity ?: "-")
            addInfoRow("State", client.billingState ?: "-")
            addInfoRow("ZIP", client.billingZip ?: "-")
        }

        // Customer Notes
        if (!client.customerNotes.isNullOrBlank()) {
            addSectionTitle("Customer Notes")
            // An empty label makes addInfoRow skip the label view, so the notes span the whole
            // row.
            addInfoRow("", client.customerNotes)
        }

        // Jobs/Locations
        if (!client.jobs.isNullOrEmpty()) {
            addSectionTitle("Jobs/Locations")
            for (job in client.jobs) {
                val addressText = job.physicalAddress ?: "-"
                val routeText = job.route ?: "No Route"
                // Only services with enabled == 1 are listed, and a serviceType such as
                // snow_removal becomes "Snow Removal". A null services list shows "-", while a
                // list with none enabled yields an empty string.
                val servicesText = job.services
                    ?.filter { it.enabled == 1 }
                    ?.joinToString(", ") {
                        it.serviceType.replace("_", " ").split(" ").joinToString(" ") { word ->
                            word.capitalize()
                        }
                    } ?: "-"
                // Reads as the address, then the route in parentheses, then the service names.
                addInfoRow("", "$addressText ($routeText) - $servicesText")
                
                val viewJobButton = MaterialButton(requireContext()).apply {
                    text = "View Job: $addressText"
                    layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        setMargins(16, 4, 16, 8)
                    }
                    setOnClickListener {
                        val fragment = com.zentalix.blizzard.ui.jobs.JobDetailFragment()
                        val bundle = Bundle().apply {
                            // The job id prefers jobId, then id, then 0. The client id prefers the
                            // job's own clientId over the displayed client's id.
                            putInt("job_id", job.jobId ?: job.id ?: 0)
                            putInt("client_id", job.clientId ?: client.id)
                        }
                        fragment.arguments = bundle
                        // Replacing and adding to the back stack lets Back return here. With no
                        // activity attached, the safe calls make the tap do nothing.
                        activity?.supportFragmentManager?.beginTransaction()
                            ?.replace(R.id.fragmentContainer, fragment)
                            ?.addToBackStack(null)
                            ?.commit()
                    }
                }
                contentLayout.addView(viewJobButton)
            }
        } else {
            // Fallback to physical address if no jobs
            addSectionTitle("Job Location")
            addInfoRow("Address", client.physicalAddress ?: "-")
            addInfoRow("City", client.physicalCity ?: "-")
            addInfoRow("State", client.physicalState ?: "-")
            addInfoRow("ZIP", client.physicalZip ?: "-")
            
            // View Job Button if no jobs array
            val viewJobButton = MaterialButton(requireContext()).apply {
                text = "View Job Details"
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    setMargins(16, 16, 16, 8)
                }
                setOnClickListener {
                    // Only the client id is passed here, with no job id.
                    navigateToJob(client.id)
                }
            }
            contentLayout.addView(viewJobButton)
        }

        // Images Section
        addSectionTitle("Images")
        // The same grid is reattached on every render and keeps its adapter and current list.
        contentLayout.addView(imagesRecyclerView)

        // Upload and Edit Buttons (only for users who can edit)
        if (sessionManager.canEdit()) {
            val uploadButton = MaterialButton(requireContext()).apply {
                text = "Upload Image"
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    setMargins(16, 8, 16, 8)
                }
                setOnClickListener {
                    // Limits the picker to image MIME types; the result arrives in
                    // pickImageLauncher.
                    pickImageLauncher.launch("image/*")
                }
            }
            contentLayout.addView(uploadButton)

            val editButton = MaterialButton(requireContext()).apply {
                text = "Edit Client"
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    setMargins(16, 8, 16, 16)
                }
                setOnClickListener {
                    navigateToEdit(client.id)
                }
            }
            contentLayout.addView(editButton)
        }
    }

    /**
     * Appends a bold 22sp heading to contentLayout. Views are only ever appended, so sections
     * appear in the order displayClient calls these helpers.
     */
    private fun addSectionTitle(title: String) {
        val textView = TextView(requireContext()).apply {
            text = title
            textSize = 22f
            setTypeface(null, android.graphics.Typeface.BOLD)
            setPadding(0, 16, 0, 8)
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        contentLayout.addView(textView)
    }

    /**
     * Appends one horizontal row made of an optional bold "Label:" followed by the value.
     */
    private fun addInfoRow(label: String, value: String) {
        val row = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.HORIZONTAL
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setPadding(0, 4, 0, 4)
        }

        if (label.isNotEmpty()) {
            val labelView = TextView(requireContext()).apply {
                text = "$label:"
                textSize = 16f
                setTypeface(null, android.graphics.Typeface.BOLD)
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    setMargins(0, 0, 8, 0)
                }
            }
            row.addView(labelView)
        }

        val valueView = TextView(requireContext()).apply {
            text = value
            textSize = 16f
            // Width 0 with weight 1 gives the value all the width left after the label, so long
            // values wrap instead of running past the edge.
            layoutParams = LinearLayout.LayoutParams(
                0,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                1f
            )
        }
        row.addView(valueView)

        contentLayout.addView(row)
    }

    /**
     * Opens ClientEditFragment for this client in the shared container and keeps this screen on
     * the back stack, so Back returns here.
     */
    private fun navigateToEdit(clientId: Int) {
        val fragment = ClientEditFragment()
        val bundle = Bundle().apply {
            putInt("client_id", clientId)
        }
        fragment.arguments = bundle
        activity?.supportFragmentManager?.beginTransaction()
            ?.replace(R.id.fragmentContainer, fragment)
            ?.addToBackStack(null)
            ?.commit()
    }

    /**
     * Used only when the client has no jobs list: JobDetailFragment then receives client_id alone,
     * without job_id.
     */
    private fun navigateToJob(clientId: Int) {
        val fragment = com.zentalix.blizzard.ui.jobs.JobDetailFragment()
        val bundle = Bundle().apply {
            putInt("client_id", clientId)
        }
        fragment.arguments = bundle
        activity?.supportFragmentManager?.beginTransaction()
            ?.replace(R.id.fragmentContainer, fragment)
            ?.addToBackStack(null)
            ?.commit()
    }
}
