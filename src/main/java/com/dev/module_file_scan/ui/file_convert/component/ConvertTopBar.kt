/*
 * Draws a white header with a back icon at the start, a bold centred title and a caller-supplied
 * trailing slot. All three sit in one Box and are placed by alignment rather than laid out in
 * sequence.
 */
package com.dev.module_file_scan.ui.file_convert.component

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dev.module_file_scan.R
import com.dev.module_file_scan.base.click
import com.dev.module_file_scan.theme.colorFF333333

@Composable
fun ConvertTopBar(
    modifier: Modifier = Modifier,
    title: String,
    rightButton: @Composable BoxScope.() -> Unit,
    onBackClick: () -> Unit
) {

    // The bar has no fixed height: it is the tallest child plus 15dp above and below.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(color = Color.White)
            .padding(vertical = 15.dp)
    ) {
        // The start padding is outside the click modifier and the 10dp padding inside it, so the
        // tap target is the icon plus 10dp on each side.
        Image(
            painter = painterResource(id = R.drawable.icon_fh),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(start = 10.dp)
                .click(
                    onClick = onBackClick
                )
                .padding(10.dp)
        )

        // The title is centred across the full bar width, whatever the size of the back icon.
        Text(
            text = title,
            modifier = Modifier.align(alignment = Alignment.Center),
            color = colorFF333333,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )

        // The slot is drawn last, above the icon and title, and must place itself with align;
        // otherwise it sits at the top start.
        rightButton()
    }
}
