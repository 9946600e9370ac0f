/*
 * Holds the user list screen's state and turns repository calls into LiveData that the UI
 * observes. Each public method starts a coroutine in viewModelScope, raises isLoading and clears
 * error, and then sets fields from the repository's Result. A successful create, update or delete
 * then calls loadUsers, so the list reloads after each change. All four methods share one
 * isLoading flag.
 */
package com.zentalix.blizzard.ui.users

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zentalix.blizzard.data.model.User
import com.zentalix.blizzard.data.repository.UsersRepository
import javax.inject.Inject
import kotlinx.coroutines.launch

class UsersViewModel @Inject constructor(
    private val usersRepository: UsersRepository,
) : ViewModel() {

    /**
     * Null until the first successful load, so observers can tell "not loaded yet" apart from an
     * empty list.
     */
    private val _users = MutableLiveData<List<User>?>()
    val users: LiveData<List<User>?> = _users

    private val _isLoading = MutableLiveData(false)
    val isLoading: LiveData<Boolean> = _isLoading

    private val _error = MutableLiveData<String?>()
    val error: LiveData<String?> = _error

    /**
     * Only createUser and updateUser write this field, with true on success or the thrown
     * exception on failure; nothing here resets it.
     */
    private val _operationResult = MutableLiveData<Result<Boolean>?>()
    val operationResult: LiveData<Result<Boolean>?> = _operationResult

    fun loadUsers() {
        viewModelScope.launch {
            _isLoading.value = true
            _error.value = null

            // viewModelScope launches on the main dispatcher, so the callbacks can set value
            // directly rather than using postValue.
            usersRepository.getUsers()
                .onSuccess { usersResponse ->
                    _users.value = usersResponse.users
                    _isLoading.value = false
                    _error.value = null
                }
                .onFailure { exception ->
                    _error.value = exception.message ?: "Failed to load users"
                    _isLoading.value = false
                    // The error field keeps only the message or a fallback, while the log gets the
                    // full stack trace.
                    Log.e("UsersViewModel", "Error loading users", exception)
                }
        }
    }

    fun createUser(fields: Map<String, String>) {
        viewModelScope.launch {
            _isLoading.value = true
            _error.value = null

            usersRepository.createUser(fields)
                .onSuccess {
                    _operationResult.value = Result.success(true)
                    // loadUsers sets isLoading to true again right away, so observers may see
                    // false and then true.
                    _isLoading.value = false
                    // Reload users list after successful creation
                    loadUsers()
                }
                .onFailure { exception ->
                    _operationResult.value = Result.failure(exception)
                    // Failures here go only to operationResult and leave error null.
                    _isLoading.value = false
                }
        }
    }

    fun updateUser(fields: Map<String, String>) {
        viewModelScope.launch {
            _isLoading.value = true
            _error.value = null

            usersRepository.updateUser(fields)
                .onSuccess {
                    _operationResult.value = Result.success(true)
                    _isLoading.value = false
                    // Reload users list after successful update
                    loadUsers()
                }
                .onFailure { exception ->
                    _operationResult.value = Result.failure(exception)
                    _isLoading.value = false
                }
        }
    }

    fun deleteUser(userId: Int) {
        viewModelScope.launch {
            _isLoading.value = true
            _error.value = null

            usersRepository.deleteUser(userId)
                .onSuccess {
                    // No operationResult is sent on success, so the reloaded list is the only sign
                    // that the delete worked.
                    _isLoading.value = false
                    // Reload users list after successful deletion
                    loadUsers()
                }
                .onFailure { exception ->
                    _error.value = exception.message ?: "Failed to delete user"
                    _isLoading.value = false
                }
        }
    }
}
