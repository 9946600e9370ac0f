/*
 * Holds jobs grouped by route name for the jobs screen and fetches them through the injected
 * repository. loadJobs and searchJobs follow the same steps: raise the loading flag, clear the old
 * error, wait for the repository, then publish either the new map or an error message. Both
 * outcomes lower the loading flag. updateJobSort saves a new order and reloads only if the save
 * succeeds.
 */
package com.zentalix.blizzard.ui.jobs

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zentalix.blizzard.data.model.Job
import com.zentalix.blizzard.data.repository.JobsRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class JobsViewModel @Inject constructor(
    private val jobsRepository: JobsRepository
) : ViewModel() {
    
    /**
     * Keyed by route name. It stays unset until the first successful load or search, and it keeps
     * its previous map when a call fails.
     */
    private val _jobsByRoute = MutableLiveData<Map<String, List<Job>>>()
    val jobsByRoute: LiveData<Map<String, List<Job>>> = _jobsByRoute
    
    private val _isLoading = MutableLiveData<Boolean>(false)
    val isLoading: LiveData<Boolean> = _isLoading
    
    private val _error = MutableLiveData<String?>()
    val error: LiveData<String?> = _error
    
    fun loadJobs(selectedRoutes: Set<String> = emptySet()) {
        viewModelScope.launch {
            _isLoading.value = true
            // Cleared before the request so that an error from an earlier call does not stay on
            // screen while this one runs.
            _error.value = null
            
            jobsRepository.getJobs(selectedRoutes)
                .onSuccess { jobs ->
                    _jobsByRoute.value = jobs
                    _isLoading.value = false
                    _error.value = null
                }
                .onFailure { exception ->
                    _error.value = exception.message ?: "Failed to load jobs"
                    _isLoading.value = false
                    Log.e("JobsViewModel", "Error loading jobs", exception)
                }
        }
    }
    
    fun searchJobs(query: String, selectedRoutes: Set<String> = emptySet()) {
        viewModelScope.launch {
            _isLoading.value = true
            _error.value = null
            
            jobsRepository.searchJobs(query, selectedRoutes)
                .onSuccess { jobs ->
                    _jobsByRoute.value = jobs
                    _isLoading.value = false
                    _error.value = null
                }
                .onFailure { exception ->
                    _error.value = exception.message ?: "Search failed"
                    _isLoading.value = false
                    Log.e("JobsViewModel", "Error searching jobs", exception)
                }
        }
    }
    
    /**
     * jobIds goes to the repository as the new order for routeName. selectedRoutes is used only by
     * the reload, so pass the filter the screen is showing, or the reloaded map will cover other
     * routes. This method never sets isLoading itself; only the reload does.
     */
    fun updateJobSort(routeName: String, jobIds: List<Int>, selectedRoutes: Set<String> = emptySet()) {
        viewModelScope.launch {
            jobsRepository.updateJobSort(routeName, jobIds)
                .onSuccess {
                    // Reload jobs after sort update
                    loadJobs(selectedRoutes)
                }
                .onFailure { exception ->
                    _error.value = exception.message ?: "Failed to update job order"
                    Log.e("JobsViewModel", "Error updating job sort", exception)
                }
        }
    }
}
