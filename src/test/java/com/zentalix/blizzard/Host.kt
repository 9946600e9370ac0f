package com.zentalix.blizzard

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.FileProvider
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.keystore.StandInAndroidKeyStore
import stubs.server.StandInServer

/**
 * The host's part, which a device and its launcher would do, for the start command and the
 * tests: the stand-in server on the port of the app's base-URL setting, the device's keystore,
 * the manifest's launcher activity, every activity the app starts, and the main looper.
 */
object Host {
    private val started = mutableListOf<ActivityController<out Activity>>()

    fun startServer(): StandInServer = StandInServer.start(Uri.parse(BuildConfig.BASE_URL).port)

    /** Gives the device's active network the internet capability a connected device reports. */
    fun connect() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    /** The device loses its network: no active network, and the app's callbacks hear it go. */
    fun disconnect(): Network {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val network = connectivity.activeNetwork!!
        shadowOf(connectivity).setActiveNetworkInfo(null)
        shadowOf(connectivity).networkCallbacks.forEach { it.onLost(network) }
        return network
    }

    /** Starts the app as a launcher does: the manifest's launcher activity; returns the top one. */
    fun launch(): Activity {
        StandInAndroidKeyStore.register()
        // A device starts the app in a new process; the sandbox keeps FileProvider's roots, cached
        // from an earlier test's folders.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        started.clear()
        val app = RuntimeEnvironment.getApplication()
        start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        runUntil(0)
        return top()
    }

    @Suppress("UNCHECKED_CAST")
    private fun start(intent: Intent): Activity {
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().also { started += it }.get()
    }

    /** The device turns: [activity] is built again from its saved state; returns the new one. */
    fun recreate(activity: Activity): Activity = started.single { it.get() === activity }.recreate().get()

    /**
     * The request [activity] last made for a result (a camera, a gallery), which the caller answers
     * as that app would; the host leaves it unstarted.
     */
    fun takeRequest(activity: Activity): Intent {
        val request = shadowOf(activity).nextStartedActivityForResult.intent
        shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        return request
    }

    /** The activity on top: the last one started that is not finishing. */
    fun top(): Activity = started.last { !it.get().isFinishing }.get()

    /**
     * Runs the main looper until [done] holds (or [millis] pass), starting each activity the app
     * asks for. Background work (network, Room) runs on its own threads meanwhile.
     */
    fun runUntil(millis: Long = 10_000, done: () -> Boolean = { false }): Boolean {
        val end = System.currentTimeMillis() + millis
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            if (next != null) {
                start(next)
                continue
            }
            if (done()) return true
            if (System.currentTimeMillis() > end) return false
            Thread.sleep(20)
        }
    }

    /** The texts the screen shows, in layout order (an empty field shows its hint). */
    fun texts(view: View = top().window.decorView): List<String> {
        if (view.visibility != View.VISIBLE) return emptyList()
        val own = when {
            view is EditText && view.text.isEmpty() -> listOfNotNull(view.hint?.toString())
            view is TextView -> listOf(view.text.toString())
            else -> emptyList()
        }.filter { it.isNotBlank() }
        val children = (view as? ViewGroup)?.let { group ->
            (0 until group.childCount).flatMap { texts(group.getChildAt(it)) }
        } ?: emptyList()
        return own + children
    }
}
