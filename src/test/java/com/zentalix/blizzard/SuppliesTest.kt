package com.zentalix.blizzard

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import com.google.gson.JsonObject
import com.zentalix.blizzard.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** A tall screen, so that the list lays out every supply. */
@Config(qualifiers = "w411dp-h1600dp")
class SuppliesTest : AppTest() {

    private fun openSupplies(main: MainActivity) {
        assertTrue(main.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_supplies, 0))
        assertTrue(showsText("South Lot"))
    }

    private fun all(v: View): List<View> =
        listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())

    /** The card whose title is [title]. */
    private fun card(title: String): ViewGroup = all(Host.top().window.decorView).filterIsInstance<ViewGroup>()
        .last { g -> (0 until g.childCount).any { (g.getChildAt(it) as? TextView)?.text == title } }

    private fun inventoryOf(title: String): TextView =
        all(card(title)).filterIsInstance<TextView>().single { it.text.startsWith("Current Inventory") }

    /** Taps the card's "Log Removal" and returns the dialog once its pickers are filled. */
    /** The dialog lists the bucket sizes and users loaded when it opens: it is opened again until it has them. */
    private fun openLogRemoval(title: String): AlertDialog {
        lateinit var dialog: AlertDialog
        assertTrue(Host.runUntil {
            all(card(title)).filterIsInstance<Button>().single { it.text == "Log Removal" }.performClick()
            Host.runUntil(0)
            dialog = ShadowDialog.getLatestDialog() as AlertDialog
            all(dialog.window!!.decorView).filterIsInstance<Spinner>().all { it.count > 0 }.also { if (!it) dialog.dismiss() }
        })
        return dialog
    }

    private fun fill(dialog: AlertDialog, bucket: Int, count: String) {
        val views = all(dialog.window!!.decorView)
        views.filterIsInstance<Spinner>()[0].setSelection(bucket)
        views.filterIsInstance<EditText>()[0].setText(count)
        Host.runUntil(0)
    }

    private fun preview(dialog: AlertDialog): String =
        all(dialog.window!!.decorView).filterIsInstance<TextView>().single { it.text.startsWith("Tons to remove") }.text.toString()

    /** The stand-in's view of one supply, read over HTTP. */
    private fun serverSupply(id: Int): JsonObject =
        api("get_supplies.php")["supplies"].asJsonArray.map { it.asJsonObject }.single { it["id"].asInt == id }

    /** The removals the stand-in holds. */
    private fun serverRemovals(): List<JsonObject> = synchronized(serverStore()) { serverList("removals").toList() }

    @Test
    fun loggingARemovalLowersTheInventory() {
        val main = logIn()
        openSupplies(main)
        assertTrue(showsText("North Shed"))
        // Below 1.0 t shows red, the rest green.
        assertEquals(0xFFDC3545.toInt(), inventoryOf("North Shed").currentTextColor)
        assertEquals("Current Inventory: 0.6000 tons", inventoryOf("North Shed").text.toString())
        assertEquals("Current Inventory: 7.0000 tons", inventoryOf("South Lot").text.toString())
        assertEquals(0xFF28A745.toInt(), inventoryOf("South Lot").currentTextColor)

        val dialog = openLogRemoval("South Lot")
        val fields = all(dialog.window!!.decorView).filterIsInstance<EditText>().map { it.text.toString() }
        // Count 1, then today's date and the time now in the contract's formats.
        assertEquals("1", fields[0])
        assertEquals(SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date()), fields[1])
        assertTrue(fields[2], Regex("\\d\\d:\\d\\d").matches(fields[2]))
        // The user picker starts on the one logged in.
        assertEquals("Tom Becker", (all(dialog.window!!.decorView).filterIsInstance<Spinner>()[1].selectedItem))

        fill(dialog, bucket = 2, count = "2") // Large (2 yd), 1.4 t a bucket
        assertEquals("Tons to remove: 2.800", preview(dialog))
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        assertTrue(Host.runUntil { ShadowToast.showedToast("Removal logged") })
        assertEquals(4.2, serverSupply(4)["current_inventory_tons"].asDouble, 1e-9)
        val removal = serverRemovals().single()
        assertEquals(5, removal["user_id"].asInt)
        assertEquals(2, removal["bucket_count"].asInt)
        assertTrue(Host.runUntil { inventoryOf("South Lot").text == "Current Inventory: 4.2000 tons" })
    }

    @Test
    fun removingMoreThanIsOnHandShowsTheServersMessage() {
        val main = logIn()
        openSupplies(main)
        val dialog = openLogRemoval("North Shed")
        fill(dialog, bucket = 0, count = "2") // Small (1/2 yd), 0.35 t a bucket: 0.7 t of 0.6
        assertEquals("Tons to remove: 0.700", preview(dialog))
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        assertTrue(Host.runUntil { ShadowToast.showedToast("Only 0.60 tons on hand at North Shed; cannot remove 0.70") })
        assertEquals(0.6, serverSupply(3)["current_inventory_tons"].asDouble, 1e-9)
        assertEquals("Current Inventory: 0.6000 tons", inventoryOf("North Shed").text.toString())
    }
}
