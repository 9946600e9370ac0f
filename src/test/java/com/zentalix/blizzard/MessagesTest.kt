/*
 * Exercises the messages screen opened from the toolbar's messages action: row titles, unread rows
 * in bold, the detail dialog, marking read, the filter chips, a refused mark-read, and the unread
 * count in the menu title. View lookups walk the whole window of Host.top() through all(). Server
 * state is read back with api(), or edited directly in serverStore() while holding its lock. The
 * badge checks advance the main looper with idleFor so that the next poll runs.
 */
package com.zentalix.blizzard

import android.graphics.Typeface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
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

/** A tall screen, so that the list lays out every message. */
@Config(qualifiers = "w411dp-h1600dp")
class MessagesTest : AppTest() {
    private val peter = "Peter Johnson - +18025550123"   // message 1, sms, unread
    private val emma = "Emma Walsh - Emma Walsh"           // message 2, email, read
    private val ron = "Northgate Plaza - Ron Fisk"         // message 4, email, unread

    private fun openMessages(main: MainActivity) {
        // performIdentifierAction is true only if the item was handled; showsText then waits for
        // the first row to appear.
        assertTrue(main.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_messages, 0))
        assertTrue(showsText(peter))
    }

    /**
     * Depth-first, with each parent listed before its children.
     */
    private fun all(v: View): List<View> =
        listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())

    /**
     * single fails when no TextView or more than one has the text, so a duplicated row also fails
     * the test.
     */
    private fun title(text: String): TextView =
        all(Host.top().window.decorView).filterIsInstance<TextView>().single { it.text == text }

    /**
     * A missing typeface counts as style 0, not bold. A BOLD_ITALIC style of 3 gives 3 and 1 = 1,
     * which is bold.
     */
    private fun bold(text: String) = (title(text).typeface?.style ?: 0) and Typeface.BOLD != 0

    private fun chip(text: String): Chip =
        all(Host.top().window.decorView).filterIsInstance<Chip>().single { it.text == text }

    /** The stand-in's view of one message, read over HTTP. */
    private fun serverMessage(id: Int): JsonObject =
        api("get_incoming_messages.php")["messages"].asJsonArray.map { it.asJsonObject }.single { it["id"].asInt == id }

    @Test
    fun tappingAnUnreadMessageShowsItAndMarksItRead() {
        val main = logIn()
        openMessages(main)
        val shown = Host.texts()
        // Each row is asserted with its own text as the message, so a failure names the missing
        // row.
        for (row in listOf(emma, ron, "Unknown - +18025559999", "Riverside Dental - +18025550133")) assertTrue(row, row in shown)
        assertTrue(bold(peter))
        assertFalse(bold(emma))

        (title(peter).parent as View).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertTrue(dialog.findViewById<TextView>(android.R.id.message)!!.text.contains("Can you plow before 7am tomorrow?"))
        // The server is read again on each poll until the update has reached it.
        assertTrue(Host.runUntil { serverMessage(1)["status"].asString == "read" })
        // The list reloads: the row is no longer bold.
        assertTrue(Host.runUntil { !bold(peter) })

        // The badge counts the two unread messages left at the next 30 s poll.
        val menu = main.findViewById<Toolbar>(R.id.toolbar).menu
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        // Three messages start unread (see the badge test below), and one was just read: 3 − 1 =
        // 2.
        assertTrue(Host.runUntil { menu.findItem(R.id.action_messages).title == "Messages (2)" })
    }

    @Test
    fun theChipsFilterByStatusAndType() {
        val main = logIn()
        openMessages(main)
        chip("Unread").performClick()
        assertTrue(Host.runUntil { emma !in Host.texts() && peter in Host.texts() && ron in Host.texts() })
        chip("Email").performClick()
        // Email adds to Unread rather than replacing it: the unread sms row goes and the unread
        // email row stays.
        assertTrue(Host.runUntil { peter !in Host.texts() && ron in Host.texts() })
        chip("All").performClick()
        // All clears only the status filter; Email still holds, so the read email returns and the
        // sms stays hidden.
        assertTrue(Host.runUntil { emma in Host.texts() && peter !in Host.texts() })
    }

    @Test
    fun aRefusedMarkReadShowsTheServersMessage() {
        val main = logIn()
        openMessages(main)
        // Meanwhile the message was removed on the server.
        synchronized(serverStore()) { serverList("messages").removeIf { it["id"].asInt == 1 } }

        (title(peter).parent as View).performClick()
        // showedToast matches any toast shown so far, not only the latest.
        assertTrue(Host.runUntil { ShadowToast.showedToast("Failed to mark as read: Message 1 of type sms not found") })
        // A failed mark-read leaves the row in the list.
        assertTrue(showsText(peter))
    }

    @Test
    fun theBadgeCountsStayWhenAScreenSwitchRebuildsTheMenu() {
        val main = logIn()
        val toolbar = main.findViewById<Toolbar>(R.id.toolbar)
        // Lets the startup loads settle before the 30 s poll is forced.
        Host.runUntil(2000)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        assertTrue(Host.runUntil { toolbar.menu.findItem(R.id.action_messages).title == "Messages (3)" })
        // The Jobs tab rebuilds the menu; the next poll is 30 s away.
        main.findViewById<View>(R.id.nav_jobs).performClick()
        Host.runUntil(1_000)
        // Checked once, not polled: after the menu is rebuilt the counts must already be back,
        // with no poll between.
        assertEquals("Messages (3)", toolbar.menu.findItem(R.id.action_messages).title)
        assertEquals("Service Requests (2)", toolbar.menu.findItem(R.id.action_service_requests).title)
    }
}
