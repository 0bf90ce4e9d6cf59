/*
 * Draws test images with Java AWT and saves them as PNG files in the app cache, so tests can pass
 * them as file URIs. canvas gives every picture a white background and a black pen before the
 * caller's drawing runs. waitUntil polls a condition, idling the main looper between checks until
 * a timeout.
 */
package com.dev.module_file_scan.tradition

import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Shadows.shadowOf
import stubserver.Glyphs5x7
import java.awt.Color
import java.awt.Graphics2D
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** Pictures for the recognition tests: dot-matrix text (4 px a dot), a ruled table, colour areas. */
object RecoPictures {
    private fun canvas(width: Int, height: Int, draw: Graphics2D.() -> Unit) =
        BufferedImage(width, height, BufferedImage.TYPE_INT_RGB).apply {
            createGraphics().apply { color = Color.WHITE; fillRect(0, 0, width, height); color = Color.BLACK; draw() }
        }

    /**
     * Each character advances 6 dots (5 of glyph, 1 gap), so with dot 4 the third character starts
     * 48 px right of x; a character without a glyph leaves a blank cell.
     */
    fun Graphics2D.write(text: String, x: Int, y: Int, dot: Int = 4) = text.forEachIndexed { index, char ->
        Glyphs5x7.GLYPHS[char]?.forEachIndexed { row, dots ->
            dots.forEachIndexed { column, c -> if (c == '#') fillRect(x + (index * 6 + column) * dot, y + row * dot, dot, dot) }
        }
    }

    fun text(vararg lines: String) = canvas(480, 60 + lines.size * 48) {
        lines.forEachIndexed { index, line -> write(line, 40, 40 + index * 48) }
    }

    /**
     * Cells are 150×60 px with 2 px rules. The loops run to the size inclusive so the last rule
     * closes the grid; 2 rows give rules at y 0, 60 and 120 in a 122 px high image.
     */
    fun table(rows: List<List<String>>) = canvas(rows[0].size * 150 + 2, rows.size * 60 + 2) {
        for (r in 0..rows.size) fillRect(0, r * 60, rows[0].size * 150 + 2, 2)
        for (c in 0..rows[0].size) fillRect(c * 150, 0, 2, rows.size * 60 + 2)
        rows.forEachIndexed { r, row -> row.forEachIndexed { c, cell -> write(cell, c * 150 + 20, r * 60 + 20, 3) } }
    }

    fun colours(vararg shares: Pair<Color, Int>) = canvas(100, 100) {
        var x = 0
        shares.forEach { (colour, share) -> color = colour; fillRect(x, 0, share, 100); x += share }
    }

    fun save(image: BufferedImage, name: String): Uri {
        val file = File(ApplicationProvider.getApplicationContext<android.app.Application>().cacheDir, "$name.png")
        ImageIO.write(image, "png", file)
        return Uri.fromFile(file)
    }
}

/** Runs the main looper until condition holds, while the stand-in server answers on its threads. */
fun waitUntil(timeoutMs: Long = 20_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "condition not met in $timeoutMs ms" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}
