/*
 * Holds the state for a client detail screen as LiveData: the client, its image list, a loading
 * flag and an error message. Each public method launches a coroutine in viewModelScope, calls
 * ClientsRepository and writes the outcome into these fields for the screen to observe. loadImages
 * also refreshes the list after an upload or delete, so image changes reach the screen only
 * through it.
 */
package com.zentalix.blizzard.ui.clients

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zentalix.blizzard.data.model.Client
import com.zentalix.blizzard.data.model.ClientImage
import com.zentalix.blizzard.data.repository.ClientsRepository
import javax.inject.Inject
import kotlinx.coroutines.launch

class ClientDetailViewModel @Inject constructor(
    private val clientsRepository: ClientsRepository
) : ViewModel() {

    private val _client = MutableLiveData<Client>()
    val client: LiveData<Client> = _client

    private val _images = MutableLiveData<List<ClientImage>>()
    val images: LiveData<List<ClientImage>> = _images

    private val _isLoading = MutableLiveData(false)
    val isLoading: LiveData<Boolean> = _isLoading

    private val _error = MutableLiveData<String>()
    val error: LiveData<String> = _error

    /**
     * Turns the loading flag on and clears any old error before the request; both branches turn
     * the flag off again, so it never stays on after the call ends.
     */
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
                    // Don't emit cancellation errors to the UI
                    if (exception !is kotlinx.coroutines.CancellationException &&
                        !(exception.message?.contains("cancelled", ignoreCase = true) == true)) {
                        // A failure counts as cancellation either by type or when its message
                        // contains "cancelled" in any case, e.g. "Request Cancelled"; such
                        // failures are not logged and leave error null.
                        _error.value = exception.message ?: "Failed to load client"
                        android.util.Log.e("ClientDetailViewModel", "Error loading client", exception)
                    }
                    _isLoading.value = false
                }
        }
    }

    /**
     * Leaves the loading flag and error alone, so a failed fetch only logs and images keeps its
     * previous list, or stays empty.
     */
    fun loadImages(clientId: Int) {
        viewModelScope.launch {
            clientsRepository.getClientImages(clientId)
                .onSuccess { images ->
                    _images.value = images
                }
                .onFailure { exception ->
                    android.util.Log.e("ClientDetailViewModel", "Error loading images", exception)
                    // Don't show error for images - just log it
                }
        }
    }

    fun deleteImage(imageId: Int) {
        viewModelScope.launch {
            // The refresh uses the id of the client already held in client, so if loadClient has
            // not succeeded the image is still deleted but images is not reloaded.
            clientsRepository.deleteImage(imageId)
                .onSuccess {
                    // Reload images after deletion
                    _client.value?.let { client ->
                        loadImages(client.id)
                    }
                }
                .onFailure { exception ->
                    _error.value = exception.message ?: "Failed to delete image"
                }
        }
    }

    fun uploadImage(clientId: Int, imagePath: String, imageType: String = "general", description: String? = null) {
        viewModelScope.launch {
            _isLoading.value = true
            _error.value = null
            clientsRepository.uploadImage(clientId, imagePath, imageType, description)
                .onSuccess {
                    // The flag is cleared before loadImages starts its own coroutine, so the list
                    // refresh is still running while isLoading already reads false.
                    _isLoading.value = false
                    // Reload images after successful upload
                    loadImages(clientId)
                }
                .onFailure { exception ->
                    _error.value = exception.message ?: "Failed to upload image"
                    _isLoading.value = false
                }
        }
    }
}
