/*
 * Builds the camera page: a top bar with back and flash buttons, a CameraX PreviewView in the
 * middle, and a bottom bar with a single/multiple mode switch, album, shutter and finish buttons.
 * All screen state is read from CameraViewModel's viewStates. The bars only render it and send
 * user input back, either as CameraAction dispatches or as direct view-model calls. In single mode
 * an effect moves on to the edit screen as soon as one photo is held. In multiple mode the user
 * leaves through the finish button, which carries the whole photo list. Back returns to the edit
 * screen when the page was opened from there, and otherwise closes the host activity.
 */
package com.dev.module_file_scan.ui.file_scan.page.camera

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.compose.BackHandler
import androidx.camera.view.PreviewView
import androidx.compose.animation.core.animateRect
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.dev.module_file_scan.R
import com.dev.module_file_scan.base.click
import com.dev.module_file_scan.theme.colorFF1E6CFF
import com.dev.module_file_scan.theme.colorFF999999
import com.dev.module_file_scan.theme.colorFFE1EBFF
import com.dev.module_file_scan.theme.colorFFF2F2F2
import com.dev.module_file_scan.ui.file_scan.action.CameraAction
import com.dev.module_file_scan.ui.file_scan.state.CameraState
import com.dev.module_image_processing.ui.theme.color1E6CFF
import com.fwlst.lib_base.utils.JtXXPermissions

@Preview
@Composable
private fun CameraScreenPreview() {
    // Previews the entry case where the page was not opened from the edit screen, so back would
    // try to finish the activity.
    CameraScreen(rememberNavController(), false)
}

@Composable
fun CameraScreen(navHostController: NavHostController, fromEditScreen: Boolean) {
    val context = LocalContext.current
    val cameraViewModel: CameraViewModel = viewModel()

    // Intercepts system back so it behaves exactly like the top bar's back icon. From the edit
    // screen it returns there with an empty photo list. Otherwise it finishes the activity, and
    // nothing happens if the context is not an Activity, because of the safe cast.
    BackHandler {
        if (fromEditScreen) {
            cameraViewModel.startEditScreen(navHostController, emptyList())
        } else {
            (context as? Activity)?.finish()
        }
    }

    // Keyed on the state object, so the effect reruns whenever viewStates is replaced by an
    // unequal value, such as after a photo is added or the mode changes.
    LaunchedEffect(cameraViewModel.viewStates) {
        if (cameraViewModel.viewStates.isSingle) {
            // Only an exact count of one triggers navigation, so in single mode the first capture
            // moves on at once. Switching to single mode while holding two or more photos does
            // not.
            if (cameraViewModel.viewStates.photosList.size == 1) {
                cameraViewModel.startEditScreen(
                    navHostController,
                    cameraViewModel.viewStates.photosList
                )
            }
        }
    }

    // The Scaffold hosts the preview between the two bars, and its content padding keeps the
    // preview from sliding under them.
    Scaffold(
        topBar = {
            TopBar(
                state = cameraViewModel.viewStates,
                onBackClick = {
                    if (fromEditScreen) {
                        cameraViewModel.startEditScreen(navHostController, emptyList())
                    } else {
                        (context as? Activity)?.finish()
                    }
                },
                onFlashClick = {
                    cameraViewModel.dispatch(CameraAction.FlashMode)
                },
                onAutoSideScrapClick = {
                    cameraViewModel.dispatch(CameraAction.AutoSideScrap)
                })
        }, bottomBar = {
            BottomBar(onAlbumClick = {
                cameraViewModel.pictureSelector(context)
            }, onTakePhotoClick = {
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    // Without camera permission, the tap only asks for it and the callback is
                    // empty. Even after the user grants it, no photo is taken until the shutter is
                    // pressed again.
                    JtXXPermissions.requestPermission(
                        context as FragmentActivity, "", listOf(Manifest.permission.CAMERA)
                    ) {
                    }
                }else{
                    // Capture is dispatched only when permission is already held.
                    cameraViewModel.dispatch(CameraAction.TakeAPicture)
                }
            }, onModeChange = {
                cameraViewModel.dispatch(CameraAction.CameraModel(it))
            },
                isSingle = cameraViewModel.viewStates.isSingle,
                onFinishClick = {
                    cameraViewModel.startEditScreen(
                        navHostController, cameraViewModel.viewStates.photosList
                    )
                },
                photoCount = cameraViewModel.viewStates.photosList.size
            )
        }, containerColor = Color.White
    ) {
        // The factory runs once, when the view is first created. The camera is therefore bound to
        // this PreviewView a single time, not on every recomposition.
        AndroidView(factory = { ctx ->
            val rootLayout = FrameLayout(ctx).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                )
            }
            val previewView = PreviewView(ctx)
            cameraViewModel.startCamera(context, previewView)
            rootLayout.addView(previewView)
            rootLayout
        }, modifier = Modifier.padding(it))
    }
}

@Composable
private fun TopBar(
    state: CameraState,
    onBackClick: () -> Unit,
    onFlashClick: () -> Unit,
    onAutoSideScrapClick: () -> Unit
) {
    Row(
        Modifier
            .fillMaxWidth()
            .statusBarsPadding()
            .background(Color.White)
            .padding(top = 20.dp, bottom = 15.dp),
        verticalAlignment = Alignment.CenterVertically) {
        // Modifier order matters here: the outer 10dp start padding sits outside the click area,
        // while the inner 10dp padding is inside it. This enlarges the back icon's touch target by
        // 10dp on each side.
        Image(painter = painterResource(R.drawable.icon_fh),
            contentDescription = null,
            modifier = Modifier
                .padding(start = 10.dp)
                .click(ripple = true) {
                    onBackClick()
                }
                .padding(10.dp))
        Spacer(modifier = Modifier.weight(1f))
        // The flash icon carries no state of its own; its tint mirrors state.flashMode, blue when
        // on and light gray when off.
        Image(painter = painterResource(R.mipmap.module_file_scan_icon_sgd),
            contentDescription = null,
            modifier = Modifier
                .padding(end = 20.dp)
                .click(ripple = true) {
                    onFlashClick()
                }, colorFilter = ColorFilter.tint(
                if (state.flashMode) {
                    color1E6CFF
                } else {
                    Color.LightGray
                }
            ))
    }
}

@Preview
@Composable
private fun BottomBarPreview() {
    BottomBar(onAlbumClick = {}, onTakePhotoClick = {}, onModeChange = {}, isSingle = true, photoCount = 1, onFinishClick = {})
}

@Composable
private fun BottomBar(
    onAlbumClick: () -> Unit,
    onTakePhotoClick: () -> Unit,
    onModeChange: (Boolean) -> Unit,
    isSingle: Boolean,
    photoCount: Int,
    onFinishClick: () -> Unit

) {
    val density = LocalDensity.current
    // Animates between two fixed rectangles whenever isSingle flips, so the highlight slides
    // instead of jumping.
    val transition = updateTransition(targetState = isSingle, label = "BottomBar state")
    // Highlight behind the selected mode: left half for single, right half for multiple
    val rectangle by transition.animateRect(label = "rectangle") { single ->
        with(density) {
            if (single) {
                // Each rectangle matches one 90x36dp label. At a density of 2.0, single mode gives
                // pixels 0 to 180 wide and 0 to 72 high.
                Rect(Offset(0f, 0f), Offset(90.dp.toPx(), 36.dp.toPx()))
            } else {
                // Multiple mode gives 90dp to 180dp, the second label. At a density of 2.0 that is
                // pixels 180 to 360.
                Rect(Offset(90.dp.toPx(), 0f), Offset(180.dp.toPx(), 36.dp.toPx()))
            }
        }
    }
    Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        Spacer(modifier = Modifier.height(14.dp))
        // The gray pill is drawn first over the whole 180dp row, then the blue highlight on top of
        // it. Reversing the order would hide the highlight. Reading rectangle inside drawBehind
        // means animation frames only redraw.
        Row(modifier = Modifier.drawBehind {
            val cornerRadius = 10.dp.toPx()
            drawRoundRect(
                color = colorFFF2F2F2,
                cornerRadius = CornerRadius(cornerRadius, cornerRadius),
            )
            drawRoundRect(
                color = colorFFE1EBFF,
                topLeft = rectangle.topLeft,
                size = rectangle.size,
                cornerRadius = CornerRadius(cornerRadius, cornerRadius),
            )
        }, verticalAlignment = Alignment.CenterVertically) {
            // Label colors switch instantly from isSingle, while the highlight behind them
            // animates.
            Text(
                text = "单张模式",
                modifier = Modifier
                    .size(90.dp, 36.dp)
                    .click(ripple = false, onClick = {
                        onModeChange(true)
                    })
                    .wrapContentHeight(Alignment.CenterVertically),
                fontSize = 14.sp,
                color = if (isSingle) colorFF1E6CFF else colorFF999999,
                textAlign = TextAlign.Center
            )
            Text(
                text = "多张模式",
                modifier = Modifier
                    .size(90.dp, 36.dp)
                    .click(ripple = false, onClick = {
                        onModeChange(false)
                    })
                    .wrapContentHeight(Alignment.CenterVertically),
                fontSize = 14.sp,
                color = if (!isSingle) colorFF1E6CFF else colorFF999999,
                textAlign = TextAlign.Center
            )
        }
        Spacer(modifier = Modifier.height(20.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Left interaction area
            Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.Center) {
                // The padding is inside the clickable's parent area, so the ripple covers the icon
                // and label but not the full third of the row.
                Column(
                    modifier = Modifier
                        .padding(horizontal = 10.dp)
                        .click(ripple = true) { onAlbumClick() },
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Image(
                        painter = painterResource(R.mipmap.module_file_scan_icon_xc),
                        contentDescription = null
                    )
                    Spacer(modifier = Modifier.height( 10.dp ))
                    Text(text = "相册", color = Color.Black, fontSize = 14.sp)
                }
            }

            // Center interaction area
            Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
                // align(Center) overrides the box's TopStart alignment for the shutter.
                Image(painter = painterResource(R.mipmap.module_file_scan_btn_photograph),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .click(ripple = false) { onTakePhotoClick() })
            }

            // Right interaction area
            Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
                // The finish button appears only in multiple mode with at least one photo. For
                // example, three photos show "完成（3）", and tapping it passes all three to the edit
                // screen.
                if (!isSingle) {
                    if (photoCount > 0) {
                        Text(
                            text = "完成（$photoCount）",
                            modifier = Modifier
                                .clip(RoundedCornerShape(22.dp))
                                .background(color = colorFF1E6CFF)
                                .align(Alignment.Center)
                                .padding(10.dp)
                                .padding(start = 5.dp)
                                .click(ripple = false) {
                                    onFinishClick()
                                },
                            color = Color.White,
                            fontSize = 14.sp
                        )
                    }
                }
            }
        }
        Spacer(modifier = Modifier.height(25.dp))
    }
}
