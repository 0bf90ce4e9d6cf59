/*
 * Two Compose dialogs drawn on a white card with 12dp rounded corners. LoadingDialog puts a
 * spinner above a message and ignores back presses and outside taps. TipsDialog shows a title and
 * a message above a right-aligned pair of text buttons. Any way of dismissing TipsDialog goes to
 * the left button's callback. Neither keeps state of its own: the calling composable decides
 * whether each dialog shows and what a tap does.
 */
package com.dev.module_image_processing.ext

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.dev.module_image_processing.ui.theme.color1E6CFF
import com.dev.module_image_processing.ui.theme.color333
import com.dev.module_image_processing.ui.theme.color999

/** A modal spinner with [content]; it cannot be dismissed. */
@Composable
fun LoadingDialog(content: String) {
    // Both dismiss flags are off and onDismissRequest does nothing, so this dialog stays up until
    // the caller stops composing it, for example when its loading flag turns false.
    Dialog(
        onDismissRequest = {},
        properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)
    ) {
        Column(
            modifier = Modifier
                .background(Color.White, RoundedCornerShape(12.dp))
                .padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            CircularProgressIndicator(modifier = Modifier.size(40.dp), color = color1E6CFF)
            Spacer(modifier = Modifier.height(12.dp))
            Text(text = content, color = color333, fontSize = 14.sp)
        }
    }
}

/**
 * A two-button prompt. Dismissing it (back, outside tap, as [properties] allow) counts as the left
 * button.
 */
@Composable
fun TipsDialog(
    title: String,
    content: String,
    leftBtn: String,
    rightBtn: String,
    properties: DialogProperties = DialogProperties(),
    leftAction: () -> Unit,
    rightAction: () -> Unit
) {
    // Passing leftAction as onDismissRequest makes a back press or an outside tap act exactly like
    // the left button. The default DialogProperties allows both kinds of dismissal.
    Dialog(onDismissRequest = leftAction, properties = properties) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White, RoundedCornerShape(12.dp))
                .padding(top = 20.dp, start = 20.dp, end = 20.dp, bottom = 8.dp)
        ) {
            Text(text = title, color = color333, fontSize = 17.sp, fontWeight = FontWeight.Medium)
            Spacer(modifier = Modifier.height(12.dp))
            Text(text = content, color = color333, fontSize = 15.sp)
            Spacer(modifier = Modifier.height(12.dp))
            // Arrangement.End packs both buttons at the right edge. The right button comes last in
            // the row and carries the accent colour.
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                TextButton(onClick = leftAction) { Text(text = leftBtn, color = color999) }
                TextButton(onClick = rightAction) { Text(text = rightBtn, color = color1E6CFF) }
            }
        }
    }
}
