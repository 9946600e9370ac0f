/*
 * Builds a job edit form in code, fills it from one job loaded through the view model, and posts
 * the edited values back as a one-element JSON list. onCreate starts the load from the fragment
 * arguments. onCreateView builds a route spinner and one EditText per FIELDS entry, each tagged
 * with its key. onViewCreated wires the observers and fetches route names on its own, and
 * selectRoute reconciles the two loads. fill and saveJob both find fields by those tags, so a key
 * must match in FIELDS and in fill's map.
 */
package com.zentalix.blizzard.ui.jobs

import android.os.Bundle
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
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.zentalix.blizzard.data.model.Job
import com.zentalix.blizzard.data.repository.RoutesRepository
import com.google.android.material.button.MaterialButton
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Edits one job's route, location and service fields; saves through save_client with the job's
 * id inside the jobs JSON.
 */
@AndroidEntryPoint
class JobEditFragment : Hilt_JobEditFragment() {

    private val viewModel: JobDetailViewModel by viewModels()

    @Inject lateinit var routesRepository: RoutesRepository

    private var jobId: Int = 0
    private var clientId: Int = 0
    /**
     * Set by fill and never cleared here, so only the first non-null job this fragment instance
     * observes reaches the form.
     */
    private var filled = false
    /**
     * Route name of the loaded job; while null the spinner stays on NO_ROUTE.
     */
    private var jobRoute: String? = null
    private var routeNames = mutableListOf<String>()

    private lateinit var progressBar: ProgressBar
    private lateinit var formLayout: LinearLayout
    private lateinit var routeSpinner: Spinner
    private lateinit var routeAdapter: ArrayAdapter<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bundle.getInt gives 0 for a missing key, so a missing key and a missing bundle both give
        // 0. That 0 is then loaded and later sent as the job's id.
        jobId = arguments?.getInt("job_id") ?: 0
        clientId = arguments?.getInt("client_id") ?: 0
        viewModel.loadJob(jobId, clientId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val layout = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        progressBar = ProgressBar(requireContext()).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply { gravity = android.view.Gravity.CENTER }
            visibility = View.GONE
        }
        layout.addView(progressBar)

        val scrollView = ScrollView(requireContext()).apply {
            // Zero height with weight 1 lets the scroll view take the space between the progress
            // bar and the save button, so the button stays on screen however long the form is.
            layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f)
        }
        formLayout = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(16, 16, 16, 16)
        }
        scrollView.addView(formLayout)
        layout.addView(scrollView)

        addLabel("Route")
        // The adapter shares this list, so selectRoute finds positions in it.
        routeNames = mutableListOf(NO_ROUTE)
        routeAdapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, routeNames).apply {
            setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        }
        routeSpinner = Spinner(requireContext()).apply { adapter = routeAdapter }
        formLayout.addView(routeSpinner)
        FIELDS.forEach { (label, key) ->
            addLabel(label)
            formLayout.addView(EditText(requireContext()).apply {
                // The tag is the only link between this field and its job key; fill and saveJob
                // look the field up with findViewWithTag.
                tag = key
                hint = label
            })
        }

        layout.addView(MaterialButton(requireContext()).apply {
            text = "Save Job"
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply { setMargins(16, 16, 16, 16) }
            setOnClickListener { saveJob() }
        })
        return layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.job.observe(viewLifecycleOwner) { job ->
            // Filled once, so the reload that follows a save does not overwrite typing.
            if (job != null && !filled) fill(job)
        }
        viewModel.isLoading.observe(viewLifecycleOwner) { loading ->
            progressBar.visibility = if (loading) View.VISIBLE else View.GONE
        }
        // Load and save failures both land here, a refused save with the server's message.
        viewModel.error.observe(viewLifecycleOwner) { error ->
            if (error != null) Toast.makeText(context, error, Toast.LENGTH_LONG).show()
        }
        // Only success is handled here; a failed result does nothing in this observer.
        viewModel.saveResult.observe(viewLifecycleOwner) { result ->
            result?.onSuccess {
                Toast.makeText(context, "Job saved successfully", Toast.LENGTH_SHORT).show()
                // Leaves this screen once the save succeeds.
                parentFragmentManager.popBackStack()
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // On failure nothing is added, so the spinner offers only NO_ROUTE and the saved job
            // carries no route.
            routesRepository.getRoutes().onSuccess { routes ->
                routeAdapter.addAll(routes.map { it.routeName })
                selectRoute()
            }
        }
    }

    private fun fill(job: Job) {
        filled = true
        val values = mapOf(
            "physical_address" to job.physicalAddress, "physical_city" to job.physicalCity,
            "physical_state" to job.physicalState, "physical_zip" to job.physicalZip,
            "service_type" to job.serviceType, "accessibility" to job.accessibility,
            "urgency_level" to job.urgencyLevel, "special_requirements" to job.specialRequirements,
            "plowing_notes" to job.plowingNotes
        )
        // A null job value becomes empty text, and a key with no tagged field is skipped by the
        // safe call.
        values.forEach { (key, value) -> formLayout.findViewWithTag<EditText>(key)?.setText(value ?: "") }
        jobRoute = job.route
        selectRoute()
    }

    /** Routes and the job load independently; whichever comes second sets the selection. */
    private fun selectRoute() {
        // The index is -1 when the job has no route or its route is not among the loaded names yet
        // (for example, routes still loading). The selection is then left as it is.
        val index = jobRoute?.let { routeNames.indexOf(it) } ?: -1
        if (index >= 0) routeSpinner.setSelection(index)
    }

    private fun saveJob() {
        // The values are Any, so Gson writes id as a number and the field values as strings.
        val job = mutableMapOf<String, Any>("id" to jobId)
        // The server clears the route of a job sent without one.
        routeSpinner.selectedItem?.toString()?.takeIf { it != NO_ROUTE }?.let { job["route"] = it }
        FIELDS.forEach { (_, key) ->
            job[key] = formLayout.findViewWithTag<EditText>(key)?.text?.toString()?.trim() ?: ""
        }
        // client_id goes as text, and jobs as a JSON array string such as
        // [{"id":5,"route":"B","physical_city":"..."}].
        viewModel.saveJob(mapOf(
            "client_id" to clientId.toString(),
            "jobs" to Gson().toJson(listOf(job))
        ))
    }

    /**
     * Appends to formLayout, so it can only run after formLayout is assigned in onCreateView.
     */
    private fun addLabel(text: String) {
        formLayout.addView(TextView(requireContext()).apply {
            this.text = text
            textSize = 14f
            setTypeface(null, android.graphics.Typeface.BOLD)
            setPadding(0, 12, 0, 4)
        })
    }

    private companion object {
        const val NO_ROUTE = "No Route"
        /**
         * The list order is the on-screen order of the fields. Each label serves as both the
         * heading and the hint, and each key is the JSON name sent on save.
         */
        val FIELDS = listOf(
            "Physical Address" to "physical_address", "City" to "physical_city", "State" to "physical_state",
            "ZIP" to "physical_zip", "Service Type" to "service_type", "Accessibility" to "accessibility",
            "Urgency Level" to "urgency_level", "Special Requirements" to "special_requirements",
            "Plowing Notes" to "plowing_notes"
        )
    }
}
