package com.zentalix.blizzard.ui.routes

import com.zentalix.blizzard.data.repository.JobsRepository
import com.zentalix.blizzard.data.repository.RoutesRepository
import com.zentalix.blizzard.util.SessionManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class RouteDetailFragment : Hilt_RouteDetailFragment() {

    @Inject lateinit var sessionManager: SessionManager
    @Inject lateinit var routesRepository: RoutesRepository
    @Inject lateinit var jobsRepository: JobsRepository
}
