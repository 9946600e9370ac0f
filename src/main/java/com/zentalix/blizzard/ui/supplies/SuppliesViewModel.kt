package com.zentalix.blizzard.ui.supplies

import android.util.Log

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zentalix.blizzard.data.model.Supply
import com.zentalix.blizzard.data.model.SupplyBucketSize
import com.zentalix.blizzard.data.model.User
import com.zentalix.blizzard.data.repository.SuppliesRepository
import com.zentalix.blizzard.util.SessionManager

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class SuppliesViewModel @Inject constructor(
    private val suppliesRepository: SuppliesRepository,
    private val sessionManager: SessionManager
) : ViewModel() {

    private val _supplies = MutableStateFlow<List<Supply>>(emptyList())
    val supplies: StateFlow<List<Supply>> = _supplies.asStateFlow()

    private val _bucketSizes = MutableStateFlow<List<SupplyBucketSize>>(emptyList())
    val bucketSizes: StateFlow<List<SupplyBucketSize>> = _bucketSizes.asStateFlow()

    private val _activeUsers = MutableStateFlow<List<User>>(emptyList())
    val activeUsers: StateFlow<List<User>> = _activeUsers.asStateFlow()

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    private val _error = MutableStateFlow<String?>(null)
    val error: StateFlow<String?> = _error.asStateFlow()

    private val _removalSuccess = MutableStateFlow(false)
    val removalSuccess: StateFlow<Boolean> = _removalSuccess.asStateFlow()

    /**
     * The three loads run as separate coroutines. Only the supplies load touches isLoading and
     * error.
     */
    init {
        loadSupplies()
        loadBucketSizes()
        loadActiveUsers()
    }

    fun getCurrentUserId(): Int? {
        return sessionManager.getCurrentUser()?.id
    }

    /**
     * Each call clears the previous error before the request starts.
     */
    fun loadSupplies(supplyType: String? = null) {
        viewModelScope.launch {
            _isLoading.value = true
            _error.value = null

            suppliesRepository.getSupplies(supplyType)
                .onSuccess { supplies ->
                    _supplies.value = supplies
                    _isLoading.value = false
                }
                .onFailure { exception ->
                    _error.value = exception.message ?: "Failed to load supplies"
                    _isLoading.value = false
                    Log.e("SuppliesViewModel", "Error loading supplies", exception)
                }
        }
    }

    fun loadBucketSizes() {
        viewModelScope.launch {
            // A failure is only logged. bucketSizes keeps its last value, empty at start, and
            // calculateTons then returns 0.0.
            suppliesRepository.getBucketSizes()
                .onSuccess { sizes ->
                    _bucketSizes.value = sizes
                }
                .onFailure { exception ->
                    Log.e("SuppliesViewModel", "Error loading bucket sizes", exception)
                }
        }
    }

    fun loadActiveUsers() {
        viewModelScope.launch {
            suppliesRepository.getActiveUsers()
                .onSuccess { users ->
                    _activeUsers.value = users
                }
                .onFailure { exception ->
                    Log.e("SuppliesViewModel", "Error loading active users", exception)
                }
        }
    }

    fun logRemoval(
        supplyId: Int,
        removalDate: String,
        removalTime: String?,
        bucketSizeId: Int,
        bucketCount: Int,
        userId: Int,
        notes: String?
    ) {
        viewModelScope.launch {
            _isLoading.value = true
            _error.value = null
            // StateFlow does not emit a value equal to the current one. Resetting to false lets a
            // second success show as a new true.
            _removalSuccess.value = false

            suppliesRepository.logRemoval(
                supplyId = supplyId,
                removalDate = removalDate,
                removalTime = removalTime,
                bucketSizeId = bucketSizeId,
                bucketCount = bucketCount,
                userId = userId,
                notes = notes
            ).onSuccess { removal ->
                _removalSuccess.value = true
                _isLoading.value = false
                // Reload supplies to get updated inventory
                loadSupplies()
            }.onFailure { exception ->
                _error.value = exception.message ?: "Failed to log removal"
                _isLoading.value = false
                Log.e("SuppliesViewModel", "Error logging removal", exception)
            }
        }
    }

    fun clearError() {
        _error.value = null
    }

    /**
     * StateFlow replays its latest value to new collectors, so a true that is left set reaches
     * them again.
     */
    fun clearRemovalSuccess() {
        _removalSuccess.value = false
    }

    /**
     * Returns 0.0 when the bucket size is not loaded or bucketCount is zero or less. For example,
     * 0.25 tons per bucket times 4 buckets gives 1.0.
     */
    fun calculateTons(bucketSizeId: Int, bucketCount: Int): Double {
        val bucketSize = _bucketSizes.value.find { it.id == bucketSizeId }
        return if (bucketSize != null && bucketCount > 0) {
            bucketSize.tonsPerBucket * bucketCount
        } else {
            0.0
        }
    }
}
