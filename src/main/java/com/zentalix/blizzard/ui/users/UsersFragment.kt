/*
 * Builds a user list in code: an Add button, a progress bar and a scrollable column of cards that
 * takes the remaining height. onViewCreated observes three LiveData values and then asks the
 * ViewModel to load, so every new view reloads the list. Each users emission rebuilds every card
 * from scratch. Add and Edit replace this fragment in R.id.fragmentContainer and push it on the
 * back stack, so Back recreates this view and triggers another load.
 */
package com.zentalix.blizzard.ui.users

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.zentalix.blizzard.R
import com.zentalix.blizzard.data.model.User
import com.zentalix.blizzard.util.SessionManager
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Superadmins' user list: add and edit go to UserEditFragment, delete asks first. The signed-in
 * account has no Delete button.
 */
@AndroidEntryPoint
class UsersFragment : Hilt_UsersFragment() {

    private val viewModel: UsersViewModel by viewModels()

    /**
     * Filled by the Hilt base class's inject() in onAttach, so it is ready by the time any view is
     * built.
     */
    @Inject lateinit var sessionManager: SessionManager

    private lateinit var progressBar: ProgressBar
    private lateinit var listLayout: LinearLayout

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

        val addButton = MaterialButton(requireContext()).apply {
            text = "Add User"
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply { setMargins(16, 16, 16, 8) }
            setOnClickListener { openEdit(null) }
        }
        layout.addView(addButton)

        progressBar = ProgressBar(requireContext()).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply { gravity = Gravity.CENTER }
            visibility = View.GONE
        }
        layout.addView(progressBar)

        val scrollView = ScrollView(requireContext()).apply {
            // Height 0 with weight 1 lets the scroll area take all space below the button and
            // progress bar.
            layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f)
        }
        listLayout = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(16, 8, 16, 16)
        }
        scrollView.addView(listLayout)
        layout.addView(scrollView)
        return layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null value is ignored, so the cards from the previous list stay on screen.
        viewModel.users.observe(viewLifecycleOwner) { users -> users?.let { showUsers(it) } }
        viewModel.isLoading.observe(viewLifecycleOwner) { loading ->
            progressBar.visibility = if (loading) View.VISIBLE else View.GONE
        }
        viewModel.error.observe(viewLifecycleOwner) { error ->
            if (error != null) Toast.makeText(context, error, Toast.LENGTH_LONG).show()
        }
        // Also runs on return from UserEditFragment, so the list shows what was saved there.
        viewModel.loadUsers()
    }

    private fun showUsers(users: List<User>) {
        // Clears the old cards so each emission shows exactly the new list, with no duplicates.
        listLayout.removeAllViews()
        // If no user is signed in, ownId is null and every card gets a Delete button.
        val ownId = sessionManager.getCurrentUser()?.id
        for (user in users) {
            val card = MaterialCardView(requireContext()).apply {
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply { setMargins(0, 8, 0, 8) }
            }
            val row = LinearLayout(requireContext()).apply {
                orientation = LinearLayout.VERTICAL
                setPadding(16, 16, 16, 16)
            }
            row.addView(TextView(requireContext()).apply {
                text = user.username
                textSize = 18f
                setTypeface(null, android.graphics.Typeface.BOLD)
            })
            row.addView(TextView(requireContext()).apply { text = user.fullName ?: "-" })
            row.addView(TextView(requireContext()).apply { text = "Role: ${user.role}" })
            row.addView(TextView(requireContext()).apply {
                // Only the value 1 counts as active; 0 or any other number shows Inactive.
                text = if (user.isActive == 1) "Active" else "Inactive"
            })

            val buttons = LinearLayout(requireContext()).apply { orientation = LinearLayout.HORIZONTAL }
            buttons.addView(MaterialButton(requireContext()).apply {
                text = "Edit"
                setOnClickListener { openEdit(user.id) }
            })
            // This check keeps the signed-in account from deleting itself from this screen.
            if (user.id != ownId) {
                buttons.addView(MaterialButton(requireContext()).apply {
                    text = "Delete"
                    layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    ).apply { setMargins(16, 0, 0, 0) }
                    setOnClickListener { confirmDelete(user) }
                })
            }
            row.addView(buttons)
            card.addView(row)
            listLayout.addView(card)
        }
    }

    private fun confirmDelete(user: User) {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle("Delete User")
            .setMessage("Delete ${user.username}?")
            .setPositiveButton("Delete") { _, _ -> viewModel.deleteUser(user.id) }
            .setNegativeButton("Cancel", null)
            .show()
    }

    /** No id opens the add form. */
    private fun openEdit(userId: Int?) {
        val fragment = UserEditFragment().apply {
            // The id travels under "user_id"; for Add the new fragment gets no arguments at all.
            if (userId != null) arguments = bundleOf("user_id" to userId)
        }
        // With replace this view is destroyed, and addToBackStack lets Back restore it, which runs
        // onViewCreated and reloads the list.
        parentFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, fragment)
            .addToBackStack(null)
            .commit()
    }
}
