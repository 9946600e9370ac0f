package com.zentalix.blizzard.ui.users

import com.zentalix.blizzard.util.SessionManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class UsersFragment : Hilt_UsersFragment() {

    @Inject lateinit var sessionManager: SessionManager
}
