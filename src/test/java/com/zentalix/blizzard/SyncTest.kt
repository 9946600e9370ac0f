/*
 * Tests the toolbar sync action of MainActivity against the server and the Room database. One case
 * syncs twice: between the syncs it adds a route through the API and inserts a pending work order
 * straight into Room, then checks that the second sync pulled the route and the client and job
 * counts down and pushed the work order up. The other case cuts the network with Host.disconnect,
 * expects the offline icon and a refused sync, then calls onAvailable on the registered callbacks
 * to bring the icon back.
 */
package com.zentalix.blizzard

import android.net.ConnectivityManager
import androidx.appcompat.widget.Toolbar
import com.zentalix.blizzard.data.local.entity.WorkOrderEntity
import com.zentalix.blizzard.ui.MainActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.FormBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class SyncTest : AppTest() {
    /**
     * The shadow records which drawable resource the icon was loaded from, so icons are compared
     * by resource id.
     */
    private fun syncIcon(main: MainActivity): Int =
        shadowOf(main.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.action_sync).icon).createdFromResId


    @Test
    fun syncAllFillsRoomAndPushesPendingWorkOrders() {
        val main = logIn()
        assertTrue(showsText("Carter Auto Body"))
        assertEquals(R.drawable.ic_sync, syncIcon(main))
        val toolbar = main.findViewById<Toolbar>(R.id.toolbar)
        assertTrue(toolbar.menu.performIdentifierAction(R.id.action_sync, 0))
        // A 20 s bound, since a full sync takes far longer than the default wait.
        assertTrue(Host.runUntil(20_000) { ShadowToast.getTextOfLatestToast() == "Sync completed successfully" })
        // Reset so that the second sync's wait cannot pass on this toast.
        ShadowToast.reset()
        // Then a route added at the office, and a work order kept on the device while offline.
        api("add_route.php", FormBody.Builder().add("route_name", "West").add("color", "#123456").build())
        val db = database(main)
        runBlocking {
            // A work order that was started but not finished: completedAt is null and status is
            // "processing".
            db.workOrderDao().insertWorkOrder(WorkOrderEntity(jobId = 104, startedAt = 1737200000000, completedAt = null,
                notes = "Started offline", workOrderNumber = null, status = "processing"))
        }

        assertTrue(toolbar.menu.performIdentifierAction(R.id.action_sync, 0))
        assertTrue(Host.runUntil(20_000) { ShadowToast.getTextOfLatestToast() == "Sync completed successfully" })

        runBlocking {
            assertTrue(db.routeDao().getAllRoutes().first().any { it.routeName == "West" })
            // 7 clients and 10 jobs are what the server holds after the sync.
            assertEquals(7, db.clientDao().getClientCount())
            assertEquals(10, db.jobDao().getAllJobs().first().size)
        }
        // The work order reached the server before the jobs were wiped and reloaded.
        val orders = api("get_service_requests.php")["work_orders"].asJsonArray
        // Notes may be absent or JSON null; both are skipped rather than failing in asString.
        val pushed = orders.map { it.asJsonObject }.single { it["notes"]?.takeIf { n -> !n.isJsonNull }?.asString == "Started offline" }
        assertEquals(104, pushed["job_id"].asInt)
        assertEquals("processing", pushed["status"].asString)
    }

    @Test
    fun offlineTheIconChangesAndSyncIsRefused() {
        val main = logIn()
        assertTrue(showsText("Carter Auto Body"))
        val network = Host.disconnect()
        assertTrue(Host.runUntil { syncIcon(main) == R.drawable.ic_sync_offline })

        assertTrue(main.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_sync, 0))
        assertTrue(Host.runUntil { ShadowToast.getTextOfLatestToast() == "No internet connection" })
        // showedToast checks every toast, so no success toast may have appeared at all.
        assertFalse(ShadowToast.showedToast("Sync completed successfully"))

        // Back online, the icon follows.
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        // Each registered callback is called directly with the network that disconnect returned.
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(network) }
        assertTrue(Host.runUntil { syncIcon(main) == R.drawable.ic_sync })
    }
}
