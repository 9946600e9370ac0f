/*
 * Checks the map tab of MainActivity: which jobs get markers and in what colours, what a marker
 * tap opens, and that a saved search still filters once the map is ready. Markers are read back
 * from views: the helpers find the MapFragment in fragmentContainer, then its child
 * SupportMapFragment, and treat each child of that fragment's view as one marker label whose left
 * compound drawable carries the colour. NATIVE graphics mode is set so that colourOf reads real
 * pixels from those bitmaps.
 */
package com.zentalix.blizzard

import android.app.AlertDialog
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.gms.maps.SupportMapFragment
import com.zentalix.blizzard.JobsTest.Companion.find
import com.zentalix.blizzard.ui.MainActivity
import com.zentalix.blizzard.ui.clients.ClientDetailFragment
import com.zentalix.blizzard.ui.jobs.JobDetailFragment
import com.zentalix.blizzard.ui.map.MapFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog

@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MapTest : AppTest() {

    @Test
    fun mapTabShowsActiveLocatedJobsInTheirRoutesColours() {
        val main = logIn()
        main.findViewById<View>(R.id.nav_map).performClick()
        // Grace Chapel's job has no location (0, 0) and 318 River Rd is inactive: no markers.
        val expected = listOf(
            "Maple Ridge HOA" to "#1E88E5", "Maple Ridge HOA" to "#1E88E5", "Northgate Plaza" to "#1E88E5",
            "Peter Johnson" to "#43A047", "Emma Walsh" to "#43A047",
            "Riverside Dental" to "#FB8C00", "Carter Auto Body" to "#FB8C00",
            "Northgate Plaza" to "#8E24AA"
        ).sortedBy { it.toString() }
        // Waits only for the count; titles and colours are compared after the extra wait below.
        assertTrue(Host.runUntil { markers(main).size == expected.size })
        // Both loads (the view's and the map's ready call) have landed: still one marker per job.
        Host.runUntil(1000)
        // Both sides are sorted by each pair's text, so the order markers were added in does not
        // matter, while duplicates still count: two markers with the same title and colour must
        // appear twice.
        assertEquals(expected, markers(main).map { it.text.toString() to colourOf(it) }.sortedBy { it.toString() })
    }

    @Test
    fun aMarkerOpensJobInformationWhoseButtonsOpenTheJobAndTheClient() {
        val main = logIn()
        main.findViewById<View>(R.id.nav_map).performClick()
        assertTrue(Host.runUntil { markers(main).isNotEmpty() })
        // tapMarker returns only once the job dialog is showing.
        var dialog = tapMarker(main, "Riverside Dental")
        val texts = Host.texts(dialog.window!!.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf("Job Information", "Riverside Dental", "802-555-0133", "Client", "Job")))
        find<TextView>(dialog.window!!.decorView) { it.text == "Job" }.performClick()
        assertTrue(Host.runUntil { shownFragment(main) is JobDetailFragment })
        assertTrue(showsText("310 River Rd"))
        // The dialog is dismissed by hand before going back, and markers are awaited again because
        // markers() returns nothing until the MapFragment is the shown fragment.
        dialog.dismiss()
        main.onBackPressedDispatcher.onBackPressed()
        assertTrue(Host.runUntil { shownFragment(main) is MapFragment && markers(main).isNotEmpty() })
        dialog = tapMarker(main, "Carter Auto Body")
        find<TextView>(dialog.window!!.decorView) { it.text == "Client" }.performClick()
        assertTrue(Host.runUntil { shownFragment(main) is ClientDetailFragment })
        assertTrue(showsText("Client Information"))
        assertTrue("Carter Auto Body" in Host.texts())
    }

    @Test
    fun aSavedSearchStillFiltersTheMapOnceTheMapIsReady() {
        val main = logIn()
        main.findViewById<View>(R.id.nav_map).performClick()
        // 8 is the full marker set; the search action must be shown before it can be clicked.
        assertTrue(Host.runUntil { markers(main).size == 8 && main.findViewById<View>(R.id.action_search)?.isShown == true })
        main.findViewById<View>(R.id.action_search).performClick()
        (shownFragment(main) as MapFragment).getSearchView()!!.setQuery("Birch", false)
        // The search is saved, so the map opened again starts with it.
        main.findViewById<View>(R.id.nav_jobs).performClick()
        main.findViewById<View>(R.id.nav_map).performClick()
        assertTrue(Host.runUntil { markers(main).isNotEmpty() })
        // The extra second lets the map's ready call land; a single marker afterwards shows the
        // filter was applied to that load too.
        Host.runUntil(1000)
        assertEquals(listOf("Peter Johnson"), markers(main).map { it.text.toString() })
    }

    private fun shownFragment(main: MainActivity) = main.supportFragmentManager.findFragmentById(R.id.fragmentContainer)

    /** The stand-in map's marker labels: icon in the marker's colour, then its title. */
    private fun markers(main: MainActivity): List<TextView> {
        // Returns an empty list while another fragment is shown or the map view is not built yet,
        // so the runUntil polls simply keep waiting.
        val map = shownFragment(main) as? MapFragment ?: return emptyList()
        val mapView = map.childFragmentManager.fragments.filterIsInstance<SupportMapFragment>().firstOrNull()?.view as? ViewGroup
            ?: return emptyList()
        // Every child is cast to TextView, so any other child view fails the test here.
        return (0 until mapView.childCount).map { mapView.getChildAt(it) as TextView }
    }

    private fun colourOf(label: TextView): String {
        // compoundDrawables[0] is the left drawable. The centre pixel is sampled and its alpha
        // masked off, e.g. 0xFF1E88E5 and 0xFFFFFF gives 0x1E88E5, printed as "#1E88E5".
        val bitmap = (label.compoundDrawables[0] as BitmapDrawable).bitmap
        return "#%06X".format(bitmap.getPixel(bitmap.width / 2, bitmap.height / 2) and 0xFFFFFF)
    }

    private fun tapMarker(main: MainActivity, title: String): AlertDialog {
        // first throws if no label has this title.
        markers(main).first { it.text == title }.performClick()
        // The cast is nullable because no dialog may have been shown yet.
        assertTrue(Host.runUntil { (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog?)?.isShowing == true })
        return ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
    }
}
