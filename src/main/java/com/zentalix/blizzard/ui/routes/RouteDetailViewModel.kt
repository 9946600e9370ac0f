/*
 * Loads the jobs of one route into LiveData for a detail screen, with a loading flag and an error
 * message alongside. The repository is asked for a one-element set of route names and returns jobs
 * grouped by name, and only this route's entry is kept.
 */
package com.zentalix.blizzard.ui.routes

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
class RouteDetailViewModel @Inject constructor(
    private val jobsRepository: JobsRepository
) : ViewModel() {
    private val _jobs = MutableLiveData<List<Job>>()
    val jobs: LiveData<List<Job>> = _jobs

    private val _isLoading = MutableLiveData<Boolean>(false)
    val isLoading: LiveData<Boolean> = _isLoading

    private val _error = MutableLiveData<String?>()
    val error: LiveData<String?> = _error

    fun loadRouteJobs(routeName: String) {
        viewModelScope.launch {
            _isLoading.value = true
            // The error is cleared before the request. On any failure, cancellation included, it
            // is set from the exception message or from a fixed fallback.
            _error.value = null
            
            // If the returned map has no key equal to routeName, jobs becomes an empty list
            // instead of keeping its old value.
            jobsRepository.getJobs(setOf(routeName)).fold(
                onSuccess = { allJobs ->
                    val routeJobs = allJobs[routeName] ?: emptyList()
                    _jobs.value = routeJobs
                    _isLoading.value = false
                    _error.value = null
                },
                onFailure = { e ->
                    _error.value = e.message ?: "Failed to load jobs"
                    _isLoading.value = false
                    Log.e("RouteDetailViewModel", "Error loading jobs", e)
                }
            )
        }
    }
}
