/*
 * Builds a user add or edit form entirely in code and sends its values to UsersViewModel as a
 * string map. onCreate reads user_id to choose the mode, onCreateView builds the views, and
 * onViewCreated binds LiveData observers and starts loading routes and, in edit mode, users.
 * populateForm and saveUser find each input again by walking formLayout's direct children and
 * matching their tags, so they depend on those tags. The route checkboxes are rebuilt from
 * allRoutes and selectedRoutes whenever either one arrives, so routes and user data may load in
 * either order.
 */
package com.zentalix.blizzard.ui.users

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.CheckBox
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
import com.zentalix.blizzard.data.model.User
import com.zentalix.blizzard.data.repository.RoutesRepository
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class UserEditFragment : Hilt_UserEditFragment() {

    private val viewModel: UsersViewModel by viewModels()

    @Inject
    lateinit var gson: Gson

    @Inject
    lateinit var routesRepository: RoutesRepository

    /**
     * Stays 0 when the arguments lack user_id, because Bundle.getInt defaults to 0.
     */
    private var userId: Int = 0
    /**
     * Set only in onCreate: any id above zero means edit mode, so 0 or a negative id gives add
     * mode.
     */
    private var isEditMode: Boolean = false
    /**
     * Route names from the repository; empty until loadRoutes succeeds, and on failure no route
     * checkboxes appear.
     */
    private var allRoutes: List<String> = emptyList()

    private lateinit var scrollView: ScrollView
    private lateinit var progressBar: ProgressBar
    private lateinit var formLayout: LinearLayout
    private lateinit var routesContainer: LinearLayout
    /**
     * Ticked route names, kept current by the checkbox listeners and replaced by populateForm; a
     * route listed twice is stored once.
     */
    private val selectedRoutes = mutableSetOf<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        userId = arguments?.getInt("user_id") ?: 0
        isEditMode = userId > 0
        if (isEditMode) {
            // The form is filled later, when the users observer finds an entry whose id matches
            // userId.
            viewModel.loadUsers()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootLayout = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }

        val appBar = AppBarLayout(requireContext())
        val toolbar = MaterialToolbar(requireContext()).apply {
            title = if (isEditMode) "Edit User" else "Add User"
            // The literal is a Long because it exceeds Int range; toInt keeps the ARGB bit pattern
            // that setBackgroundColor expects.
            setBackgroundColor(0xFF667EEA.toInt())
            setNavigationIcon(android.R.drawable.ic_menu_revert)
            // Pops the host activity's back stack, the same step taken after a successful save.
            setNavigationOnClickListener { activity?.supportFragmentManager?.popBackStack() }
        }
        appBar.addView(toolbar)
        rootLayout.addView(appBar)

        progressBar = ProgressBar(requireContext()).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply { gravity = android.view.Gravity.CENTER; topMargin = 20 }
            // Hidden until the isLoading observer reports true.
            visibility = View.GONE
        }
        rootLayout.addView(progressBar)

        scrollView = ScrollView(requireContext()).apply {
            // Height 0 with weight 1 gives the scroll view all space between toolbar and save
            // button, so the button stays visible.
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f
            )
        }

        formLayout = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            // setPadding takes raw pixels, not dp.
            setPadding(16, 16, 16, 16)
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        scrollView.addView(formLayout)
        rootLayout.addView(scrollView)

        // Must run after formLayout is assigned, since every field is added to it; it also assigns
        // routesContainer, which loadRoutes later fills.
        createFormFields()

        val saveBtn = MaterialButton(requireContext()).apply {
            text = "Save User"
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply { setMargins(16, 16, 16, 16) }
            setOnClickListener { saveUser() }
        }
        rootLayout.addView(saveBtn)

        return rootLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed and
        // resume with a new view.
        setupObservers()
        loadRoutes()
        if (isEditMode) {
            viewModel.loadUsers()
        }
    }

    private fun loadRoutes() {
        // Runs in the view's lifecycle scope, so the request is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            // Only success is handled; routes are stored by routeName alone.
            routesRepository.getRoutes().onSuccess { routes ->
                allRoutes = routes.map { it.routeName }
                // Rebuilds the checkboxes so routes already in selectedRoutes appear ticked.
                populateRoutesCheckboxes()
            }
        }
    }

    /**
     * Adds fields in a fixed order; the password label shows an asterisk only in add mode.
     */
    private fun createFormFields() {
        // Username
        addFormField("Username", "username", true)

        // Password
        addFormField("Password", "password", !isEditMode)

        // Email
        addFormField("Email", "email", false)

        // Full Name
        addFormField("Full Name", "full_name", false)

        // Role spinner
        addLabel("Role:")
        val roleSpinner = Spinner(requireContext()).apply {
            tag = "role"
            // The order matters: populateForm looks up a role's index here, and a new user
            // defaults to the first entry, user.
            val roles = listOf("user", "admin", "superadmin")
            val adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, roles)
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            this.adapter = adapter
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply { setMargins(0, 4, 0, 16) }
        }
        formLayout.addView(roleSpinner)

        // Active checkbox
        val activeCheck = CheckBox(requireContext()).apply {
            text = "Active"
            tag = "is_active"
            // New users default to active.
            isChecked = true
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply { setMargins(0, 8, 0, 16) }
        }
        formLayout.addView(activeCheck)

        // Routes assignment
        addLabel("Assigned Routes:")
        routesContainer = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply { setMargins(0, 4, 0, 16) }
        }
        formLayout.addView(routesContainer)
    }

    private fun addFormField(label: String, fieldName: String, required: Boolean) {
        val labelView = TextView(requireContext()).apply {
            // The required flag only changes the label, e.g. Username becomes Username *.
            text = if (required) "$label *" else label
            textSize = 14f
            setTypeface(null, android.graphics.Typeface.BOLD)
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply { setMargins(0, 8, 0, 4) }
        }
        formLayout.addView(labelView)

        val input = EditText(requireContext()).apply {
            hint = "Enter $label"
            // The tag is both the key saveUser writes into the map and the name populateForm
            // matches on.
            tag = fieldName
            // Only the password field is masked.
            if (fieldName == "password") {
                inputType = android.text.InputType.TYPE_CLASS_TEXT or
                        android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD
            }
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        formLayout.addView(input)
    }

    private fun addLabel(text: String) {
        val labelView = TextView(requireContext()).apply {
            this.text = text
            textSize = 14f
            setTypeface(null, android.graphics.Typeface.BOLD)
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply { setMargins(0, 8, 0, 4) }
        }
        formLayout.addView(labelView)
    }

    private fun setupObservers() {
        viewModel.users.observe(viewLifecycleOwner) { users ->
            if (isEditMode) {
                // Each new list emission refills the form from the first user with a matching id;
                // with no match the form is left unchanged.
                users?.find { it.id == userId }?.let { populateForm(it) }
            }
        }

        // Success shows a toast and closes the screen; failure shows the error's message, or a
        // fallback text when it has none.
        viewModel.operationResult.observe(viewLifecycleOwner) { result ->
            result?.onSuccess {
                Toast.makeText(context, "User saved successfully", Toast.LENGTH_SHORT).show()
                activity?.supportFragmentManager?.popBackStack()
            }?.onFailure { error ->
                Toast.makeText(context, error.message ?: "Failed to save user", Toast.LENGTH_LONG).show()
            }
        }

        // Also hides the progress bar, independently of isLoading.
        viewModel.error.observe(viewLifecycleOwner) { error ->
            if (error != null) {
                Toast.makeText(context, error, Toast.LENGTH_LONG).show()
                progressBar.visibility = View.GONE
            }
        }

        viewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
        }
    }

    /**
     * Walks only the direct children of formLayout; route checkboxes live inside routesContainer
     * and are handled separately below.
     */
    private fun populateForm(user: User) {
        for (i in 0 until formLayout.childCount) {
            val child = formLayout.getChildAt(i)
            when (child) {
                is EditText -> {
                    // Untagged EditTexts are skipped; the password field falls to the else branch
                    // and is set to an empty string.
                    val tag = child.tag as? String ?: continue
                    child.setText(when (tag) {
                        "username" -> user.username
                        "email" -> user.email
                        "full_name" -> user.fullName
                        else -> null
                    } ?: "")
                }
                is Spinner -> {
                    if (child.tag == "role") {
                        val adapter = child.adapter as? ArrayAdapter<String>
                        // getPosition returns the role's index in the spinner list, e.g. admin
                        // gives 1; the fallback 0 applies only when the adapter is not an
                        // ArrayAdapter.
                        val pos = adapter?.getPosition(user.role) ?: 0
                        child.setSelection(pos)
                    }
                }
                is CheckBox -> {
                    if (child.tag == "is_active") {
                        // Active is stored as an integer; only 1 ticks the box.
                        child.isChecked = user.isActive == 1
                    }
                }
            }
        }

        // Populate selected routes
        selectedRoutes.clear()
        // assignedRoutes is split on a comma and space, so "A, B" gives A and B; blank pieces are
        // dropped, and null leaves the set empty.
        user.assignedRoutes?.split(", ")?.filter { it.isNotBlank() }?.let {
            selectedRoutes.addAll(it)
        }
        // Redraws the boxes against allRoutes; routes not yet loaded appear once loadRoutes
        // finishes.
        populateRoutesCheckboxes()
    }

    private fun populateRoutesCheckboxes() {
        // Clearing first keeps repeated calls from duplicating boxes.
        routesContainer.removeAllViews()
        for (route in allRoutes) {
            val check = CheckBox(requireContext()).apply {
                text = route
                // Set before the listener is attached, so the initial state does not alter
                // selectedRoutes.
                isChecked = selectedRoutes.contains(route)
                setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked) selectedRoutes.add(route) else selectedRoutes.remove(route)
                }
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply { setMargins(0, 4, 0, 4) }
            }
            routesContainer.addView(check)
        }
    }

    private fun saveUser() {
        val data = mutableMapOf<String, String>()
        // The id key is sent only when editing.
        if (isEditMode) data["user_id"] = userId.toString()

        for (i in 0 until formLayout.childCount) {
            val child = formLayout.getChildAt(i)
            when (child) {
                is EditText -> {
                    val tag = child.tag as? String ?: continue
                    val value = child.text.toString().trim()
                    // Blank fields are left out except password, which is always sent, possibly as
                    // an empty string; values are trimmed first.
                    if (value.isNotEmpty() || tag == "password") {
                        data[tag] = value
                    }
                }
                is Spinner -> {
                    if (child.tag == "role") {
                        // Sends the role name as shown in the spinner.
                        data["role"] = child.selectedItem.toString()
                    }
                }
                is CheckBox -> {
                    if (child.tag == "is_active") {
                        // Sent as "1" or "0", matching the integer form populateForm reads.
                        data["is_active"] = if (child.isChecked) "1" else "0"
                    }
                }
            }
        }

        // Assigned routes as JSON array
        val routesJson = gson.toJson(selectedRoutes.toList())
        // Sent as a JSON array such as ["A","B"] in insertion order, unlike the comma-joined
        // string read back in populateForm.
        data["routes"] = routesJson

        // The result arrives through the operationResult observer, which closes the screen on
        // success.
        if (isEditMode) {
            viewModel.updateUser(data)
        } else {
            viewModel.createUser(data)
        }
    }
}
