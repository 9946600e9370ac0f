package com.zentalix.blizzard.ui.export

import com.zentalix.blizzard.data.repository.ExportRepository
import com.zentalix.blizzard.data.repository.RoutesRepository
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ExportFragment : Hilt_ExportFragment() {

    @Inject lateinit var exportRepository: ExportRepository
    @Inject lateinit var routesRepository: RoutesRepository
}
