/*
 * Shows a message list filtered by two chip rows, status and type; any pick calls the view model's
 * loadMessages with both current filters. The view model's messages, loading and error streams
 * drive the list, spinner, empty text and toasts. Tapping a row opens a dialog with the sender,
 * time and body, and sends a "received" message to markMessageAsRead. A successful mark resets
 * both rows to their first chip.
 */
package com.zentalix.blizzard.ui.messages

import android.graphics.Typeface
import android.os.Bundle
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
import com.zentalix.blizzard.data.model.Message
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint

/**
 * Lists incoming SMS and email messages (unread ones bold), filtered by status and type with
 * chips. Tapping a message shows it in full and marks it read.
 */
@AndroidEntryPoint
class MessagesFragment : Hilt_MessagesFragment() {

    private val viewModel: MessagesViewModel by viewModels()
    private lateinit var messagesAdapter: MessagesAdapter

    private lateinit var recyclerView: RecyclerView
    private lateinit var progressBar: ProgressBar
    private lateinit var emptyState: TextView
    private lateinit var allStatusChip: Chip
    private lateinit var allTypesChip: Chip

    // null means no filter
    private var statusFilter: String? = null
    private var typeFilter: String? = null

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

        // Status chips: the server's statuses are "received" (unread) and "read".
        val statusGroup = filterGroup(
            listOf("All" to null, "Unread" to "received", "Read" to "read")
        ) { statusFilter = it; loadMessages() }
        // Child 0 is the first option, the no-filter chip, kept so a successful mark-read can
        // check it again.
        allStatusChip = statusGroup.getChildAt(0) as Chip
        mainLayout.addView(statusGroup)

        val typeGroup = filterGroup(
            listOf("All types" to null, "SMS" to "sms", "Email" to "email")
        ) { typeFilter = it; loadMessages() }
        allTypesChip = typeGroup.getChildAt(0) as Chip
        mainLayout.addView(typeGroup)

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

        recyclerView = RecyclerView(requireContext()).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                0,
                1f
            )
            layoutManager = LinearLayoutManager(requireContext())
        }
        mainLayout.addView(recyclerView)

        emptyState = TextView(requireContext()).apply {
            text = "No messages found"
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

        // Created here, before onViewCreated attaches the observer that submits lists to it.
        messagesAdapter = MessagesAdapter { message -> showMessage(message) }
        recyclerView.adapter = messagesAdapter

        return mainLayout
    }

    /** One row of single-choice chips, the first (no filter) checked; [onPick] gets the value. */
    private fun filterGroup(options: List<Pair<String, String?>>, onPick: (String?) -> Unit): ChipGroup {
        val group = ChipGroup(requireContext()).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setPadding(16, 8, 16, 0)
            // Together with isSelectionRequired, tapping the checked chip cannot uncheck it, so
            // each row always holds exactly one value.
            isSingleSelection = true
            isSelectionRequired = true
        }
        options.forEachIndexed { index, (label, value) ->
            val chip = Chip(requireContext()).apply {
                // ChipGroup tracks its checked chip by view id, so every chip needs a unique id
                // for single selection to work.
                id = View.generateViewId()
                text = label
                isCheckable = true
            }
            group.addView(chip)
            // Checked before the listener is attached, so this does not start a load.
            if (index == 0) chip.isChecked = true
            // Checking a chip also unchecks the previous one, whose call with false is ignored, so
            // each pick calls onPick once.
            chip.setOnCheckedChangeListener { _, isChecked -> if (isChecked) onPick(value) }
        }
        return group
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // An empty list shows the empty text and hides the list; a non-empty list does the
        // reverse, so only one of them is ever visible.
        viewModel.messages.observe(viewLifecycleOwner) { messages ->
            messagesAdapter.submitList(messages)
            emptyState.visibility = if (messages.isEmpty()) View.VISIBLE else View.GONE
            recyclerView.visibility = if (messages.isEmpty()) View.GONE else View.VISIBLE
        }

        viewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
        }

        // A null error is skipped, so no empty toast appears.
        viewModel.error.observe(viewLifecycleOwner) { error ->
            error?.let { Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show() }
        }

        viewModel.markReadResult.observe(viewLifecycleOwner) { result ->
            result.onSuccess {
                // The ViewModel reloads every message with no filter, so the chips follow.
                statusFilter = null
                typeFilter = null
                // Checking a chip that was not already checked fires its listener and calls
                // loadMessages again. If both rows were filtered, this makes two loads; if neither
                // was, it makes none.
                allStatusChip.isChecked = true
                allTypesChip.isChecked = true
            }.onFailure { error ->
                Toast.makeText(requireContext(), "Failed to mark as read: ${error.message}", Toast.LENGTH_SHORT).show()
            }
        }

        // The first load runs with both filters null, matching the checked first chips.
        loadMessages()
    }

    private fun loadMessages() {
        viewModel.loadMessages(statusFilter, typeFilter)
    }

    /** Shows the whole message; an unread one is marked read on the server. */
    private fun showMessage(message: Message) {
        // With a name the sender reads "X <Y>", where X is fromName and Y is fromContact; with no
        // name it is the contact alone.
        val sender = message.fromName?.let { "$it <${message.fromContact}>" } ?: message.fromContact
        val body = buildString {
            append("From: ").append(sender).append('\n')
            append("Received: ").append(message.receivedAt).append("\n\n")
            append(message.messageBody)
        }
        // With no subject, the title comes from the type: only "sms" gives "SMS", and any other
        // type shows "Email".
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(message.subject ?: if (message.messageType == "sms") "SMS" else "Email")
            .setMessage(body)
            .setPositiveButton("Close", null)
            .show()
        // The dialog opens for every message, but only a "received" one calls the server, so
        // reopening a read message sends nothing.
        if (message.status == "received") {
            viewModel.markMessageAsRead(message.id, message.messageType)
        }
    }
}
