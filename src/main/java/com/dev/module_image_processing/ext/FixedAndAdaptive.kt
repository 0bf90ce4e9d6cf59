/*
 * A grid column rule that keeps a fixed column count while every column stays at least minSize
 * wide, and otherwise switches to adaptive columns.
 */
package com.dev.module_image_processing.ext

import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

/**
 * [count] columns while each stays at least [minSize] wide; otherwise as many [minSize] columns as
 * fit (at least one).
 */
class FixedAndAdaptive(private val count: Int, private val minSize: Dp) : GridCells {

    override fun Density.calculateCrossAxisCellSizes(availableSize: Int, spacing: Int): List<Int> {
        val minPx = minSize.roundToPx()
        // Example with minPx 100 and spacing 10: a width of 340 gives (340-20)/3 = 106, so 3
        // columns; a width of 250 gives 76, so max(1, 260/110) = 2 columns.
        val columns = if ((availableSize - spacing * (count - 1)) / count >= minPx) count
        else maxOf(1, (availableSize + spacing) / (minPx + spacing))
        val gridSize = availableSize - spacing * (columns - 1)
        val slot = gridSize / columns
        val remaining = gridSize % columns
        // Leftover pixels go one each to the first columns: 320 split over 3 gives 107, 107, 106.
        return List(columns) { slot + if (it < remaining) 1 else 0 }
    }

    override fun equals(other: Any?) =
        other is FixedAndAdaptive && other.count == count && other.minSize == minSize

    override fun hashCode() = 31 * count + minSize.hashCode()
}
