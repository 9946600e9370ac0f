/*
 * Builds an add-or-edit client screen entirely in code: a fixed form of text fields tagged with
 * field keys, plus a list of job/location cards whose views are tagged "job_<index>_<field>". A
 * positive client_id argument turns on edit mode and asks ClientEditViewModel to load the client;
 * observers then fill the form and jobs, show errors, drive the progress bar and leave the screen
 * after a successful save. currentJobs holds the job models, and renderJobs first copies what the
 * cards show back into it and then rebuilds every card, so adding, archiving or restoring keeps
 * what was typed. Routes come from RoutesRepository into allRoutes for each job's route spinner.
 * saveClient reads the views directly and hands the view model a flat string map, with the jobs as
 * a JSON array string.
 */
package com.zentalix.blizzard.ui.clients

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.zentalix.blizzard.data.model.Client
import com.zentalix.blizzard.data.model.Job
import com.zentalix.blizzard.data.model.Route
import com.zentalix.blizzard.data.repository.RoutesRepository
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Form state lives partly in the views themselves (tags identify fields) and partly in
 * currentJobs; loading and saving go through the view model.
 */
@AndroidEntryPoint
class ClientEditFragment : Hilt_ClientEditFragment() {

    /**
     * Scoped to the fragment itself, so the loaded client and the posted results outlive a
     * recreated view and are replayed to its new observers.
     */
    private val viewModel: ClientEditViewModel by viewModels()
    
    /**
     * Field-injected by Hilt before onCreate runs; only used to fill the route spinners.
     */
    @Inject
    lateinit var routesRepository: RoutesRepository
    
    /**
     * 0 means a new client; only a positive id from the arguments counts as an existing one.
     */
    private var clientId = 0
    /**
     * Decides the toolbar title, whether new jobs carry clientId, and whether client_id is sent on
     * save.
     */
    private var isEditMode = false
    /**
     * These views are created in onCreateView; any method that touches them earlier fails with
     * UninitializedPropertyAccessException.
     */
    private lateinit var scrollView: ScrollView
    private lateinit var formLayout: LinearLayout
    private lateinit var progressBar: ProgressBar
    /**
     * Holds only the job cards, nested one level below formLayout, so the loops over formLayout's
     * direct children in populateForm and saveClient never see job EditTexts.
     */
    private lateinit var jobsContainer: LinearLayout
    
    // Jobs management
    private val currentJobs = mutableListOf<Job>()
    /**
     * Empty until the routes request succeeds; a spinner lists only what is here when its card is
     * drawn.
     */
    private var allRoutes: List<Route> = emptyList()

    /**
     * Runs once per fragment instance, so the client is requested once rather than on every view
     * recreation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getInt gives 0 for a missing key and a null Bundle also gives 0, so both open the screen
        // in add mode; for example client_id 42 opens edit mode for client 42.
        clientId = arguments?.getInt("client_id") ?: 0
        isEditMode = clientId > 0
        
        if (isEditMode) {
            viewModel.loadClient(clientId)
        }
    }

    /**
     * Order matters: formLayout must exist before createFormFields and addSectionTitle append to
     * it, and jobsContainer must sit after the Jobs/Locations title and before the add button.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Create main layout
        val mainLayout = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }

        // Create toolbar
        val appBarLayout = AppBarLayout(requireContext()).apply {
            val toolbar = MaterialToolbar(requireContext()).apply {
                title = if (isEditMode) "Edit Client" else "Add Client"
                // The literal exceeds Int.MAX_VALUE, so Kotlin types it as Long; toInt() keeps the
                // same 32 ARGB bits.
                setBackgroundColor(0xFF667EEA.toInt())
                setNavigationIcon(android.R.drawable.ic_menu_revert)
                setNavigationOnClickListener {
                    // Leaves without saving; nothing typed on this screen is kept.
                    activity?.supportFragmentManager?.popBackStack()
                }
            }
            addView(toolbar)
        }
        mainLayout.addView(appBarLayout)

        // Create progress bar
        progressBar = ProgressBar(requireContext()).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER
                setMargins(0, 20, 0, 0)
            }
            // Starts hidden; the isLoading observer shows it.
            visibility = View.GONE
        }
        mainLayout.addView(progressBar)

        // Create scrollable form
        scrollView = ScrollView(requireContext()).apply {
            // Height 0 with weight 1 gives the scroll area whatever height the toolbar, progress
            // bar and save button leave.
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                0,
                1f
            )
        }
        
        formLayout = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            // View paddings and margins here are raw pixels, not dp.
            setPadding(16, 16, 16, 16)
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        }
        scrollView.addView(formLayout)
        mainLayout.addView(scrollView)

        // Create form fields
        createFormFields()
        
        // Create jobs section
        addSectionTitle("Jobs/Locations")
        jobsContainer = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        }
        formLayout.addView(jobsContainer)
        
        // Add job button
        val addJobButton = MaterialButton(requireContext()).apply {
            text = "Add Job/Location"
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(0, 8, 0, 16)
            }
            setOnClickListener {
                addJob()
            }
        }
        formLayout.addView(addJobButton)

        // Create save button
        val saveButton = MaterialButton(requireContext()).apply {
            text = "Save Client"
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(16, 16, 16, 16)
            }
            setOnClickListener {
                saveClient()
            }
        }
        // Added to mainLayout rather than formLayout, so it stays visible below the scroll area.
        mainLayout.addView(saveButton)
        
        // Load routes
        lifecycleScope.launch {
            // Runs on the fragment's lifecycleScope, so the request is cancelled when the fragment
            // is destroyed.
            routesRepository.getRoutes().onSuccess { routes ->
                allRoutes = routes
                // Jobs rendered before the routes arrived have spinners without them, which cannot
                // show each job's route: render them again with the routes.
                renderJobs()
            }.onFailure { error ->
                // The spinners then list no routes; each new view of this screen asks again.
                Toast.makeText(context, error.message ?: "Failed to load routes", Toast.LENGTH_LONG).show()
            }
        }

        return mainLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must follow onCreateView because the observers touch progressBar, formLayout and
        // jobsContainer.
        setupObservers()
    }

    /**
     * Each key is both the EditText tag and the name it is saved under. A new key is sent by
     * saveClient automatically, but is only filled on load if populateForm's when maps it too.
     */
    private fun createFormFields() {
        // Basic Information Section
        addSectionTitle("Basic Information")
        // The required flag only adds " *" to the label.
        addFormField("Client Name", "client_name", true)
        addFormField("First Name", "first_name", false)
        addFormField("Last Name", "last_name", false)
        addFormField("Email", "email", false)
        addFormField("Home Phone", "home_phone", false)
        addFormField("Cell Phone", "cell_phone", false)
        
        // Account Information Section
        addSectionTitle("Account Information")
        addFormField("Account Type", "account_type", false)
        
        // Billing Information Section
        addSectionTitle("Billing Information")
        addFormField("Name on Invoice", "name_on_invoice", false)
        addFormField("Billing Address", "billing_address", false)
        addFormField("Billing City", "billing_city", false)
        addFormField("Billing State", "billing_state", false)
        addFormField("Billing ZIP", "billing_zip", false)
        
        // Notes Section
        addSectionTitle("Notes")
        addFormField("Customer Notes", "customer_notes", false)
    }

    /**
     * Appends a bold heading to formLayout, so headings and fields appear in call order.
     */
    private fun addSectionTitle(title: String) {
        val titleView = TextView(requireContext()).apply {
            text = title
            textSize = 18f
            setTypeface(null, android.graphics.Typeface.BOLD)
            setPadding(0, 16, 0, 8)
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        }
        formLayout.addView(titleView)
    }

    /**
     * Adds a label and an EditText tagged with fieldName. For ("Email", "email", false) the label
     * reads "Email", the hint "Enter Email" and the tag "email".
     */
    private fun addFormField(label: String, fieldName: String, required: Boolean) {
        // Label
        val labelView = TextView(requireContext()).apply {
            text = if (required) "$label *" else label
            textSize = 14f
            setTypeface(null, android.graphics.Typeface.BOLD)
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(0, 8, 0, 4)
            }
        }
        formLayout.addView(labelView)
        
        // Input field
        val editText = EditText(requireContext()).apply {
            hint = "Enter $label"
            tag = fieldName
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        }
        formLayout.addView(editText)
    }
    
    /**
     * New jobs have no id, so they are saved without an "id" key; in add mode their clientId is
     * null. The render first stores the typed values of the existing cards, then draws the new
     * card last.
     */
    private fun addJob() {
        val newJob = Job(
            clientId = if (isEditMode) clientId else null,
            isActive = 1
        )
        currentJobs.add(newJob)
        renderJobs()
    }
    
    private fun removeJob(index: Int) {
        // An out-of-range index does nothing.
        if (index >= 0 && index < currentJobs.size) {
            val job = currentJobs[index]
            // Mark as archived instead of removing
            val archivedJob = job.copy(isActive = 0)
            currentJobs[index] = archivedJob
            renderJobs()
        }
    }
    
    /**
     * The route chosen in job [index]'s spinner ("" for none). A spinner that lists no routes (not
     * loaded, or their request failed) keeps the job's own route.
     */
    private fun chosenRoute(index: Int, job: Job): String? {
        // Before the first render of a new job there is no spinner, so the count is 0. With routes
        // A and B loaded the spinner holds "", A, B (count 3) and the selected name is returned;
        // before loading it holds only "" (count 1) and job.route comes back unchanged.
        val spinner = jobsContainer.findViewWithTag<Spinner>("job_${index}_route")
        return if ((spinner?.count ?: 0) > 1) spinner?.selectedItem?.toString() else job.route
    }

    /**
     * Tags are keyed by list position, so each job must stay at its index between renders;
     * removing or reordering entries would copy one card's values into another job. Archiving
     * therefore flips isActive instead of removing.
     */
    private fun renderJobs() {
        // Rebuilds every job view from currentJobs. What was typed or chosen in the job views is
        // first stored back into currentJobs, so the rebuilt fields show it.
        for (index in currentJobs.indices) {
            // Falls back to old only when no view has that tag (a job just appended, or after
            // jobsContainer was cleared). An empty field gives "", not old, and the text is stored
            // untrimmed.
            fun typed(field: String, old: String?) =
                jobsContainer.findViewWithTag<EditText>("job_${index}_$field")?.text?.toString() ?: old
            val job = currentJobs[index]
            // A "" route from the empty spinner entry is stored as null.
            currentJobs[index] = job.copy(
                route = chosenRoute(index, job)?.ifEmpty { null },
                physicalAddress = typed("physical_address", job.physicalAddress),
                physicalCity = typed("physical_city", job.physicalCity),
                physicalState = typed("physical_state", job.physicalState),
                physicalZip = typed("physical_zip", job.physicalZip),
                serviceType = typed("service_type", job.serviceType),
                accessibility = typed("accessibility", job.accessibility),
                urgencyLevel = typed("urgency_level", job.urgencyLevel),
                specialRequirements = typed("special_requirements", job.specialRequirements),
                plowingNotes = typed("plowing_notes", job.plowingNotes)
            )
        }
        // Must come after the loop above, which reads the old views.
        jobsContainer.removeAllViews()
        
        currentJobs.forEachIndexed { index, job ->
            val isArchived = job.isActive == 0 || job.isActive == null
            
            // A null isActive counts as archived, like 0; such cards are greyed, read-only and
            // offer Restore.
            val jobContainer = LinearLayout(requireContext()).apply {
                orientation = LinearLayout.VERTICAL
                setPadding(16, 16, 16, 16)
                setBackgroundColor(if (isArchived) 0xFFF5F5F5.toInt() else android.graphics.Color.WHITE)
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    setMargins(0, 8, 0, 8)
                }
            }
            
            // Archived badge
            if (isArchived) {
                val badge = TextView(requireContext()).apply {
                    text = "ARCHIVED"
                    textSize = 12f
                    setTypeface(null, android.graphics.Typeface.BOLD)
                    setTextColor(android.graphics.Color.RED)
                    layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                }
                jobContainer.addView(badge)
            }
            
            // Job header
            val header = TextView(requireContext()).apply {
                // Numbered from 1 by position; archived jobs stay in the list, so they keep their
                // numbers.
                text = "Job ${index + 1}${if (isArchived) " (Archived)" else ""}"
                textSize = 16f
                setTypeface(null, android.graphics.Typeface.BOLD)
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    setMargins(0, 0, 0, 8)
                }
            }
            jobContainer.addView(header)
            
            // Route selection (required)
            val routeLabel = TextView(requireContext()).apply {
                text = "Route *"
                textSize = 14f
                setTypeface(null, android.graphics.Typeface.BOLD)
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    setMargins(0, 4, 0, 4)
                }
            }
            jobContainer.addView(routeLabel)
            
            val routeSpinner = Spinner(requireContext()).apply {
                tag = "job_${index}_route"
                // A disabled spinner still reports its selection, so an archived job keeps its
                // route through later renders.
                isEnabled = !isArchived
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
            }
            
            // The leading empty entry means "no route". Position 0 is selected by default, and
            // saveClient leaves route out when that entry is chosen among listed routes. Only
            // routes already in allRoutes at render time are listed.
            val routeNames = listOf("") + allRoutes.map { it.routeName }
            // Built fresh on each render from allRoutes, which is how routes that arrive later
            // show up after renderJobs runs again.
            val routeAdapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, routeNames).apply {
                setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            }
            routeSpinner.adapter = routeAdapter
            
            // Set current route selection
            job.route?.let { routeName ->
                val routeIndex = routeNames.indexOf(routeName)
                // A route name missing from the list leaves position 0, the empty entry, selected.
                if (routeIndex >= 0) {
                    routeSpinner.setSelection(routeIndex)
                }
            }
            
            jobContainer.addView(routeSpinner)
            
            // Physical Address fields
            addJobField(jobContainer, "Physical Address", "job_${index}_physical_address", job.physicalAddress, !isArchived)
            // Each tag is job_<index>_ plus a key that typed() in renderJobs and saveClient read
            // back; renaming one side alone drops that value.
            addJobField(jobContainer, "City", "job_${index}_physical_city", job.physicalCity, !isArchived)
            addJobField(jobContainer, "State", "job_${index}_physical_state", job.physicalState, !isArchived)
            addJobField(jobContainer, "ZIP", "job_${index}_physical_zip", job.physicalZip, !isArchived)
            
            // Service Information
            addJobField(jobContainer, "Service Type", "job_${index}_service_type", job.serviceType, !isArchived)
            addJobField(jobContainer, "Accessibility", "job_${index}_accessibility", job.accessibility, !isArchived)
            addJobField(jobContainer, "Urgency Level", "job_${index}_urgency_level", job.urgencyLevel, !isArchived)
            addJobField(jobContainer, "Special Requirements", "job_${index}_special_requirements", job.specialRequirements, !isArchived)
            addJobField(jobContainer, "Plowing Notes", "job_${index}_plowing_notes", job.plowingNotes, !isArchived)
            
            // Remove/Restore button
            val removeButton = MaterialButton(requireContext()).apply {
                text = if (isArchived) "Restore Job" else "Archive Job"
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    setMargins(0, 8, 0, 0)
                }
                // index and job are captured from this render. Restore writes the captured job,
                // taken while the card was read-only, with isActive 1. Archive goes through
                // removeJob, which renders on its own before this render runs.
                setOnClickListener {
                    if (isArchived) {
                        // Restore the job
                        val restoredJob = job.copy(isActive = 1)
                        currentJobs[index] = restoredJob
                    } else {
                        // Archive the job
                        removeJob(index)
                    }
                    renderJobs()
                }
            }
            jobContainer.addView(removeButton)
            
            jobsContainer.addView(jobContainer)
        }
    }
    
    /**
     * Adds a label and a tagged EditText under parent; a null value shows as empty. Disabled
     * fields are still read by renderJobs and saveClient.
     */
    private fun addJobField(parent: LinearLayout, label: String, tag: String, value: String?, isEditable: Boolean) {
        val labelView = TextView(requireContext()).apply {
            text = label
            textSize = 14f
            setTypeface(null, android.graphics.Typeface.BOLD)
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(0, 8, 0, 4)
            }
        }
        parent.addView(labelView)
        
        val editText = EditText(requireContext()).apply {
            this.tag = tag
            setText(value ?: "")
            isEnabled = isEditable
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        }
        parent.addView(editText)
    }

    /**
     * Tied to viewLifecycleOwner, so the observers go away with the view and are added again for a
     * new one; LiveData then delivers its latest value to them.
     */
    private fun setupObservers() {
        viewModel.client.observe(viewLifecycleOwner) { client ->
            if (client != null) {
                populateForm(client)
            }
            // Hidden even when the client is null.
            progressBar.visibility = View.GONE
        }

        // result is a Kotlin Result; only success leaves the screen.
        viewModel.saveResult.observe(viewLifecycleOwner) { result ->
            result.fold(
                onSuccess = {
                    Toast.makeText(context, "Client saved successfully", Toast.LENGTH_SHORT).show()
                    activity?.supportFragmentManager?.popBackStack()
                },
                onFailure = { error ->
                    Toast.makeText(context, error.message ?: "Failed to save client", Toast.LENGTH_LONG).show()
                }
            )
        }

        viewModel.error.observe(viewLifecycleOwner) { error ->
            error?.let {
                // A null error is ignored.
                Toast.makeText(context, it, Toast.LENGTH_LONG).show()
                progressBar.visibility = View.GONE
            }
        }

        viewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
        }
    }

    /**
     * Only EditTexts that are direct children of formLayout are filled, matched by tag: "email"
     * takes client.email, and an unknown tag gets null, which clears the field.
     */
    private fun populateForm(client: Client) {
        // Populate form fields
        for (i in 0 until formLayout.childCount) {
            val child = formLayout.getChildAt(i)
            if (child is EditText) {
                val fieldName = child.tag as? String ?: continue
                val value = when (fieldName) {
                    "client_name" -> client.clientName
                    "first_name" -> client.firstName
                    "last_name" -> client.lastName
                    "email" -> client.email
                    "home_phone" -> client.homePhone
                    "cell_phone" -> client.cellPhone
                    "account_type" -> client.accountType
                    "name_on_invoice" -> client.nameOnInvoice
                    "billing_address" -> client.billingAddress
                    "billing_city" -> client.billingCity
                    "billing_state" -> client.billingState
                    "billing_zip" -> client.billingZip
                    "customer_notes" -> client.customerNotes
                    else -> null
                }
                child.setText(value ?: "")
            }
        }
        
        // Populate jobs. The loaded jobs replace any drawn before them, typed values included.
        jobsContainer.removeAllViews()
        // The cards were removed just before, so the render below finds no views to copy from and
        // draws the loaded jobs as they came, instead of overwriting them with whatever cards sat
        // at the same positions.
        val jobs = client.jobs
        if (jobs != null && jobs.isNotEmpty()) {
            currentJobs.clear()
            currentJobs.addAll(jobs)
            renderJobs()
            // Returns early to skip the final render, which the branch has already done.
            return
        } else if (!isEditMode) {
            // For new clients, add one default job
            addJob()
        }
        
        // Render jobs
        renderJobs()
    }

    /**
     * Reads values straight from the views rather than from currentJobs; every value sent is a
     * string, with the jobs serialised into one.
     */
    private fun saveClient() {
        val clientData = mutableMapOf<String, String>()
        
        if (isEditMode) {
            // Lets the view model tell an update from a create.
            clientData["client_id"] = clientId.toString()
        }

        // Collect form data
        for (i in 0 until formLayout.childCount) {
            val child = formLayout.getChildAt(i)
            if (child is EditText) {
                val fieldName = child.tag as? String ?: continue
                // Trimmed first, so "  Ann  " is sent as "Ann" and a field holding only spaces
                // counts as empty.
                val value = child.text.toString().trim()
                // An empty field is left out of the map rather than sent as "".
                if (value.isNotEmpty()) {
                    clientData[fieldName] = value
                }
            }
        }

        // Collect job data
        if (currentJobs.isNotEmpty()) {
            // With no jobs in the list, no "jobs" key is sent.
            val jobsData = mutableListOf<Map<String, Any>>()
            // Archived jobs are included; index matches the card tags because the cards were drawn
            // from this same list.
            currentJobs.forEachIndexed { index, job ->
                val jobMap = mutableMapOf<String, Any>()
                
                // Route (required)
                chosenRoute(index, job)?.let { routeName ->
                    if (routeName.isNotEmpty()) {
                        // The route key is left out when the empty entry is chosen or no route is
                        // known.
                        jobMap["route"] = routeName
                    }
                }
                
                // Physical Address fields
                jobsContainer.findViewWithTag<EditText>("job_${index}_physical_address")?.text?.toString()?.trim()?.let {
                    // let skips only a missing view, so an empty job field is sent as "", unlike
                    // the client fields above.
                    jobMap["physical_address"] = it
                }
                jobsContainer.findViewWithTag<EditText>("job_${index}_physical_city")?.text?.toString()?.trim()?.let {
                    jobMap["physical_city"] = it
                }
                jobsContainer.findViewWithTag<EditText>("job_${index}_physical_state")?.text?.toString()?.trim()?.let {
                    jobMap["physical_state"] = it
                }
                jobsContainer.findViewWithTag<EditText>("job_${index}_physical_zip")?.text?.toString()?.trim()?.let {
                    jobMap["physical_zip"] = it
                }
                
                // Service Information
                jobsContainer.findViewWithTag<EditText>("job_${index}_service_type")?.text?.toString()?.trim()?.let {
                    jobMap["service_type"] = it
                }
                jobsContainer.findViewWithTag<EditText>("job_${index}_accessibility")?.text?.toString()?.trim()?.let {
                    jobMap["accessibility"] = it
                }
                jobsContainer.findViewWithTag<EditText>("job_${index}_urgency_level")?.text?.toString()?.trim()?.let {
                    jobMap["urgency_level"] = it
                }
                jobsContainer.findViewWithTag<EditText>("job_${index}_special_requirements")?.text?.toString()?.trim()?.let {
                    jobMap["special_requirements"] = it
                }
                jobsContainer.findViewWithTag<EditText>("job_${index}_plowing_notes")?.text?.toString()?.trim()?.let {
                    jobMap["plowing_notes"] = it
                }
                
                // Preserve the id of existing jobs (absent for new jobs)
                job.jobId?.let { jobMap["id"] = it }
                // Both ids go under "id"; if both are set, id is written second and wins.
                job.id?.let { jobMap["id"] = it }
                
                // Set is_active (default to active)
                jobMap["is_active"] = job.isActive ?: 1
                
                // The map values are Any, so ids and is_active keep their own types in the JSON; a
                // null isActive is sent as 1.
                jobsData.add(jobMap)
            }
            
            // Gson turns the list of maps into a JSON array of objects, for example one job gives
            // [{"route":"R1","physical_address":"",…,"is_active":1}].
            val jobsJson = Gson().toJson(jobsData)
            // Stored as a single string so it fits the Map<String, String> passed to the view
            // model.
            clientData["jobs"] = jobsJson
        }

        // Use the viewModel to save the client
        viewModel.saveClient(clientData)
    }
}
