/*
 * Draws one dot of a page indicator. An instance holds a PagerState and is invoked once per index
 * inside a lazy list, so each dot compares its own index with the pager's current page. Reading
 * currentPage during composition means a page change recomposes the dots and moves the highlight.
 */
package com.dev.module_file_scan.ui.file_scan.page.edit

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import com.dev.module_file_scan.theme.colorDADADA
import com.dev.module_file_scan.theme.colorFF1E6CFF

/**
 * 编辑页面的图片张数的指示器
 */
internal class CenterViewIndicator(private val pagerState: PagerState) :
    @Composable
    (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // Only the dot whose index equals currentPage gets colorFF1E6CFF. For example, on page 2
        // dot 2 is highlighted and every other dot gets colorDADADA.
        val color = if (pagerState.currentPage == index) colorFF1E6CFF else colorDADADA
        Box(
            Modifier
                .padding(5.dp)
                .clip(CircleShape)
                .background(color)
                .size(6.dp)
        )
    }
}
