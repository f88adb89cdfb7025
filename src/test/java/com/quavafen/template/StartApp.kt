/*
 * Renders the launcher at a fixed 1080×1920 once the first list has data. It prints the visible
 * view tree with ids, texts and list sizes, then draws the window into a bitmap. NATIVE graphics
 * mode lets root.draw produce real pixels in the PNG.
 */
package com.quavafen.template

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quavafen.template.module.main.MainActivity
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Not a test: starts the app under Robolectric with the backend stand-in, prints what the launcher
 * shows and writes a PNG of its window to target/start.png. Run by the README's start command.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp : AppTest() {
    @Test
    fun start() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val root = activity.window.decorView
        waitUntil { root.findViewById<RecyclerView>(R.id.recycler_view)?.adapter?.itemCount ?: 0 > 0 }
        // Fixing the size makes the tree dump and the drawing both match the 1080×1920 bitmap.
        root.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)
        )
        root.layout(0, 0, 1080, 1920)
        print(root, "")
        val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("window written to target/start.png")
    }

    private fun print(view: View, indent: String) {
        // Hidden or gone views are skipped along with their whole subtree.
        if (view.visibility != View.VISIBLE) return
        // Only the app's own ids, whose top byte is 0x7f, are named: 0x7f0a0123 ushr 24 is 0x7f,
        // while framework ids (0x01…) and NO_ID (-1, top byte 0xff) give null. runCatching turns
        // an id with no entry into null.
        val id = if (view.id ushr 24 == 0x7f) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val what = when (view) {
            is TextView -> "\"${view.text}\""
            is RecyclerView -> "${view.adapter?.itemCount ?: 0} items"
            else -> ""
        }
        // A view with no named id, text or item count is not printed, but its children still are,
        // one indent deeper.
        if (id != null || what.isNotEmpty()) println("$indent${view.javaClass.simpleName} ${id ?: ""} $what")
        if (view is ViewGroup) for (i in 0 until view.childCount) print(view.getChildAt(i), "$indent  ")
    }
}
