/*
 * Shows a dialog that cannot be dismissed and holds a progress bar while an image process runs,
 * then calls onFinished after success. A LaunchedEffect maps each new state onto two saveable
 * flags. Start opens the dialog, Success starts an 800 ms fill of the bar, and any other state
 * closes it. The animation's finish listener closes the dialog and reports completion, so
 * onFinished fires only after the bar has visibly filled.
 */
package com.dev.module_file_scan.ui.file_convert.component

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.dev.module_file_scan.theme.colorFF1E6CFF
import com.dev.module_file_scan.theme.colorFF333333
import com.dev.module_file_scan.theme.colorFFF2F2F2
import com.dev.module_file_scan.utils.Spacer
import com.dev.module_image_processing.ext.ImageProcessState

@Composable
fun ConvertProgressDialog(
    modifier: Modifier = Modifier,
    imageState: ImageProcessState?,
    onFinished: () -> Unit,
) {
    // 弹框显示
    val visible = rememberSaveable {
        mutableStateOf(false)
    }

    // 启动动画
    val animSwich = rememberSaveable {
        mutableStateOf(false)
    }

    // 进度条进度
    val animateProgress by animateFloatAsState(
        targetValue = if (animSwich.value) 1f else 0f,
        animationSpec = tween(800),
        label = "progress",
        finishedListener = {
            visible.value = false
            if (animSwich.value) {
                onFinished()
            }
            animSwich.value = false
        }
    )

    // Keyed on imageState, so it reruns only when a different state value arrives.
    LaunchedEffect(imageState) {
        when (imageState) {
            is ImageProcessState.Start -> {
                visible.value = true
            }

            is ImageProcessState.Success<*> -> {
                // A Success while the dialog is closed, for example with no Start before it, is
                // ignored, and onFinished never runs.
                if (visible.value) {
                    animSwich.value = true
                }
            }

            else -> {
                // Any other state, including null, closes the dialog without calling onFinished.
                visible.value = false
            }
        }
    }


    if (visible.value) {
        // The empty dismiss handler means back presses and outside taps cannot close the dialog.
        Dialog(
            onDismissRequest = {}
        ) {
            Column(
                modifier = modifier
                    .background(
                        color = Color.White,
                        shape = RoundedCornerShape(20.dp)
                    )
                    .padding(horizontal = 20.dp)
                    .padding(top = 37.dp, bottom = 41.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = "文档正在上传转换，请耐心等待……",
                    color = colorFF333333,
                    fontSize = 16.sp
                )
                Spacer(20.dp)
                // 进度条
                Canvas(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(40.dp)
                ) {
                    drawRoundRect(
                        color = colorFFF2F2F2,
                        cornerRadius = CornerRadius(20.dp.toPx(), 20.dp.toPx())
                    )

                    // With a 300 px track and progress 0.5, the blue fill is 150 px wide. It stays
                    // empty until Success.
                    val progressWidth = (size.width * animateProgress)
                        .coerceIn(0f, size.width)
                    drawRoundRect(
                        color = colorFF1E6CFF,
                        size = Size(progressWidth, size.height),
                        cornerRadius = CornerRadius(20.dp.toPx(), 20.dp.toPx()),
                    )
                }
            }
        }
    }

}
