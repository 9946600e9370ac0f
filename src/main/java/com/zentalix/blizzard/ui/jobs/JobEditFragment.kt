package com.zentalix.blizzard.ui.jobs

import com.zentalix.blizzard.data.repository.RoutesRepository
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class JobEditFragment : Hilt_JobEditFragment() {

    @Inject lateinit var routesRepository: RoutesRepository
}
