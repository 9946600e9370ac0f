package com.zentalix.blizzard.ui.routes

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zentalix.blizzard.data.model.Route
import com.zentalix.blizzard.data.repository.RoutesRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Routes for the Routes tab. Every change goes to the server and, once accepted, the list is
 * fetched again; a refused change leaves the list and sets error to the server's message.
 */
@HiltViewModel
class RoutesViewModel @Inject constructor(
    private val routesRepository: RoutesRepository
) : ViewModel() {

    private val _routes = MutableLiveData<List<Route>>()
    val routes: LiveData<List<Route>> = _routes

    private val _isLoading = MutableLiveData<Boolean>(false)
    val isLoading: LiveData<Boolean> = _isLoading

    private val _error = MutableLiveData<String?>()
    val error: LiveData<String?> = _error

    fun loadRoutes() {
        viewModelScope.launch {
            _isLoading.value = true
            routesRepository.getRoutes().fold(
                onSuccess = { _routes.value = it.sortedBy { route -> route.sortOrder } },
                onFailure = { _error.value = it.message ?: "Failed to load routes" }
            )
            _isLoading.value = false
        }
    }

    fun addRoute(routeName: String, color: String?) =
        change("Failed to add route") { routesRepository.addRoute(routeName, color) }

    fun updateRoute(routeId: Int, routeName: String?, color: String?) =
        change("Failed to update route") { routesRepository.updateRoute(routeId, routeName, color) }

    fun deleteRoute(routeId: Int) =
        change("Failed to delete route") { routesRepository.deleteRoute(routeId) }

    fun updateRouteSort(routeIds: List<Int>) =
        change("Failed to update route order") { routesRepository.updateRouteSort(routeIds) }

    private fun change(fallback: String, call: suspend () -> Result<Boolean>) {
        viewModelScope.launch {
            _error.value = null
            call().fold(
                onSuccess = { loadRoutes() },
                onFailure = {
                    _error.value = it.message ?: fallback
                    // A refused reorder leaves the rows moved on screen; show the server's order again.
                    loadRoutes()
                }
            )
        }
    }
}
