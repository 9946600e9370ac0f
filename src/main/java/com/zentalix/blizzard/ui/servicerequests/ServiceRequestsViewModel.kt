/*
 * Holds the state of the service request screen as LiveData: the list, a loading flag, an error
 * message and the outcome of the last status change. loadServiceRequests fetches from the
 * repository with an optional status and search filter. updateServiceRequestStatus sends a change
 * and, on success, reloads the list. Both run in viewModelScope, so the work stops when the
 * ViewModel is cleared, and the LiveData values are set directly on the main thread.
 */
package com.zentalix.blizzard.ui.servicerequests

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zentalix.blizzard.data.model.ServiceRequest
import com.zentalix.blizzard.data.repository.ServiceRequestsRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class ServiceRequestsViewModel @Inject constructor(
    private val serviceRequestsRepository: ServiceRequestsRepository
) : ViewModel() {

    private val _serviceRequests = MutableLiveData<List<ServiceRequest>>()
    val serviceRequests: LiveData<List<ServiceRequest>> = _serviceRequests

    private val _isLoading = MutableLiveData<Boolean>(false)
    val isLoading: LiveData<Boolean> = _isLoading

    private val _error = MutableLiveData<String>()
    val error: LiveData<String> = _error

    private val _updateStatusResult = MutableLiveData<Result<Boolean>>()
    val updateStatusResult: LiveData<Result<Boolean>> = _updateStatusResult

    fun loadServiceRequests(status: String? = null, search: String? = null) {
        viewModelScope.launch {
            _isLoading.value = true
            // Clears the previous error before fetching, so observers do not keep showing an old
            // message while the new request runs.
            _error.value = null
            
            // The repository returns a Result. Status and search are passed through, and the
            // second and third arguments are always null here.
            serviceRequestsRepository.getServiceRequests(
                status,
                null,
                null,
                search
            )
                .onSuccess { requests ->
                    android.util.Log.d("ServiceRequestsViewModel", "Loaded ${requests.size} service requests")
                    _serviceRequests.value = requests
                    _isLoading.value = false
                    _error.value = null
                }
                .onFailure { exception ->
                    val errorMessage = exception.message ?: "Failed to load service requests"
                    android.util.Log.e("ServiceRequestsViewModel", "Error loading service requests: $errorMessage", exception)
                    // On failure the last loaded list stays published, and only the error and
                    // loading flag change.
                    _error.value = errorMessage
                    _isLoading.value = false
                }
        }
    }

    fun updateServiceRequestStatus(workOrderId: Int, status: String) {
        viewModelScope.launch {
            _isLoading.value = true
            serviceRequestsRepository.updateServiceRequestStatus(workOrderId, status)
                .onSuccess {
                    // The success result is published before the reload starts. The reload calls
                    // loadServiceRequests with no arguments, so any status or search filter used
                    // earlier is dropped, and the loading flag goes back to true.
                    _updateStatusResult.value = Result.success(true)
                    _isLoading.value = false
                    // Reload service requests after successful update
                    loadServiceRequests()
                }
                .onFailure { exception ->
                    _updateStatusResult.value = Result.failure(exception)
                    _isLoading.value = false
                    // A failed update does not reload the list. The exception is sent both as a
                    // failed result and as an error message.
                    _error.value = exception.message ?: "Failed to update service request status"
                    android.util.Log.e("ServiceRequestsViewModel", "Error updating service request status", exception)
                }
        }
    }
}
