package com.zentalix.blizzard

import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class DataLayerTest : AppTest() {
    @Test
    fun clientsFetchedOnlineAreReadBackFromRoomOffline() {
        logIn()
        assertTrue(showsText("Carter Auto Body"))
        // The device loses its network and the server is gone: a new start reads Room.
        server.stop()
        Host.disconnect()
        Host.launch()
        assertTrue(showsText("Carter Auto Body"))
        server = Host.startServer()
    }

    @Test
    fun anExpiredAccessTokenIsRenewedAndTheCallRetried() {
        logIn()
        val tokens = login.tokenManager
        val oldRefresh = tokens.getRefreshToken()!!
        tokens.saveTokens("expired", oldRefresh, 0)
        Host.launch()
        assertTrue(showsText("Carter Auto Body"))
        assertNotEquals(oldRefresh, tokens.getRefreshToken())
        assertTrue(tokens.getAccessToken() != null)
        assertTrue(login.authRepository.isLoggedIn())
    }

    @Test
    fun aRefusedRenewalEndsTheSession() {
        logIn()
        // A new server knows none of the tokens the app holds: its 401 leads to a refused renewal.
        server.stop()
        server = Host.startServer()
        Host.launch()
        assertTrue(Host.runUntil { !login.authRepository.isLoggedIn() })
        assertNull(login.tokenManager.getRefreshToken())
    }
}
