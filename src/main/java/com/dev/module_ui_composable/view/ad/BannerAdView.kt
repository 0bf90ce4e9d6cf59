/*
 * The banner ad slot: it asks AdUtils to load a banner into its container and destroys the banner
 * when it leaves composition. While AdUtils loads no ad, the slot stays empty.
 */
package com.dev.module_ui_composable.view.ad

import android.app.Activity
import android.widget.FrameLayout
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import com.fwlst.lib_base.utils.AdUtils

/**
 * 横幅广告
 */
@Composable
fun BannerAdView(modifier: Modifier = Modifier) {
    val activity = LocalContext.current as Activity
    AndroidView(
        factory = { context -> FrameLayout(context).also { AdUtils.loadBannerAd(activity, it) } },
        modifier = modifier.fillMaxWidth()
    )
    DisposableEffect(Unit) {
        onDispose { AdUtils.destroyBannerAd() }
    }
}
