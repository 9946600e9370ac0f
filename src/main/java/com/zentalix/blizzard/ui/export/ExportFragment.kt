/*
 * Builds the export screen in code as a route spinner followed by three buttons. onCreateView
 * seeds the spinner with a single "All routes" entry, and onViewCreated later appends the loaded
 * route names, so the adapter must exist before that load. Each button click reads the spinner
 * through addButton, which turns the first entry into null, and passes the choice on to export.
 * export runs the repository download on the view's lifecycle scope, writes the returned bytes to
 * a CSV file, and opens a share chooser for it.
 */
package com.zentalix.blizzard.ui.export

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import com.zentalix.blizzard.data.repository.ExportRepository
import com.zentalix.blizzard.data.repository.RoutesRepository
import com.google.android.material.button.MaterialButton
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Downloads the client list, job sheets or a route sheet as CSV into the app's external files
 * folder and offers the file to other apps.
 */
@AndroidEntryPoint
class ExportFragment : Hilt_ExportFragment() {

    @Inject lateinit var exportRepository: ExportRepository
    @Inject lateinit var routesRepository: RoutesRepository

    /**
     * Set in onCreateView; the route load and every button click read these, so they must not run
     * before the view exists.
     */
    private lateinit var routeSpinner: Spinner
    private lateinit var routeAdapter: ArrayAdapter<String>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val layout = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(32, 32, 32, 32)
        }
        layout.addView(TextView(requireContext()).apply {
            text = "Route"
            textSize = 14f
            setTypeface(null, android.graphics.Typeface.BOLD)
        })
        // Position 0 is every route: the exports get no route parameter.
        routeAdapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, mutableListOf("All routes")).apply {
            setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        }
        routeSpinner = Spinner(requireContext()).apply { adapter = routeAdapter }
        layout.addView(routeSpinner)

        addButton(layout, "Client List") { route -> export("client_list", route) { exportRepository.exportClientList(route) } }
        addButton(layout, "Job Sheets") { route -> export("job_sheets", route) { exportRepository.exportJobSheets(route) } }
        // A route sheet needs one specific route, so with "All routes" selected only a toast
        // appears and nothing is downloaded.
        addButton(layout, "Route Sheet") { route ->
            if (route == null) {
                Toast.makeText(context, "Select a route for the route sheet", Toast.LENGTH_SHORT).show()
            } else {
                export("route_sheet", route) { exportRepository.exportRouteSheet(route) }
            }
        }
        return layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // Names are appended after the fixed first entry, so position 0 still means every
            // route. If the load fails, the spinner keeps only "All routes" and no message is
            // shown.
            routesRepository.getRoutes().onSuccess { routes ->
                routeAdapter.addAll(routes.map { it.routeName })
            }
        }
    }

    private fun addButton(layout: LinearLayout, label: String, onClick: (String?) -> Unit) {
        layout.addView(MaterialButton(requireContext()).apply {
            text = label
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply { setMargins(0, 16, 0, 0) }
            setOnClickListener {
                // The selected item's display text is the route name itself, so the export is
                // asked for that name exactly as loaded.
                onClick(if (routeSpinner.selectedItemPosition > 0) routeSpinner.selectedItem.toString() else null)
            }
        })
    }

    private fun export(kind: String, route: String?, download: suspend () -> Result<ByteArray>) {
        // Running on the view lifecycle scope cancels the download if the view is destroyed first.
        viewLifecycleOwner.lifecycleScope.launch {
            download().onSuccess { bytes ->
                val context = context ?: return@onSuccess
                // Each run of non-alphanumeric characters becomes one underscore; for example,
                // "North Side #2" gives "route_sheet_North_Side_2.csv", and no route gives
                // "client_list.csv". The same kind and route overwrite the earlier file.
                val suffix = route?.let { "_" + it.replace(Regex("[^A-Za-z0-9]+"), "_") } ?: ""
                val file = File(context.getExternalFilesDir(null), "$kind$suffix.csv")
                file.writeBytes(bytes)
                Toast.makeText(context, "Saved ${file.name}", Toast.LENGTH_LONG).show()
                // This authority must match a FileProvider that the app declares, and that
                // provider's paths must cover the external files folder.
                val uri = FileProvider.getUriForFile(context, "com.zentalix.blizzard.fileprovider", file)
                val share = Intent(Intent.ACTION_SEND).apply {
                    type = "text/csv"
                    putExtra(Intent.EXTRA_STREAM, uri)
                    // The flag grants the receiving app read access to the content URI.
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
                startActivity(Intent.createChooser(share, file.name))
            }.onFailure { e ->
                Toast.makeText(context, e.message ?: "Export failed", Toast.LENGTH_LONG).show()
            }
        }
    }
}
