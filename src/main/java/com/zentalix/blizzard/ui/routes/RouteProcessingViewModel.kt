/*
 * Loads one route's jobs from JobsRepository and exposes them, together with a loading flag and an
 * error message, as LiveData for the route-processing screen. loadJobsForRoute records the route
 * and fills the list that filterJobs later needs, so it has to run first. filterJobs fetches the
 * same route again and applies the active-and-has-services check with a status set chosen by the
 * caller. resetRoute asks WorkOrderRepository to reset the route and, on success, reloads it
 * through loadJobsForRoute. Every call launches in viewModelScope, so pending work is cancelled
 * when the ViewModel is cleared.
 */
package com.zentalix.blizzard.ui.routes

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zentalix.blizzard.data.model.Job
import com.zentalix.blizzard.data.repository.JobsRepository
import com.zentalix.blizzard.data.repository.WorkOrderRepository
import javax.inject.Inject
import kotlinx.coroutines.launch

class RouteProcessingViewModel @Inject constructor(
    private val jobsRepository: JobsRepository,
    private val workOrderRepository: WorkOrderRepository
) : ViewModel() {

    private val _jobs = MutableLiveData<List<Job>>()
    val jobs: LiveData<List<Job>> = _jobs

    private val _isLoading = MutableLiveData<Boolean>(false)
    val isLoading: LiveData<Boolean> = _isLoading

    // The route last loaded, for filtering a list that has become empty.
    private var loadedRoute: String? = null

    private val _error = MutableLiveData<String?>()
    val error: LiveData<String?> = _error

    fun loadJobsForRoute(route: String) {
        // Stored before the launch, so the route is known to filterJobs even if this load fails or
        // returns no jobs.
        loadedRoute = route
        viewModelScope.launch {
            _isLoading.value = true
            // Clears any earlier message so observers do not keep showing an old error during the
            // new load.
            _error.value = null
            
            // The repository takes a set of routes and returns a map; a route missing from that
            // map gives an empty list rather than an error.
            val result = jobsRepository.getJobs(setOf(route))
            result.fold(
                onSuccess = { routeToJobs ->
                    val routeJobs = routeToJobs[route] ?: emptyList()
                    
                    // Route processing shows green (waiting) and yellow (in process) jobs that are active and have services
                    // Done (red) and Skip (black) jobs do not appear in the list
                    val filteredJobs = routeJobs.filter { job ->
                        val jobStatus = job.jobStatus ?: "green"
                        // A null isActive counts as active; any other value than 1, such as 0,
                        // hides the job, and a null or empty services list hides it too.
                        val isJobActive = (job.isActive ?: 1) == 1
                        val hasServices = job.services?.isNotEmpty() == true
                        
                        (jobStatus == "green" || jobStatus == "yellow") && isJobActive && hasServices
                    }
                    
                    _jobs.value = filteredJobs
                    _isLoading.value = false
                },
                onFailure = { e ->
                    _error.value = e.message ?: "Failed to load jobs"
                    _isLoading.value = false
                }
            )
        }
    }

    fun filterJobs(statuses: Set<String>) {
        viewModelScope.launch {
            // Reload with filter - need to get route from first job
            val currentJobs = _jobs.value ?: return@launch
            // Get route from first job
            val route = currentJobs.firstOrNull()?.route ?: loadedRoute ?: return@launch
            val result = jobsRepository.getJobs(setOf(route))
            result.fold(
                onSuccess = { routeToJobs ->
                    val routeJobs = routeToJobs[route] ?: emptyList()
                    
                    // Filter by active status and services first
                    val validJobs = routeJobs.filter { job ->
                        val isJobActive = (job.isActive ?: 1) == 1
                        val hasServices = job.services?.isNotEmpty() == true
                        isJobActive && hasServices
                    }
                    
                    // Apply status filter
                    val filteredByStatus = if (statuses.isEmpty()) {
                        // An empty status set means no status filter, so red and black jobs appear
                        // here, unlike in loadJobsForRoute.
                        validJobs
                    } else {
                        validJobs.filter { job ->
                            val jobStatus = job.jobStatus ?: "green"
                            // A null status counts as "green", so {"green"} keeps jobs that have
                            // no status.
                            statuses.contains(jobStatus)
                        }
                    }
                    
                    _jobs.value = filteredByStatus
                },
                onFailure = {}
            )
        }
    }

    fun resetRoute(route: String) {
        viewModelScope.launch {
            _isLoading.value = true
            // On success isLoading stays true until the reload that follows sets it false.
            val result = workOrderRepository.resetRouteStatus(route)
            result.fold(
                onSuccess = {
                    // Reload jobs after reset
                    loadJobsForRoute(route)
                },
                onFailure = { e ->
                    _error.value = e.message ?: "Failed to reset route"
                    _isLoading.value = false
                }
            )
        }
    }
}
