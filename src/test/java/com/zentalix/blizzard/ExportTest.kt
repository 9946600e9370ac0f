/*
 * Robolectric tests of the export screen, reached through the user menu, where an admin saves a
 * client list and a per-route sheet as CSV files in the app's external files folder. `openExport`
 * drives the popup menu and waits for the route picker to fill. `pump` then runs the main looper
 * while collecting each intent the app tries to start into `offered`, so the share offer can be
 * inspected rather than launched. `all`, `button` and `routePicker` search the top activity's view
 * tree. The assertions depend on the server's client names, addresses and four routes.
 */
package com.zentalix.blizzard

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.PopupMenu
import android.widget.Spinner
import com.zentalix.blizzard.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import java.io.File

class ExportTest : AppTest() {
    /**
     * A getter, so each use fetches the application of the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** Share intents the app asked for; a device would show its chooser. */
    private val offered = mutableListOf<Intent>()

    @Test
    fun anAdminExportsTheClientListAndARouteSheet() {
        val main = logIn("mike", "admin123")
        openExport(main)
        button("Client List").performClick()
        // Uses pump rather than Host.runUntil, so the chooser intent lands in offered instead of
        // being started as an activity.
        assertTrue(pump { ShadowToast.showedToast("Saved client_list.csv") })
        val csv = File(app.getExternalFilesDir(null), "client_list.csv").readText()
        for (name in listOf("Maple Ridge HOA", "Peter Johnson", "Riverside Dental", "Grace Chapel", "Emma Walsh",
                "Northgate Plaza", "Carter Auto Body")) assertTrue("$name in $csv", name in csv)
        // The file is offered to other apps through the FileProvider.
        val share = offered.single().getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        // offered holds only the chooser, and the ACTION_SEND intent travels inside its
        // EXTRA_INTENT, so action and stream are read from that inner intent.
        assertEquals(Intent.ACTION_SEND, share.action)
        val uri = share.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        // The stream is a content URI under the app's FileProvider authority, not a file path.
        assertEquals("com.zentalix.blizzard.fileprovider", uri.authority)
        assertTrue(uri.path!!.endsWith("/client_list.csv"))

        // A route sheet for North: its stops only.
        routePicker().setSelection(1)
        // Index 0 is "All routes", so setSelection(1) picks the first route, which the saved file
        // name shows to be North.
        button("Route Sheet").performClick()
        assertTrue(pump { ShadowToast.showedToast("Saved route_sheet_North.csv") })
        val sheet = File(app.getExternalFilesDir(null), "route_sheet_North.csv").readText()
        assertTrue(sheet, "12 Maple Ridge Dr" in sheet && "1 Northgate Plaza" in sheet)
        // 48 Birch St belongs to another route, so its absence shows that the sheet is filtered.
        assertFalse(sheet, "48 Birch St" in sheet)
    }

    @Test
    fun aRouteSheetNeedsARoute() {
        val main = logIn("mike", "admin123")
        openExport(main)
        button("Route Sheet").performClick()
        // With "All routes" still selected, the route sheet is refused with a toast.
        assertTrue(pump { ShadowToast.showedToast("Select a route for the route sheet") })
        // Pumps half a second with no end condition, so that a late share intent would still reach
        // offered before the check.
        pump(500) { false }
        assertTrue(offered.isEmpty())
        assertFalse(File(app.getExternalFilesDir(null), "route_sheet.csv").exists())
    }

    // ---------- helpers ----------

    private fun openExport(main: MainActivity) {
        main.findViewById<View>(R.id.action_user).performClick()
        val popup: PopupMenu = ShadowPopupMenu.getLatestPopupMenu()
        // A Robolectric popup is not drawn on screen, so the item click goes straight through the
        // shadow's listener.
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(R.id.action_export_data))
        assertTrue(showsText("Client List"))
        // "All routes" and the four routes.
        assertTrue(Host.runUntil { routePicker().adapter.count == 5 })
        assertEquals("All routes", routePicker().selectedItem)
    }

    /** Like Host.runUntil, but keeps the share intents, which name no activity class. */
    private fun pump(millis: Long = 10_000, done: () -> Boolean): Boolean {
        // Each pass idles the looper, takes at most one started intent and then tests done, so an
        // intent queued in the same pass is kept before done can end the loop.
        val end = System.currentTimeMillis() + millis
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(app).nextStartedActivity?.let { offered += it }
            if (done()) return true
            // done is checked at least once even when millis is 0, and false comes back only after
            // the deadline has passed.
            if (System.currentTimeMillis() > end) return false
            Thread.sleep(20)
        }
    }

    /**
     * Depth-first, parent before its children, covering every view including hidden ones.
     */
    private fun all(v: View): List<View> =
        listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())

    /**
     * single fails the test when no button, or more than one button, carries the label.
     */
    private fun button(label: String): Button =
        all(Host.top().window.decorView).filterIsInstance<Button>().single { it.text == label }

    /**
     * Assumes the screen holds exactly one Spinner.
     */
    private fun routePicker(): Spinner = all(Host.top().window.decorView).filterIsInstance<Spinner>().single()
}
