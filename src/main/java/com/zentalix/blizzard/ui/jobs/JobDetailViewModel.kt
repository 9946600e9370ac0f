/*
 * Backs a job detail screen by loading a job, its client and the client's images through two
 * repositories and exposing each result as LiveData for the UI to observe. loadJob and loadClient
 * fill the job and client, then each calls loadImages, which runs in its own coroutine so image
 * failures never block or clear the main data. saveJob and deleteImage write through the clients
 * repository and then re-run the loaders using the job and client already held here. The isLoading
 * and error values are shared by every loader, so the latest call to finish decides what the UI
 * shows.
 */
package com.zentalix.blizzard.ui.jobs

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zentalix.blizzard.data.model.Client
import com.zentalix.blizzard.data.model.ClientImage
import com.zentalix.blizzard.data.model.Job
import com.zentalix.blizzard.data.repository.ClientsRepository
import com.zentalix.blizzard.data.repository.JobsRepository
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.launch

class JobDetailViewModel @Inject constructor(
    private val jobsRepository: JobsRepository,
    private val clientsRepository: ClientsRepository
) : ViewModel() {

    private val _job = MutableLiveData<Job?>()
    val job: LiveData<Job?> = _job

    private val _client = MutableLiveData<Client?>()
    val client: LiveData<Client?> = _client

    private val _images = MutableLiveData<List<ClientImage>>()
    val images: LiveData<List<ClientImage>> = _images

    /**
     * Stays null until a save finishes, then holds success(true) or the failure's exception; it is
     * never reset here.
     */
    private val _saveResult = MutableLiveData<Result<Boolean>?>()
    val saveResult: LiveData<Result<Boolean>?> = _saveResult

    private val _isLoading = MutableLiveData(false)
    val isLoading: LiveData<Boolean> = _isLoading

    private val _error = MutableLiveData<String?>()
    val error: LiveData<String?> = _error

    /**
     * When jobId is positive, the job and client both come from one getJob call. Otherwise
     * loadClient starts its own coroutine and turns isLoading off itself, so it stays true here
     * until that call completes.
     */
    fun loadJob(jobId: Int, clientId: Int) {
        viewModelScope.launch {
            _isLoading.value = true
            _error.value = null
            
            // Without a positive jobId there is no job to load,
            // so just load the client and images
            if (jobId > 0) {
                // Unpacking the success value as a pair means getJob yields the job together with
                // its client.
                val result = jobsRepository.getJob(jobId)
                result.fold(
                    onSuccess = { (jobData, clientData) ->
                        _job.value = jobData
                        _client.value = clientData
                        _isLoading.value = false
                        // Load images separately so UI shows even if images fail
                        loadImages(clientId)
                    },
                    onFailure = { e ->
                        _error.value = e.message ?: "Failed to load job"
                        _isLoading.value = false
                    }
                )
            } else {
                // No job to load, just load client
                loadClient(clientId)
            }
        }
    }

    fun loadClient(clientId: Int) {
        viewModelScope.launch {
            _isLoading.value = true
            _error.value = null
            // If the client has no jobs list or an empty one, _job keeps whatever value it held
            // before.
            clientsRepository.getClient(clientId).fold(
                onSuccess = { clientData ->
                    _client.value = clientData
                    // Set first job from client if available
                    clientData.jobs?.firstOrNull()?.let { _job.value = it }
                    _isLoading.value = false
                    // Load images separately so client loads even if images fail
                    loadImages(clientId)
                },
                onFailure = { e ->
                    // Ignore CancellationException - coroutine was cancelled, this is not a real error
                    if (e is CancellationException || 
                        e.message?.contains("cancelled", ignoreCase = true) == true) {
                        // Coroutine was cancelled, silently ignore
                        _isLoading.value = false
                        // Cancellation is detected both by exception type and by a message
                        // containing "cancelled", so any failure whose text includes that word is
                        // also dropped without showing an error.
                        return@launch
                    }
                    // Show actual error only if it's a real failure
                    _error.value = e.message ?: "Failed to load client"
                    _isLoading.value = false
                    Log.e("JobDetailViewModel", "Error loading client", e)
                }
            )
        }
    }

    /**
     * Leaves isLoading and error untouched, and on failure the previous image list stays
     * published.
     */
    fun loadImages(clientId: Int) {
        viewModelScope.launch {
            clientsRepository.getClientImages(clientId).fold(
                onSuccess = { imagesList ->
                    _images.value = imagesList
                },
                onFailure = { e ->
                    Log.e("JobDetailViewModel", "Error loading images", e)
                    // Don't overwrite client error - just log it
                }
            )
        }
    }

    /**
     * The image list is refreshed only if a client is currently loaded, and the refresh uses that
     * client's id.
     */
    fun deleteImage(imageId: Int) {
        viewModelScope.launch {
            clientsRepository.deleteImage(imageId).fold(
                onSuccess = {
                    _client.value?.let { loadImages(it.id) }
                },
                onFailure = { e ->
                    _error.value = e.message ?: "Failed to delete image"
                }
            )
        }
    }

    /**
     * The fields go to saveClient as one map. After a successful save, the reload runs only when
     * both a job with a non-null jobId and a client are present. For example, jobId 7 with client
     * id 3 calls loadJob(7, 3), which sets isLoading back to true.
     */
    fun saveJob(fields: Map<String, String>) {
        viewModelScope.launch {
            _isLoading.value = true
            _error.value = null
            clientsRepository.saveClient(fields).fold(
                onSuccess = {
                    _saveResult.value = Result.success(true)
                    _isLoading.value = false
                    // Reload job
                    _job.value?.let { jobValue ->
                        jobValue.jobId?.let { jobId ->
                            _client.value?.let { clientValue ->
                                loadJob(jobId, clientValue.id)
                            }
                        }
                    }
                },
                onFailure = { e ->
                    _saveResult.value = Result.failure(e)
                    _error.value = e.message ?: "Failed to save job"
                    _isLoading.value = false
                }
            )
        }
    }
}
