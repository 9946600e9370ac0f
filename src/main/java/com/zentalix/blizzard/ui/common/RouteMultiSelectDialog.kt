/*
 * Shows a route picker dialog with an All Routes box above one box per route, all inside a scroll
 * view. The checkbox listeners edit one working set of route names, and Apply hands that set to
 * the callback, while Cancel discards it. An empty set stands for All Routes, so checking All
 * Routes clears the set and every route box, and checking any route unchecks All Routes.
 */
package com.zentalix.blizzard.ui.common

import android.app.AlertDialog
import android.content.Context
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.ScrollView
import com.zentalix.blizzard.data.model.Route

class RouteMultiSelectDialog(
    private val context: Context,
    private val routes: List<Route>,
    private val selectedRoutes: Set<String>,
    private val onRoutesSelected: (Set<String>) -> Unit
) {
    fun show() {
        // Working copy, so the set passed in is left unchanged if the dialog is cancelled.
        val currentSelected = selectedRoutes.toMutableSet()
        // Keyed by route name so All Routes can reach every route box; a repeated name keeps only
        // its last box here.
        val checkboxes = mutableMapOf<String, CheckBox>()

        // Create scrollable layout
        val scrollView = ScrollView(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )

            // Height is the smaller of 400dp and WRAP_CONTENT
            val displayMetrics = context.resources.displayMetrics
            val maxHeight = (displayMetrics.density * 400).toInt() // 400dp
            layoutParams.height = minOf(maxHeight, LinearLayout.LayoutParams.WRAP_CONTENT)
        }

        val layout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // These padding values are pixels, not dp.
            setPadding(32, 16, 32, 16)
        }

        // Add "All Routes" option
        val allRoutesCheckbox = CheckBox(context).apply {
            text = "All Routes"
            // Starts checked only when the incoming set is empty.
            isChecked = currentSelected.isEmpty()
            setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    currentSelected.clear()
                    // Unchecking each box runs its listener, which removes the name from the
                    // already cleared set.
                    checkboxes.values.forEach { it.isChecked = false }
                }
            }
        }
        layout.addView(allRoutesCheckbox)

        // Add individual route checkboxes
        routes.forEach { route ->
            val checkbox = CheckBox(context).apply {
                text = route.routeName
                isChecked = currentSelected.contains(route.routeName)
                setOnCheckedChangeListener { _, isChecked ->
                    // Only checking a route unchecks All Routes: the routes All Routes unchecks
                    // must leave it checked.
                    if (isChecked) {
                        // Unchecking All Routes runs its listener with false, which changes
                        // nothing, so the route is then added.
                        allRoutesCheckbox.isChecked = false
                        currentSelected.add(route.routeName)
                    } else {
                        currentSelected.remove(route.routeName)
                    }
                }
            }
            checkboxes[route.routeName] = checkbox
            layout.addView(checkbox)
        }

        scrollView.addView(layout)

        AlertDialog.Builder(context)
            .setTitle("Select Routes")
            .setView(scrollView)
            .setPositiveButton("Apply") { _, _ ->
                onRoutesSelected(currentSelected)
            }
            .setNegativeButton("Cancel", null)
            .show()
    }
}
