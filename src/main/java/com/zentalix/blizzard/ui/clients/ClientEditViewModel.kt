/*
 * Loads one client for editing and saves edited fields through ClientsRepository, exposing the
 * client, a loading flag, an error message and a save outcome as LiveData. Each call runs in
 * viewModelScope and clears the loading flag in both branches. Load failures go to error, while
 * save outcomes go only to saveResult.
 */
package com.zentalix.blizzard.ui.clients

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zentalix.blizzard.data.model.Client
import com.zentalix.blizzard.data.repository.ClientsRepository
import javax.inject.Inject
import kotlinx.coroutines.launch

class ClientEditViewModel @Inject constructor(
    private val clientsRepository: ClientsRepository
) : ViewModel() {

    private val _client = MutableLiveData<Client>()
    val client: LiveData<Client> = _client

    private val _saveResult = MutableLiveData<Result<Boolean>>()
    val saveResult: LiveData<Result<Boolean>> = _saveResult

    private val _isLoading = MutableLiveData(false)
    val isLoading: LiveData<Boolean> = _isLoading

    private val _error = MutableLiveData<String>()
    val error: LiveData<String> = _error

    fun loadClient(clientId: Int) {
        viewModelScope.launch {
            _isLoading.value = true
            _error.value = null

            clientsRepository.getClient(clientId)
                .onSuccess { client ->
                    _client.value = client
                    _isLoading.value = false
                }
                .onFailure { exception ->
                    if (exception !is kotlinx.coroutines.CancellationException &&
                        !(exception.message?.contains("cancelled", ignoreCase = true) == true)) {
                        // Same filter as the detail screen: a CancellationException, or a message
                        // containing "cancelled" in any case, is dropped without setting error or
                        // logging.
                        _error.value = exception.message ?: "Failed to load client"
                        android.util.Log.e("ClientEditViewModel", "Error loading client", exception)
                    }
                    _isLoading.value = false
                }
        }
    }

    /**
     * The field map goes to the repository as given; error is cleared at the start but this method
     * never sets it.
     */
    fun saveClient(fields: Map<String, String>) {
        viewModelScope.launch {
            _isLoading.value = true
            _error.value = null
            
            clientsRepository.saveClient(fields)
                .onSuccess {
                    // Success is always reported as true; a failure wraps the repository's
                    // exception unchanged, with no cancellation filter as in loadClient.
                    _saveResult.value = Result.success(true)
                    _isLoading.value = false
                }
                .onFailure { exception ->
                    _saveResult.value = Result.failure(exception)
                    _isLoading.value = false
                }
        }
    }
}
