package com.zentalix.blizzard

import androidx.appcompat.widget.Toolbar
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.zentalix.blizzard.ui.MainActivity
import com.zentalix.blizzard.ui.auth.LoginActivity
import com.zentalix.blizzard.ui.clients.ClientsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class AppStartTest : AppTest() {
    @Test
    fun withoutSessionTheLauncherHandsOverToLogin() {
        Host.launch()
        assertTrue(Host.runUntil { Host.top() is LoginActivity })
        assertEquals(listOf("Blizzard", "Username", "Password", "Log In"), Host.texts())
    }

    @Test
    fun withSavedSessionMainShowsToolbarTabsAndClientsThroughHilt() {
        logIn()
        val main = Host.launch()
        assertTrue(main is MainActivity)
        assertTrue(main.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.action_sync).isVisible)
        assertEquals(R.id.nav_clients, main.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId)
        val container = (main as MainActivity).supportFragmentManager.findFragmentById(R.id.fragmentContainer)
        assertTrue(container is ClientsFragment)
        // ClientsFragment's `by viewModels()` comes through Hilt's factory; it lists the server's clients.
        assertTrue(showsText("Carter Auto Body"))
    }
}
