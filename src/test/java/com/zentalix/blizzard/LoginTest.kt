/*
 * Drives the login screen end to end through Host and the AppTest helpers: a seeded account
 * reaching the Clients tab, refused credentials that leave LoginActivity on top with the server's
 * message in a toast, and logout from the user menu. The logout case reads the stored refresh
 * token before logging out, then posts it straight to the refresh endpoint with OkHttp, so it
 * checks the server's side of the session as well as the app's.
 */
package com.zentalix.blizzard

import android.view.View
import android.widget.PopupMenu
import com.zentalix.blizzard.ui.MainActivity
import com.zentalix.blizzard.ui.auth.LoginActivity
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast

class LoginTest : AppTest() {
    @Test
    fun seededUserLogsInToTheClientsTab() {
        // logIn returns the MainActivity, and the username check reads the session the app stored
        // rather than anything on screen.
        val main = logIn("mike", "admin123")
        assertEquals("mike", main.sessionManager.getCurrentUser()?.username)
        assertTrue(showsText("Clients"))
    }

    @Test
    fun refusedLoginsShowTheServersMessageAndStay() {
        Host.launch()
        submitLogin("tom", "wrong")
        assertTrue(Host.runUntil { ShadowToast.getTextOfLatestToast() != null })
        assertEquals("Invalid username or password", ShadowToast.getTextOfLatestToast())
        // The latest toast text stays set until reset, so without this the next wait would pass at
        // once on the first refusal's toast.
        ShadowToast.reset()
        // An empty password must end in the same message as a wrong one.
        submitLogin("tom", "")
        assertTrue(Host.runUntil { ShadowToast.getTextOfLatestToast() != null })
        assertEquals("Invalid username or password", ShadowToast.getTextOfLatestToast())
        assertTrue(Host.top() is LoginActivity)
        assertFalse((Host.top() as LoginActivity).authRepository.isLoggedIn())
    }

    @Test
    fun logoutFromTheUserMenuEndsTheSession() {
        val main = logIn()
        // Taken before the logout click, because afterwards it is only sent to the server.
        val refreshToken = login.tokenManager.getRefreshToken()
        assertNotNull(refreshToken)
        main.findViewById<View>(R.id.action_user).performClick()
        // The popup opened by the user button is the latest one; its listener is then called
        // directly with the logout item, as a tap would.
        val popup: PopupMenu = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(R.id.action_logout))
        assertTrue(Host.runUntil { Host.top() is LoginActivity })
        assertFalse(main.authRepository.isLoggedIn())
        // A new start shows the login screen, and the server no longer takes the old refresh token.
        assertTrue(Host.launch().let { Host.runUntil { Host.top() is LoginActivity } })
        val refresh = Request.Builder().url(BuildConfig.BASE_URL + "api/auth/refresh.php")
            .post(FormBody.Builder().add("refresh_token", refreshToken!!).build()).build()
        // A 401 means the server refused the refresh.
        OkHttpClient().newCall(refresh).execute().use { assertEquals(401, it.code) }
    }
}
