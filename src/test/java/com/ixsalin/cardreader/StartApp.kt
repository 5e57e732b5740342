/*
 * Starts a ReportServer on port 8765 and runs MainActivity on a fixed 411 by 891 dp xxhdpi screen.
 * It draws the whole window into a bitmap, writes that to target/screen.png and prints each
 * visible non-blank text. The server is stopped in finally even when a step fails.
 */
package com.ixsalin.cardreader

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.FileOutputStream

/** The README's start: runs MainActivity, writes target/screen.png and prints the texts on screen. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class StartApp {
    @Test
    fun start() {
        val server = reportserver.ReportServer.start(8765, "demo-token")
        try {
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            waitUntil(3000) { activity.findViewById<View>(R.id.view_pager) != null }
            val root = activity.window.decorView
            val bmp = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bmp))
            // PNG is lossless, so the quality value 100 has no effect.
            FileOutputStream("target/screen.png").use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("SCREEN target/screen.png " + root.width + "x" + root.height)
            texts(root).forEach { println("TEXT $it") }
        } finally {
            server.stop()
        }
    }

    /**
     * Walks the views depth-first. A view that is not shown drops its whole subtree, and blank
     * texts are skipped.
     */
    private fun texts(v: View): List<String> = when {
        !v.isShown -> emptyList()
        v is TextView -> listOfNotNull(v.text?.toString()?.takeIf { it.isNotBlank() })
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }
}
