package com.zentalix.blizzard

import android.view.View
import android.widget.EditText
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.zentalix.blizzard.data.local.BlizzardDatabase
import com.zentalix.blizzard.util.SyncManager
import com.zentalix.blizzard.ui.MainActivity
import com.zentalix.blizzard.ui.auth.LoginActivity
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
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

    /**
     * Calls the stand-in server as a seeded admin of its own, leaving the app's session alone: a
     * GET, or a POST of [form]. Returns the JSON answer.
     */
    fun api(path: String, form: FormBody? = null): JsonObject {
        val http = OkHttpClient()
        val admin = FormBody.Builder().add("username", "mike").add("password", "admin123").build()
        val token = http.newCall(Request.Builder().url(BuildConfig.BASE_URL + "api/auth/login.php").post(admin).build())
            .execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject["access_token"].asString }
        val request = Request.Builder().url(BuildConfig.BASE_URL + "api/" + path).header("Authorization", "Bearer $token")
            .apply { if (form != null) post(form) }.build()
        return http.newCall(request).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }
    }

    /** The bytes the stand-in server serves at [path]. */
    fun served(path: String): ByteArray =
        OkHttpClient().newCall(Request.Builder().url(BuildConfig.BASE_URL + path).build()).execute().use { it.body!!.bytes() }

    fun serverImageIds(clientId: Int): List<Int> =
        api("get_client_images.php?client_id=$clientId").getAsJsonArray("images").map { it.asJsonObject["id"].asInt }

    /** The stand-in server's store, which its endpoints hold locked while they answer. */
    fun serverStore(): Any {
        val endpoints = server.javaClass.getDeclaredField("endpoints").apply { isAccessible = true }.get(server)
        return endpoints.javaClass.getDeclaredField("store").apply { isAccessible = true }.get(endpoints)
    }

    /** The store's list [name] (messages, workOrders, removals...), to read or change under its lock. */
    @Suppress("UNCHECKED_CAST")
    fun serverList(name: String): MutableList<JsonObject> =
        serverStore().let { it.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(it) } as MutableList<JsonObject>

    /** The app's own Room database, as its SyncManager holds it. */
    fun database(main: MainActivity): BlizzardDatabase =
        SyncManager::class.java.getDeclaredField("database").apply { isAccessible = true }.get(main.syncManager) as BlizzardDatabase

    fun showsText(text: String, millis: Long = 10_000) = Host.runUntil(millis) { text in Host.texts() }
}
