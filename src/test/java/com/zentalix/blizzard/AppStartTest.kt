/*
 * Starts the app through Host and checks where it lands, both with and without a saved session.
 * The tests cover the hand-over to the login screen, Main's toolbar, the badge counts, the tab
 * that opens by default and the Clients list, and a recreate that keeps the tab the user chose.
 */
package com.zentalix.blizzard

import android.os.Looper
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.zentalix.blizzard.ui.MainActivity
import com.zentalix.blizzard.ui.auth.LoginActivity
import com.zentalix.blizzard.ui.clients.ClientsFragment
import com.zentalix.blizzard.ui.routes.RoutesFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration

class AppStartTest : AppTest() {
    @Test
    fun withoutSessionTheLauncherHandsOverToLogin() {
        // No logIn ran first, so no session exists and the launcher must pass control to
        // LoginActivity on its own.
        Host.launch()
        assertTrue(Host.runUntil { Host.top() is LoginActivity })
        // The login screen's texts, in the order Host.texts() collects them.
        assertEquals(listOf("Blizzard", "Username", "Password", "Log In"), Host.texts())
    }

    @Test
    fun withSavedSessionMainShowsToolbarTabsAndClientsThroughHilt() {
        logIn()
        // logIn left a saved session, so the launch returns Main itself and not the login screen.
        val main = Host.launch()
        assertTrue(main is MainActivity)
        val menu = main.findViewById<Toolbar>(R.id.toolbar).menu
        assertTrue(menu.findItem(R.id.action_sync).isVisible)
        // The badge titles count the seed's unread messages and pending service requests; the
        // counts are polled every 30 s.
        Host.runUntil(2000)
        // This advances the main looper's clock by 30 s, so the poll fires without the test
        // waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        assertTrue(Host.runUntil { menu.findItem(R.id.action_messages).title == "Messages (3)" })
        assertEquals("Service Requests (2)", menu.findItem(R.id.action_service_requests).title)
        assertEquals(R.id.nav_clients, main.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId)
        val container = (main as MainActivity).supportFragmentManager.findFragmentById(R.id.fragmentContainer)
        assertTrue(container is ClientsFragment)
        // ClientsFragment's `by viewModels()` comes through Hilt's factory; it lists the server's clients.
        assertTrue(showsText("Carter Auto Body"))
    }

    @Test
    fun aRecreatedMainKeepsTheScreenOfItsTab() {
        val main = logIn()
        main.findViewById<View>(R.id.nav_routes).performClick()
        assertTrue(Host.runUntil { main.supportFragmentManager.findFragmentById(R.id.fragmentContainer) is RoutesFragment })
        // A rotation: the activity is built again from its saved state.
        val again = Host.recreate(main) as MainActivity
        // This gives the rebuilt activity time to restore its fragment before the container is
        // checked.
        Host.runUntil(1_000)
        assertTrue(again.supportFragmentManager.findFragmentById(R.id.fragmentContainer) is RoutesFragment)
    }
}
