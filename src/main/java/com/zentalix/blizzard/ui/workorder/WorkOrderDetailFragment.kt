/*
 * Shows one job as a work order on a screen built entirely in code, and runs its work session
 * through WorkOrderDetailViewModel. onCreate asks the view model to load the job named by the
 * "job_id" argument. onCreateView builds a fixed shell (a progress bar over a scroll view) and
 * creates the widgets that outlive each redraw (timer, three action buttons, image grid); it then
 * registers LiveData observers and starts a one-second tick. Each time the job or client emits,
 * displayJob clears the scroll content, rebuilds every card and moves those long-lived widgets
 * into the new layout. Every user action goes to the view model (start, pause, services, notes,
 * photos, cancel, complete), and the observers write its state back into the views.
 */
package com.zentalix.blizzard.ui.workorder

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.core.widget.doOnTextChanged
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentalix.blizzard.data.model.Client
import com.zentalix.blizzard.data.model.Job
import com.zentalix.blizzard.data.model.Service
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint
import java.io.File

@AndroidEntryPoint
class WorkOrderDetailFragment : Hilt_WorkOrderDetailFragment() {

    /**
     * Scoped to this fragment, so the view model outlives view recreation; started state, notes,
     * selected services and images live there rather than in the views.
     */
    private val viewModel: WorkOrderDetailViewModel by viewModels()
    private lateinit var scrollView: ScrollView
    private lateinit var contentLayout: LinearLayout
    private lateinit var startPauseButton: MaterialButton
    private lateinit var cancelButton: MaterialButton
    private lateinit var completeButton: MaterialButton
    private lateinit var timerText: TextView
    private lateinit var notesEditText: EditText
    private lateinit var imagesRecyclerView: RecyclerView
    private lateinit var imagesAdapter: WorkOrderImageAdapter
    private lateinit var progressBar: ProgressBar
    /**
     * Null until the first displayJob runs, and replaced on every redraw; the observers go through
     * this field, so they always act on the newest set of checkboxes and do nothing before one
     * exists.
     */
    private var servicesLayout: LinearLayout? = null
    /**
     * Bound to the main looper so the tick and the view updates it causes run on the UI thread; as
     * a fragment field it survives view recreation, which is why onDestroyView must clear it.
     */
    private val timerHandler = Handler(Looper.getMainLooper())
    /**
     * Latest values from the job and client observers, kept so that either observer can redraw
     * with both at hand.
     */
    private var currentJob: Job? = null
    private var currentClient: Client? = null
    private var currentPhotoFile: File? = null

    /**
     * Both launchers are registered as property initializers because registerForActivityResult
     * must be called before the fragment is created.
     */
    private val takePictureLauncher = registerForActivityResult(
        ActivityResultContracts.TakePicture()
    ) { success ->
        if (success) {
            // currentPhotoFile is set by takePhoto just before launch. The camera wrote the
            // picture to that file, and nothing happens if it is null.
            currentPhotoFile?.let { file ->
                viewModel.addImage(file.path)
                imagesAdapter.notifyDataSetChanged()
            }
        }
    }

    private val pickImageLauncher = registerForActivityResult(
        ActivityResultContracts.GetContent()
    ) { uri ->
        uri?.let {
            // getPathFromUri may copy the picked content into a new file; a null path means
            // nothing could be read, and no image is added.
            val path = getPathFromUri(it)
            if (path != null) {
                viewModel.addImage(path)
                imagesAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs once per fragment instance, not once per view, so a recreated view reuses the
        // loaded job instead of loading it again.
        super.onCreate(savedInstanceState)
        // Get job ID from arguments and load it
        val jobId = arguments?.getInt("job_id") ?: 0
        // getInt gives 0 when the key is missing, and the elvis covers absent arguments, so a
        // missing, zero or negative id loads nothing.
        if (jobId > 0) {
            viewModel.loadJob(jobId)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }

        // Add progress bar at the top
        progressBar = ProgressBar(requireContext()).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = android.view.Gravity.CENTER
                // Sizes, padding and margins in this class are passed as raw pixels, the unit
                // these setters take.
                topMargin = 20
            }
            visibility = View.GONE
        }
        rootView.addView(progressBar)

        scrollView = ScrollView(requireContext()).apply {
            // Height 0 with weight 1 makes the scroll view take all the height left below the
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
        }

        scrollView.addView(contentLayout)
        rootView.addView(scrollView)

        // Setup timer display
        timerText = TextView(requireContext()).apply {
            textSize = 24f
            gravity = android.view.Gravity.CENTER
            // Hidden until work starts; displayJob moves it into the content on every redraw.
            visibility = View.GONE
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(0, 16, 0, 16)
            }
        }

        // Setup start/pause/resume button - will be added to main layout
        startPauseButton = MaterialButton(requireContext()).apply {
            text = "Start Work"
            // Width 0 with weight 1 makes the visible buttons share the row equally; GONE buttons
            // take no room, so before work starts the start button fills the row alone.
            layoutParams = LinearLayout.LayoutParams(
                0,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                1f
            ).apply {
                setMargins(8, 0, 8, 0)
            }
            setOnClickListener {
                // The click depends on state: not started calls startWork, started and paused
                // calls resumeWork, started and running calls pauseWork. The button text is set by
                // the observers, not here.
                if (viewModel.isWorkStarted.value == true) {
                    if (viewModel.isPaused.value == true) {
                        viewModel.resumeWork()
                    } else {
                        viewModel.pauseWork()
                    }
                } else {
                    viewModel.startWork()
                    timerText.visibility = View.VISIBLE
                    cancelButton.visibility = View.VISIBLE
                    completeButton.visibility = View.VISIBLE
                }
            }
        }

        // Setup cancel button - will be added to main layout
        cancelButton = MaterialButton(requireContext()).apply {
            text = "Cancel"
            visibility = View.GONE
            layoutParams = LinearLayout.LayoutParams(
                0,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                1f
            ).apply {
                setMargins(8, 0, 8, 0)
            }
            setOnClickListener {
                // Cancelling discards progress, so it first asks for confirmation.
                showCancelDialog()
            }
        }

        // Setup complete button - will be added to main layout
        completeButton = MaterialButton(requireContext()).apply {
            text = "Complete"
            visibility = View.GONE
            layoutParams = LinearLayout.LayoutParams(
                0,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                1f
            ).apply {
                setMargins(8, 0, 8, 0)
            }
            setOnClickListener {
                // The outcome comes back through the saveResult observer; this button is enabled
                // only while at least one image is present.
                viewModel.completeWork()
            }
        }

        // Setup images
        imagesRecyclerView = RecyclerView(requireContext()).apply {
            // Three images per row.
            layoutManager = GridLayoutManager(requireContext(), 3)
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }

        // The adapter reports the path of the image the user removes.
        imagesAdapter = WorkOrderImageAdapter { imagePath ->
            viewModel.removeImage(imagePath)
            imagesAdapter.notifyDataSetChanged()
        }
        imagesRecyclerView.adapter = imagesAdapter

        // The observers write to the widgets created above, so those must exist first.
        setupObservers()
        // Started on every view creation; onDestroyView stops it, so at most one tick loop runs.
        startTimer()

        return rootView
    }

    private fun setupObservers() {
        // Bound to viewLifecycleOwner, so each observer is dropped with the view and registered
        // afresh in the next onCreateView without duplicates. A null job leaves the old content on
        // screen.
        viewModel.job.observe(viewLifecycleOwner) { job ->
            currentJob = job
            job?.let {
                displayJob(it)
            }
        }

        // The client can arrive after the job, and only the client supplies the preferred name and
        // the customer notes, so the job is redrawn.
        viewModel.client.observe(viewLifecycleOwner) { client ->
            currentClient = client
            // Redisplay the job so the client's name and notes are shown
            currentJob?.let { job ->
                displayJob(job)
            }
        }

        viewModel.isWorkStarted.observe(viewLifecycleOwner) { isStarted ->
            if (isStarted) {
                // Reads the current paused value here, because the isPaused observer only updates
                // the text once work has started.
                val isPaused = viewModel.isPaused.value == true
                startPauseButton.text = if (isPaused) "Resume" else "Pause"
                // A recreated view starts with these hidden, so they are shown here as well.
                timerText.visibility = View.VISIBLE
                cancelButton.visibility = View.VISIBLE
                completeButton.visibility = View.VISIBLE
                // Enable service checkboxes when work starts
                servicesLayout?.let { layout ->
                    for (i in 0 until layout.childCount) {
                        val child = layout.getChildAt(i)
                        if (child is CheckBox) {
                            child.isEnabled = true
                        }
                    }
                }
            } else {
                timerText.visibility = View.GONE
                startPauseButton.text = "Start Work"
                cancelButton.visibility = View.GONE
                completeButton.visibility = View.GONE
                // Keep service checkboxes disabled when work hasn't started
                servicesLayout?.let { layout ->
                    for (i in 0 until layout.childCount) {
                        val child = layout.getChildAt(i)
                        if (child is CheckBox) {
                            child.isEnabled = false
                        }
                    }
                }
            }
        }

        // Moves each checkbox to match the view model's selection, matching boxes to service ids
        // through the tag that displayJob set.
        viewModel.selectedServices.observe(viewLifecycleOwner) { selectedServices ->
            // Update checkbox states when service selection changes
            servicesLayout?.let { layout ->
                for (i in 0 until layout.childCount) {
                    val child = layout.getChildAt(i)
                    if (child is CheckBox) {
                        val serviceId = child.tag as? Int
                        if (serviceId != null) {
                            val shouldBeChecked = selectedServices.contains(serviceId)
                            // Only boxes whose state differs are touched. Detaching the listener
                            // stops the programmatic change from calling toggleService, which
                            // would flip the selection straight back.
                            if (child.isChecked != shouldBeChecked) {
                                // Temporarily remove listener to avoid recursive calls
                                child.setOnCheckedChangeListener(null)
                                child.isChecked = shouldBeChecked
                                // Re-add listener
                                child.setOnCheckedChangeListener { _, isChecked ->
                                    if (child.isEnabled) {
                                        viewModel.toggleService(serviceId)
                                    } else {
                                        child.isChecked = !isChecked
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        viewModel.isPaused.observe(viewLifecycleOwner) { isPaused ->
            if (viewModel.isWorkStarted.value == true) {
                startPauseButton.text = if (isPaused) "Resume" else "Pause"
            }
        }

        viewModel.elapsedTime.observe(viewLifecycleOwner) { elapsedMillis ->
            val seconds = (elapsedMillis / 1000) % 60
            val minutes = (elapsedMillis / (1000 * 60)) % 60
            val hours = elapsedMillis / (1000 * 60 * 60)
            timerText.text = String.format("%02d:%02d:%02d", hours, minutes, seconds)
        }

        viewModel.uploadedImages.observe(viewLifecycleOwner) { images ->
            if (::imagesAdapter.isInitialized) {
                imagesAdapter.submitList(images)
                // An empty list disables Complete, so a work order cannot be completed without a
                // photo.
                completeButton.isEnabled = images.isNotEmpty()
            }
        }

        // On success the user is told and the screen is left; on failure only the error message is
        // shown, and the screen stays.
        viewModel.saveResult.observe(viewLifecycleOwner) { result ->
            result.fold(
                onSuccess = {
                    Toast.makeText(context, "Work order completed successfully", Toast.LENGTH_SHORT).show()
                    activity?.onBackPressed()
                },
                onFailure = {
                    Toast.makeText(context, "Error: ${it.message}", Toast.LENGTH_LONG).show()
                }
            )
        }

        // The progress bar follows the view model's loading flag.
        viewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
        }
    }

    /**
     * Called on every job or client emission. It rebuilds the content in this order: name,
     * customer notes, contact info, service notes, timer, buttons, services, work notes, photos.
     */
    private fun displayJob(job: Job) {
        // Remove views from contentLayout that we need to re-add
        contentLayout.removeAllViews()

        // Customer name card (prominent)
        val nameCard = MaterialCardView(requireContext()).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(0, 0, 0, 16)
            }
            cardElevation = 4f
        }

        val nameText = TextView(requireContext()).apply {
            // The client's name wins, then the job's client name, then first and last name. For
            // example, firstName "Ann" with lastName null gives "Ann " and then "Ann" after trim;
            // both blank gives "Unknown Customer".
            text = when {
                !currentClient?.clientName.isNullOrBlank() -> currentClient?.clientName
                !job.clientName.isNullOrBlank() -> job.clientName
                job.firstName.isNullOrBlank() && job.lastName.isNullOrBlank() -> "Unknown Customer"
                else -> "${job.firstName ?: ""} ${job.lastName ?: ""}".trim()
            }
            textSize = 20f
            setTypeface(null, android.graphics.Typeface.BOLD)
            setPadding(16, 16, 16, 16)
        }
        nameCard.addView(nameText)
        contentLayout.addView(nameCard)

        // Customer notes card (if available)
        val customerNotes = currentClient?.customerNotes
        // Shown only once a client with non-blank notes has been loaded.
        if (!customerNotes.isNullOrBlank()) {
            val customerNotesCard = createCard("Customer Notes", customerNotes)
            contentLayout.addView(customerNotesCard)
        }

        // Customer info card (contact details)
        val customerInfoCard = MaterialCardView(requireContext()).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(0, 0, 0, 16)
            }
            cardElevation = 4f
        }

        val customerInfoLayout = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(16, 16, 16, 16)
        }

        // Phone numbers
        if (!job.cellPhone.isNullOrBlank()) {
            // ACTION_DIAL opens the dialer with the number filled in and places no call, so no
            // call permission is needed.
            val phoneText = TextView(requireContext()).apply {
                text = "Cell Phone: ${job.cellPhone}"
                textSize = 16f
                setOnClickListener {
                    startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:${job.cellPhone}")))
                }
            }
            customerInfoLayout.addView(phoneText)
        }

        if (!job.homePhone.isNullOrBlank()) {
            val homePhoneText = TextView(requireContext()).apply {
                text = "Home Phone: ${job.homePhone}"
                textSize = 16f
                setOnClickListener {
                    startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:${job.homePhone}")))
                }
            }
            customerInfoLayout.addView(homePhoneText)
        }

        // The placeholder appears only when neither number is present.
        if (job.cellPhone.isNullOrBlank() && job.homePhone.isNullOrBlank()) {
            val noPhoneText = TextView(requireContext()).apply {
                text = "Phone: N/A"
                textSize = 16f
            }
            customerInfoLayout.addView(noPhoneText)
        }

        // Address (clickable)
        val addressText = TextView(requireContext()).apply {
            // For example, "12 Elm St", "Troy", "NY" and "12180" give "12 Elm St, Troy, NY 12180";
            // null parts become empty strings.
            val fullAddress = "${job.physicalAddress ?: ""}, ${job.physicalCity ?: ""}, ${job.physicalState ?: ""} ${job.physicalZip ?: ""}".trim()
            text = "Address: $fullAddress"
            textSize = 16f
            setOnClickListener {
                // Open in maps app
                val gmmIntentUri = Uri.parse("geo:0,0?q=${Uri.encode(fullAddress)}")
                // setPackage limits the intent to the Google Maps app; the query is URL-encoded so
                // commas and spaces survive.
                val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri).apply {
                    setPackage("com.google.android.apps.maps")
                }
                // resolveActivity returns null when no installed app handles the intent, and then
                // the same query opens as a web search URL.
                if (mapIntent.resolveActivity(requireContext().packageManager) != null) {
                    startActivity(mapIntent)
                } else {
                    // Fallback to browser
                    val browserIntent = Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://www.google.com/maps/search/?api=1&query=${Uri.encode(fullAddress)}"))
                    startActivity(browserIntent)
                }
            }
        }
        customerInfoLayout.addView(addressText)

        customerInfoCard.addView(customerInfoLayout)
        contentLayout.addView(customerInfoCard)

        // Service notes card (job notes)
        if (!job.plowingNotes.isNullOrBlank()) {
            val jobNotesCard = createCard("Service Notes", job.plowingNotes)
            contentLayout.addView(jobNotesCard)
        }

        // Add timer (at top of button row)
        (timerText.parent as? ViewGroup)?.removeView(timerText)
        // timerText outlives each redraw, so it is detached from the old layout first; addView
        // throws IllegalStateException for a view that still has a parent.
        contentLayout.addView(timerText)

        // Add buttons row in main layout
        val buttonsRow = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.HORIZONTAL
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        // Remove buttons from any existing parents
        (startPauseButton.parent as? ViewGroup)?.removeView(startPauseButton)
        (cancelButton.parent as? ViewGroup)?.removeView(cancelButton)
        (completeButton.parent as? ViewGroup)?.removeView(completeButton)

        // The buttons were detached from the previous row above for the same single-parent reason.
        buttonsRow.addView(startPauseButton)
        buttonsRow.addView(cancelButton)
        buttonsRow.addView(completeButton)
        contentLayout.addView(buttonsRow)

        // Services card with a checkbox per service
        val servicesCard = MaterialCardView(requireContext()).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(0, 0, 0, 16)
            }
            cardElevation = 4f
        }

        val servicesTitle = TextView(requireContext()).apply {
            text = "Services"
            textSize = 18f
            setTypeface(null, android.graphics.Typeface.BOLD)
            setPadding(16, 16, 16, 8)
        }
        servicesCard.addView(servicesTitle)

        // Service checkboxes
        servicesLayout = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(16, 8, 16, 16)
        }

        // New checkboxes take their state from the view model's current values, since the
        // observers adjust only boxes that already exist when they fire.
        val isWorkStarted = viewModel.isWorkStarted.value == true
        val selectedServices = viewModel.selectedServices.value ?: emptySet()

        // A job with no services gives an empty card, and services without an id get no checkbox.
        job.services?.forEach { service ->
            service.id?.let { serviceId ->
                val checkBox = CheckBox(requireContext()).apply {
                    text = getServiceDisplayName(service)
                    // The observers read this tag back to find the service id for the box.
                    tag = serviceId
                    isEnabled = isWorkStarted // Only enabled when work is started
                    isChecked = selectedServices.contains(serviceId)
                    // When enabled, a change toggles the service in the view model; when disabled,
                    // the box is set back and the user is told to start work first.
                    setOnCheckedChangeListener { _, isChecked ->
                        if (isEnabled) {
                            viewModel.toggleService(serviceId)
                        } else {
                            // Prevent checking/unchecking when disabled
                            this.isChecked = !isChecked
                            Toast.makeText(context, "Please start work before selecting services", Toast.LENGTH_SHORT).show()
                        }
                    }
                    layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        setMargins(0, 4, 0, 4)
                    }
                }
                // servicesLayout was assigned just above, so the non-null assertion holds here.
                servicesLayout!!.addView(checkBox)
            }
        }

        servicesCard.addView(servicesLayout!!)
        contentLayout.addView(servicesCard)

        // Notes card (work notes)
        val notesCard = MaterialCardView(requireContext()).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(0, 0, 0, 16)
            }
            cardElevation = 4f
        }

        val notesTitle = TextView(requireContext()).apply {
            text = "Work Notes"
            textSize = 18f
            setTypeface(null, android.graphics.Typeface.BOLD)
            setPadding(16, 16, 16, 8)
        }
        notesCard.addView(notesTitle)

        // A new field is made on every redraw. setText runs before doOnTextChanged is attached, so
        // filling it in does not send the same notes back to setNotes.
        notesEditText = EditText(requireContext()).apply {
            hint = "Enter notes about this work order..."
            minLines = 3
            setPadding(16, 8, 16, 16)
            // A redrawn field shows the notes the view model holds, so they are not lost.
            setText(viewModel.notes.value)
            doOnTextChanged { text, _, _, _ ->
                viewModel.setNotes(text.toString())
            }
        }
        notesCard.addView(notesEditText)
        contentLayout.addView(notesCard)

        // Photos card (required)
        val photosCard = MaterialCardView(requireContext()).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(0, 0, 0, 16)
            }
            cardElevation = 4f
        }

        val photosTitleRow = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.HORIZONTAL
            setPadding(16, 16, 16, 8)
        }

        val photosTitle = TextView(requireContext()).apply {
            text = "Photos (Required)"
            textSize = 18f
            setTypeface(null, android.graphics.Typeface.BOLD)
            // Weight 1 lets the title take the spare width and pushes the Upload button to the
            // row's end.
            layoutParams = LinearLayout.LayoutParams(
                0,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                1f
            )
        }
        photosTitleRow.addView(photosTitle)

        val addImageButton = MaterialButton(requireContext()).apply {
            text = "Upload"
            setOnClickListener {
                showImagePicker()
            }
        }
        photosTitleRow.addView(addImageButton)

        photosCard.addView(photosTitleRow)

        // Remove from any existing parent first
        (imagesRecyclerView.parent as? ViewGroup)?.removeView(imagesRecyclerView)
        // The grid is reused across redraws, so it is detached from the previous card first.
        photosCard.addView(imagesRecyclerView)
        contentLayout.addView(photosCard)
    }

    /**
     * Builds a card with a bold title over body text; displayJob uses it for customer notes and
     * service notes.
     */
    private fun createCard(title: String, content: String): MaterialCardView {
        val card = MaterialCardView(requireContext()).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(0, 0, 0, 16)
            }
            cardElevation = 4f
        }

        val cardLayout = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(16, 16, 16, 16)
        }

        val titleText = TextView(requireContext()).apply {
            text = title
            textSize = 18f
            setTypeface(null, android.graphics.Typeface.BOLD)
        }
        cardLayout.addView(titleText)

        val contentText = TextView(requireContext()).apply {
            text = content
            textSize = 14f
            setPadding(0, 8, 0, 0)
        }
        cardLayout.addView(contentText)

        card.addView(cardLayout)
        return card
    }

    private fun getServiceDisplayName(service: Service): String {
        // For example, a "plow" with length 40 and width 12 gives "Plow (40 x 12)", a "shovel"
        // with no length gives "Shovel (0 ft)", and an unknown type is shown as its raw string.
        return when (service.serviceType) {
            "shovel" -> "Shovel (${service.sidewalkLength ?: 0} ft)"
            "plow" -> "Plow (${service.plowLength ?: 0} x ${service.plowWidth ?: 0})"
            "storm_cleanup" -> "Storm Cleanup"
            "deice" -> "De-ice (${service.deiceLength ?: 0} x ${service.deiceWidth ?: 0})"
            "other" -> "Other"
            else -> service.serviceType
        }
    }

    private fun showImagePicker() {
        // The which index follows the order of the item array: 0 takes a photo, 1 opens the
        // picker.
        MaterialAlertDialogBuilder(requireContext())
            .setTitle("Add Photo")
            .setItems(arrayOf("Take Photo", "Choose from Gallery")) { _, which ->
                when (which) {
                    0 -> takePhoto()
                    1 -> pickImage()
                }
            }
            .show()
    }

    private fun takePhoto() {
        // Placed in the app's external files directory and named by the current millisecond time,
        // so each photo gets its own file.
        val photoFile = File(
            requireContext().getExternalFilesDir(null),
            "work_order_${System.currentTimeMillis()}.jpg"
        )
        // The camera app writes through this content URI. getUriForFile throws
        // IllegalArgumentException unless the authority matches a FileProvider whose paths include
        // this directory.
        val imageUri = FileProvider.getUriForFile(
            requireContext(),
            "${requireContext().packageName}.fileprovider",
            photoFile
        )
        // Saved before launch because the TakePicture callback only receives a success flag, not
        // the file.
        currentPhotoFile = photoFile
        takePictureLauncher.launch(imageUri)
    }

    private fun pickImage() {
        // Lets the user pick any image type.
        pickImageLauncher.launch("image/*")
    }

    /**
     * Returns a file path for a picked URI: the MediaStore DATA column when the provider gives
     * one, otherwise a copy in the app's files; null only when the content cannot be opened.
     */
    private fun getPathFromUri(uri: Uri): String? {
        val projection = arrayOf(android.provider.MediaStore.Images.Media.DATA)
        // A null cursor, no row or no path falls to copying the content below. use closes the
        // cursor on every path.
        val cursor = requireContext().contentResolver.query(uri, projection, null, null, null)
        return cursor?.use {
            if (it.moveToFirst()) {
                // -1 if the provider does not return this column, as a document picker's may not.
                val columnIndex = it.getColumnIndex(android.provider.MediaStore.Images.Media.DATA)
                if (columnIndex >= 0) it.getString(columnIndex) else null
            } else {
                null
            }
        } ?: requireContext().contentResolver.openInputStream(uri)?.use { input ->
            // With no file path, the picked content is copied into a file in the app's files, and
            // that file's path is used.
            File(requireContext().filesDir, "work_order_picked_${System.currentTimeMillis()}.jpg")
                .also { file -> file.outputStream().use { input.copyTo(it) } }.path
        }
    }

    private fun showCancelDialog() {
        // The negative button has no listener, so it only closes the dialog and work continues.
        MaterialAlertDialogBuilder(requireContext())
            .setTitle("Cancel Work")
            .setMessage("Are you sure you want to cancel this work order? All progress will be lost.")
            .setPositiveButton("Cancel Work") { _, _ ->
                viewModel.cancelWork()
                // After cancelling, the screen is left just as after a successful save.
                activity?.onBackPressed()
            }
            .setNegativeButton("Keep Working", null)
            .show()
    }

    private fun startTimer() {
        // A self-reposting runnable: each run asks the view model to update the elapsed time and
        // schedules itself 1000 ms later; the elapsedTime observer formats the result.
        timerHandler.post(object : Runnable {
            override fun run() {
                viewModel.updateElapsedTime()
                timerHandler.postDelayed(this, 1000)
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A null token removes every pending callback, which stops the tick loop with the view;
        // the next onCreateView starts a fresh one.
        timerHandler.removeCallbacksAndMessages(null)
    }
}
