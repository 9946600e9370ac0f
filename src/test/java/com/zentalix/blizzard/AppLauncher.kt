package com.zentalix.blizzard

import android.graphics.Bitmap
import android.graphics.Canvas
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * The README's start command: starts the app under Robolectric as a device would (Host), lets
 * it run for launch.seconds (default 5), then saves the screen as target/screen.png and prints
 * the texts it shows. Not a test: surefire runs it only when asked by name.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppLauncher {
    @Test
    fun start() {
        val server = Host.startServer()
        try {
            Host.connect()
            Host.launch()
            Host.runUntil(System.getProperty("launch.seconds", "5").toLong() * 1000)
            val root = Host.top().window.decorView
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screen: ${Host.top().javaClass.simpleName} (target/screen.png)")
            Host.texts().forEach { println("  $it") }
            ShadowToast.getTextOfLatestToast()?.let { println("Toast: $it") }
        } finally {
            server.stop()
        }
    }
}
