/*
 * Drives the user-management screens under Robolectric and checks each outcome twice: on screen,
 * and in the server's user list read by serverUser. Every test logs in first, then moves by
 * clicks: action_user opens the user menu, Manage Users loads the list, and Add User or a row's
 * Edit opens UserEditFragment. Views are found by walking the tree under the top window and
 * matching a Button's text or a field's tag, so a lookup only works after Host.runUntil has seen
 * the expected fragment.
 */
package com.zentalix.blizzard

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.PopupMenu
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.gson.JsonObject
import com.zentalix.blizzard.ui.MainActivity
import com.zentalix.blizzard.ui.users.UserEditFragment
import com.zentalix.blizzard.ui.users.UsersFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast

/** A tall screen, so that the list lays out every user. */
@Config(qualifiers = "w411dp-h1600dp")
class UsersTest : AppTest() {

    @Test
    fun aSuperadminListsAddsEditsAndDeletesUsers() {
        val main = logIn("sara", "super123")
        openManageUsers(main)
        // These texts are read only after openManageUsers saw "Mike Danforth", so the list has
        // loaded; the tall screen lets every row be laid out and counted.
        val shown = Host.texts()
        for (text in listOf("mike", "Mike Danforth", "Role: admin", "old_joe", "Inactive", "Lena Park")) {
            assertTrue("$text in $shown", text in shown)
        }
        // Her own account offers no Delete.
        assertFalse("Delete" in Host.texts(rowOf("sara")))

        // Add
        button(Host.top().window.decorView, "Add User").performClick()
        // field() throws unless exactly one EditText carries the tag, so the edit screen must be
        // showing before the fields are filled.
        assertTrue(Host.runUntil { shown(main) is UserEditFragment })
        field("username").setText("amy")
        field("password").setText("snow123")
        field("full_name").setText("Amy Frost")
        button(Host.top().window.decorView, "Save User").performClick()
        assertTrue(Host.runUntil { ShadowToast.getTextOfLatestToast() == "User saved successfully" })
        assertTrue(Host.runUntil { shown(main) is UsersFragment && "Amy Frost" in Host.texts() })
        // No role was picked, so the spinner's starting entry is saved, and the server holds it as
        // "user".
        assertEquals("user", serverUser("amy")!!["role"].asString)

        // Edit tom's role
        button(rowOf("tom"), "Edit").performClick()
        assertTrue(Host.runUntil { shown(main) is UserEditFragment && field("username").text.toString() == "tom" })
        // Index 1 of this spinner is the entry that the server then holds as "admin".
        val role = all(Host.top().window.decorView).filterIsInstance<Spinner>().single { it.tag == "role" }
        role.setSelection(1)
        button(Host.top().window.decorView, "Save User").performClick()
        // The check is scoped to tom's row because mike's row already shows "Role: admin" and
        // would satisfy a whole-screen check.
        assertTrue(Host.runUntil { shown(main) is UsersFragment && "Role: admin" in Host.texts(rowOf("tom")) })
        assertEquals("admin", serverUser("tom")!!["role"].asString)

        // Delete amy, after the confirm
        button(rowOf("amy"), "Delete").performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(Host.runUntil { "amy" !in Host.texts() })
        // serverUser gives null only when no user has that username.
        assertNull(serverUser("amy"))
    }

    @Test
    fun anAdminIsNotOfferedManageUsers() {
        val main = logIn("mike", "admin123")
        val popup = userMenu(main)
        // The item exists in an admin's menu but is hidden, so findItem finds it and isVisible is
        // false.
        assertFalse(popup.menu.findItem(R.id.action_manage_users).isVisible)
        assertTrue(popup.menu.findItem(R.id.action_export_data).isVisible)
    }

    @Test
    fun aDuplicateUsernameIsRefusedWithTheServersMessage() {
        val main = logIn("sara", "super123")
        openManageUsers(main)
        button(Host.top().window.decorView, "Add User").performClick()
        assertTrue(Host.runUntil { shown(main) is UserEditFragment })
        field("username").setText("tom")
        field("password").setText("other1")
        button(Host.top().window.decorView, "Save User").performClick()
        assertTrue(Host.runUntil { ShadowToast.showedToast("Username tom is already taken") })
        // After the refusal the form is still showing, so the typed values can be corrected.
        assertTrue(shown(main) is UserEditFragment)
        // The server still holds the one tom.
        assertEquals("Tom Becker", serverUser("tom")!!["full_name"].asString)
    }

    // ---------- helpers ----------

    private fun userMenu(main: MainActivity): PopupMenu {
        main.findViewById<View>(R.id.action_user).performClick()
        return ShadowPopupMenu.getLatestPopupMenu()
    }

    private fun openManageUsers(main: MainActivity) {
        val popup = userMenu(main)
        assertTrue(popup.menu.findItem(R.id.action_manage_users).isVisible)
        // Calls the popup's item listener with the Manage Users item, the same call a tap on that
        // item makes.
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(R.id.action_manage_users))
        assertTrue(showsText("Mike Danforth"))
    }

    private fun shown(main: MainActivity) = main.supportFragmentManager.findFragmentById(R.id.fragmentContainer)

    /**
     * Depth-first, parent before children; a view that is not a ViewGroup gives only itself. A
     * layout holding a TextView and a Button gives [layout, text, button].
     */
    private fun all(v: View): List<View> =
        listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())

    /**
     * single throws on zero or several matches, so a label such as "Edit" must be looked up under
     * one row, not the whole window.
     */
    private fun button(root: View, label: String): Button =
        all(root).filterIsInstance<Button>().single { it.text == label }

    private fun field(tag: String): EditText =
        all(Host.top().window.decorView).filterIsInstance<EditText>().single { it.tag == tag }

    /** The innermost layout holding the user's name and its buttons. */
    private fun rowOf(username: String): ViewGroup =
        all(Host.top().window.decorView).filterIsInstance<ViewGroup>()
            .last { g -> (0 until g.childCount).any { (g.getChildAt(it) as? TextView)?.text == username } }

    /** The stand-in's view of one user, read over HTTP with the app's own token. */
    private fun serverUser(username: String): JsonObject? =
        api("get_users.php")["users"].asJsonArray.map { it.asJsonObject }.singleOrNull { it["username"].asString == username }
}
