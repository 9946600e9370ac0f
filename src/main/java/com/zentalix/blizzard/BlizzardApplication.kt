/*
 * Application class annotated so Hilt generates its base class and dependency components.
 */
package com.zentalix.blizzard

import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp
class BlizzardApplication : Hilt_BlizzardApplication()
