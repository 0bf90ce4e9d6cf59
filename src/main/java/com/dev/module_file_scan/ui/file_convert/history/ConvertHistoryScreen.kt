/*
 * Draws a conversion-history list in Compose that can switch into a multi-select mode.
 * ConvertHistoryScreen lays out a top bar whose trailing label toggles selection, a lazy list of
 * HistoryItem cards and, only while selectMode is true, a bottom bar with delete and cancel
 * buttons. The screen keeps no state of its own: selectMode and each item's selected flag come
 * from the caller, and row callbacks report the row's index back up, so the caller must change the
 * list or flag for any tap to show. HistoryItem animates between modes by sliding its card right
 * and fading in a checkbox beneath it.
 */
package com.dev.module_file_scan.ui.file_convert.history

import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.dev.module_file_scan.R
import com.dev.module_file_scan.base.click
import com.dev.module_file_scan.model.ConvertHistory
import com.dev.module_file_scan.theme.colorFF1E6CFF
import com.dev.module_file_scan.theme.colorFF999999
import com.dev.module_file_scan.ui.file_convert.component.ConvertTopBar
import com.dev.module_file_scan.utils.Spacer

/**
 * Each Int callback receives the row's position in history as passed to itemsIndexed, so the
 * caller must resolve it against that same list.
 */
@Composable
internal fun ConvertHistoryScreen(
    modifier: Modifier = Modifier,
    history: List<ConvertHistory>,
    selectMode: Boolean,
    onItemClick: (Int) -> Unit,
    onShareClick: (Int) -> Unit,
    onSelectClick: () -> Unit,
    onSelectCancelClick: () -> Unit,
    onItemSelect: (Int) -> Unit,
    onDelete: () -> Unit,
    onBackClick: () -> Unit
) {
    Scaffold(
        topBar = {
            ConvertTopBar(
                Modifier.statusBarsPadding(),
                "历史记录",
                {
                    // The same label calls onSelectClick in both modes and only its text follows
                    // selectMode; onSelectCancelClick is reached only from the bottom bar.
                    Text(
                        text = if (selectMode) "取消" else "选择",
                        modifier = Modifier
                            .align(Alignment.CenterEnd)
                            .padding(end = 20.dp)
                            .click(onClick = onSelectClick)
                    )
                },
                onBackClick
            )
        },
        content = { innerPadding ->
            Column(
                modifier = modifier
                    .padding(innerPadding)
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // weight(1f) gives the list whatever height the bottom bar leaves, so in select
                // mode the list shrinks rather than being covered by the bar.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .background(
                            color = Color(0XFFF8F8F8)
                        ),
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                    contentPadding = PaddingValues(
                        horizontal = 12.dp,
                        vertical = 10.dp
                    )
                ) {
                    // No key is supplied, so rows are tracked by position, and each row's
                    // remembered transition follows its slot rather than its ConvertHistory.
                    itemsIndexed(history) { index, item ->
                        HistoryItem(
                            modifier = Modifier,
                            history = item,
                            selectMode = selectMode,
                            onItemClick = { onItemClick.invoke(index) },
                            onShareClick = { onShareClick.invoke(index) },
                            onItemSelect = { onItemSelect.invoke(index) }
                        )
                    }

                }
                // The bar is added and removed at once, with no animation, unlike the row slide.
                if (selectMode) {
                    SelectModeBottomSection(
                        onDelete = onDelete,
                        onCancel = onSelectCancelClick
                    )
                }
            }
        }
    )
}

@Composable
private fun HistoryItem(
    modifier: Modifier = Modifier,
    history: ConvertHistory,
    selectMode: Boolean,
    onItemClick: () -> Unit,
    onShareClick: () -> Unit,
    onItemSelect: () -> Unit
) {
    // One transition drives both the slide and the fade from a single boolean, so they stay in
    // step; toggling mid-animation runs back from the current values.
    val transition = updateTransition(
        targetState = selectMode,
        label = "item_transition"
    )
    val translation by transition.animateDp(
        label = "itemTranslation"
    ) {
        // graphicsLayer translation does not change layout, so the full-width card is drawn 76 dp
        // past the row's right edge while in select mode.
        if (it) 76.dp else 0.dp
    }
    val checkBoxAlpha by transition.animateFloat(
        label = "checkBoxAlpha"
    ) {
        if (it) 1f else 0f
    }
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // The checkbox is composed only while selectMode is true, so it fades in on entry (alpha 0
        // to 1) but disappears at once on exit, while the card is still sliding back.
        if (selectMode) {
            Image(
                painter = painterResource(
                    if (history.selected) {
                        // The caller flips history.selected through onItemSelect; until it does,
                        // the icon stays unchanged.
                        R.drawable.round_check_circle_24
                    } else {
                        R.drawable.baseline_radio_button_unchecked_24
                    }
                ),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .padding(start = 15.dp)
                    .click(false, onClick = onItemSelect)
                    .padding(5.dp)
                    .alpha(checkBoxAlpha)
            )
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                // Shifts the card right in select mode to uncover the checkbox
                .graphicsLayer {
                    // The animated value is read inside the layer block, so each animation frame
                    // updates only the layer and does not recompose the Row.
                    translationX = translation.toPx()
                }
                .background(
                    color = Color.White,
                    shape = RoundedCornerShape(10.dp)
                )
                .click(false, onClick = onItemClick)
                .padding(horizontal = 15.dp, vertical = 20.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                modifier = Modifier.weight(1f)
            ) {
                Text(
                    text = history.filename,
                    color = Color(0XFF333333),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                Spacer(4.dp)
                Text(
                    text = history.displayTime,
                    color = colorFF999999,
                    fontSize = 10.sp
                )
            }
            // The share icon is hidden only when destFormat equals "Image" exactly; any other
            // value, including a different letter case, shows it.
            if (history.destFormat != "Image") {
                Image(
                    painter = painterResource(R.drawable.icon_fx),
                    contentDescription = null,
                    modifier = Modifier
                        .click(onClick = onShareClick)
                        .padding(5.dp)
                )
            }
        }
    }
}

/**
 * Both buttons get equal width: on a 360 dp wide row, 360 − 38 − 38 − 18 = 266 dp, or 133 dp each.
 */
@Composable
private fun SelectModeBottomSection(
    modifier: Modifier = Modifier,
    onDelete: () -> Unit,
    onCancel: () -> Unit
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = Color.White
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // The Box stacks its children, so this 1 dp divider lies over the top of the Row's 23 dp
        // top padding and does not push the buttons down.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(
                    color = Color(0XFFCCCCCC)
                )
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 38.dp, top = 23.dp, end = 38.dp, bottom = 33.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // clip(CircleShape) comes before the background and the click, so both the fill and
            // the ripple stay inside the pill shape.
            Text(
                text = "删除",
                modifier = Modifier
                    .weight(1f)
                    .clip(CircleShape)
                    .background(color = colorFF1E6CFF)
                    .click(
                        ripple = true,
                        onClick = onDelete
                    )
                    .padding(vertical = 11.dp),
                color = Color.White,
                fontSize = 16.sp,
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.Bold
            )
            Spacer(18.dp)
            // Cancel calls onSelectCancelClick from the screen, a different callback from the
            // top-bar label's onSelectClick.
            Text(
                text = "取消",
                modifier = Modifier
                    .weight(1f)
                    .clip(CircleShape)
                    .background(color = Color(0XFFE0E0E0))
                    .click(
                        ripple = true,
                        onClick = onCancel
                    )
                    .padding(vertical = 11.dp),
                color = colorFF999999,
                fontSize = 16.sp,
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.Bold
            )
        }
    }
}
