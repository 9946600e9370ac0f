package com.zentalix.blizzard

import android.view.View
import android.widget.EditText
import com.zentalix.blizzard.ui.MainActivity
import com.zentalix.blizzard.ui.auth.LoginActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StandInServer

/** Each test runs the app from its start against a fresh stand-in server. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    lateinit var server: StandInServer

    /** The login screen of the last start; its injected fields are the app's singletons. */
    lateinit var login: LoginActivity

    @Before
    fun startServer() {
        server = Host.startServer()
        Host.connect()
    }

    @After
    fun stopServer() {
        server.stop()
    }

    /** Types into the login screen on top and taps Log In. */
    fun submitLogin(username: String, password: String) {
        login = Host.top() as LoginActivity
        login.findViewById<EditText>(R.id.etUsername).setText(username)
        login.findViewById<EditText>(R.id.etPassword).setText(password)
        login.findViewById<View>(R.id.btnLogin).performClick()
    }

    /** Starts the app and logs in with a seeded crew member, up to the Clients tab. */
    fun logIn(username: String = "tom", password: String = "crew123"): MainActivity {
        Host.launch()
        submitLogin(username, password)
        assertTrue(Host.runUntil { Host.top() is MainActivity })
        return Host.top() as MainActivity
    }

    fun showsText(text: String, millis: Long = 10_000) = Host.runUntil(millis) { text in Host.texts() }
}
