/*
 * Builds its whole view tree in code: a vertical LinearLayout with a progress bar, a RecyclerView
 * and an empty-state message, only one of the last two shown at a time. Once the view exists,
 * onViewCreated collects four ViewModel flows, each in its own coroutine, and runs them only while
 * the view is at least STARTED. The error and removalSuccess values are treated as one-shot
 * signals: each is shown as a toast and then reset through the ViewModel. A tap on a card reaches
 * showLogRemovalDialog through the adapter callback. The dialog reads the bucket sizes and users
 * the ViewModel holds at that moment and passes the form values to logRemoval.
 */
package com.zentalix.blizzard.ui.supplies

import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentalix.blizzard.data.model.Supply
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * Lists the supply locations with their inventory; each card's "Log Removal" opens a form that
 * logs buckets taken out, with a live tons preview.
 */
@AndroidEntryPoint
class SuppliesFragment : Hilt_SuppliesFragment() {

    /**
     * Created through the factory that the Hilt base class returns from
     * getDefaultViewModelProviderFactory, and scoped to this fragment, so it outlives view
     * recreation.
     */
    private val viewModel: SuppliesViewModel by viewModels()
    /**
     * Set in onCreateView; its click callback is the only way the removal dialog opens.
     */
    private lateinit var suppliesAdapter: SuppliesAdapter

    private lateinit var recyclerView: RecyclerView
    private lateinit var progressBar: ProgressBar
    private lateinit var emptyState: TextView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val mainLayout = LinearLayout(requireContext()).apply {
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
                gravity = Gravity.CENTER
                setMargins(0, 20, 0, 0)
            }
            visibility = View.GONE
        }
        mainLayout.addView(progressBar)

        // Height 0 with weight 1 makes the list fill whatever space the progress bar leaves.
        recyclerView = RecyclerView(requireContext()).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                0,
                1f
            )
            layoutManager = LinearLayoutManager(requireContext())
        }
        mainLayout.addView(recyclerView)

        // Full height works because the RecyclerView is hidden whenever this text is shown.
        emptyState = TextView(requireContext()).apply {
            text = "No supplies found"
            textSize = 20f
            setTypeface(null, Typeface.BOLD)
            gravity = Gravity.CENTER
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            visibility = View.GONE
        }
        mainLayout.addView(emptyState)

        suppliesAdapter = SuppliesAdapter { supply -> showLogRemovalDialog(supply) }
        recyclerView.adapter = suppliesAdapter

        return mainLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The ViewModel loads supplies, bucket sizes and active users when it is created.
        viewLifecycleOwner.lifecycleScope.launch {
            // The collectors are cancelled when the view stops and started again on each return to
            // STARTED. Each collect suspends its coroutine, so every flow needs its own child
            // launch.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.supplies.collect { supplies ->
                        suppliesAdapter.submitList(supplies)
                        // The message appears only for an empty list while nothing is loading, so
                        // an empty list during a load shows no message. This check runs only when
                        // supplies emits; a change in isLoading alone does not redo it.
                        val isEmpty = supplies.isEmpty() && !viewModel.isLoading.value
                        emptyState.visibility = if (isEmpty) View.VISIBLE else View.GONE
                        recyclerView.visibility = if (isEmpty) View.GONE else View.VISIBLE
                    }
                }
                launch {
                    viewModel.isLoading.collect { isLoading ->
                        progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
                    }
                }
                launch {
                    viewModel.error.collect { error ->
                        if (error != null) {
                            Toast.makeText(requireContext(), error, Toast.LENGTH_LONG).show()
                            // Resetting right after the toast means one error value produces one
                            // toast.
                            viewModel.clearError()
                        }
                    }
                }
                launch {
                    viewModel.removalSuccess.collect { success ->
                        if (success) {
                            Toast.makeText(requireContext(), "Removal logged", Toast.LENGTH_SHORT).show()
                            viewModel.clearRemovalSuccess()
                        }
                    }
                }
            }
        }
    }

    private fun showLogRemovalDialog(supply: Supply) {
        val context = requireContext()
        // Both lists are read once, when the dialog opens. If they are still empty, the spinners
        // are empty, selectedBucketId() returns null and Log only shows a toast.
        val bucketSizes = viewModel.bucketSizes.value
        val users = viewModel.activeUsers.value
        val currentUserId = viewModel.getCurrentUserId()

        val form = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(48, 16, 48, 0)
        }

        // Local helper that appends a caption TextView to the form before each input.
        fun label(text: String) = form.addView(TextView(context).apply {
            this.text = text
            setPadding(0, 16, 0, 0)
        })

        label("Bucket Size")
        val bucketSpinner = Spinner(context).apply {
            // Spinner position i maps to bucketSizes[i]; selectedBucketId() relies on this order.
            adapter = ArrayAdapter(
                context,
                android.R.layout.simple_spinner_item,
                bucketSizes.map { "${it.bucketSize} (${it.tonsPerBucket} t)" }
            ).apply { setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item) }
        }
        form.addView(bucketSpinner)

        label("Bucket Count")
        val countInput = EditText(context).apply {
            // The keyboard allows digits only, but count() still treats blank or non-numeric text
            // as 0.
            inputType = InputType.TYPE_CLASS_NUMBER
            setText("1")
        }
        form.addView(countInput)

        label("Removed By")
        val userSpinner = Spinner(context).apply {
            // Built from users in the same order, so a spinner position indexes users directly;
            // null fullName falls back to username.
            adapter = ArrayAdapter(
                context,
                android.R.layout.simple_spinner_item,
                users.map { it.fullName ?: it.username }
            ).apply { setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item) }
            // Defaults to the logged-in user.
            val mine = users.indexOfFirst { it.id == currentUserId }
            if (mine >= 0) setSelection(mine)
        }
        form.addView(userSpinner)

        label("Date (YYYY-MM-DD)")
        val dateInput = EditText(context).apply {
            // Locale.US keeps the digits ASCII. The field is free text and is not checked here
            // before it is sent.
            setText(SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date()))
        }
        form.addView(dateInput)

        label("Time (HH:MM)")
        val timeInput = EditText(context).apply {
            setText(SimpleDateFormat("HH:mm", Locale.US).format(Date()))
        }
        form.addView(timeInput)

        label("Notes")
        val notesInput = EditText(context).apply { hint = "Optional" }
        form.addView(notesInput)

        val tonsPreview = TextView(context).apply {
            textSize = 16f
            setTypeface(null, Typeface.BOLD)
            setPadding(0, 24, 0, 0)
        }
        form.addView(tonsPreview)

        fun selectedBucketId(): Int? = bucketSizes.getOrNull(bucketSpinner.selectedItemPosition)?.id
        // Trimmed text is parsed as an Int, so " 3 " gives 3, while "", "abc" or a value too large
        // for Int gives 0.
        fun count(): Int = countInput.text.toString().trim().toIntOrNull() ?: 0
        fun updatePreview() {
            // With no bucket selected the preview is 0.0. Otherwise calculateTons does the math,
            // and %.3f shows three decimals, so 1.5 prints as "Tons to remove: 1.500".
            val tons = selectedBucketId()?.let { viewModel.calculateTons(it, count()) } ?: 0.0
            tonsPreview.text = String.format(Locale.US, "Tons to remove: %.3f", tons)
        }
        // Fills the preview before any listener is attached, so it is never blank when the dialog
        // opens.
        updatePreview()
        bucketSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) = updatePreview()
            override fun onNothingSelected(parent: AdapterView<*>?) = updatePreview()
        }
        countInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = updatePreview()
        })

        // AlertDialog closes after any button click, including the early return when data is
        // missing, so the user must reopen the form to retry.
        MaterialAlertDialogBuilder(context)
            .setTitle("Log Removal - ${supply.locationName}")
            .setView(ScrollView(context).apply { addView(form) })
            .setPositiveButton("Log") { _, _ ->
                val bucketSizeId = selectedBucketId()
                // An empty user list falls back to the signed-in id, which can itself be null.
                val userId = users.getOrNull(userSpinner.selectedItemPosition)?.id ?: currentUserId
                if (bucketSizeId == null || userId == null) {
                    Toast.makeText(context, "Bucket sizes or users are not loaded", Toast.LENGTH_SHORT).show()
                    return@setPositiveButton
                }
                // Count may be 0 when the input is blank; empty time and notes become null, while
                // the date is sent as typed, even when empty.
                viewModel.logRemoval(
                    supplyId = supply.id,
                    removalDate = dateInput.text.toString().trim(),
                    removalTime = timeInput.text.toString().trim().ifEmpty { null },
                    bucketSizeId = bucketSizeId,
                    bucketCount = count(),
                    userId = userId,
                    notes = notesInput.text.toString().trim().ifEmpty { null }
                )
            }
            .setNegativeButton("Cancel", null)
            .show()
    }
}
