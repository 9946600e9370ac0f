/*
 * Holds the message list, a loading flag, error text, unread counts and the last mark-as-read
 * outcome as LiveData for a screen to observe. Each value is filled from a MessagesRepository call
 * launched in viewModelScope, whose Result is folded into these fields on the main thread. A
 * successful mark-as-read is followed by a fresh loadMessages call.
 */
package com.zentalix.blizzard.ui.messages

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zentalix.blizzard.data.model.Message
import com.zentalix.blizzard.data.model.NotificationCounts
import com.zentalix.blizzard.data.repository.MessagesRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class MessagesViewModel @Inject constructor(
    private val messagesRepository: MessagesRepository
) : ViewModel() {

    private val _messages = MutableLiveData<List<Message>>()
    val messages: LiveData<List<Message>> = _messages

    private val _isLoading = MutableLiveData<Boolean>(false)
    val isLoading: LiveData<Boolean> = _isLoading

    /**
     * Null means there is no error to show; loadMessages clears it at the start of each load so an
     * old message does not stay up during a retry.
     */
    private val _error = MutableLiveData<String?>()
    val error: LiveData<String?> = _error

    private val _notificationCounts = MutableLiveData<NotificationCounts>()
    val notificationCounts: LiveData<NotificationCounts> = _notificationCounts

    /**
     * Success is always stored as Result.success(true), whatever Boolean the repository returned.
     */
    private val _markReadResult = MutableLiveData<Result<Boolean>>()
    val markReadResult: LiveData<Result<Boolean>> = _markReadResult

    /**
     * Both filters go straight to getMessages. markMessageAsRead reloads with both left null, so
     * filters from an earlier call are not reapplied.
     */
    fun loadMessages(status: String? = null, type: String? = null) {
        viewModelScope.launch {
            _isLoading.value = true
            _error.value = null
            
            messagesRepository.getMessages(status, type).fold(
                onSuccess = { messages ->
                    _messages.value = messages
                    _isLoading.value = false
                    _error.value = null
                },
                onFailure = { e ->
                    if (e !is CancellationException) {
                        // Cancellation, such as when the ViewModel is cleared, is not reported as
                        // an error, but the loading flag below is still reset.
                        _error.value = e.message ?: "Failed to load messages"
                        Log.e("MessagesViewModel", "Error loading messages", e)
                    }
                    _isLoading.value = false
                }
            )
        }
    }

    fun markMessageAsRead(messageId: Int, messageType: String) {
        viewModelScope.launch {
            messagesRepository.markMessageAsRead(messageId, messageType).fold(
                onSuccess = { _: Boolean ->
                    _markReadResult.value = Result.success(true)
                    // Reload messages to reflect the change
                    loadMessages()
                },
                onFailure = { e ->
                    if (e !is CancellationException) {
                        // A cancelled call leaves markReadResult unchanged, so observers see
                        // neither success nor failure for it.
                        _markReadResult.value = Result.failure(e)
                        Log.e("MessagesViewModel", "Error marking message as read", e)
                    }
                }
            )
        }
    }
    
    fun loadNotificationCounts() {
        viewModelScope.launch {
            messagesRepository.getNotificationCounts().fold(
                onSuccess = { counts ->
                    _notificationCounts.value = counts
                },
                onFailure = { e ->
                    // Don't update error on count load failure, just log it
                    if (e !is CancellationException) {
                        // notificationCounts keeps its previous value when this load fails.
                        Log.e("MessagesViewModel", "Error loading notification counts", e)
                    }
                }
            )
        }
    }
}
