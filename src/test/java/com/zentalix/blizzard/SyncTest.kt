package com.zentalix.blizzard

import android.content.Context
import android.net.ConnectivityManager
import androidx.appcompat.widget.Toolbar
import com.zentalix.blizzard.data.local.BlizzardDatabase
import com.zentalix.blizzard.data.local.entity.WorkOrderEntity
import com.zentalix.blizzard.ui.MainActivity
import com.zentalix.blizzard.util.SyncManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class SyncTest : AppTest() {
    /** The app's own Room database, as its SyncManager holds it. */
    private fun database(main: MainActivity): BlizzardDatabase =
        SyncManager::class.java.getDeclaredField("database").apply { isAccessible = true }.get(main.syncManager) as BlizzardDatabase

    private fun syncIcon(main: MainActivity): Int =
        shadowOf(main.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.action_sync).icon).createdFromResId

    private fun postAsAdmin(endpoint: String, vararg fields: Pair<String, String>): String {
        val http = OkHttpClient()
        val login = Request.Builder().url(BuildConfig.BASE_URL + "api/auth/login.php")
            .post(FormBody.Builder().add("username", "mike").add("password", "admin123").build()).build()
        val token = http.newCall(login).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject["access_token"].asString }
        val form = FormBody.Builder().apply { fields.forEach { add(it.first, it.second) } }.build()
        val call = Request.Builder().url(BuildConfig.BASE_URL + "api/$endpoint").header("Authorization", "Bearer $token")
        return http.newCall(if (fields.isEmpty()) call.build() else call.post(form).build()).execute().use { it.body!!.string() }
    }

    @Test
    fun syncAllFillsRoomAndPushesPendingWorkOrders() {
        val main = logIn()
        assertTrue(showsText("Carter Auto Body"))
        assertEquals(R.drawable.ic_sync, syncIcon(main))
        val toolbar = main.findViewById<Toolbar>(R.id.toolbar)
        assertTrue(toolbar.menu.performIdentifierAction(R.id.action_sync, 0))
        assertTrue(Host.runUntil(20_000) { ShadowToast.getTextOfLatestToast() == "Sync completed successfully" })
        ShadowToast.reset()
        // Then a route added at the office, and a work order kept on the device while offline.
        postAsAdmin("add_route.php", "route_name" to "West", "color" to "#123456")
        val db = database(main)
        runBlocking {
            db.workOrderDao().insertWorkOrder(WorkOrderEntity(jobId = 104, startedAt = 1737200000000, completedAt = null,
                notes = "Started offline", workOrderNumber = null, status = "processing"))
        }

        assertTrue(toolbar.menu.performIdentifierAction(R.id.action_sync, 0))
        assertTrue(Host.runUntil(20_000) { ShadowToast.getTextOfLatestToast() == "Sync completed successfully" })

        runBlocking {
            assertTrue(db.routeDao().getAllRoutes().first().any { it.routeName == "West" })
            assertEquals(7, db.clientDao().getClientCount())
            assertEquals(10, db.jobDao().getAllJobs().first().size)
        }
        // The work order reached the server before the jobs were wiped and reloaded.
        val orders = JsonParser.parseString(postAsAdmin("get_service_requests.php")).asJsonObject["work_orders"].asJsonArray
        val pushed = orders.map { it.asJsonObject }.single { it["notes"]?.takeIf { n -> !n.isJsonNull }?.asString == "Started offline" }
        assertEquals(104, pushed["job_id"].asInt)
        assertEquals("processing", pushed["status"].asString)
    }

    @Test
    fun offlineTheIconChangesAndSyncIsRefused() {
        val main = logIn()
        assertTrue(showsText("Carter Auto Body"))
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivity.activeNetwork
        shadowOf(connectivity).setActiveNetworkInfo(null)
        shadowOf(connectivity).networkCallbacks.forEach { it.onLost(network!!) }
        assertTrue(Host.runUntil { syncIcon(main) == R.drawable.ic_sync_offline })

        assertTrue(main.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_sync, 0))
        assertTrue(Host.runUntil { ShadowToast.getTextOfLatestToast() == "No internet connection" })
        assertFalse(ShadowToast.showedToast("Sync completed successfully"))

        // Back online, the icon follows.
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(network!!) }
        assertTrue(Host.runUntil { syncIcon(main) == R.drawable.ic_sync })
    }
}
