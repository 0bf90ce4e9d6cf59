/*
 * Shared Compose pieces for the file-scan screens: a click modifier, a status bar setter, a top
 * bar and icon-and-label rows. TopBar, TextAddImage and CheckedTextView all take taps through
 * Modifier.click, and with the default debounce any tap that QuickClickUtils.isFastClick() flags
 * is dropped. CheckedTextView keeps its own remembered checked state and reports each toggle.
 * IconCheckedTextView only draws the checked value it is given. The preview functions call these
 * with sample resources and strings.
 */
package com.dev.module_file_scan.base

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.dev.module_file_scan.R
import com.dev.module_file_scan.theme.colorFF333333
import com.dev.module_image_processing.ui.theme.color333
import com.dev.module_picture_select.utils.QuickClickUtils
import com.google.accompanist.systemuicontroller.rememberSystemUiController

/**
 * 点击，默认无波纹（ripple 为 true 时显示波纹），debounce 为 true 时过滤快速重复点击；isEnable 与 isSelect 不影响点击
 */
@Composable
fun Modifier.click(
    isEnable: Boolean = true,
    isSelect: Boolean = false,
    ripple: Boolean = false,
    debounce: Boolean = true,
    onClick: () -> Unit
): Modifier {
    // The interaction source is remembered so that clickable gets the same instance on every
    // recomposition. When ripple is false, indication is null, so a press shows no visual feedback
    // at all.
    val interactionSource = remember { MutableInteractionSource() }
    return clickable(
        interactionSource = interactionSource,
        indication = if (ripple) ripple() else null,
        onClick = remember(onClick, debounce) {
            {
                // With debounce, taps for which QuickClickUtils.isFastClick() returns true are
                // dropped, so onClick does not run for them.
                if (!debounce || !QuickClickUtils.isFastClick()) {
                    onClick()
                }
            }
        }
    )
}


/**
 * 设置状态栏为透明,dark为true时图标为深色，false为浅色
 */
@Composable
fun StatusBarColor(dark: Boolean) {
    val statusBarController = rememberSystemUiController()
    // With Unit as the key, the effect runs once when StatusBarColor enters composition. If dark
    // later changes in a recomposition, the icon colour stays at its first value until the
    // composable leaves and re-enters.
    LaunchedEffect(key1 = Unit) {
        statusBarController.setStatusBarColor(color = Color.Transparent, darkIcons = dark)
    }
}

@Composable
fun TopBar(onBackClick: () -> Unit, text: String, content: @Composable() (BoxScope.() -> Unit) = {}) {
    // statusBarsPadding comes before background, so the white fill starts below the status bar
    // inset and the transparent bar is not painted. The 20dp and 15dp padding then sits inside the
    // white area.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .statusBarsPadding()
            .background(Color.White)
            .padding(top = 20.dp, bottom = 15.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // The 15dp start padding lies outside the click region, while the 5dp padding lies inside
        // it. The tappable area is therefore the icon plus 5dp on each side, not the start margin.
        Image(
            painter = painterResource(id = R.drawable.icon_fh),
            contentDescription = null,
            modifier = Modifier
                .padding(start = 15.dp)
                .click(false, false, onClick = onBackClick)
                .padding(5.dp)
        )
        // The title is centred in the whole Box, not in the space left of the back icon, so it
        // stays at screen centre whatever the icon's width.
        Text(
            text = text,
            modifier = Modifier.align(Alignment.Center),
            color = colorFF333333,
            fontSize = 16.sp,
            fontWeight = FontWeight.Black
        )
        // content runs in the Box's scope, so callers can place extra items with Modifier.align.
        // It is drawn after the icon and title, so it sits above them.
        content.invoke(this)
    }
}

/**
 * The preview uses a 40dp icon and 14sp text instead of the 24dp and 12sp defaults.
 */
@Preview
@Composable
private fun TextAddImagePreview() {
    TextAddImage(
        icon = R.mipmap.module_file_scan_icon_px_wjsm,
        text = "排序",
        iconSize = 40.dp,
        fontSize = 14.sp,
        onClick = {}
    )
}

@Composable
fun TextAddImage(
    @DrawableRes icon: Int,
    text: String,
    modifier: Modifier = Modifier,
    isEnable: Boolean = true,
    iconSize: Dp = 24.dp,
    padding: PaddingValues = PaddingValues(horizontal = 10.dp),
    fontSize: TextUnit = 12.sp,
    onClick: () -> Unit
) {
    // click is applied before padding, so the padded area around the icon and label also takes
    // taps.
    Column(
        modifier = modifier
            .click(isEnable, false, onClick = onClick)
            .padding(padding),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = icon),
            contentDescription = null,
            modifier = Modifier.size(iconSize)
        )
        Spacer(modifier = Modifier.height(6.dp))
        Text(
            text = text,
            color = color333,
            fontSize = fontSize,
            fontWeight = FontWeight.Medium
        )
    }
}

@Preview
@Composable
private fun CheckedTextViewPreview() {
    CheckedTextView(
        true,
        "应用到所有页面",
        R.drawable.module_file_scan_icon_xz_zdqb_sel,
        R.drawable.module_file_scan_icon_xz_zdqb_nor
    )
}

@Composable
fun CheckedTextView(
    checked: Boolean,
    content: String,
    @DrawableRes
    selectedResId: Int,
    @DrawableRes
    unselectedResId: Int,
    onCheckedChangeListener: ((isChecked: Boolean)-> Unit)? =  {}
) {
    // remember has no key, so the state is seeded from checked only on the first composition. For
    // example, if true is passed and the row is tapped once, it shows false. A later recomposition
    // that passes true again still shows false.
    val isCheckedState = remember {
        mutableStateOf(checked)
    }
    Row(
        modifier = Modifier
            .padding(start = 20.dp)
            .click(isEnable = false, isSelect = false) {
                // The state is flipped before the listener is called, so the listener gets the new
                // value: a tap on a checked row sends false. If the listener is null, the flip
                // still happens and nothing is notified.
                isCheckedState.value = !isCheckedState.value
                onCheckedChangeListener?.invoke(isCheckedState.value)
            },
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = if (isCheckedState.value) selectedResId else unselectedResId),
            contentDescription = null,
            modifier = Modifier.size(18.dp)
        )
        Spacer(modifier = Modifier.width(5.dp))
        Text(
            text = content,
            fontSize = 14.sp,
            color = colorFF333333,
            fontFamily = FontFamily.SansSerif,
            fontWeight = FontWeight.Medium
        )
    }

}

@Preview
@Composable
private fun IconCheckedTextViewPreview() {
    IconCheckedTextView(
        true,
        "以PDF格式分享",
        R.drawable.module_file_scan_icon_pdffx,
        R.drawable.module_file_scan_icon_xz_zdqb_sel,
        R.drawable.module_file_scan_icon_xz_zdqb_nor
    )
}

@Composable
fun IconCheckedTextView(
    checked: Boolean,
    content: String,
    @DrawableRes icon: Int,
    @DrawableRes
    selectedResId: Int,
    @DrawableRes
    unselectedResId: Int,
    modifier: Modifier = Modifier,

    ) {
    // The caller's modifier comes first, and 20dp horizontal padding is added after it.
    Row(
        modifier = modifier.padding(horizontal = 20.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Image(
                painter = painterResource(id = icon),
                contentDescription = null,
                modifier = Modifier.size(30.dp)
            )
            Spacer(modifier = Modifier.width(14.dp))
            Text(
                text = content,
                fontSize = 14.sp,
                color = colorFF333333,
                fontFamily = FontFamily.SansSerif,
                fontWeight = FontWeight.Medium
            )
        }
        // The weighted Spacer takes all width left in the Row, which pushes the check image to the
        // end edge.
        Spacer(modifier = Modifier
            .wrapContentHeight()
            .weight(1f))
        // The image comes straight from the checked parameter, and there is no click handler here,
        // so the caller must change checked to switch the image.
        Image(
            painter = painterResource(id = if (checked) selectedResId else unselectedResId),
            contentDescription = null,
            modifier = Modifier
                .clip(CircleShape)
                .size(18.dp)
        )
    }
}
