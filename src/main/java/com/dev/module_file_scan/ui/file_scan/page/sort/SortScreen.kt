/*
 * Shows the view model's edit images as a three-column grid that the user can reorder by
 * long-press dragging or trim with a per-tile delete button. Every drag step calls
 * vm.switchPositions and every delete calls vm.delete, so the order lives in the view model and
 * the grid recomposes from vm.editImageListState. Each tile shows its 1-based position and the
 * processed image with its colour matrix. The system back key, the top bar arrow and the "完成" text
 * all leave through onBack.
 */
package com.dev.module_file_scan.ui.file_scan.page.sort

import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController

import com.dev.module_file_scan.R
import com.dev.module_file_scan.base.TopBar
import com.dev.module_file_scan.base.click
import com.dev.module_file_scan.theme.colorFF1E6CFF
import com.dev.module_file_scan.theme.colorFFF4F7F9
import com.dev.module_file_scan.ui.file_scan.page.edit.EditViewModel
import com.dev.module_file_scan.ui.file_scan.state.EditImageState
import com.dev.module_image_processing.ext.FixedAndAdaptive

import org.burnoutcrew.reorderable.ReorderableLazyGridState
import org.burnoutcrew.reorderable.detectReorderAfterLongPress
import org.burnoutcrew.reorderable.ReorderableItem
import org.burnoutcrew.reorderable.reorderable
import org.burnoutcrew.reorderable.rememberReorderableLazyGridState

/**
 * Builds the reorder page; vm supplies the list and receives every move and delete.
 */
@Composable
fun SortScreen(
    navHostController: NavHostController,
    vm: EditViewModel
) {
    // System back goes through onBack, like the back arrow and "完成".
    BackHandler { (onBack(navHostController, vm)) }
    Scaffold(
        topBar = {
            TopBar(
                { onBack(navHostController, vm) }, "排序"
            ) {
                // The outer end padding sits outside the click area, while the inner 10/4 dp
                // padding sits inside it and widens the touch target around the text.
                Text(
                    text = "完成",
                    color = colorFF1E6CFF,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold,
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .padding(end = 11.dp)
                        .click {
                            onBack(navHostController, vm)
                        }
                        .padding(horizontal = 10.dp, vertical = 4.dp)
                )
            }
        }
    ) {
        // The library calls onMove repeatedly while a tile is dragged over others, so the list in
        // vm changes step by step rather than once on drop.
        val gridState = rememberReorderableLazyGridState(
            onMove = { from, to ->
                vm.switchPositions(from, to)
            }
        )
        // The grid must use the reorder state's own gridState and the reorderable modifier so the
        // library can read item positions and receive drag events. padding(it) comes before
        // background, so the Scaffold inset under the top bar stays unpainted.
        LazyVerticalGrid(
            state = gridState.gridState,
            columns = FixedAndAdaptive(3, 106.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            contentPadding = PaddingValues(18.dp),
            modifier = Modifier
                .fillMaxSize()
                .padding(it)
                .background(colorFFF4F7F9)
                .reorderable(gridState),
        ) {
            // The grid key and the ReorderableItem key are both item.hashCode(); they must match
            // or the library cannot find the dragged tile.
            itemsIndexed(vm.editImageListState,
                key = { _, item ->
                    item.hashCode()
                },
                itemContent = { index, item ->
                    ReorderableItem(gridState, item.hashCode()) { isDragging ->
                        SortItem(
                            index + 1, item, isDragging, gridState
                        ) {
                            // index comes from the current composition, so after a move or delete
                            // the grid recomposes and each tile gets its new position. For
                            // example, the third tile shows "3" and deletes index 2.
                            vm.delete(index)
                        }
                    }
                }
            )
        }
    }
}

/**
 * Pops exactly one back-stack entry.
 */
private fun onBack(
    navHostController: NavHostController,
    vm: EditViewModel
) {
    // The order is already in vm, so going back to the same Edit entry shows it.
    navHostController.popBackStack()
}

@Preview
@Composable
private fun SortItemPreview() {
    // The reorder state gets a no-op onMove because the preview has no list to change.
    val gridState = rememberReorderableLazyGridState(onMove = { _, _ -> })
    // The two-digit index and isDragging = true show a wide badge and the raised shadow.
    SortItem(
        index = 30,
        EditImageState(
            state = "", dewarpImage = ImageBitmap.imageResource(
                id = R.mipmap.module_img_process_img_clq_syqc
            ),
            colorType = 0,
            ColorMatrix()
        ),
        true,
        gridState = gridState
    ) {
    }
}

@Composable
private fun SortItem(
    index: Int,
    item: EditImageState,
    isDragging: Boolean,
    gridState: ReorderableLazyGridState,
    onDelete: () -> Unit
) {
    // Animates between 0 dp and 15 dp whenever isDragging flips, so a picked-up tile rises
    // smoothly and settles back on drop.
    val elevation by animateDpAsState(
        targetValue = if (isDragging) 15.dp else 0.dp, label = "isDragging"
    )
    // A long press anywhere on the tile starts a drag. The shadow is applied before the clip so it
    // is drawn outside the rounded shape instead of being cut off.
    Box(
        modifier = Modifier
            .detectReorderAfterLongPress(gridState)
            .fillMaxWidth()
            .wrapContentHeight()
            .shadow(elevation, RoundedCornerShape(12.dp))
            .clip(RoundedCornerShape(12.dp))
    ) {
        // filteredImage is shown when present, and dewarpImage otherwise; the colour matrix is
        // drawn on top of whichever is used. The fixed aspect ratio with Crop keeps all tiles the
        // same height whatever the bitmap size.
        Image(
            bitmap = item.filteredImage ?: item.dewarpImage,
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(0.70666665f),
            contentScale = ContentScale.Crop,
            colorFilter = ColorFilter.colorMatrix(item.colorMatrix),
        )
        // The Box stacks this row over the top of the image, and SpaceBetween puts the number
        // badge at the left and the delete icon at the right.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // The intrinsic minimum sizes make the box as small as the number text, so the
            // background drawable fills exactly the area behind it.
            Box(
                modifier = Modifier
                    .width(IntrinsicSize.Min)
                    .height(IntrinsicSize.Min)
                    .padding(6.dp),
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(id = R.drawable.module_file_scan_bg_sl_px),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize()
                )
                Text(
                    text = index.toString(),
                    color = Color.White,
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = FontFamily.SansSerif,
                    modifier = Modifier.padding(horizontal = 4.dp)
                )
            }
            // Padding comes before size and click, so only the 17 dp icon itself takes the delete
            // tap.
            Image(
                painter = painterResource(id = R.drawable.module_file_scan_icon_gb_px),
                contentDescription = null,
                modifier = Modifier
                    .padding(6.dp)
                    .size(17.dp)
                    .click {
                        onDelete()
                    },
                alignment = Alignment.TopEnd
            )
        }
    }
}
