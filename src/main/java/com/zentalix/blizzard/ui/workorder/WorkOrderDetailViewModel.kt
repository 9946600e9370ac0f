/*
 * Runs one job's on-site work screen: it loads the job and its client, times the work with start,
 * pause and resume, gathers selected service ids, image paths and notes, and saves the outcome.
 * startWork records the start time, sets the job status to "yellow" and saves a "processing" work
 * order. completeWork saves a "completed" work order with priced services and images, then sets
 * the status to "red". cancelWork clears the screen state and sets the status back to "green". The
 * three timer fields are shared by the timing methods, so startWork must run first, and the screen
 * must call updateElapsedTime repeatedly because nothing here ticks on its own.
 */
package com.zentalix.blizzard.ui.workorder

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zentalix.blizzard.data.model.Client
import com.zentalix.blizzard.data.model.Job
import com.zentalix.blizzard.data.model.WorkOrder
import com.zentalix.blizzard.data.model.WorkOrderService
import com.zentalix.blizzard.data.repository.JobsRepository
import com.zentalix.blizzard.data.repository.WorkOrderRepository

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch

@HiltViewModel
class WorkOrderDetailViewModel @Inject constructor(
    private val jobsRepository: JobsRepository,
    private val workOrderRepository: WorkOrderRepository
) : ViewModel() {

    private val _job = MutableLiveData<Job?>()
    val job: LiveData<Job?> = _job

    private val _client = MutableLiveData<Client?>()
    val client: LiveData<Client?> = _client

    private val _isWorkStarted = MutableLiveData(false)
    val isWorkStarted: LiveData<Boolean> = _isWorkStarted

    private val _isPaused = MutableLiveData(false)
    val isPaused: LiveData<Boolean> = _isPaused

    private val _elapsedTime = MutableLiveData(0L) // in milliseconds
    val elapsedTime: LiveData<Long> = _elapsedTime

    private val _selectedServices = MutableLiveData<Set<Int>>(setOf())
    val selectedServices: LiveData<Set<Int>> = _selectedServices

    private val _uploadedImages = MutableLiveData<List<String>>(listOf())
    val uploadedImages: LiveData<List<String>> = _uploadedImages

    private val _notes = MutableLiveData<String>("")
    val notes: LiveData<String> = _notes

    private val _saveResult = MutableLiveData<Result<Boolean>>()
    val saveResult: LiveData<Result<Boolean>> = _saveResult

    private val _isLoading = MutableLiveData(false)
    val isLoading: LiveData<Boolean> = _isLoading

    /**
     * Wall-clock milliseconds set by startWork; elapsed time is measured from this value.
     */
    private var workStartTime: Long = 0
    /**
     * Moment the current pause began; resumeWork reads it.
     */
    private var pausedTime: Long = 0
    /**
     * Sum of all finished pauses, subtracted from elapsed time; startWork resets it to zero.
     */
    private var totalPausedTime: Long = 0

    fun loadJob(jobId: Int) {
        viewModelScope.launch {
            _isLoading.value = true
            val result = jobsRepository.getJob(jobId)
            // A failed lookup leaves job and client at their previous values and exposes no error;
            // only the loading flag changes.
            if (result.isSuccess) {
                val (job, client) = result.getOrThrow()
                _job.value = job
                _client.value = client
            }
            _isLoading.value = false
        }
    }

    fun startWork() {
        workStartTime = System.currentTimeMillis()
        totalPausedTime = 0
        _isWorkStarted.value = true
        _isPaused.value = false
        
        // Update job status to "yellow" (work started)
        _job.value?.let { job ->
            viewModelScope.launch {
                // Uses id, falls back to jobId, and uses 0 when both are null.
                val jobId = job.id ?: job.jobId ?: 0
                workOrderRepository.updateJobStatus(jobId, "yellow")
                
                // Create work order entry
                val workOrder = WorkOrder(
                    null,
                    null,
                    jobId,
                    workStartTime,
                    null,
                    null,
                    "processing",
                    emptyList(),
                    emptyList()
                )
                // The save result is not checked, so a failure here does not reach saveResult.
                workOrderRepository.saveWorkOrder(workOrder, emptyList(), emptyList())
            }
        }
    }

    fun pauseWork() {
        // Only a started, running timer can pause, so repeated calls keep the first pause
        // timestamp.
        if (_isWorkStarted.value == true && _isPaused.value == false) {
            pausedTime = System.currentTimeMillis()
            _isPaused.value = true
        }
    }

    fun resumeWork() {
        if (_isPaused.value == true) {
            // Example: paused at 10_000 and resumed at 13_000 adds 3_000 ms to totalPausedTime.
            totalPausedTime += System.currentTimeMillis() - pausedTime
            _isPaused.value = false
        }
    }

    fun updateElapsedTime() {
        // While paused nothing is written, so elapsedTime stays at its last value until work
        // resumes.
        if (_isWorkStarted.value == true && _isPaused.value == false) {
            val current = System.currentTimeMillis()
            // Example: start 1_000, now 61_000, 5_000 ms paused gives 55_000 ms.
            val elapsed = current - workStartTime - totalPausedTime
            _elapsedTime.value = elapsed
        }
    }

    fun toggleService(serviceId: Int) {
        val current = _selectedServices.value ?: setOf()
        // A new set is assigned each time rather than mutating the old one, so observers receive a
        // fresh value.
        _selectedServices.value = if (current.contains(serviceId)) {
            current - serviceId
        } else {
            current + serviceId
        }
    }

    fun addImage(imagePath: String) {
        val current = _uploadedImages.value ?: listOf()
        // Duplicate paths are kept; removeImage at the next method drops every copy of a path.
        _uploadedImages.value = current + imagePath
    }

    fun removeImage(imagePath: String) {
        val current = _uploadedImages.value ?: listOf()
        _uploadedImages.value = current.filter { it != imagePath }
    }

    fun setNotes(notes: String) {
        _notes.value = notes
    }

    fun cancelWork() {
        // Only the LiveData state is reset; the timer fields keep their values until the next
        // startWork.
        _isWorkStarted.value = false
        _isPaused.value = false
        _elapsedTime.value = 0L
        _selectedServices.value = setOf()
        _uploadedImages.value = listOf()
        _notes.value = ""
        
        // Revert job status back to "green"
        _job.value?.let { job ->
            // The screen closes right after this call, which clears the view model and its scope.
            viewModelScope.launch(NonCancellable) {
                val jobId = job.id ?: job.jobId ?: 0
                workOrderRepository.updateJobStatus(jobId, "green")
            }
        }
    }

    fun completeWork() {
        // Without a loaded job this returns quietly and posts no saveResult.
        val currentJob = _job.value ?: return
        val images = _uploadedImages.value ?: listOf()
        
        // Checked before launching, so the missing-image failure is posted at once, before
        // anything is saved.
        if (images.isEmpty()) {
            _saveResult.value = Result.failure(Exception("At least one image is required"))
            return
        }

        viewModelScope.launch {
            _isLoading.value = true

            // Create work order service records
            val selectedServiceIds = _selectedServices.value ?: setOf()
            // Keeps only the job's services whose non-null id is selected; selected ids missing
            // from the job are dropped.
            val selectedServices = currentJob.services?.filter { service ->
                service.id != null && selectedServiceIds.contains(service.id)
            } ?: emptyList()
            
            val workOrderServices: List<WorkOrderService> = selectedServices.map { service ->
                val invoicePrice: Double? = when (service.serviceType) {
                    "shovel" -> service.invoiceShovelPrice
                    "plow" -> service.invoicePlowPrice
                    "deice" -> service.invoiceDeicePrice
                    else -> service.estimatedQuote
                }
                
                WorkOrderService(
                    null,
                    null,
                    service.id,
                    service.serviceType,
                    invoicePrice,
                    null
                )
            }

            // Save work order
            val currentJobId = currentJob.id ?: currentJob.jobId ?: 0
            // The end time is taken here, after the service list is built, and the same services
            // and images also go to saveWorkOrder as separate arguments.
            val workOrder = WorkOrder(
                null,
                null,
                currentJobId,
                workStartTime,
                System.currentTimeMillis(),
                _notes.value,
                "completed",
                workOrderServices,
                images
            )

            val saveResult = workOrderRepository.saveWorkOrder(workOrder, workOrderServices, images)
            
            val saveError = saveResult.exceptionOrNull()
            // A save failure stops here, so the job status stays unchanged and the error goes to
            // saveResult.
            if (saveError != null) {
                _saveResult.value = Result.failure(saveError)
                _isLoading.value = false
                return@launch
            }

            // Update job status to "red" (completed)
            val jobId = currentJob.id ?: currentJob.jobId ?: 0
            // The status update's result is not checked, so success is reported even if this call
            // fails.
            workOrderRepository.updateJobStatus(jobId, "red")

            _saveResult.value = Result.success(true)
            _isLoading.value = false
        }
    }
}
