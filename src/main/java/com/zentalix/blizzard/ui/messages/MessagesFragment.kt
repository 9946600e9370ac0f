package com.zentalix.blizzard.ui.messages

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MessagesFragment : Hilt_MessagesFragment()
