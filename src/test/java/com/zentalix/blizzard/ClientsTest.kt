/*
 * Drives the Clients tab end to end the way a user does. It logs in through AppTest, finds views
 * by their text, hint or tag in the visible view tree, taps the nearest clickable ancestor and
 * waits through Host.runUntil. It then checks both what the screen shows and what the server
 * stores, reading the server back through AppTest.api. The main and shown properties are read
 * again on every use, so the helpers always act on the activity and fragment currently on top.
 * Toasts are read from ShadowToast, and the sync helper resets it so that later waits see only
 * later toasts.
 */
package com.zentalix.blizzard

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.gson.JsonObject
import com.zentalix.blizzard.JobsTest.Companion.deleteButtonOf
import com.zentalix.blizzard.JobsTest.Companion.images
import com.zentalix.blizzard.JobsTest.Companion.pictureOf
import com.zentalix.blizzard.ui.MainActivity
import com.zentalix.blizzard.ui.clients.ClientDetailFragment
import com.zentalix.blizzard.ui.clients.ClientEditFragment
import com.zentalix.blizzard.ui.clients.ClientsAdapter
import com.zentalix.blizzard.ui.clients.ClientsFragment
import com.zentalix.blizzard.ui.jobs.JobDetailFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.Base64

class ClientsTest : AppTest() {
    /**
     * After Host.launch or a recreate this returns the new activity, and it throws a
     * ClassCastException whenever something other than MainActivity is on top.
     */
    private val main get() = Host.top() as MainActivity
    /**
     * This is null while fragmentContainer holds no fragment.
     */
    private val shown: Fragment? get() = main.supportFragmentManager.findFragmentById(R.id.fragmentContainer)

    /** Taps a toolbar action as the user would. */
    private fun toolbar(id: Int) = assertTrue(shadowOf(main).clickMenuItem(id))

    /** The first visible view under [root] that passes [test]. */
    private fun findView(root: View = main.window.decorView, test: (View) -> Boolean): View? = when {
        // A hidden view is skipped together with its whole subtree, so text on a tab that is not
        // shown never matches.
        root.visibility != View.VISIBLE -> null
        // The search is depth-first and tests a parent before its children, so a matching
        // container wins over anything inside it.
        test(root) -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { findView(root.getChildAt(it), test) }
        else -> null
    }

    private fun viewWithText(text: String) = findView { it is TextView && it.text.toString() == text }

    private fun tap(text: String) {
        // The error names every text on screen, so a failing test shows what was there instead.
        var v: View? = viewWithText(text) ?: error("'$text' is not on screen: ${Host.texts()}")
        // This climbs to the first clickable ancestor, because the text usually sits in a card or
        // button that handles the tap; if nothing up to the root is clickable, v ends up null and
        // the next line throws.
        while (v != null && !v.isClickable) v = v.parent as? View
        v!!.performClick()
        // The 200 ms let the work the click posts run before the next step.
        Host.runUntil(200)
    }

    /** Types into the form field whose hint is [hint]. */
    private fun type(hint: String, value: String) =
        (findView { it is EditText && it.hint?.toString() == hint } as EditText).setText(value)

    /**
     * findViewWithTag does not check visibility. Job rows are tagged job_<index>_<field>, with the
     * index starting at 0.
     */
    private fun fieldTagged(tag: String): View? = main.window.decorView.findViewWithTag(tag)

    /** Taps the Clients tab's add button. */
    private fun tapAdd() = findView((shown as ClientsFragment).requireView()) { it is FloatingActionButton }!!.performClick()

    private fun latestToast(): String? = ShadowToast.getTextOfLatestToast()

    private fun waitForToast(): String? {
        // This does not fail on a timeout: the caller then gets null, and its assertEquals fails,
        // printing the missing message.
        Host.runUntil { latestToast() != null }
        return latestToast()
    }

    /** The server's clients, read the way the app reads them (as admin). */
    private fun serverClients(): List<JsonObject> =
        api("get_clients.php")["clients"].asJsonArray.map { it.asJsonObject }

    /** Scrolls the clients list to [name], as a user would, and taps its card. */
    private fun tapClient(name: String) {
        // The adapter may hold a client whose card has not been bound yet, so the adapter is
        // checked before the screen.
        assertTrue(Host.runUntil { name in listedClients() })
        val list = findView((shown as ClientsFragment).requireView()) { it is RecyclerView } as RecyclerView
        // The index in currentList is the adapter position, so scrolling there makes the
        // RecyclerView bind that client's card.
        list.scrollToPosition(listedClients().indexOf(name))
        assertTrue(Host.runUntil { viewWithText(name) != null })
        tap(name)
    }

    /** The clients the list holds, in order (the screen shows only the first few cards). */
    private fun listedClients(): List<String> {
        // Every step is a safe call, so while another fragment is shown, or the view is not yet
        // created, this returns an empty list and runUntil conditions simply stay false.
        val list = (shown as? ClientsFragment)?.view?.let { root -> findView(root) { it is RecyclerView } } as? RecyclerView
        return (list?.adapter as? ClientsAdapter)?.currentList?.map { it.clientName } ?: emptyList()
    }

    private fun syncAll() {
        // The reset before the sync makes the awaited toast the sync's own, and the reset after it
        // keeps that toast from satisfying a later waitForToast.
        ShadowToast.reset()
        toolbar(R.id.action_sync)
        assertTrue(Host.runUntil { latestToast() != null })
        ShadowToast.reset()
    }

    /** Types into the search field the toolbar's search action shows. */
    private fun typeSearch(text: String) {
        val search = (shown as ClientsFragment).getSearchView()
        // This confirms that the toolbar action actually revealed the field before text is typed
        // into it.
        assertEquals(View.VISIBLE, search.visibility)
        // The text goes into the SearchView's internal EditText, found by its appcompat id, so the
        // query listeners fire as they would for typing.
        search.findViewById<EditText>(androidx.appcompat.R.id.search_src_text).setText(text)
    }

    /** Opens the toolbar's route filter, checks [routes] and applies; returns the dialog's choices. */
    private fun filterRoutes(vararg routes: String): List<String> {
        toolbar(R.id.action_filter)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val boxes = mutableListOf<CheckBox>()
        // This gathers every CheckBox in the dialog's view tree, depth-first, in the order the
        // dialog shows them.
        fun collect(v: View) { if (v is CheckBox) boxes += v; (v as? ViewGroup)?.let { g -> (0 until g.childCount).forEach { collect(g.getChildAt(it)) } } }
        collect(dialog.window!!.decorView)
        // first throws if a requested route is not in the dialog.
        routes.forEach { r -> boxes.first { it.text == r }.performClick() }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        return boxes.map { it.text.toString() }
    }

    @Test
    fun clientsListSearchAndSharedRouteFilter() {
        logIn()
        // The seed holds seven clients.
        assertTrue(Host.runUntil { listedClients().size == 7 })
        // The first card: name, contact, route and address.
        assertTrue(showsText("Lou Carter \u2022 802-555-0177 \u2022 lou@carterauto.example"))
        assertTrue(Host.texts().containsAll(listOf("East", "520 Industrial Ave, Williston VT 05495")))
        // Search: the toolbar's search shows the field; a query narrows the list.
        toolbar(R.id.action_search)
        typeSearch("maple")
        assertTrue(Host.runUntil { listedClients() == listOf("Maple Ridge HOA") })
        // Tapping search a second time hides the field and brings back the full list.
        toolbar(R.id.action_search)
        assertTrue(Host.runUntil { listedClients().size == 7 })
        // Route filter: the toolbar's filter opens the route dialog; South leaves South's clients.
        assertEquals(listOf("All Routes", "North", "South", "East", "Downtown"), filterRoutes("South"))
        assertTrue(Host.runUntil { listedClients() == listOf("Emma Walsh", "Peter Johnson") })
        assertEquals(setOf("South"), (shown as ClientsFragment).preferencesManager.getSharedSelectedRoutes())
        // The choice persists: a new start shows the same filter.
        Host.launch()
        assertTrue(Host.runUntil { listedClients() == listOf("Emma Walsh", "Peter Johnson") })
    }

    @Test
    fun offlineSearchAndRouteFilterWorkOnRoom() {
        logIn()
        assertTrue(showsText("Carter Auto Body"))
        // With the server stopped and Host disconnected, both the search and the filter must be
        // answered from Room.
        server.stop()
        Host.disconnect()
        toolbar(R.id.action_search)
        typeSearch("Walsh")
        assertTrue(Host.runUntil { listedClients() == listOf("Emma Walsh") })
        toolbar(R.id.action_search)
        filterRoutes("North")
        assertTrue(Host.runUntil { listedClients() == listOf("Maple Ridge HOA", "Northgate Plaza") })
        // A new server is assigned, so AppTest's stopServer stops that one after the test.
        server = Host.startServer()
    }

    @Test
    fun clientDetailShowsSectionsJobsAndOpensJobAndEdit() {
        // An admin, since only admins see Edit Client.
        logIn("mike", "admin123")
        assertTrue(showsText("Carter Auto Body"))
        // Client Detail reads Room; its jobs come from the sync.
        syncAll()
        tapClient("Maple Ridge HOA")
        // On failure the message lists the texts that were on screen.
        assertTrue(Host.texts().toString(), showsText("View Job: 12 Maple Ridge Dr"))
        val texts = Host.texts()
        for (t in listOf("Client Information", "Contact Information", "Account Information", "Billing Address",
                "Customer Notes", "Jobs/Locations", "Board wants lots cleared before 6am.", "View Job: 14 Maple Ridge Dr",
                "Edit Client")) {
            assertTrue("$t in $texts", t in texts)
        }
        // Label and value are separate TextViews.
        assertTrue("Route:" in texts && "North" in texts)
        tap("View Job: 12 Maple Ridge Dr")
        assertTrue(Host.runUntil { shown is JobDetailFragment })
        // Job 101 belongs to client 1, Maple Ridge HOA.
        assertEquals(101, shown!!.requireArguments().getInt("job_id"))
        assertEquals(1, shown!!.requireArguments().getInt("client_id"))
        main.onBackPressedDispatcher.onBackPressed()
        assertTrue(showsText("Edit Client"))
        tap("Edit Client")
        assertTrue(Host.runUntil { shown is ClientEditFragment })
        assertEquals(1, shown!!.requireArguments().getInt("client_id"))
    }

    @Test
    fun crewSeesNoEditClient() {
        logIn()
        tapClient("Maple Ridge HOA")
        assertTrue(Host.texts().toString(), showsText("Client Information"))
        // Waiting for the two seeded images makes sure the image section has loaded before its
        // controls are checked for absence.
        assertTrue(Host.runUntil { images(main).size == 2 })
        // A crew member gets neither editing nor image controls.
        for (t in listOf("Edit Client", "Upload Image", "Delete")) assertFalse(t in Host.texts())
    }

    @Test
    fun anAdminUploadsAClientImageFromTheGalleryAndDeletesIt() {
        logIn("mike", "admin123")
        syncAll()
        tapClient("Maple Ridge HOA")
        // The captions of the two seeded images, in the order the screen lists them.
        assertTrue(Host.runUntil { images(main) == listOf("Hydrant hidden under the first bank", "Main entrance; pile snow left of the gate") })
        val picture = Base64.getDecoder().decode(WorkOrderTest.PNG)
        uploadFromGallery(picture)
        assertTrue(Host.runUntil { images(main).size == 3 })
        // The upload's caption is listed first, ahead of the seeded images.
        assertEquals("general", images(main).first())
        assertTrue(Host.runUntil { pictureOf(main, "general") != null })
        // The server lists the new image first.
        val uploaded = api("get_client_images.php?client_id=1")["images"].asJsonArray.first().asJsonObject
        // removePrefix turns the absolute image URL into a path for served, and the bytes must
        // match the picked ones exactly.
        assertTrue(served(uploaded["image_path"].asString.removePrefix(BuildConfig.BASE_URL)).contentEquals(picture))
        // The client's Job Detail lists it too.
        tap("View Job: 12 Maple Ridge Dr")
        // The client's Job Detail shows the same upload, first and decoded.
        assertTrue(Host.runUntil { shown is JobDetailFragment && images(main).firstOrNull() == "general" && pictureOf(main, "general") != null })
        main.onBackPressedDispatcher.onBackPressed()
        assertTrue(Host.runUntil { shown is ClientDetailFragment && images(main).size == 3 })

        deleteButtonOf(main, "general").performClick()
        assertTrue(Host.runUntil { images(main).size == 2 })
        // After the delete, only the two seeded image ids remain, in the server's order.
        assertEquals(listOf(2, 1), serverImageIds(1))
    }

    @Test
    fun anEmptyPictureIsRefusedWithTheServersMessage() {
        logIn("mike", "admin123")
        tapClient("Grace Chapel")
        assertTrue(showsText("Upload Image"))
        // An upload of zero bytes.
        uploadFromGallery(ByteArray(0))
        // The server's error text reaches the toast word for word.
        assertEquals("An image file (multipart part \"image\") is required", waitForToast())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes as a device does: the legacy shadow decodes any bytes
    fun aTileWhoseFileIsNoPictureKeepsItsCaption() {
        logIn("mike", "admin123")
        tapClient("Grace Chapel")
        assertTrue(showsText("Upload Image"))
        // These bytes do not decode as an image, so the tile has no bitmap.
        uploadFromGallery("not a picture".toByteArray())
        assertTrue(Host.runUntil { images(main) == listOf("general") })
        // runUntil returning false means no picture appeared within 2 s.
        assertFalse(Host.runUntil(2_000) { pictureOf(main, "general") != null })
        // The caption stays visible because decoding gave no bitmap.
        assertTrue("general" in Host.texts())
    }

    /** Taps Upload Image, then answers the picker as the device's gallery would, with [picture]. */
    private fun uploadFromGallery(picture: ByteArray) {
        (viewWithText("Upload Image") as View).performClick()
        // Host.takeRequest returns the intent Main started for the picker.
        val request = Host.takeRequest(main)
        assertEquals(Intent.ACTION_GET_CONTENT, request.action)
        val picked = Uri.parse("content://media/external/images/media/41")
        // The shadow resolver returns the picked bytes for this URI, just as a gallery's content
        // provider would.
        shadowOf(main.contentResolver).registerInputStream(picked, picture.inputStream())
        // The result comes back the way a gallery returns a choice, with the picked URI as the
        // intent's data.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, Intent().setData(picked))
    }

    @Test
    fun addClientWithAJobLocation() {
        logIn("mike", "admin123")
        assertTrue(showsText("Carter Auto Body"))
        tapAdd()
        assertTrue(showsText("Add Client"))
        type("Enter Client Name", "Hillside Bakery")
        type("Enter Cell Phone", "802-555-0199")
        tap("Add Job/Location")
        // The route spinner lists the server's routes once they have loaded.
        assertTrue(Host.runUntil { (fieldTagged("job_0_route") as Spinner).count == 5 })
        val spinner = fieldTagged("job_0_route") as Spinner
        // The route is chosen by its label rather than its position, so the order of the server's
        // routes does not matter.
        spinner.setSelection((0 until spinner.count).first { spinner.getItemAtPosition(it) == "East" })
        (fieldTagged("job_0_physical_address") as EditText).setText("5 Hill Rd")
        (fieldTagged("job_0_physical_city") as EditText).setText("Essex")
        tap("Save Client")
        assertEquals("Client saved successfully", waitForToast())
        assertTrue(Host.runUntil { shown is ClientsFragment })
        // The saved client is read back from the server, with its jobs nested inside it.
        val saved = serverClients().first { it["client_name"].asString == "Hillside Bakery" }
        assertEquals("802-555-0199", saved["cell_phone"].asString)
        val job = saved["jobs"].asJsonArray.single().asJsonObject
        assertEquals("5 Hill Rd", job["physical_address"].asString)
        assertEquals("East", job["route"].asString)
    }

    @Test
    fun editClientChangesAField() {
        logIn("mike", "admin123")
        assertTrue(showsText("Carter Auto Body"))
        syncAll()
        tapClient("Emma Walsh")
        assertTrue(showsText("Edit Client"))
        tap("Edit Client")
        // The form shows the client and its job on its route.
        assertTrue(Host.runUntil { (fieldTagged("job_0_route") as? Spinner)?.selectedItem == "South" })
        val email = main.window.decorView.findViewWithTag<EditText>("email")
        assertEquals("emma.walsh@example.com", email.text.toString())
        email.setText("emma@walsh.example")
        tap("Save Client")
        assertEquals("Client saved successfully", waitForToast())
        assertTrue(Host.runUntil { shown is ClientDetailFragment })
        // Client 5 is Emma Walsh.
        val saved = serverClients().first { it["id"].asInt == 5 }
        assertEquals("emma@walsh.example", saved["email"].asString)
        val job = saved["jobs"].asJsonArray.single().asJsonObject
        // A field that was not edited must come back unchanged.
        assertEquals("77 Spear St", job["physical_address"].asString)
        // The job keeps its route.
        assertEquals("South", job["route"]?.asString)
    }

    @Test
    fun archivingAJobSavesItInactive() {
        logIn("mike", "admin123")
        assertTrue(showsText("Carter Auto Body"))
        syncAll()
        tapClient("Maple Ridge HOA")
        assertTrue(showsText("Edit Client"))
        tap("Edit Client")
        assertTrue(Host.runUntil { fieldTagged("job_1_route") != null })
        // Searching only under the parent of job_1_route limits the match to the second job row's
        // Archive Job button.
        findView(fieldTagged("job_1_route")!!.parent as View) { it is TextView && it.text.toString() == "Archive Job" }!!
            .performClick()
        // The second job's caption changes to mark it archived before anything is saved.
        assertTrue(Host.runUntil { "Job 2 (Archived)" in Host.texts() })
        tap("Save Client")
        assertEquals("Client saved successfully", waitForToast())
        val jobs = serverClients().first { it["id"].asInt == 1 }["jobs"].asJsonArray.map { it.asJsonObject }
        // Job 101 stays active, and the archived job 102 is saved with is_active set to 0.
        assertEquals(mapOf(101 to 1, 102 to 0), jobs.associate { it["id"].asInt to it["is_active"].asInt })
    }

    @Test
    fun aClientWithoutANameIsRefusedWithTheServersMessage() {
        logIn("mike", "admin123")
        assertTrue(showsText("Carter Auto Body"))
        tapAdd()
        assertTrue(showsText("Add Client"))
        type("Enter Email", "nobody@example.com")
        tap("Save Client")
        assertEquals("client_name is required", waitForToast())
        // A refused save leaves the form open, with what was typed still in place.
        assertTrue(shown is ClientEditFragment)
        // The server still holds only the seven seeded clients.
        assertEquals(7, serverClients().size)
    }

    @Test
    fun anOlderSearchAnsweredLaterDoesNotReplaceTheNewerList() {
        logIn()
        assertTrue(Host.runUntil { listedClients().size == 7 })
        toolbar(R.id.action_search)
        // The server is busy while "maple" is asked of it; then, offline, "Walsh" is read from Room.
        synchronized(serverStore()) {
            typeSearch("maple")
            // Offline, the next query is answered from Room while the server's reply is still
            // pending.
            Host.disconnect()
            typeSearch("Walsh")
            assertTrue(Host.runUntil { listedClients() == listOf("Emma Walsh") })
        }
        // Once the lock is released, the late "maple" answer arrives; a false result here means
        // the list never changed within 2 s.
        assertFalse(Host.runUntil(2_000) { listedClients() != listOf("Emma Walsh") })
    }

    @Test
    fun checkingAllRoutesLeavesItChecked() {
        logIn()
        // The filter opens once the routes have loaded.
        assertTrue(Host.runUntil { toolbar(R.id.action_filter); ShadowDialog.getLatestDialog() != null })
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val boxes = mutableListOf<CheckBox>()
        fun collect(v: View) { if (v is CheckBox) boxes += v; (v as? ViewGroup)?.let { g -> (0 until g.childCount).forEach { collect(g.getChildAt(it)) } } }
        collect(dialog.window!!.decorView)
        boxes.first { it.text == "South" }.performClick()
        // Checking All Routes after South unchecks South, so only All Routes stays checked.
        boxes.first { it.text == "All Routes" }.performClick()
        assertEquals(listOf("All Routes"), boxes.filter { it.isChecked }.map { it.text.toString() })
    }

    @Test
    fun addingAJobKeepsWhatWasTypedIntoTheOthers() {
        logIn("mike", "admin123")
        assertTrue(showsText("Carter Auto Body"))
        tapAdd()
        assertTrue(showsText("Add Client"))
        tap("Add Job/Location")
        assertTrue(Host.runUntil { (fieldTagged("job_0_route") as Spinner).count == 5 })
        val spinner = fieldTagged("job_0_route") as Spinner
        spinner.setSelection((0 until spinner.count).first { spinner.getItemAtPosition(it) == "East" })
        (fieldTagged("job_0_physical_address") as EditText).setText("5 Hill Rd")
        // Adding a second row rebuilds the job list, so the first row's typed address and chosen
        // route must survive it.
        tap("Add Job/Location")
        assertTrue(Host.runUntil { fieldTagged("job_1_route") != null })
        assertEquals("5 Hill Rd", (fieldTagged("job_0_physical_address") as EditText).text.toString())
        assertEquals("East", (fieldTagged("job_0_route") as Spinner).selectedItem)
    }
}
