package com.zentalix.blizzard.ui.routes

import com.zentalix.blizzard.data.repository.RoutesRepository
import com.zentalix.blizzard.util.SessionManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class RoutesFragment : Hilt_RoutesFragment() {

    @Inject lateinit var routesRepository: RoutesRepository
    @Inject lateinit var sessionManager: SessionManager
}
