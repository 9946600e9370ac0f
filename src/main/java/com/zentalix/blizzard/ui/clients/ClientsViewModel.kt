package com.zentalix.blizzard.ui.clients

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zentalix.blizzard.data.model.Client
import com.zentalix.blizzard.data.repository.ClientsRepository
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Exposes the client list, loading flag and error text as read-only LiveData. Views observe them;
 * only this class writes the backing fields.
 */
class ClientsViewModel @Inject constructor(
    private val clientsRepository: ClientsRepository
) : ViewModel() {

    private val _clients = MutableLiveData<List<Client>>()
    val clients: LiveData<List<Client>> = _clients

    private val _isLoading = MutableLiveData<Boolean>(false)
    val isLoading: LiveData<Boolean> = _isLoading

    private val _error = MutableLiveData<String>()
    val error: LiveData<String> = _error

    // The load or search still running; the next one cancels it, so an older answer arriving
    // later can neither replace the newer list nor clear loading while the newer one runs.
    private var loadJob: Job? = null

    /**
     * Each call cancels the earlier load or search and launches a new coroutine in viewModelScope,
     * which is cancelled when the ViewModel is cleared. An empty set is what the route dialog
     * produces for All Routes.
     */
    fun loadClients(selectedRoutes: Set<String> = emptySet()) {
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            _isLoading.value = true
            // Clears the earlier error so observers stop showing it while the new request runs.
            _error.value = null

            val result = clientsRepository.getClientsByRoutes(selectedRoutes)
            result.onSuccess { clients ->
                _clients.value = clients
                _isLoading.value = false
                _error.value = null
            }.onFailure { exception ->
                // Cancellations are not reported as errors
                if (exception !is CancellationException &&
                    exception.message?.contains("Job was cancelled", ignoreCase = true) != true) {
                    _error.value = exception.message ?: "Failed to load clients"
                    Log.e("ClientsViewModel", "Error loading clients", exception)
                }
                // Loading is cleared even when a cancellation goes unreported, so the spinner
                // never stays on after a cancel.
                _isLoading.value = false
            }
        }
    }

    /**
     * Same flow as loadClients, but the query is passed to the repository along with the routes.
     */
    fun searchClients(query: String, selectedRoutes: Set<String> = emptySet()) {
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            _isLoading.value = true
            _error.value = null

            val result = clientsRepository.getClientsByRoutes(selectedRoutes, query)
            result.onSuccess { clients ->
                _clients.value = clients
                _isLoading.value = false
                _error.value = null
            }.onFailure { exception ->
                // Cancellations are not reported as errors
                if (exception !is CancellationException &&
                    exception.message?.contains("Job was cancelled", ignoreCase = true) != true) {
                    _error.value = exception.message ?: "Search failed"
                    Log.e("ClientsViewModel", "Error searching clients", exception)
                }
                _isLoading.value = false
            }
        }
    }

    /**
     * Delegates to loadClients, so a refresh resets the error and loading flag the same way.
     */
    fun refreshClients(selectedRoutes: Set<String> = emptySet()) {
        loadClients(selectedRoutes)
    }
}
