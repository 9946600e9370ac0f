package com.zentalix.blizzard

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import com.google.android.material.chip.Chip
import com.google.gson.JsonObject
import com.zentalix.blizzard.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** A tall screen, so that the list lays out every request. */
@Config(qualifiers = "w411dp-h1600dp")
class ServiceRequestsTest : AppTest() {
    private val maple = "Maple Ridge HOA - Maple Ridge - main lot"
    private val chapel = "Grace Chapel - Grace Chapel walks"

    private fun openServiceRequests(main: MainActivity) {
        assertTrue(main.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_service_requests, 0))
        assertTrue(showsText(maple))
    }

    private fun all(v: View): List<View> =
        listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())

    /** The button labelled [label] in the row whose title is [title]. */
    private fun buttonOf(title: String, label: String): Button {
        val row = all(Host.top().window.decorView).filterIsInstance<ViewGroup>()
            .last { g -> (0 until g.childCount).any { (g.getChildAt(it) as? TextView)?.text == title } }
        return all(row).filterIsInstance<Button>().single { it.text == label }
    }

    /** The stand-in's view of one work order, read over HTTP as an admin. */
    private fun serverOrder(id: Int): JsonObject =
        api("get_service_requests.php")["work_orders"].asJsonArray.map { it.asJsonObject }.single { it["id"].asInt == id }

    @Test
    fun pendingRequestsAreAcknowledgedThenCompleted() {
        val main = logIn()
        openServiceRequests(main)
        // Pending is the default chip: the two pending orders, none of the others.
        val shown = Host.texts()
        assertTrue(chapel in shown)
        assertFalse("Northgate Plaza - Northgate main plaza" in shown)

        buttonOf(maple, "Acknowledge").performClick()
        assertTrue(Host.runUntil { ShadowToast.getTextOfLatestToast() == "Status updated successfully" })
        assertEquals("processing", serverOrder(3)["status"].asString)
        // The list reloads without a filter: the processing order now offers only Mark Complete.
        assertTrue(Host.runUntil { "Northgate Plaza - Northgate main plaza" in Host.texts() })
        ShadowToast.reset()

        buttonOf(maple, "Mark Complete").performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(Host.runUntil { ShadowToast.getTextOfLatestToast() == "Status updated successfully" })
        assertEquals("completed", serverOrder(3)["status"].asString)

        // The badge follows: one pending request left, at the next 30 s poll.
        val menu = main.findViewById<Toolbar>(R.id.toolbar).menu
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        assertTrue(Host.runUntil { menu.findItem(R.id.action_service_requests).title == "Service Requests (1)" })
    }

    @Test
    fun theChipsFilterByStatus() {
        val main = logIn()
        openServiceRequests(main)
        // Pending replaces the status chip checked before it.
        findChip("Processing").performClick()
        assertTrue(Host.runUntil { "Northgate Plaza - Northgate main plaza" in Host.texts() && maple !in Host.texts() })
        findChip("Pending").performClick()
        assertTrue(Host.runUntil { maple in Host.texts() && "Northgate Plaza - Northgate main plaza" !in Host.texts() })
        assertFalse(findChip("Processing").isChecked)
        findChip("Completed").performClick()
        assertTrue(Host.runUntil { "Peter Johnson - Johnson driveway" in Host.texts() && maple !in Host.texts() })
        findChip("Completed").performClick()
        // Unchecking the filter in use falls back to All.
        assertTrue(Host.runUntil { maple in Host.texts() && "Peter Johnson - Johnson driveway" in Host.texts() })
        assertTrue(findChip("All").isChecked)
    }

    private fun findChip(text: String): Chip {
        return all(Host.top().window.decorView).filterIsInstance<Chip>().single { it.text == text }
    }

    @Test
    fun aRefusedUpdateShowsTheServersMessage() {
        val main = logIn()
        openServiceRequests(main)
        // Meanwhile the office removed the order on the server.
        synchronized(serverStore()) { serverList("workOrders").removeIf { it["id"].asInt == 3 } }

        buttonOf(maple, "Acknowledge").performClick()
        assertTrue(Host.runUntil { ShadowToast.showedToast("Failed to update status: Work order 3 not found") })
        assertTrue(showsText(chapel))
    }
}
