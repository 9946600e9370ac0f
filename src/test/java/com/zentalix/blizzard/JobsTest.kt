/*
 * Robolectric tests of the Jobs tab and job detail: listing, server-side search, route filtering
 * through a checkbox dialog, the offline list read from Room, the detail's texts, and deleting a
 * client image by role, including a delete the server refuses. `listed` reads the jobs adapter's
 * whole current list, not only the rows on screen. The companion's helpers read the image grid of
 * whichever fragment fills the container. They are public and hold no state, so any test can call
 * them with a MainActivity. `find` and `findOrNull` do a depth-first search returning the first
 * matching view.
 */
package com.zentalix.blizzard

import android.app.AlertDialog
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zentalix.blizzard.ui.MainActivity
import com.zentalix.blizzard.ui.clients.ClientImageAdapter
import com.zentalix.blizzard.ui.jobs.JobDetailFragment
import com.zentalix.blizzard.ui.jobs.JobsAdapter
import com.zentalix.blizzard.ui.jobs.JobsFragment
import okhttp3.FormBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

class JobsTest : AppTest() {

    /** The seed's active jobs that have services: all but 318 River Rd (inactive). */
    private val activeJobs = setOf(
        "12 Maple Ridge Dr", "14 Maple Ridge Dr", "1 Northgate Plaza", "48 Birch St", "77 Spear St",
        "310 River Rd", "520 Industrial Ave", "9 Church St", "3 Northgate Plaza"
    )

    @Test
    fun jobsTabListsSearchesAndFiltersByRoute() {
        val main = logIn()
        tap(main, R.id.nav_jobs)
        // Compared as sets, since only membership is checked here and not the list's order.
        assertTrue(Host.runUntil { listed(main).toSet() == activeJobs })
        // Search: the toolbar's search action opens the field; typing searches on the server.
        toolbar(main, R.id.action_search)
        // The search view exists only after the toolbar action has opened it, hence the non-null
        // assertion.
        val search = (shownFragment(main) as JobsFragment).getSearchView()!!
        assertTrue(search.isShown)
        // submit is false: the list changes from typing alone, without a submit.
        search.setQuery("Birch", false)
        assertTrue(Host.runUntil { listed(main) == listOf("48 Birch St") })
        // Closing the search lists every job again.
        toolbar(main, R.id.action_search)
        // Tapping the search action a second time closes the field and clears the query.
        assertTrue(Host.runUntil { listed(main).toSet() == activeJobs })
        // Filter: the toolbar's filter action offers the routes; East alone is applied.
        toolbar(main, R.id.action_filter)
        // The filter action's dialog is the most recent AlertDialog.
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        // The title and both buttons are filtered out, leaving the route options in layout order,
        // with "All Routes" first.
        assertEquals(listOf("All Routes", "North", "South", "East", "Downtown"), Host.texts(dialog.window!!.decorView)
            .filter { it !in setOf("Select Routes", "Apply", "Cancel") })
        find<CheckBox>(dialog.window!!.decorView) { it.text == "East" }.performClick()
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Only East's two jobs remain, in the list's order.
        assertTrue(Host.runUntil { listed(main) == listOf("310 River Rd", "520 Industrial Ave") })
        // The applied route's name is shown somewhere on the main screen.
        assertTrue("East" in Host.texts())
    }

    @Test
    fun offlineTheJobsTabListsTheRoomCopy() {
        val main = logIn()
        tap(main, R.id.nav_jobs)
        assertTrue(Host.runUntil { listed(main).toSet() == activeJobs })
        goOffline()
        // Switching tabs away and back makes the Jobs screen load again, now with no server and no
        // network.
        tap(main, R.id.nav_clients)
        tap(main, R.id.nav_jobs)
        // Room holds every job the server sent, the inactive one too.
        assertTrue(Host.runUntil { listed(main).toSet() == activeJobs + "318 River Rd" })
    }

    @Test
    fun jobDetailShowsTheJobAndAnEditorDeletesAClientImage() {
        val main = logIn("mike", "admin123")
        openJob(main, "12 Maple Ridge Dr")
        // Waits for the detail to render before reading every text at once.
        assertTrue(showsText("Job Address"))
        val texts = Host.texts()
        for (text in listOf(
            "Burlington", "N-1", "Job Configuration", "plow, shovel", "Gate code 4411", "high", "North",
            "Services & Pricing", "220.0 x 60.0 ft - $145.00", "180.0 ft (with salt) - $60.00", "$145.00",
            "Pile snow by the tennis court", "Watch the speed bumps", "Board wants lots cleared before 6am.", "Images"
        )) assertTrue(text + " in " + texts, text in texts)
        // Tiles load asynchronously, and they are compared in grid order by caption.
        assertTrue(Host.runUntil { images(main) == listOf("Hydrant hidden under the first bank", "Main entrance; pile snow left of the gate") })
        deleteButtonOf(main, "Hydrant hidden under the first bank").performClick()
        assertTrue(Host.runUntil { images(main) == listOf("Main entrance; pile snow left of the gate") })
        // Only image 1 is left on the server, so the hydrant tile was image 2.
        assertEquals(listOf(1), serverImageIds(1))
    }

    @Test
    fun aCrewMemberSeesTheImagesWithoutDelete() {
        val main = logIn()
        openJob(main, "12 Maple Ridge Dr")
        assertTrue(Host.runUntil { images(main).size == 2 })
        // The default login shows neither a Delete button on the tiles nor Edit Job.
        assertFalse("Delete" in Host.texts())
        assertFalse("Edit Job" in Host.texts())
    }

    @Test
    fun aRefusedImageDeleteShowsTheServersMessage() {
        // This user can delete images, so a Delete button is present to tap.
        val main = logIn("sara", "super123")
        openJob(main, "12 Maple Ridge Dr")
        assertTrue(Host.runUntil { images(main).size == 2 })
        // Someone else deleted the image meanwhile.
        api("delete_image.php", FormBody.Builder().add("image_id", "2").build())
        deleteButtonOf(main, "Hydrant hidden under the first bank").performClick()
        // Waits for any toast, then checks its text, so a wrong message fails with that text
        // instead of timing out.
        assertTrue(Host.runUntil { ShadowToast.getTextOfLatestToast() != null })
        assertEquals("Image 2 not found", ShadowToast.getTextOfLatestToast())
    }

    // ---------- helpers ----------

    private fun tap(main: MainActivity, id: Int) {
        main.findViewById<View>(id).performClick()
    }

    /** Taps a toolbar action once the screen on show has registered for it. */
    private fun toolbar(main: MainActivity, id: Int) {
        // The action appears only once the shown fragment has added it to the toolbar, so the tap
        // waits until it is shown.
        assertTrue(Host.runUntil { main.findViewById<View>(id)?.isShown == true })
        main.findViewById<View>(id).performClick()
        // Runs the looper briefly so that the tap's effects settle before the next step.
        Host.runUntil(200)
    }

    private fun shownFragment(main: MainActivity) = main.supportFragmentManager.findFragmentById(R.id.fragmentContainer)

    /** The addresses the Jobs list holds, in its order (the list scrolls, so not all are on screen). */
    private fun listed(main: MainActivity): List<String?> {
        // With no fragment view yet, this returns an empty list, so a runUntil poll keeps waiting.
        val view = shownFragment(main)?.view ?: return emptyList()
        val list = find<RecyclerView>(view) { it.adapter is JobsAdapter }
        // A hidden list counts as empty.
        if (!list.isShown) return emptyList()
        // currentList is the adapter's full list, so jobs scrolled off screen are included.
        return (list.adapter as JobsAdapter).currentList.map { it.job.physicalAddress }
    }

    /** Opens the Jobs tab and taps the job's card. */
    private fun openJob(main: MainActivity, address: String) {
        tap(main, R.id.nav_jobs)
        assertTrue(showsText(address))
        var card: View = find<TextView>(main.window.decorView) { it.text == address }
        // The address text sits inside its card, so this climbs to the nearest clickable ancestor
        // before tapping.
        while (!card.isClickable) card = card.parent as View
        card.performClick()
        assertTrue(Host.runUntil { shownFragment(main) is JobDetailFragment })
    }

    private fun goOffline() {
        server.stop()
        Host.disconnect()
        // Runs the looper briefly so that the app can react to the lost network.
        Host.runUntil(200)
    }

    companion object {
        /** The image grid's tiles on the screen shown (Job or Client Detail), by their caption. */
        fun images(main: MainActivity): List<String> = tiles(main).map { caption(it).text.toString() }

        /** The picture a tile shows, or null while it shows its caption. */
        fun pictureOf(main: MainActivity, tile: String): Drawable? =
            tiles(main).first { caption(it).text == tile }.let { find<ImageView>(it) { true } }
                .takeIf { it.visibility == View.VISIBLE }?.drawable

        fun deleteButtonOf(main: MainActivity, tile: String): Button =
            find(tiles(main).first { caption(it).text == tile }) { it.text == "Delete" }

        private fun tiles(main: MainActivity): List<View> {
            val view = main.supportFragmentManager.findFragmentById(R.id.fragmentContainer)?.view ?: return emptyList()
            // With no fragment view or no image grid, this returns an empty list, so callers can
            // poll with runUntil.
            val grid = findOrNull(view) { it is RecyclerView && it.adapter is ClientImageAdapter } as RecyclerView? ?: return emptyList()
            // Only the grid's attached children, meaning the tiles laid out on screen, not the
            // adapter's whole list.
            return (0 until grid.childCount).map { grid.getChildAt(it) }
        }

        /**
         * Button is a TextView, so it is excluded, leaving the first plain TextView in the tile as
         * its caption.
         */
        private fun caption(tile: View): TextView = find(tile) { it !is Button }

        inline fun <reified T : View> find(view: View, crossinline test: (T) -> Boolean): T =
            findOrNull(view) { it is T && test(it) } as T? ?: throw AssertionError("no ${T::class.simpleName} found")

        fun findOrNull(view: View, test: (View) -> Boolean): View? {
            // Preorder: the view itself is tested before its children, and the first match in
            // child order wins.
            if (test(view)) return view
            if (view is ViewGroup) {
                for (i in 0 until view.childCount) findOrNull(view.getChildAt(i), test)?.let { return it }
            }
            return null
        }
    }
}
