package com.zentalix.blizzard.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.util.concurrent.atomic.AtomicInteger

/**
 * Online state of the device plus a tally of failed API calls. After MAX_FAILURES failures in a
 * row the network counts as unreliable, until a call succeeds, the network comes back, or
 * RETRY_AFTER_MS have passed since the last failure (so the API is tried again).
 */
class NetworkStateMonitor(context: Context) {

    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    private val online = MutableLiveData<Boolean>()

    @Volatile
    private var currentlyOnline = false

    private val failureCount = AtomicInteger(0)

    @Volatile
    private var lastFailureAt = 0L

    init {
        checkInitialState()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            connectivityManager.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) {
                    resetFailureCount()
                    setOnline(true)
                }

                override fun onLost(network: Network) {
                    setOnline(false)
                }
            })
        }
    }

    /**
     * Reads the current connectivity: the active network's capabilities where the system reports
     * them, else its NetworkInfo.
     */
    @Suppress("DEPRECATION")
    fun checkInitialState() {
        val capabilities = connectivityManager.activeNetwork?.let { connectivityManager.getNetworkCapabilities(it) }
        setOnline(
            capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                ?: (connectivityManager.activeNetworkInfo?.isConnected == true)
        )
    }

    private fun setOnline(value: Boolean) {
        currentlyOnline = value
        // Callbacks arrive off the main thread, so the value is posted.
        online.postValue(value)
    }

    fun isOnline(): LiveData<Boolean> = online

    fun isCurrentlyOnline(): Boolean = currentlyOnline

    fun isNetworkReliable(): Boolean =
        currentlyOnline && (failureCount.get() < MAX_FAILURES ||
            System.currentTimeMillis() - lastFailureAt > RETRY_AFTER_MS)

    fun recordNetworkFailure() {
        lastFailureAt = System.currentTimeMillis()
        failureCount.incrementAndGet()
    }

    fun resetFailureCount() {
        failureCount.set(0)
    }

    fun getNetworkQualityInfo(): String =
        "online=$currentlyOnline, failures=${failureCount.get()}/$MAX_FAILURES"

    companion object {
        private const val MAX_FAILURES = 3
        private const val RETRY_AFTER_MS = 30_000L
    }
}
