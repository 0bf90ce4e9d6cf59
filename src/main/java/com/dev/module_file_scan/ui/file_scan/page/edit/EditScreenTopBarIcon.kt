/*
 * Draws an image aligned to the center-end of a Box and navigates to the camera route when it is
 * clicked. It is invoked with the Box's scope because align is only available as a BoxScope
 * modifier.
 */
package com.dev.module_file_scan.ui.file_scan.page.edit

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController

import com.dev.module_file_scan.R
import com.dev.module_file_scan.base.click

/**
 * [EditScreen]页面右上角的加图片的icon
 */
internal class EditScreenTopBarIcon(private val navHostController: NavHostController) : @Composable
    (BoxScope) -> Unit {
    @Composable
    override fun invoke(scope: BoxScope) {
        Image(
            painter = painterResource(id = R.mipmap.module_file_scan_icon_tjwj),
            contentDescription = null,
            modifier = with(scope) { Modifier.align(Alignment.CenterEnd) }
                .padding(end = 21.dp)
                .click {
                    // navigate throws if no destination in the navigation graph matches this route
                    // string.
                    navHostController.navigate("module_file_scan/CAMERA/CAMERA")
                },
        )
    }
}
