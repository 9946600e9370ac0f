package com.zentalix.blizzard.ui.supplies

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SuppliesFragment : Hilt_SuppliesFragment()
