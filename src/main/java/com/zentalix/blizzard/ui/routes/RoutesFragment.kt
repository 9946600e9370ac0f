package com.zentalix.blizzard.ui.routes

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentalix.blizzard.R
import com.zentalix.blizzard.data.model.Route
import com.zentalix.blizzard.data.repository.RoutesRepository
import com.zentalix.blizzard.util.SessionManager
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The Routes tab: every route with its colour and client count. Editors add, edit, delete and
 * move routes up or down; tapping a route opens its detail.
 */
@AndroidEntryPoint
class RoutesFragment : Hilt_RoutesFragment() {

    @Inject lateinit var routesRepository: RoutesRepository
    @Inject lateinit var sessionManager: SessionManager

    private val viewModel: RoutesViewModel by viewModels()
    private lateinit var adapter: RoutesAdapter
    private lateinit var progressBar: ProgressBar
    private lateinit var emptyText: TextView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val canEdit = sessionManager.canEdit()
        val root = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }

        if (canEdit) {
            root.addView(MaterialButton(requireContext()).apply {
                text = "Add Route"
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply { setMargins(16, 16, 16, 8) }
                setOnClickListener { showRouteDialog(null) }
            })
        }

        progressBar = ProgressBar(requireContext()).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply { gravity = Gravity.CENTER }
            visibility = View.GONE
        }
        root.addView(progressBar)

        emptyText = TextView(requireContext()).apply {
            text = "No routes found"
            textSize = 18f
            gravity = Gravity.CENTER
            setPadding(32, 32, 32, 32)
            visibility = View.GONE
        }
        root.addView(emptyText)

        adapter = RoutesAdapter(canEdit)
        root.addView(RecyclerView(requireContext()).apply {
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f)
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@RoutesFragment.adapter
        })
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.routes.observe(viewLifecycleOwner) { routes ->
            adapter.submit(routes)
            emptyText.visibility = if (routes.isEmpty()) View.VISIBLE else View.GONE
        }
        viewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
        }
        viewModel.error.observe(viewLifecycleOwner) { error ->
            error?.let { Toast.makeText(requireContext(), it, Toast.LENGTH_LONG).show() }
        }
        viewModel.loadRoutes()
    }

    /** Add (route null) or edit: a name and a colour "#RRGGBB"; a blank colour is not sent. */
    private fun showRouteDialog(route: Route?) {
        val nameInput = EditText(requireContext()).apply {
            hint = "Route name"
            setText(route?.routeName ?: "")
        }
        val colorInput = EditText(requireContext()).apply {
            hint = "Color (#RRGGBB)"
            setText(route?.color ?: "")
        }
        val form = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(48, 16, 48, 0)
            addView(nameInput)
            addView(colorInput)
        }
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(if (route == null) "Add Route" else "Edit Route")
            .setView(form)
            .setPositiveButton("Save") { _, _ ->
                val name = nameInput.text.toString().trim()
                val color = colorInput.text.toString().trim().ifEmpty { null }
                if (route == null) viewModel.addRoute(name, color)
                else viewModel.updateRoute(route.id, name, color)
            }
            .setNegativeButton("Cancel", null)
            .show()
    }

    private fun confirmDelete(route: Route) {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle("Delete Route")
            .setMessage("Delete route ${route.routeName}? Its jobs will have no route.")
            .setPositiveButton("Delete") { _, _ -> viewModel.deleteRoute(route.id) }
            .setNegativeButton("Cancel", null)
            .show()
    }

    /** Moves a route one place and sends the whole new order of route ids. */
    private fun move(from: Int, to: Int) {
        val ids = adapter.routes.map { it.id }.toMutableList()
        if (to !in ids.indices) return
        ids.add(to, ids.removeAt(from))
        viewModel.updateRouteSort(ids)
    }

    private fun openRoute(route: Route) {
        parentFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, RouteDetailFragment().apply {
                arguments = bundleOf("route_name" to route.routeName)
            })
            .addToBackStack(null)
            .commit()
    }

    private inner class RoutesAdapter(private val canEdit: Boolean) :
        RecyclerView.Adapter<RoutesAdapter.RouteHolder>() {

        var routes: List<Route> = emptyList()
            private set

        fun submit(list: List<Route>) {
            routes = list
            notifyDataSetChanged()
        }

        override fun getItemCount() = routes.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RouteHolder {
            val context = parent.context
            val card = MaterialCardView(context).apply {
                layoutParams = ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply { setMargins(16, 8, 16, 8) }
                radius = 8f
                cardElevation = 2f
                setContentPadding(16, 16, 16, 16)
            }
            val column = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
            val line = LinearLayout(context).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
            }
            val swatch = View(context).apply {
                layoutParams = LinearLayout.LayoutParams(48, 48).apply { setMargins(0, 0, 16, 0) }
            }
            val texts = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
            }
            val name = TextView(context).apply {
                textSize = 18f
                setTypeface(null, Typeface.BOLD)
            }
            val count = TextView(context).apply {
                textSize = 14f
                setTextColor(0xFF666666.toInt())
            }
            texts.addView(name)
            texts.addView(count)
            line.addView(swatch)
            line.addView(texts)
            column.addView(line)

            val buttons = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
            fun button(label: String) = MaterialButton(context).apply {
                text = label
                isSingleLine = true
                // Four buttons share one row: keep each label on one line.
                setPadding(8, paddingTop, 8, paddingBottom)
                layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
                    .apply { setMargins(4, 0, 4, 0) }
                buttons.addView(this)
            }
            val holder = RouteHolder(card, swatch, name, count, button("Edit"), button("Delete"), button("Up"), button("Down"))
            if (canEdit) column.addView(buttons)
            card.addView(column)
            return holder
        }

        override fun onBindViewHolder(holder: RouteHolder, position: Int) {
            val route = routes[position]
            holder.name.text = route.routeName
            holder.count.text = if (route.clientCount == 1) "1 client" else "${route.clientCount} clients"
            holder.swatch.setBackgroundColor(
                runCatching { Color.parseColor(route.color) }.getOrDefault(Color.GRAY)
            )
            holder.card.setOnClickListener { openRoute(route) }
            holder.edit.setOnClickListener { showRouteDialog(route) }
            holder.delete.setOnClickListener { confirmDelete(route) }
            holder.up.isEnabled = position > 0
            holder.down.isEnabled = position < routes.size - 1
            holder.up.setOnClickListener { move(holder.bindingAdapterPosition, holder.bindingAdapterPosition - 1) }
            holder.down.setOnClickListener { move(holder.bindingAdapterPosition, holder.bindingAdapterPosition + 1) }
        }

        inner class RouteHolder(
            val card: MaterialCardView,
            val swatch: View,
            val name: TextView,
            val count: TextView,
            val edit: MaterialButton,
            val delete: MaterialButton,
            val up: MaterialButton,
            val down: MaterialButton
        ) : RecyclerView.ViewHolder(card)
    }
}
