/*
 * Exercises route processing under Robolectric: the queue's status chips, Reset Route, and a work
 * order's start, pause, completion, cancellation and photos. Most tests follow openQueue, then
 * openJob, then Start Work, which is the path startWork bundles. Results are read in three places:
 * the shown fragment's views, the Room database through database(main), and the server through api
 * and served. Pictures are supplied by registering content providers on ShadowContentResolver and
 * answering the activity's launched intent with receiveResult. In these tests a waiting job is
 * "green" on the server, one in process is "yellow", and a done one is "red".
 */
package com.zentalix.blizzard

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.DialogInterface
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.google.gson.JsonObject
import com.zentalix.blizzard.JobsTest.Companion.find
import com.zentalix.blizzard.ui.MainActivity
import com.zentalix.blizzard.ui.routes.RouteDetailFragment
import com.zentalix.blizzard.ui.routes.RouteProcessingFragment
import com.zentalix.blizzard.ui.routes.RouteProcessingJobsAdapter
import com.zentalix.blizzard.ui.routes.RoutesFragment
import com.zentalix.blizzard.ui.workorder.WorkOrderDetailFragment
import com.zentalix.blizzard.ui.workorder.WorkOrderImageAdapter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.Base64

@Config(qualifiers = "w411dp-h1600dp")
class WorkOrderTest : AppTest() {

    // ---------- the queue ----------

    @Test
    fun theQueueFiltersByStatusAndResetRouteSendsDoneJobsBack() {
        val main = logIn()
        openQueue(main, "North")
        // The queue opens showing Waiting and In Process jobs, so North's done job is missing.
        assertEquals(setOf("12 Maple Ridge Dr" to "● Waiting", "14 Maple Ridge Dr" to "● In Process"), queue(main).toSet())

        // Checking Done adds the done job: 2 + 1 = 3 cards.
        chip(main, "Done").performClick()
        assertTrue(Host.runUntil { queue(main).size == 3 })
        // Each tap reloads the list; the next waits for it.
        chip(main, "Waiting").performClick()
        // Unchecking Waiting drops 12 Maple Ridge Dr: 3 - 1 = 2 cards.
        assertTrue(Host.runUntil { queue(main).size == 2 })
        chip(main, "In Process").performClick()
        // Only Done is still checked, which leaves the one done job.
        assertTrue(Host.runUntil { queue(main) == listOf("1 Northgate Plaza" to "● Done") })

        find<Button>(main.window.decorView) { it.text == "Reset Route" }.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // After the reset the queue holds three cards, with the former done job shown as Waiting,
        // so the list is no longer limited to Done.
        assertTrue(Host.runUntil { ("1 Northgate Plaza" to "● Waiting") in queue(main) })
        assertEquals(3, queue(main).size)
        // Job 108 is expected back to "green" on the server.
        assertEquals("green", serverJob(108)["job_status"].asString)
    }

    @Test
    fun aFilterThatEmptiesTheQueueCanBeWidenedAgain() {
        val main = logIn()
        openQueue(main, "North")
        chip(main, "Waiting").performClick()
        // Starting from Waiting and In Process, unchecking Waiting leaves In Process alone.
        assertTrue(Host.runUntil { queue(main) == listOf("14 Maple Ridge Dr" to "● In Process") })
        // None checked means every status.
        chip(main, "In Process").performClick()
        // With no chip checked, all three of North's jobs show again.
        assertTrue(Host.runUntil { queue(main).size == 3 })
        chip(main, "Skip").performClick()
        // Skip alone matches none of North's jobs, so the empty-state text shows instead.
        assertTrue(Host.runUntil { queue(main).isEmpty() && showsText("No jobs to process", 0) })

        chip(main, "Waiting").performClick()
        // Skip plus Waiting shows the one waiting job.
        assertTrue(Host.runUntil { queue(main) == listOf("12 Maple Ridge Dr" to "● Waiting") })
    }

    // ---------- the work order ----------

    @Test
    fun startWorkThenCompleteWithServicesNotesAndAPhoto() {
        val main = logIn()
        openQueue(main, "North")
        openJob(main, "12 Maple Ridge Dr")
        assertTrue(showsText("Maple Ridge HOA"))

        button(main, "Start Work").performClick()
        // Start Work reaches the server on two counts: the job turns "yellow" and a "processing"
        // order exists for it.
        assertTrue(Host.runUntil { serverJob(101)["job_status"].asString == "yellow" && serverOrders(101, "processing").isNotEmpty() })
        // The same start is also written to Room as the job's latest work order.
        assertEquals("processing", runBlocking { database(main).workOrderDao().getLatestWorkOrderForJob(101) }!!.status)

        button(main, "Pause").performClick()
        // Pause swaps the button for Resume, and Resume swaps it back.
        assertTrue(Host.runUntil { button(main, "Resume").isShown })
        button(main, "Resume").performClick()
        assertTrue(Host.runUntil { button(main, "Pause").isShown })

        find<CheckBox>(main.window.decorView) { it.text.startsWith("Plow") }.performClick()
        find<EditText>(main.window.decorView) { it.hint == "Enter notes about this work order..." }.setText("Lot cleared, gate shut")
        addPhotoFromGallery(main)
        // photos reads the image adapter's list, which has one entry per attached picture.
        assertEquals(1, photos(main).size)

        button(main, "Complete").performClick()
        // The order's local photo row takes the uploaded file's server path and is marked synced
        // (looked at before the queue's job refresh replaces the job's rows).
        val db = database(main)
        // The limit is raised to 20_000 because completion uploads the picture first. The stored
        // path ends in "1_" plus the file name, which matches the served path that the end of this
        // test reads.
        assertTrue(Host.runUntil(20_000) {
            runBlocking { db.workOrderDao().getLatestWorkOrderForJob(101)?.let { db.workOrderImageDao().getImagesByWorkOrderIdSync(it.id) } }
                .orEmpty().any { it.synced && it.serverImagePath!!.endsWith("/1_lot.png") }
        })
        assertTrue(Host.runUntil(20_000) { ShadowToast.getTextOfLatestToast() == "Work order completed successfully" })
        // Back on the queue, which reloads without the done job.
        assertTrue(Host.runUntil { shownFragment(main) is RouteProcessingFragment && queue(main).map { it.first } == listOf("14 Maple Ridge Dr") })

        assertEquals("red", serverJob(101)["job_status"].asString)
        val order = serverOrders(101, "completed").single()
        assertEquals("Lot cleared, gate shut", order["notes"].asString)
        val services = order.getAsJsonArray("services").map { it.asJsonObject }
        // Ticking the single Plow box gives exactly one service, id 1001, priced at 145.0.
        assertEquals(listOf(1001), services.map { it["service_id"].asInt })
        assertEquals(145.0, services.single()["amount"].asDouble, 0.0)
        // The photo reached the server as that order's first upload.
        assertTrue(served("uploads/work_orders/${order["id"].asInt}/1_lot.png").contentEquals(Base64.getDecoder().decode(PNG)))
    }

    @Test
    fun aPhotoTakenWithTheCameraReachesTheServer() {
        val main = startWork()

        button(main, "Upload").performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 0, 0L)
        val request = Host.takeRequest(main)
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.action)
        // The host's camera writes its picture to the output the app gave it: a FileProvider
        // URI under external_files, the app's external files folder.
        val output = request.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        // The first path segment is the FileProvider path name under which the app offered its
        // output file.
        assertEquals("external_files", output.pathSegments.first())
        // This writes the picture where the camera would, and it relies on the URI's last segment
        // being the file's name directly under the external files folder.
        File(main.getExternalFilesDir(null), output.lastPathSegment!!).writeBytes(Base64.getDecoder().decode(PNG))
        // The camera's result carries no data, so the app has to read the picture from the output
        // it chose.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, Intent())
        assertTrue(Host.runUntil { photos(main).size == 1 })
        // The tile shows the picture, not the name it falls back to.
        val grid = find<RecyclerView>(main.window.decorView) { it.adapter is WorkOrderImageAdapter }
        // A tile with no text means the picture loaded; a failed load would show the file name.
        assertTrue(Host.texts(grid.getChildAt(0)).isEmpty())
        completeAndFindUpload(main, output.lastPathSegment!!)
    }

    @Test
    fun aPictureFromTheDocumentPickerReachesTheServer() {
        val main = startWork()
        // A document provider answers the file-path column with null; the picture is its content.
        ShadowContentResolver.registerProviderInternal("com.android.providers.media.documents", object : ContentProvider() {
            override fun onCreate() = true
            override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
                MatrixCursor(arrayOf("_data")).apply { addRow(arrayOf<Any?>(null)) }
            override fun getType(uri: Uri) = "image/png"
            override fun insert(uri: Uri, values: ContentValues?) = null
            override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
            override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
        })
        val picked = Uri.parse("content://com.android.providers.media.documents/document/image%3A41")
        shadowOf(main.contentResolver).registerInputStream(picked, Base64.getDecoder().decode(PNG).inputStream())

        button(main, "Upload").performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 1L)
        shadowOf(main).receiveResult(Host.takeRequest(main), Activity.RESULT_OK, Intent().setData(picked))
        assertTrue(Host.runUntil { photos(main).size == 1 })
        // The name comes from the app's own list because it chooses the file that the picked
        // content goes into.
        completeAndFindUpload(main, File(photos(main).single()).name)
    }

    @Test
    fun aTurnedScreenKeepsTheWorkInProgressAndItsNotes() {
        val main = startWork()
        find<EditText>(main.window.decorView) { it.hint == "Enter notes about this work order..." }.setText("Gate shut")
        // Host.recreate returns a new activity, so the rest of the test must use `again`, not
        // `main`.
        val again = Host.recreate(main) as MainActivity
        assertTrue(Host.runUntil { shownFragment(again) is WorkOrderDetailFragment && "Gate shut" in Host.texts() })
        assertTrue(button(again, "Complete").isShown && button(again, "Cancel").isShown)
    }

    @Test
    fun cancelWorkPutsTheJobBackToWaiting() {
        val main = logIn()
        openQueue(main, "North")
        openJob(main, "12 Maple Ridge Dr")
        button(main, "Start Work").performClick()
        assertTrue(Host.runUntil { serverJob(101)["job_status"].asString == "yellow" })

        button(main, "Cancel").performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The confirm button is labelled "Cancel Work", so the dialog is not confused with one
        // that only closes.
        assertEquals("Cancel Work", dialog.getButton(DialogInterface.BUTTON_POSITIVE).text)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        assertTrue(Host.runUntil { serverJob(101)["job_status"].asString == "green" })
        // The cancelled job is waiting again, so it is back in the default queue.
        assertTrue(Host.runUntil { shownFragment(main) is RouteProcessingFragment && queue(main).any { it.first == "12 Maple Ridge Dr" } })
    }

    @Test
    fun offlineStartWorkIsKeptInRoomForSync() {
        val main = logIn()
        openQueue(main, "North")
        openJob(main, "12 Maple Ridge Dr")
        assertTrue(showsText("Maple Ridge HOA"))
        // Offline before Start Work, so the start can only go to Room.
        goOffline()

        button(main, "Start Work").performClick()
        val db = database(main)
        assertTrue(Host.runUntil { runBlocking { db.workOrderDao().getLatestWorkOrderForJob(101) } != null })
        // Exactly one unsynced order exists for job 101; single fails on a duplicate.
        val kept = runBlocking { db.workOrderDao().getUnsyncedWorkOrders() }.single { it.jobId == 101 }
        assertEquals("processing", kept.status)
        assertFalse(kept.synced)
        // Locally the job is already "yellow", while the server below still has it "green".
        assertEquals("yellow", runBlocking { db.jobDao().getJobById(101) }!!.jobStatus)
        // Nothing reached the server.
        assertTrue(serverOrders(101, "processing").isEmpty())
        assertEquals("green", serverJob(101)["job_status"].asString)
    }

    @Test
    fun completeNeedsAPhoto() {
        val main = startWork()
        // Complete stays disabled until at least one photo is attached.
        assertFalse(button(main, "Complete").isEnabled)

        addPhotoFromGallery(main)
        assertTrue(button(main, "Complete").isEnabled)
        // Tapping the tile removes the photo again.
        val grid = find<RecyclerView>(main.window.decorView) { it.adapter is WorkOrderImageAdapter }
        grid.getChildAt(0).performClick()
        // runUntil is given only a span here, as goOffline also does, so the removal can finish
        // before the checks.
        Host.runUntil(200)
        assertTrue(photos(main).isEmpty())
        assertFalse(button(main, "Complete").isEnabled)
        // Nothing was completed, so the server has no completed order for the job.
        assertTrue(serverOrders(101, "completed").isEmpty())
    }

    // ---------- helpers ----------

    /** Routes tab, the route's card, then its "Process Route" button. */
    private fun openQueue(main: MainActivity, route: String) {
        main.findViewById<View>(R.id.nav_routes).performClick()
        assertTrue(Host.runUntil { shownFragment(main) is RoutesFragment && showsText(route, 0) })
        // The routes screen's first RecyclerView is taken as its route list.
        val list = find<RecyclerView>(shownFragment(main)!!.requireView()) { true }
        (0 until list.childCount).map { list.getChildAt(it) }.single { Host.texts(it).first() == route }.performClick()
        assertTrue(Host.runUntil { shownFragment(main) is RouteDetailFragment && showsText("Process Route", 0) })
        find<Button>(main.window.decorView) { it.text == "Process Route" }.performClick()
        // Process Route leads to the queue, which is ready once it shows a card.
        assertTrue(Host.runUntil { queue(main).isNotEmpty() })
    }

    /** Logs in as crew and starts work on North's 12 Maple Ridge Dr, up to its Complete button. */
    private fun startWork(): MainActivity {
        val main = logIn()
        openQueue(main, "North")
        openJob(main, "12 Maple Ridge Dr")
        button(main, "Start Work").performClick()
        // A shown Complete button marks the end of the start, since it replaces Start Work.
        assertTrue(Host.runUntil { button(main, "Complete").isShown })
        return main
    }

    /** Complete; the server then holds the photo [name] as the order's first upload. */
    private fun completeAndFindUpload(main: MainActivity, name: String) {
        button(main, "Complete").performClick()
        assertTrue(Host.runUntil(20_000) { ShadowToast.getTextOfLatestToast() == "Work order completed successfully" })
        val order = serverOrders(101, "completed").single()
        assertTrue(served("uploads/work_orders/${order["id"].asInt}/1_$name").contentEquals(Base64.getDecoder().decode(PNG)))
    }

    private fun shownFragment(main: MainActivity) = main.supportFragmentManager.findFragmentById(R.id.fragmentContainer)

    /** The queue's cards: address and status label, in order. */
    private fun queue(main: MainActivity): List<Pair<String, String>> {
        // Any other fragment gives an empty list, so a Host.runUntil on the queue just keeps
        // waiting until the queue screen is shown.
        val view = (shownFragment(main) as? RouteProcessingFragment)?.view ?: return emptyList()
        val list = find<RecyclerView>(view) { it.adapter is RouteProcessingJobsAdapter }
        // A card's texts come in tree order: the first is the address and the last is the status
        // label. Only laid-out children are counted, which is why the screen is tall.
        return (0 until list.childCount).map { Host.texts(list.getChildAt(it)) }.map { it.first() to it.last() }
    }

    private fun chip(main: MainActivity, label: String): Chip = find(main.window.decorView) { it.text == label }

    /**
     * The search is limited to the shown fragment's view; requireView throws if that fragment has
     * no view.
     */
    private fun button(main: MainActivity, label: String): Button =
        find(shownFragment(main)!!.requireView()) { it.text == label }

    private fun openJob(main: MainActivity, address: String) {
        var card: View = find<TextView>(main.window.decorView) { it.text == address }
        // Climbs from the address text to its nearest clickable ancestor, which is the card
        // itself. Reaching the root without finding one fails on the cast.
        while (!card.isClickable) card = card.parent as View
        card.performClick()
        assertTrue(Host.runUntil { shownFragment(main) is WorkOrderDetailFragment && "Start Work" in Host.texts() })
    }

    private fun photos(main: MainActivity): List<String> =
        (find<RecyclerView>(main.window.decorView) { it.adapter is WorkOrderImageAdapter }.adapter as WorkOrderImageAdapter).currentList

    /**
     * Upload → "Choose from Gallery", then answers the picker as the device's gallery would: with a
     * MediaStore content URI whose data column is a small PNG in the app's files.
     */
    private fun addPhotoFromGallery(main: MainActivity) {
        // The file's name, lot.png, later appears on the server as 1_lot.png.
        val photo = File(main.filesDir, "lot.png")
        photo.writeBytes(Base64.getDecoder().decode(PNG))
        // Registered under the "media" authority so that the picked URI below resolves here, and
        // its _data row points at the written file.
        ShadowContentResolver.registerProviderInternal("media", object : ContentProvider() {
            override fun onCreate() = true
            override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
                MatrixCursor(arrayOf("_data")).apply { addRow(arrayOf(photo.path)) }
            override fun getType(uri: Uri) = "image/png"
            override fun insert(uri: Uri, values: ContentValues?) = null
            override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
            override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
        })

        button(main, "Upload").performClick()
        val picker = ShadowDialog.getLatestDialog() as AlertDialog
        // Item 1 is "Choose from Gallery", which launches ACTION_GET_CONTENT.
        picker.listView.performItemClick(null, 1, 1L)
        val request = Host.takeRequest(main)
        assertEquals(Intent.ACTION_GET_CONTENT, request.action)
        shadowOf(main).receiveResult(request, Activity.RESULT_OK,
            Intent().setData(Uri.parse("content://media/external/images/media/41")))
        // Waits for the picture to appear in the image list before the caller checks its size.
        assertTrue(Host.runUntil { photos(main).isNotEmpty() })
    }

    private fun goOffline() {
        // The short run after disconnecting lets the app notice the lost connection before the
        // next click.
        Host.disconnect()
        Host.runUntil(200)
    }



    private fun serverJob(id: Int): JsonObject = api("get_job.php?job_id=$id").getAsJsonObject("job")

    /**
     * The status query limits the returned work_orders to that status, such as "processing" or
     * "completed".
     */
    private fun serverOrders(jobId: Int, status: String): List<JsonObject> =
        api("get_service_requests.php?job_id=$jobId&status=$status").getAsJsonArray("work_orders").map { it.asJsonObject }

    /**
     * PNG is decoded once to supply each picture and again to compare the served upload byte for
     * byte.
     */
    companion object {
        /** A 1x1 PNG. */
        const val PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg=="
    }
}
