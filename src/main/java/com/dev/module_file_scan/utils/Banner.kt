/*
 * Shows a paged carousel of banner images that moves on by itself, and sends a tap on each image
 * to a feature. The remembered pager state starts at half the array size. A launched loop moves it
 * forward one page every three seconds. Each page maps back to an array index by floor modulo. A
 * tap checks a usage position, requests gallery permission, and then either navigates or starts an
 * activity.
 */
package com.dev.module_file_scan.utils

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavHostController
import com.dev.module_file_scan.R
import com.dev.module_file_scan.tradition.ui.activity.TakePhotoActivity
import com.fwlst.lib_base.utils.JtXXPermissions
import com.dorvevo.common.utils.PublicFunction
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 横幅组件
 */
@Composable
fun BannerScreen(
    modifier: Modifier,
    navHostController: NavHostController,
    banners: Array<Int> = arrayOf(
        R.mipmap.module_file_scan_new_banner_home_1,
        R.mipmap.module_file_scan_new_banner_home_3
    )
) {
    val context = LocalContext.current
    // With the two default banners, startIndex is 1.
    val startIndex = banners.size / 2
    // The pages run on without end and repeat the banners, so the carousel can always move on;
    // page startIndex shows the first banner.
    val pagerState = rememberPagerState(initialPage = startIndex) { Int.MAX_VALUE }

    val coroutineScope = rememberCoroutineScope()
    // The true key starts the effect only once per entry into composition. The loop runs in the
    // remembered scope, which is cancelled when BannerScreen leaves composition.
    LaunchedEffect(true) {
        coroutineScope.launch {
            // 自动轮播
            delay(3000)
            while (true) {
                // The target is read from the current page at each step, so after the user swipes,
                // the next step moves on from where they stopped.
                pagerState.animateScrollToPage(pagerState.currentPage + 1)
                delay(3000)
            }
        }
    }

    // The page maps to banners[(page - startIndex) floorMod size]. For example, with startIndex 1
    // and size 2, page 1 gives 0 and page 0 gives 1.
    HorizontalPager(
        state = pagerState,
        modifier = modifier.fillMaxWidth(),
        pageSpacing = 20.dp,
    ) { page ->
        val index = (page - startIndex).floorMod(banners.size)
        Image(
            painter = painterResource(banners[index]),
            contentDescription = null,
            contentScale = ContentScale.Inside,
            modifier = Modifier
                .fillMaxWidth()
                .noRippleClickable {
                    // The choice is made on the resource id. Ids not listed here, and the home_2
                    // branch, do nothing when tapped.
                    when (banners[index]) {
                        R.mipmap.module_file_scan_new_banner_home_1 -> {//拍照识别
                            if (PublicFunction.checkCanUsedByPosition(1, true)) {
                                // The context must be a FragmentActivity for this cast to succeed.
                                JtXXPermissions.requestGallery(context as FragmentActivity) {
                                    navHostController.navigate("module_file_scan/CAMERA/HOME")
                                }
                            }
                        }

                        R.mipmap.module_file_scan_new_banner_home_2 -> {
                        }

                        R.mipmap.module_file_scan_new_banner_home_3 -> {//ocr识别
                            if (PublicFunction.checkCanUsedByPosition(1, true)) {
                                JtXXPermissions.requestGallery(context as FragmentActivity) {
                                    TakePhotoActivity.startRecoPicText(context)
                                }
                            }
                        }
                    }
                }
        )
    }
}

/**
 * 向下取整的取模，除数为 0 时返回原值
 */
private fun Int.floorMod(other: Int): Int = when (other) {
    // A zero divisor returns the receiver so floorDiv never divides by zero. For example, -1
    // floorMod 2 gives -1 - (-1 * 2) = 1.
    0 -> this
    else -> this - floorDiv(other) * other
}
