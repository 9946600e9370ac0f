/*
 * Runs a login in viewModelScope and reports it through two LiveData streams: isLoading spans the
 * request and loginResult carries its outcome. LoginActivity calls login on a button press,
 * disables the button while isLoading is true, and navigates or shows a toast from loginResult.
 */
package com.zentalix.blizzard.ui.auth

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zentalix.blizzard.data.repository.AuthRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class LoginViewModel @Inject constructor(
    private val authRepository: AuthRepository
) : ViewModel() {

    /**
     * Starts false, so the login button is enabled before any request.
     */
    private val _isLoading = MutableLiveData(false)
    val isLoading: LiveData<Boolean> = _isLoading

    /**
     * Success once AuthRepository has saved the session; a failure carries the server's message.
     */
    private val _loginResult = MutableLiveData<Result<Unit>>()
    /**
     * LiveData keeps the last value, so an activity that observes again after being recreated
     * receives the same result once more.
     */
    val loginResult: LiveData<Result<Unit>> = _loginResult

    fun login(username: String, password: String) {
        viewModelScope.launch {
            _isLoading.value = true

            authRepository.login(username, password)
                .onSuccess {
                    // The result is set before loading is cleared, so observers see the outcome
                    // before the button comes back.
                    _loginResult.value = Result.success(Unit)
                    _isLoading.value = false
                }
                .onFailure { exception ->
                    _loginResult.value = Result.failure(exception)
                    _isLoading.value = false
                }
        }
    }
}
