package com.zentalix.blizzard.ui.routes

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
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentalix.blizzard.R
import com.zentalix.blizzard.data.model.Job
import com.zentalix.blizzard.data.repository.JobsRepository
import com.zentalix.blizzard.data.repository.RoutesRepository
import com.zentalix.blizzard.util.SessionManager
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * One route ("route_name" argument): its jobs in stop order. Editors move stops up or down, which
 * saves the whole new order; "Process Route" opens the driver's queue for the route.
 */
@AndroidEntryPoint
class RouteDetailFragment : Hilt_RouteDetailFragment() {

    @Inject lateinit var sessionManager: SessionManager
    @Inject lateinit var routesRepository: RoutesRepository
    @Inject lateinit var jobsRepository: JobsRepository

    private val viewModel: RouteDetailViewModel by viewModels()
    private lateinit var adapter: StopsAdapter
    private lateinit var progressBar: ProgressBar
    private lateinit var emptyText: TextView
    private var routeName = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        routeName = arguments?.getString("route_name") ?: ""
        val root = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        root.addView(TextView(requireContext()).apply {
            text = routeName
            textSize = 22f
            setTypeface(null, Typeface.BOLD)
            setPadding(16, 16, 16, 8)
        })
        root.addView(MaterialButton(requireContext()).apply {
            text = "Process Route"
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply { setMargins(16, 8, 16, 8) }
            setOnClickListener {
                parentFragmentManager.beginTransaction()
                    .replace(R.id.fragmentContainer, RouteProcessingFragment().apply {
                        arguments = bundleOf("route_name" to routeName)
                    })
                    .addToBackStack(null)
                    .commit()
            }
        })
        progressBar = ProgressBar(requireContext()).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply { gravity = Gravity.CENTER }
            visibility = View.GONE
        }
        root.addView(progressBar)
        emptyText = TextView(requireContext()).apply {
            text = "No jobs on this route"
            textSize = 18f
            gravity = Gravity.CENTER
            setPadding(32, 32, 32, 32)
            visibility = View.GONE
        }
        root.addView(emptyText)

        adapter = StopsAdapter(sessionManager.canEdit())
        root.addView(RecyclerView(requireContext()).apply {
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f)
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@RouteDetailFragment.adapter
        })
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.jobs.observe(viewLifecycleOwner) { jobs ->
            adapter.submit(jobs)
            emptyText.visibility = if (jobs.isEmpty()) View.VISIBLE else View.GONE
        }
        viewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
        }
        viewModel.error.observe(viewLifecycleOwner) { error ->
            error?.let { Toast.makeText(requireContext(), it, Toast.LENGTH_LONG).show() }
        }
        viewModel.loadRouteJobs(routeName)
    }

    /** Moves a stop one place and saves the route's whole new order of job ids. */
    private fun move(from: Int, to: Int) {
        val ids = adapter.jobs.mapNotNull { it.id ?: it.jobId }.toMutableList()
        if (from !in ids.indices || to !in ids.indices) return
        ids.add(to, ids.removeAt(from))
        viewLifecycleOwner.lifecycleScope.launch {
            jobsRepository.updateJobSort(routeName, ids).fold(
                onSuccess = { viewModel.loadRouteJobs(routeName) },
                onFailure = {
                    Toast.makeText(requireContext(), it.message ?: "Failed to update job order", Toast.LENGTH_LONG).show()
                }
            )
        }
    }

    private inner class StopsAdapter(private val canEdit: Boolean) :
        RecyclerView.Adapter<StopsAdapter.StopHolder>() {

        var jobs: List<Job> = emptyList()
            private set

        fun submit(list: List<Job>) {
            jobs = list
            notifyDataSetChanged()
        }

        override fun getItemCount() = jobs.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StopHolder {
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
            val address = TextView(context).apply {
                textSize = 16f
                setTypeface(null, Typeface.BOLD)
            }
            val client = TextView(context).apply {
                textSize = 14f
                setTextColor(0xFF666666.toInt())
            }
            column.addView(address)
            column.addView(client)
            val buttons = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
            fun button(label: String) = MaterialButton(context).apply {
                text = label
                layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
                    .apply { setMargins(4, 0, 4, 0) }
                buttons.addView(this)
            }
            val holder = StopHolder(card, address, client, button("Up"), button("Down"))
            if (canEdit) column.addView(buttons)
            card.addView(column)
            return holder
        }

        override fun onBindViewHolder(holder: StopHolder, position: Int) {
            val job = jobs[position]
            holder.address.text = "${position + 1}. ${job.physicalAddress ?: "No address"}"
            holder.client.text = job.clientName ?: "${job.firstName ?: ""} ${job.lastName ?: ""}".trim()
            holder.up.isEnabled = position > 0
            holder.down.isEnabled = position < jobs.size - 1
            holder.up.setOnClickListener { move(holder.bindingAdapterPosition, holder.bindingAdapterPosition - 1) }
            holder.down.setOnClickListener { move(holder.bindingAdapterPosition, holder.bindingAdapterPosition + 1) }
        }

        inner class StopHolder(
            val card: MaterialCardView,
            val address: TextView,
            val client: TextView,
            val up: MaterialButton,
            val down: MaterialButton
        ) : RecyclerView.ViewHolder(card)
    }
}
