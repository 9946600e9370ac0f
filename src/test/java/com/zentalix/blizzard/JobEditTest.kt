/*
 * Robolectric tests of editing a job. The test opens a job from the Jobs tab, goes through its
 * detail to the edit form, changes fields and saves, then reads the job back from the server
 * through api to check what was stored. In the second test, the job's route is deleted on the
 * server before saving, so the save is refused, the form stays and the server keeps the old
 * address. Helpers find form fields by their view tag, buttons by label and the single route
 * Spinner in the top activity's view tree.
 */
package com.zentalix.blizzard

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import com.google.gson.JsonObject
import com.zentalix.blizzard.ui.MainActivity
import com.zentalix.blizzard.ui.jobs.JobDetailFragment
import com.zentalix.blizzard.ui.jobs.JobEditFragment
import okhttp3.FormBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** A tall screen, so that the form's Save button and every field lay out. */
@Config(qualifiers = "w411dp-h1600dp")
class JobEditTest : AppTest() {

    @Test
    fun anEditorChangesAJobsAddress() {
        val main = logIn("mike", "admin123")
        openEdit(main, "48 Birch St")
        field("physical_address").setText("50 Birch St")
        field("plowing_notes").setText("Mind the mailbox")
        button("Save Job").performClick()
        // The save completes asynchronously, so this waits for the success toast.
        assertTrue(Host.runUntil { ShadowToast.getTextOfLatestToast() == "Job saved successfully" })
        // After a successful save, the fragment container switches from the form back to the job's
        // detail.
        assertTrue(Host.runUntil { shown(main) is JobDetailFragment })
        // Job 103 is the one at 48 Birch St, the job opened above.
        val job = serverJob(103)
        assertEquals("50 Birch St", job["physical_address"].asString)
        assertEquals("Mind the mailbox", job["plowing_notes"].asString)
        // Untouched fields and the route stay as they were.
        assertEquals("South", job["route"].asString)
        assertEquals("South Burlington", job["physical_city"].asString)
    }

    @Test
    fun aRefusedSaveShowsTheServersMessage() {
        val main = logIn("mike", "admin123")
        openEdit(main, "48 Birch St")
        // Meanwhile the office deletes the job's route, still chosen in the form.
        api("delete_route.php", FormBody.Builder().add("route_id", "2").build())
        field("physical_address").setText("50 Birch St")
        button("Save Job").performClick()
        // The toast carries the server's refusal text, which names the deleted route.
        assertTrue(Host.runUntil { ShadowToast.showedToast("Unknown route: South") })
        // A refused save leaves the edit form in the container.
        assertTrue(shown(main) is JobEditFragment)
        // The server still holds the old address, so nothing of the refused save was stored.
        assertEquals("48 Birch St", serverJob(103)["physical_address"].asString)
    }

    // ---------- helpers ----------

    /** Jobs tab → the job's card → Edit Job, up to the filled form. */
    private fun openEdit(main: MainActivity, address: String) {
        main.findViewById<View>(R.id.nav_jobs).performClick()
        assertTrue(showsText(address))
        var card: View = all(main.window.decorView).filterIsInstance<TextView>().first { it.text == address }
        // The address text sits inside its card, so this climbs to the nearest clickable ancestor
        // before tapping.
        while (!card.isClickable) card = card.parent as View
        card.performClick()
        assertTrue(showsText("Edit Job"))
        button("Edit Job").performClick()
        assertTrue(Host.runUntil { shown(main) is JobEditFragment })
        // The form fills asynchronously, so this waits until the address field shows the job's
        // address and the route picker has left "No Route" before the test edits it.
        assertTrue(Host.runUntil {
            field("physical_address").text.toString() == address && routePicker().selectedItem != "No Route"
        })
    }

    private fun shown(main: MainActivity) = main.supportFragmentManager.findFragmentById(R.id.fragmentContainer)

    private fun all(v: View): List<View> =
        listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())

    private fun button(label: String): Button =
        all(Host.top().window.decorView).filterIsInstance<Button>().single { it.text == label }

    /**
     * Form fields are told apart by their tag, which matches the server's field name, such as
     * "physical_address".
     */
    private fun field(tag: String): EditText =
        all(Host.top().window.decorView).filterIsInstance<EditText>().single { it.tag == tag }

    private fun routePicker(): Spinner = all(Host.top().window.decorView).filterIsInstance<Spinner>().single()


    /**
     * Reads the job straight from the server, apart from any copy the app holds.
     */
    private fun serverJob(id: Int): JsonObject =
        api("get_job.php?job_id=$id")["job"].asJsonObject
}
