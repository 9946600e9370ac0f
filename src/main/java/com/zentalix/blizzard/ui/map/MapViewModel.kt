/*
 * Gives the map screen one flat list of jobs that can be plotted, taken from the same repository
 * calls that the jobs screen uses. loadJobs and searchJobs each raise the loading flag, clear the
 * old error and wait for the repository's map of jobs by route. They merge all routes into one
 * list and keep only active jobs that have usable coordinates. On failure they set an error
 * message and keep the previous list. Both outcomes lower the loading flag.
 */
package com.zentalix.blizzard.ui.map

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
class MapViewModel @Inject constructor(
    private val jobsRepository: JobsRepository
) : ViewModel() {
    
    private val _jobs = MutableLiveData<List<Job>>()
    val jobs: LiveData<List<Job>> = _jobs
    
    private val _isLoading = MutableLiveData<Boolean>(false)
    val isLoading: LiveData<Boolean> = _isLoading
    
    private val _error = MutableLiveData<String?>()
    val error: LiveData<String?> = _error
    
    fun loadJobs(selectedRoutes: Set<String> = emptySet()) {
        viewModelScope.launch {
            _isLoading.value = true
            _error.value = null
            
            jobsRepository.getJobs(selectedRoutes)
                .onSuccess { jobsByRoute ->
                    val allJobs = jobsByRoute.values.flatten()
                        .filter { job ->
                            // Only include active (or unflagged) jobs with valid coordinates
                            (job.isActive == 1 || job.isActive == null) &&
                            job.latitude != null && job.longitude != null &&
                            job.latitude != 0.0 && job.longitude != 0.0
                        }
                    
                    _jobs.value = allJobs
                    _isLoading.value = false
                    _error.value = null
                }
                .onFailure { exception ->
                    _error.value = exception.message ?: "Failed to load jobs"
                    _isLoading.value = false
                    Log.e("MapViewModel", "Error loading jobs", exception)
                }
        }
    }
    
    fun searchJobs(query: String, selectedRoutes: Set<String> = emptySet()) {
        viewModelScope.launch {
            _isLoading.value = true
            _error.value = null
            
            jobsRepository.searchJobs(query, selectedRoutes)
                .onSuccess { jobsByRoute ->
                    val allJobs = jobsByRoute.values.flatten()
                        .filter { job ->
                            (job.isActive == 1 || job.isActive == null) &&
                            job.latitude != null && job.longitude != null &&
                            job.latitude != 0.0 && job.longitude != 0.0
                        }
                    
                    _jobs.value = allJobs
                    _isLoading.value = false
                    _error.value = null
                }
                .onFailure { exception ->
                    _error.value = exception.message ?: "Search failed"
                    _isLoading.value = false
                    Log.e("MapViewModel", "Error searching jobs", exception)
                }
        }
    }
}
