/*
 * Covers the routes tab and a route's detail screen: the seeded list, adding, editing, deleting
 * and reordering routes as an admin, a refused add, a crew member's read-only view, stop
 * reordering, and opening route processing. Rows are the laid-out children of the first
 * RecyclerView in the shown fragment, each known by its first text, so listed() and stops() share
 * one reader on both screens. Each test first waits in openRoutes for exactly the four seeded
 * routes. Changes made through the UI are then checked against the server with api().
 */
package com.zentalix.blizzard

import android.content.DialogInterface
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.zentalix.blizzard.ui.MainActivity
import com.zentalix.blizzard.ui.routes.RouteDetailFragment
import com.zentalix.blizzard.ui.routes.RouteProcessingFragment
import com.zentalix.blizzard.ui.routes.RoutesFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** A tall screen, so that the lists lay out every row. */
@Config(qualifiers = "w411dp-h1600dp")
class RoutesTest : AppTest() {
    /**
     * Order matters: listed() is compared with this list element by element.
     */
    private val seedRoutes = listOf("North", "South", "East", "Downtown")

    @Test
    fun routesTabListsTheSeedsRoutes() {
        val main = logIn("mike", "admin123")
        openRoutes(main)
        val texts = Host.texts()
        for (name in seedRoutes) assertTrue(name in texts)
        // Each seed route has two clients with an active job on it.
        assertEquals(4, texts.count { it == "2 clients" })
    }

    @Test
    fun anAdminAddsARoute() {
        val main = logIn("mike", "admin123")
        openRoutes(main)
        button(Host.top().window.decorView, "Add Route").performClick()
        fillDialog("West", "#00acc1")
        // The new route is expected at the end of the list, after the four seeded ones.
        assertTrue(Host.runUntil { listed(main) == seedRoutes + "West" })
        val west = serverRoutes().single { it["route_name"].asString == "West" }
        // Typed in lower case and read back in upper case, e.g. "#00acc1" becomes "#00ACC1".
        assertEquals("#00ACC1", west["color"].asString)
    }

    @Test
    fun anAdminEditsARoute() {
        val main = logIn("mike", "admin123")
        openRoutes(main)
        button(row(main, "East"), "Edit").performClick()
        fillDialog("East Side", "#112233")
        assertTrue(Host.runUntil { listed(main) == listOf("North", "South", "East Side", "Downtown") })
        // Found by id, since the name has changed; 3 is the seeded East route.
        val east = serverRoutes().single { it["id"].asInt == 3 }
        assertEquals("East Side", east["route_name"].asString)
        assertEquals("#112233", east["color"].asString)
    }

    @Test
    fun anAdminDeletesARouteAfterConfirming() {
        val main = logIn("sara", "super123")
        openRoutes(main)
        button(row(main, "Downtown"), "Delete").performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(Host.runUntil { listed(main) == listOf("North", "South", "East") })
        assertEquals(listOf("North", "South", "East"), serverRoutes().map { it["route_name"].asString })
    }

    @Test
    fun anAdminReordersRoutes() {
        val main = logIn("mike", "admin123")
        openRoutes(main)
        // Down on the first row swaps it with the second, both on screen and on the server.
        button(row(main, "North"), "Down").performClick()
        assertTrue(Host.runUntil { listed(main) == listOf("South", "North", "East", "Downtown") })
        assertEquals(listOf("South", "North", "East", "Downtown"), serverRoutes().map { it["route_name"].asString })
    }

    @Test
    fun aRefusedAddShowsTheServersMessage() {
        val main = logIn("mike", "admin123")
        openRoutes(main)
        button(Host.top().window.decorView, "Add Route").performClick()
        // A name already taken, with no colour; the server refuses it and its route list stays the
        // seeded four.
        fillDialog("North", "")
        assertTrue(Host.runUntil { ShadowToast.getTextOfLatestToast() != null })
        assertEquals("A route named North already exists", ShadowToast.getTextOfLatestToast())
        assertEquals(seedRoutes, serverRoutes().map { it["route_name"].asString })
    }

    @Test
    fun aCrewMemberSeesNoEditControls() {
        // The default login is the crew account here, so no edit controls should show.
        val main = logIn()
        openRoutes(main)
        for (label in listOf("Add Route", "Edit", "Delete", "Up", "Down")) assertFalse(label in Host.texts())
        openRoute(main, "North")
        // Stop rows read as "position. address".
        assertTrue(showsText("3. 1 Northgate Plaza"))
        assertTrue("Process Route" in Host.texts())
        assertFalse("Up" in Host.texts())
        assertFalse("Down" in Host.texts())
    }

    @Test
    fun routeDetailListsTheStopsAndAnEditorReordersThem() {
        val main = logIn("mike", "admin123")
        openRoutes(main)
        openRoute(main, "North")
        assertTrue(Host.runUntil { stops(main) == listOf("1. 12 Maple Ridge Dr", "2. 14 Maple Ridge Dr", "3. 1 Northgate Plaza") })
        button(stopRow(main, "3. 1 Northgate Plaza"), "Up").performClick()
        assertTrue(Host.runUntil { stops(main) == listOf("1. 12 Maple Ridge Dr", "2. 1 Northgate Plaza", "3. 14 Maple Ridge Dr") })
        // The server's job order for North follows: the old third stop, 108, is now second, and
        // 102 is third.
        assertEquals(listOf(101, 108, 102), serverJobIds("North"))
    }

    @Test
    fun processRouteOpensTheRoutesQueue() {
        val main = logIn()
        openRoutes(main)
        openRoute(main, "South")
        assertTrue(showsText("Process Route"))
        button(Host.top().window.decorView, "Process Route").performClick()
        assertTrue(Host.runUntil { shown(main) is RouteProcessingFragment })
        // The processing screen gets the route by name in its arguments.
        assertEquals("South", shown(main)!!.requireArguments().getString("route_name"))
    }

    // ---------- helpers ----------

    private fun shown(main: MainActivity) = main.supportFragmentManager.findFragmentById(R.id.fragmentContainer)

    private fun openRoutes(main: MainActivity) {
        main.findViewById<View>(R.id.nav_routes).performClick()
        // Waits for both the fragment and the exact seeded list, so later steps never see a
        // half-loaded list.
        assertTrue(Host.runUntil { shown(main) is RoutesFragment && listed(main) == seedRoutes })
    }

    private fun openRoute(main: MainActivity, name: String) {
        row(main, name).performClick()
        assertTrue(Host.runUntil { shown(main) is RouteDetailFragment })
    }

    private fun list(main: MainActivity): RecyclerView? =
        shown(main)?.view?.let { JobsTest.findOrNull(it) { v -> v is RecyclerView } as RecyclerView? }

    /** The rows the list lays out, each by its first text. */
    private fun rows(main: MainActivity): List<View> {
        val list = list(main) ?: return emptyList()
        // Only rows the RecyclerView has laid out are children, hence the tall screen.
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * first() throws on a row with no text.
     */
    private fun listed(main: MainActivity) = rows(main).map { Host.texts(it).first() }

    /**
     * Empty until the detail screen is shown, so a wait on stops cannot match the routes list.
     */
    private fun stops(main: MainActivity) = if (shown(main) is RouteDetailFragment) listed(main) else emptyList()

    /**
     * single fails on a missing or duplicated name.
     */
    private fun row(main: MainActivity, name: String) = rows(main).single { Host.texts(it).first() == name }

    private fun stopRow(main: MainActivity, text: String) = row(main, text)

    private fun button(view: View, label: String): Button =
        JobsTest.find(view) { it.text == label }

    /** Types into the route dialog on show and taps Save. */
    private fun fillDialog(name: String, color: String) {
        // The latest dialog is the one just opened by the Add or Edit tap.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val root = dialog.window!!.decorView
        // Fields are found by their hints, not by position.
        JobsTest.find<EditText>(root) { it.hint == "Route name" }.setText(name)
        JobsTest.find<EditText>(root) { it.hint == "Color (#RRGGBB)" }.setText(color)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }


    /**
     * Reads the server's route list, in the server's order.
     */
    private fun serverRoutes() = api("get_routes.php").getAsJsonArray("routes").map { it.asJsonObject }

    /**
     * Job ids for one route, in the order the server returns them.
     */
    private fun serverJobIds(route: String) =
        api("get_jobs.php?route=$route").getAsJsonArray("jobs").map { it.asJsonObject["id"].asInt }
}
