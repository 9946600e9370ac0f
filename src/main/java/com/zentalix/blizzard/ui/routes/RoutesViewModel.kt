package com.zentalix.blizzard.ui.routes

import androidx.lifecycle.ViewModel
import com.zentalix.blizzard.data.repository.RoutesRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class RoutesViewModel @Inject constructor(
    private val routesRepository: RoutesRepository
) : ViewModel()
